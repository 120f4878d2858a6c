/*
 * Holds a certificate as display-ready strings: the Base64 encoding, the serial number, the
 * subject and issuer common names, validity dates already formatted, and a type label. It has only
 * getters and setters, so the code that fills it decides every format.
 */
package com.cs.signer.core;

import java.io.Serializable;

/**
 * One certificate of a store, as the lists show it.
 */
public class CertificateDto implements Serializable {

	/**
	 * Java serialization compares this value, so changing it stops earlier serialized instances
	 * from being read back.
	 */
	private static final long serialVersionUID = 2607018151093498351L;

	protected String certificateB64;
	protected String serialNumber;
	protected String subjectCn;
	protected String issuerCn;
	/**
	 * The dates are text, so sorting or comparing them follows string order rather than time,
	 * unless their format makes the two agree.
	 */
	protected String notBeforeFormated;
	protected String notAfterFormated;
	protected String certificateType;

	public String getCertificateB64() {
		return certificateB64;
	}
	public void setCertificateB64(String certificateB64) {
		this.certificateB64 = certificateB64;
	}
	public String getSerialNumber() {
		return serialNumber;
	}
	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}
	public String getSubjectCn() {
		return subjectCn;
	}
	public void setSubjectCn(String subjectCn) {
		this.subjectCn = subjectCn;
	}
	public String getIssuerCn() {
		return issuerCn;
	}
	public void setIssuerCn(String issuerCn) {
		this.issuerCn = issuerCn;
	}
	public String getNotBeforeFormated() {
		return notBeforeFormated;
	}
	public void setNotBeforeFormated(String notBeforeFormated) {
		this.notBeforeFormated = notBeforeFormated;
	}
	public String getNotAfterFormated() {
		return notAfterFormated;
	}
	public void setNotAfterFormated(String notAfterFormated) {
		this.notAfterFormated = notAfterFormated;
	}
	public String getCertificateType() {
		return certificateType;
	}
	public void setCertificateType(String certificateType) {
		this.certificateType = certificateType;
	}
}
