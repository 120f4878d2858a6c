/*
 * Holds signed-data results in paired forms, with signedDataB64 beside signedData and
 * hashedMessageHex beside hashedMessage, plus policy, certificate and CRL bytes. Each setter
 * writes only its own field, so nothing here keeps a Base64 or hex string in step with its byte
 * array. Whoever fills the object must set both forms if both will be read.
 */
package com.cs.security.service.vo;

import java.util.List;

public class DigitalSignatureSignDataResults extends DigitalSignatureResults {

	private static final long serialVersionUID = -3656598008375366760L;
	
	/**
	 * Text forms default to empty strings and byte forms to null, so an unset pair reads as empty
	 * on one side and null on the other.
	 */
	protected String signedDataB64 = "";
	
	protected byte[] signedData = null;
	
	protected String hashedMessageHex = "";
	
	protected byte[] hashedMessage = null;
	
	protected byte[] lpa = null;
	
	protected byte[] lpaSignature = null;
	
	protected byte[] policyArtifact = null;
	
	protected List<byte[]> certs = null; 
	
	protected List<byte[]> crls = null;

	public String getSignedDataB64() {
		return signedDataB64;
	}

	public void setSignedDataB64(String signedDataB64) {
		this.signedDataB64 = signedDataB64;
	}

	public byte[] getSignedData() {
		return signedData;
	}

	public void setSignedData(byte[] signedData) {
		this.signedData = signedData;
	}

	public String getHashedMessageHex() {
		return hashedMessageHex;
	}

	public void setHashedMessageHex(String hashedMessageHex) {
		this.hashedMessageHex = hashedMessageHex;
	}

	public byte[] getHashedMessage() {
		return hashedMessage;
	}

	public void setHashedMessage(byte[] hashedMessage) {
		this.hashedMessage = hashedMessage;
	}

	public byte[] getLpa() {
		return lpa;
	}

	public void setLpa(byte[] lpa) {
		this.lpa = lpa;
	}

	public byte[] getLpaSignature() {
		return lpaSignature;
	}

	public void setLpaSignature(byte[] lpaSignature) {
		this.lpaSignature = lpaSignature;
	}

	public byte[] getPolicyArtifact() {
		return policyArtifact;
	}

	public void setPolicyArtifact(byte[] policyArtifact) {
		this.policyArtifact = policyArtifact;
	}

	public List<byte[]> getCerts() {
		return certs;
	}

	public void setCerts(List<byte[]> certs) {
		this.certs = certs;
	}

	public List<byte[]> getCrls() {
		return crls;
	}

	public void setCrls(List<byte[]> crls) {
		this.crls = crls;
	}
	
	
}
