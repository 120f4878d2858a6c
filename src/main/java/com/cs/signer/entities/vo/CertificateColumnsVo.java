/*
 * Holds one certificate as a row of display strings, each kept in a JavaFX SimpleStringProperty,
 * plus an image held through a CustomImage wrapper. Getters and setters read and write the
 * property values in place, and rows order by subject CN.
 */
package com.cs.signer.entities.vo;

import javafx.beans.property.SimpleStringProperty;
import javafx.scene.image.ImageView;

/**
 * Raw Comparable: compareTo accepts any Object and casts it to this class.
 */
public class CertificateColumnsVo implements Comparable {

	private CustomImage img;
	private SimpleStringProperty thumbprint;
	private SimpleStringProperty serialNumber;
	private SimpleStringProperty subjectCn;
	private SimpleStringProperty issuerCn;
	private SimpleStringProperty notBefore;
	private SimpleStringProperty notAfter;
	private SimpleStringProperty certificate;

	public CertificateColumnsVo(CustomImage img, String thumbprint, String serialNumber, String subjectCn, String issuerCn, String notBefore, String notAfter) {
		this.img = img;
		this.thumbprint = new SimpleStringProperty(thumbprint);
		this.serialNumber = new SimpleStringProperty(serialNumber);
		this.subjectCn = new SimpleStringProperty(subjectCn);
		this.issuerCn = new SimpleStringProperty(issuerCn);
		this.notBefore = new SimpleStringProperty(notBefore);
		this.notAfter = new SimpleStringProperty(notAfter);
		// Without a certificate argument the property starts with a null value, so getCertificate
		// returns null until it is set.
		this.certificate = new SimpleStringProperty();
	}
	
	public CertificateColumnsVo(CustomImage img, String thumbprint, String serialNumber, String subjectCn, String issuerCn, String notBefore, String notAfter, String certificate) {
		this.img = img;
		this.thumbprint = new SimpleStringProperty(thumbprint);
		this.serialNumber = new SimpleStringProperty(serialNumber);
		this.subjectCn = new SimpleStringProperty(subjectCn);
		this.issuerCn = new SimpleStringProperty(issuerCn);
		this.notBefore = new SimpleStringProperty(notBefore);
		this.notAfter = new SimpleStringProperty(notAfter);
		this.certificate = new SimpleStringProperty(certificate);
	}
	
	/**
	 * Returns the view inside the wrapper; a null img given to the constructor makes this throw
	 * NullPointerException.
	 */
	public ImageView getImg() {
		return img.getImage();
	}
	/**
	 * Replaces the view inside the existing CustomImage rather than the wrapper itself, so every
	 * other holder of the same wrapper sees the change.
	 */
	public void setImg(ImageView img) {
		this.img.setImage(img);
	}
	public String getThumbprint() {
		return thumbprint.get();
	}
	public void setThumbprint(String thumbprint) {
		this.thumbprint.set(thumbprint);
	}
	public String getSerialNumber() {
		return serialNumber.get();
	}
	public void setSerialNumber(String serialNumber) {
		this.serialNumber.set(serialNumber);
	}
	public String getSubjectCn() {
		return subjectCn.get();
	}
	public void setSubjectCn(String subjectCn) {
		this.subjectCn.set(subjectCn);
	}
	public String getIssuerCn() {
		return issuerCn.get();
	}
	public void setIssuerCn(String issuerCn) {
		this.issuerCn.set(issuerCn);
	}
	public String getNotBefore() {
		return notBefore.get();
	}
	public void setNotBefore(String notBefore) {
		this.notBefore.set(notBefore);
	}
	public String getNotAfter() {
		return notAfter.get();
	}
	public void setNotAfter(String notAfter) {
		this.notAfter.set(notAfter);
	}

	public String getCertificate() {
		return certificate.get();
	}

	public void setCertificate(String certificate) {
		this.certificate.set(certificate);
	}

	@Override
	public int compareTo(Object comp) {
		return this.subjectCn.get().compareTo(((CertificateColumnsVo)comp).getSubjectCn());
	}
}
