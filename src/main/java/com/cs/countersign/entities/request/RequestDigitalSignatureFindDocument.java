/*
 * Names a document the service already holds, through documentRef, together with the client,
 * contract item and product it belongs to, plus the prepare-sign settings to apply. It carries no
 * document name, type or save flag, which sets it apart from the prepare request that sends a
 * document. With Jackson's default visibility the protected fields are bound through their getters
 * and setters, so the JSON keys come from the accessor names.
 */
package com.cs.countersign.entities.request;

import com.cs.countersign.entities.vo.AuthenticationVo;
import com.cs.security.service.vo.DigitalSignaturePrepareSign;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Asks the service to find a stored document and prepare its signature.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RequestDigitalSignatureFindDocument extends Request {

	/**
	 * Fixed stream version for Java serialization; changing it breaks reading instances serialized
	 * earlier.
	 */
	private static final long serialVersionUID = -1872082665712176084L;

	/**
	 * Null until set, like every object field of this request; nothing here checks that the caller
	 * filled them.
	 */
	protected AuthenticationVo authenticationVo;
	protected String clientDocId;
	protected String contractItemNumber;
	protected String productSku;
	/**
	 * The only pointer to the document in this request; no document bytes travel with it.
	 */
	protected String documentRef;
	/**
	 * Stays 0 when the document is not part of a workflow.
	 */
	protected long idDocumentWorkflow = 0;
	/**
	 * Signature settings handed to the service unchanged; this class neither reads nor checks
	 * them.
	 */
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

	public String getDocumentRef() {
		return documentRef;
	}

	public void setDocumentRef(String documentRef) {
		this.documentRef = documentRef;
	}

	public long getIdDocumentWorkflow() {
		return idDocumentWorkflow;
	}

	public void setIdDocumentWorkflow(long idDocumentWorkflow) {
		this.idDocumentWorkflow = idDocumentWorkflow;
	}

	public DigitalSignaturePrepareSign getDigitalSignaturePrepareSign() {
		return digitalSignaturePrepareSign;
	}

	public void setDigitalSignaturePrepareSign(DigitalSignaturePrepareSign digitalSignaturePrepareSign) {
		this.digitalSignaturePrepareSign = digitalSignaturePrepareSign;
	}

}
