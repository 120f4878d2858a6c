/*
 * Carries a signature made on the client back to the service. It repeats the signatureType,
 * digest, certificate, policy and commitment fields of DigitalSignaturePrepareSign and adds the
 * signed attributes, the signature and two location strings. Every field is a plain Jackson
 * property, unknown ones are skipped on read, and nothing here is validated.
 */
package com.cs.security.service.vo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * What the service needs to envelope a signature made on the client: the signed attributes
 * and the signature over them (both Base64), the signer certificate and the signing options.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DigitalSignatureSignData implements Serializable {

	private static final long serialVersionUID = 2806351219169253942L;

	/**
	 * 0 until set, the same default as in DigitalSignaturePrepareSign.
	 */
	protected int signatureType = 0;
	/**
	 * Stored by reference, and Jackson writes a byte[] as one Base64 string in JSON.
	 */
	protected byte[] data;
	protected String messageDigestInHex;
	protected String messageDigestAlg;
	/**
	 * Kept as Base64 text, and nothing in this class decodes it.
	 */
	protected String signedAttributes;
	protected String signature;
	protected String signerCertificate;
	protected String signaturePolicyOid;
	protected String commitmentTypeIndication;
	/**
	 * sigLocation and sigLocCountry are free text with no format check, and each stays null when
	 * not set.
	 */
	protected String sigLocation;
	protected String sigLocCountry;

	public int getSignatureType() {
		return signatureType;
	}

	public void setSignatureType(int signatureType) {
		this.signatureType = signatureType;
	}

	public byte[] getData() {
		return data;
	}

	public void setData(byte[] data) {
		this.data = data;
	}

	public String getMessageDigestInHex() {
		return messageDigestInHex;
	}

	public void setMessageDigestInHex(String messageDigestInHex) {
		this.messageDigestInHex = messageDigestInHex;
	}

	public String getMessageDigestAlg() {
		return messageDigestAlg;
	}

	public void setMessageDigestAlg(String messageDigestAlg) {
		this.messageDigestAlg = messageDigestAlg;
	}

	public String getSignedAttributes() {
		return signedAttributes;
	}

	public void setSignedAttributes(String signedAttributes) {
		this.signedAttributes = signedAttributes;
	}

	public String getSignature() {
		return signature;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	public String getSignerCertificate() {
		return signerCertificate;
	}

	public void setSignerCertificate(String signerCertificate) {
		this.signerCertificate = signerCertificate;
	}

	public String getSignaturePolicyOid() {
		return signaturePolicyOid;
	}

	public void setSignaturePolicyOid(String signaturePolicyOid) {
		this.signaturePolicyOid = signaturePolicyOid;
	}

	public String getCommitmentTypeIndication() {
		return commitmentTypeIndication;
	}

	public void setCommitmentTypeIndication(String commitmentTypeIndication) {
		this.commitmentTypeIndication = commitmentTypeIndication;
	}

	public String getSigLocation() {
		return sigLocation;
	}

	public void setSigLocation(String sigLocation) {
		this.sigLocation = sigLocation;
	}

	public String getSigLocCountry() {
		return sigLocCountry;
	}

	public void setSigLocCountry(String sigLocCountry) {
		this.sigLocCountry = sigLocCountry;
	}

}
