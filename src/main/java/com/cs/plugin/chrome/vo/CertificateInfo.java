/*
 * Holds one certificate's details as plain strings: the encoded certificate, thumbprint, subject
 * and issuer DNs, expiry, serial number and type. CertificateResponse carries one instance, and
 * ListCertificatesResponse carries a list of them.
 */
package com.cs.plugin.chrome.vo;

public class CertificateInfo {

	protected String certificateB64;
	protected String thumbprint;
	protected String subjectDn;
	protected String issuerDn;
	/**
	 * Kept as text in whatever format the filler wrote, and nothing here parses it.
	 */
	protected String notAfter;
	protected String serialNumber;
	protected String type;

	public String getCertificateB64() {
		return certificateB64;
	}
	public void setCertificateB64(String certificateB64) {
		this.certificateB64 = certificateB64;
	}
	public String getThumbprint() {
		return thumbprint;
	}
	public void setThumbprint(String thumbprint) {
		this.thumbprint = thumbprint;
	}
	public String getSubjectDn() {
		return subjectDn;
	}
	public void setSubjectDn(String subjectDn) {
		this.subjectDn = subjectDn;
	}
	public String getIssuerDn() {
		return issuerDn;
	}
	public void setIssuerDn(String issuerDn) {
		this.issuerDn = issuerDn;
	}
	public String getNotAfter() {
		return notAfter;
	}
	public void setNotAfter(String notAfter) {
		this.notAfter = notAfter;
	}
	public String getSerialNumber() {
		return serialNumber;
	}
	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
}
