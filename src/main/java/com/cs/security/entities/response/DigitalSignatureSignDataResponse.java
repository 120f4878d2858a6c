/*
 * Mutable holder for the outcome of a data-signing step: signed bytes, hash in hex, protocol,
 * thumbprint, an end-of-process flag and optional policy, certificate and CRL material. Getters
 * and setters store and return the very array and list references passed in, so later changes a
 * caller makes to those objects show through this response.
 */
package com.cs.security.entities.response;

import java.util.List;

public class DigitalSignatureSignDataResponse extends Response {

	private static final long serialVersionUID = 3210261809731894030L;
	
	/**
	 * Binary and list fields start as null while string fields start as empty. Readers must
	 * null-check signedData, lpa, lpaSignature, policyArtifact, certs and crls, but can use the
	 * strings directly unless a setter stored null.
	 */
	protected byte[] signedData = null;	
	protected String hashedMessageHex = "";	
	protected String protocol = "";
	protected String thumbprint = "";
	protected boolean endProcess = false;
	protected byte[] lpa = null;
	protected byte[] lpaSignature = null;
	protected byte[] policyArtifact = null;
	protected List<byte[]> certs = null;
	protected List<byte[]> crls = null;
	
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
	public String getProtocol() {
		return protocol;
	}
	public void setProtocol(String protocol) {
		this.protocol = protocol;
	}
	public String getThumbprint() {
		return thumbprint;
	}
	public void setThumbprint(String thumbprint) {
		this.thumbprint = thumbprint;
	}
	public boolean isEndProcess() {
		return endProcess;
	}
	public void setEndProcess(boolean endProcess) {
		this.endProcess = endProcess;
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
