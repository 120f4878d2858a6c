/*
 * Carries a document to be prepared for signing, named by documentName, with its client, contract
 * item, product, type, a save flag and where the visible signature goes on the page. Every numeric
 * field defaults to 0 and the flag to false, so anything the caller does not set is sent with
 * those values. Jackson binds the protected fields through the accessors under default visibility,
 * so the JSON keys follow the getter and setter names.
 */
package com.cs.countersign.entities.request;

import com.cs.countersign.entities.vo.AuthenticationVo;
import com.cs.security.service.vo.DigitalSignaturePrepareSign;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Asks the service to prepare (or, on the server, to make) the signature of a document
 * sent with the request.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RequestDigitalSignaturePrepareSign extends Request {

	/**
	 * Fixed stream version for Java serialization; changing it breaks reading instances serialized
	 * earlier.
	 */
	private static final long serialVersionUID = -2765670983550582840L;

	protected AuthenticationVo authenticationVo;
	protected String clientDocId;
	protected String contractItemNumber;
	protected String productSku;
	protected String documentName;
	/**
	 * Sent as 0 unless set; no range is checked here.
	 */
	protected int idDocumentType = 0;
	/**
	 * False unless the caller sets it, so a request is not flagged for saving by default.
	 */
	protected boolean flagSaveDocument = false;
	/**
	 * Page, position and QR code of the visible signature.
	 */
	protected int pageIndex = 0;
	/**
	 * Coordinates default to 0 like pageIndex and are sent as given; nothing here checks them
	 * against the page size.
	 */
	protected int posX = 0;
	protected int posY = 0;
	/**
	 * An int rather than a boolean, 0 by default; this class gives no meaning to other values.
	 */
	protected int qrCodeEnabled = 0;
	protected DigitalSignaturePrepareSign digitalSignaturePrepareSign;

	public AuthenticationVo getAuthenticationVo() {
		return authenticationVo;
	}

	public void setAuthenticationVo(AuthenticationVo authenticationVo) {
		this.authenticationVo = authenticationVo;
	}

	public String getClientDocId() {
		return clientDocId;
	}

	public void setClientDocId(String clientDocId) {
		this.clientDocId = clientDocId;
	}

	public String getContractItemNumber() {
		return contractItemNumber;
	}

	public void setContractItemNumber(String contractItemNumber) {
		this.contractItemNumber = contractItemNumber;
	}

	public String getProductSku() {
		return productSku;
	}

	public void setProductSku(String productSku) {
		this.productSku = productSku;
	}

	public String getDocumentName() {
		return documentName;
	}

	public void setDocumentName(String documentName) {
		this.documentName = documentName;
	}

	public int getIdDocumentType() {
		return idDocumentType;
	}

	public void setIdDocumentType(int idDocumentType) {
		this.idDocumentType = idDocumentType;
	}

	public boolean isFlagSaveDocument() {
		return flagSaveDocument;
	}

	public void setFlagSaveDocument(boolean flagSaveDocument) {
		this.flagSaveDocument = flagSaveDocument;
	}

	public int getPageIndex() {
		return pageIndex;
	}

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	public int getPosX() {
		return posX;
	}

	public void setPosX(int posX) {
		this.posX = posX;
	}

	public int getPosY() {
		return posY;
	}

	public void setPosY(int posY) {
		this.posY = posY;
	}

	/**
	 * The wire key for this value comes from these accessor names and not from the field, so
	 * renaming getQRCodeEnabled or setQRCodeEnabled changes the key the service sees.
	 */
	public int getQRCodeEnabled() {
		return qrCodeEnabled;
	}

	public void setQRCodeEnabled(int qrCodeEnabled) {
		this.qrCodeEnabled = qrCodeEnabled;
	}

	public DigitalSignaturePrepareSign getDigitalSignaturePrepareSign() {
		return digitalSignaturePrepareSign;
	}

	public void setDigitalSignaturePrepareSign(DigitalSignaturePrepareSign digitalSignaturePrepareSign) {
		this.digitalSignaturePrepareSign = digitalSignaturePrepareSign;
	}

}
