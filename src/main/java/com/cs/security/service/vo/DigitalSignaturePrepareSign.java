/*
 * Carries the input for preparing a signature. Each field has a plain getter and setter, and
 * nothing here is validated. Keeping dataToBeSigned and messageDigestInHex consistent is up to the
 * code that reads this object. Jackson skips unknown JSON properties on read.
 */
package com.cs.security.service.vo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * What the service needs to prepare a signature: the data, or only its digest in hex, the
 * algorithms, the signer certificate (Base64) and the policy to apply.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DigitalSignaturePrepareSign implements Serializable {

	private static final long serialVersionUID = -158092847045414605L;

	/**
	 * Primitive and starting at 0, so a JSON body that omits signatureType reads as 0.
	 */
	protected int signatureType = 0;
	/**
	 * Either the whole content (attached signature) or, for a detached one, left null with
	 * messageDigestInHex set instead.
	 */
	protected byte[] dataToBeSigned;
	/**
	 * Hex text is twice the digest size, so a 32-byte SHA-256 digest gives 64 characters.
	 */
	protected String messageDigestInHex;
	protected String messageDigestAlg;
	protected String signatureAlg;
	protected String signerCertificate;
	protected String signaturePolicyOid;
	protected String commitmentTypeIndication;
	/**
	 * All three flags default to false, so a body that omits them leaves each check off.
	 */
	protected boolean checkAgainstCrl = false;
	protected boolean a3RequiredOnly = false;
	protected boolean icpRequiredOnly = false;

	public int getSignatureType() {
		return signatureType;
	}

	public void setSignatureType(int signatureType) {
		this.signatureType = signatureType;
	}

	public byte[] getDataToBeSigned() {
		return dataToBeSigned;
	}

	/**
	 * The array is stored by reference, so changes the caller makes after setting it show up in
	 * this object.
	 */
	public void setDataToBeSigned(byte[] dataToBeSigned) {
		this.dataToBeSigned = dataToBeSigned;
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

	public String getSignatureAlg() {
		return signatureAlg;
	}

	public void setSignatureAlg(String signatureAlg) {
		this.signatureAlg = signatureAlg;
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

	public boolean isCheckAgainstCrl() {
		return checkAgainstCrl;
	}

	public void setCheckAgainstCrl(boolean checkAgainstCrl) {
		this.checkAgainstCrl = checkAgainstCrl;
	}

	public boolean isA3RequiredOnly() {
		return a3RequiredOnly;
	}

	public void setA3RequiredOnly(boolean a3RequiredOnly) {
		this.a3RequiredOnly = a3RequiredOnly;
	}

	/**
	 * The JSON name comes from this accessor pair, because Jackson's default visibility does not
	 * pick up the protected field. Renaming these methods changes the property on the wire.
	 */
	public boolean isICPRequiredOnly() {
		return icpRequiredOnly;
	}

	public void setICPRequiredOnly(boolean icpRequiredOnly) {
		this.icpRequiredOnly = icpRequiredOnly;
	}

}
