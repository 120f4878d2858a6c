package com.cs.countersign.entities.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Answer of the prepare step: the signed attributes to sign (Base64), and the prepared PDF
 * and signature field name to send back with the signature.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DigitalSignaturePrepareResponseExt extends com.cs.security.entities.response.Response {

	private static final long serialVersionUID = -6120373630236679771L;

	protected String signedAttributes;
	protected byte[] pdfPre;
	protected String sigFieldName;

	public String getSignedAttributes() {
		return signedAttributes;
	}

	public void setSignedAttributes(String signedAttributes) {
		this.signedAttributes = signedAttributes;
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

}
