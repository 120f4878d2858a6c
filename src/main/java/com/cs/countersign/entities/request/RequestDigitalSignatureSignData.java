/*
 * Carries the client-made signature together with everything needed to place it: client, contract
 * item and product, the document by name and by reference, its type, its workflow and the save
 * flag. It holds the identifying fields of both prepare requests, so it can follow either one.
 * Unset numbers stay 0 and the flag stays false, and Jackson binds the protected fields through
 * the accessors under its default visibility.
 */
package com.cs.countersign.entities.request;

import com.cs.countersign.entities.vo.AuthenticationVo;
import com.cs.security.service.vo.DigitalSignatureSignData;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Sends the signature made on the client back to the service to be enveloped. pdfPre and
 * sigFieldName are the ones the prepare step answered with.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RequestDigitalSignatureSignData extends Request {

	/**
	 * Fixed stream version for Java serialization; changing it breaks reading instances serialized
	 * earlier.
	 */
	private static final long serialVersionUID = -3694891758723939577L;

	protected AuthenticationVo authenticationVo;
	protected String clientDocId;
	protected String contractItemNumber;
	protected String productSku;
	protected String documentName;
	/**
	 * Both documentName and documentRef are carried; either may be null, and this class does not
	 * require one of them.
	 */
	protected String documentRef;
	protected int idDocumentType = 0;
	/**
	 * Stays 0 when the document is not part of a workflow.
	 */
	protected long idDocumentWorkflow = 0;
	protected boolean flagSaveDocument = false;
	/**
	 * Jackson writes a byte array as a Base64 string, so the request grows by about a third: a
	 * prepared PDF of 300000 bytes becomes 400000 characters. The setter stores the array itself,
	 * not a copy, so later changes by the caller show in the request.
	 */
	protected byte[] pdfPre;
	/**
	 * Must match the field of the PDF in pdfPre; the two are only meaningful as a pair.
	 */
	protected String sigFieldName;
	/**
	 * Signature data sent as given; this class does not check it.
	 */
	protected DigitalSignatureSignData digitalSignatureSignData;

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

	public String getDocumentRef() {
		return documentRef;
	}

	public void setDocumentRef(String documentRef) {
		this.documentRef = documentRef;
	}

	public int getIdDocumentType() {
		return idDocumentType;
	}

	public void setIdDocumentType(int idDocumentType) {
		this.idDocumentType = idDocumentType;
	}

	public long getIdDocumentWorkflow() {
		return idDocumentWorkflow;
	}

	public void setIdDocumentWorkflow(long idDocumentWorkflow) {
		this.idDocumentWorkflow = idDocumentWorkflow;
	}

	public boolean isFlagSaveDocument() {
		return flagSaveDocument;
	}

	public void setFlagSaveDocument(boolean flagSaveDocument) {
		this.flagSaveDocument = flagSaveDocument;
	}

	public byte[] getPdfPre() {
		return pdfPre;
	}

	public void setPdfPre(byte[] pdfPre) {
		this.pdfPre = pdfPre;
	}

	public String getSigFieldName() {
		return sigFieldName;
	}

	public void setSigFieldName(String sigFieldName) {
		this.sigFieldName = sigFieldName;
	}

	public DigitalSignatureSignData getDigitalSignatureSignData() {
		return digitalSignatureSignData;
	}

	public void setDigitalSignatureSignData(DigitalSignatureSignData digitalSignatureSignData) {
		this.digitalSignatureSignData = digitalSignatureSignData;
	}

}
