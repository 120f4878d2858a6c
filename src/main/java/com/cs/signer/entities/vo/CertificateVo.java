/*
 * Carries the decoded fields of one certificate: names, validity, thumbprint, raw bytes, key data,
 * extension values and a score. Multi-valued extensions are lists that stay null until the first
 * add. Each list has a getter that joins its entries with ";" into one string, or returns null
 * when the list is null or empty. The three role setters also write idCertType, so the last role
 * set to true decides its value.
 */
package com.cs.signer.entities.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CertificateVo implements Serializable{

	private static final long serialVersionUID = -3101764039308966371L;

	/**
	 * These are the values the role setters store in idCertType; 0 means none of them has run with
	 * true.
	 */
	public static final int CERT_TYPE_END_ENTITY = 1;
	public static final int CERT_TYPE_CA = 2;
	public static final int CERT_TYPE_SELF_SIGNED = 3;

	private String serialNumber;
	private String subjectCn;
	private String subjectDn;
	private String issuerDn;
	private Date notAfter;
	private Date notBefore;
	private String email;
	private String thumbprint;
	/**
	 * Free text kept apart from idCertType; no method here links the two.
	 */
	private String certType;
	/**
	 * Defaults of 0, null and false hold until a setter runs.
	 */
	private long idCertStatus = 0;
	private byte[] cert = null;
	private boolean peerCertificate = false;
	private boolean caCertificate = false;
	private boolean selfSigned = false;

	private String signatureAlgName;
	private String publicKeyAlgName;

	private int keySize = 0;

	private String subjectKeyId;
	private String authorityKeyId;

	/**
	 * Add methods create an ArrayList on demand, while setters replace the reference. A list
	 * passed to a setter is therefore the same one that later adds mutate.
	 */
	private List<String> sanDnsNames = null;
	private List<String> sanOtherNames = null;
	private List<String> keyPurposes = null;
	private List<String> keyUsages = null;
	private List<String> crlDistPoints = null;
	private List<String> certificatePolicyQualifiers = null;
	private List<String> authorityInfoAccess = null;

	private int score = 0;
	private int idCertType = 0;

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

	public Date getNotAfter() {
		return notAfter;
	}

	public void setNotAfter(Date notAfter) {
		this.notAfter = notAfter;
	}

	public Date getNotBefore() {
		return notBefore;
	}

	public void setNotBefore(Date notBefore) {
		this.notBefore = notBefore;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getThumbprint() {
		return thumbprint;
	}

	public void setThumbprint(String thumbprint) {
		this.thumbprint = thumbprint;
	}

	public String getCertType() {
		return certType;
	}

	public void setCertType(String certType) {
		this.certType = certType;
	}

	public long getIdCertStatus() {
		return idCertStatus;
	}

	public void setIdCertStatus(long idCertStatus) {
		this.idCertStatus = idCertStatus;
	}

	public boolean isPeerCertificate() {
		return peerCertificate;
	}

	public void setPeerCertificate(boolean peerCertificate) {
		this.peerCertificate = peerCertificate;
		// Only true writes idCertType; false leaves the earlier value.
		if (this.peerCertificate){
			this.idCertType = CertificateVo.CERT_TYPE_END_ENTITY;
		}
	}

	public byte[] getCert() {
		return cert;
	}

	/**
	 * Stores the array reference itself, so later changes the caller makes to it show here.
	 */
	public void setCert(byte[] cert) {
		this.cert = cert;
	}

	public boolean isCaCertificate() {
		return caCertificate;
	}

	public void setCaCertificate(boolean caCertificate) {
		this.caCertificate = caCertificate;
		// Calling setCaCertificate(true) and then setSelfSigned(true) leaves idCertType at 3,
		// because the last true call wins.
		if (this.caCertificate){
			this.idCertType = CertificateVo.CERT_TYPE_CA;
		}
	}

	public String getSignatureAlgName() {
		return signatureAlgName;
	}

	public void setSignatureAlgName(String signatureAlgName) {
		this.signatureAlgName = signatureAlgName;
	}

	public String getPublicKeyAlgName() {
		return publicKeyAlgName;
	}

	public void setPublicKeyAlgName(String publicKeyAlgName) {
		this.publicKeyAlgName = publicKeyAlgName;
	}

	public int getKeySize() {
		return keySize;
	}

	public void setKeySize(int keySize) {
		this.keySize = keySize;
	}

	public List<String> getSanDnsNames() {
		return sanDnsNames;
	}

	public void setSanDnsNames(List<String> sanDnsNames) {
		this.sanDnsNames = sanDnsNames;
	}

	/**
	 * Appends without checking for duplicates or null; a null entry later joins as the text
	 * "null".
	 */
	public void addSanDnsName(String sanDnsName) {
		if (this.sanDnsNames == null){
			this.sanDnsNames = new ArrayList<String>();
		}

		this.sanDnsNames.add(sanDnsName);
	}

	public List<String> getKeyPurposes() {
		return keyPurposes;
	}

	public void setKeyPurposes(List<String> keyPurposes) {
		this.keyPurposes = keyPurposes;
	}

	/**
	 * Creates the list on first use, like the other add methods.
	 */
	public void addKeyPurpose(String keyPurpose) {
		if (keyPurposes == null){
			keyPurposes = new ArrayList<String>();
		}

		keyPurposes.add(keyPurpose);
	}

	public List<String> getKeyUsages() {
		return keyUsages;
	}

	public void setKeyUsages(List<String> keyUsages) {
		this.keyUsages = keyUsages;
	}

	public void addKeyUsage(String keyUsage) {
		if (keyUsages == null){
			keyUsages = new ArrayList<String>();
		}

		keyUsages.add(keyUsage);
	}

	public boolean isSelfSigned() {
		return selfSigned;
	}

	public void setSelfSigned(boolean selfSigned) {
		this.selfSigned = selfSigned;
		// This overrides any role type set earlier when passed true.
		if (this.selfSigned){
			this.idCertType = CertificateVo.CERT_TYPE_SELF_SIGNED;
		}
	}

	public String getSubjectKeyId() {
		return subjectKeyId;
	}

	public void setSubjectKeyId(String subjectKeyId) {
		this.subjectKeyId = subjectKeyId;
	}

	public String getAuthorityKeyId() {
		return authorityKeyId;
	}

	public void setAuthorityKeyId(String authorityKeyId) {
		this.authorityKeyId = authorityKeyId;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public int getIdCertType() {
		return idCertType;
	}

	/**
	 * Overwrites whatever value the role setters chose.
	 */
	public void setIdCertType(int idCertType) {
		this.idCertType = idCertType;
	}

	public List<String> getCrlDistPoints() {
		return crlDistPoints;
	}

	public void setCrlDistPoints(List<String> crlDistPoints) {
		this.crlDistPoints = crlDistPoints;
	}

	/**
	 * Entries keep their insertion order, which getCrlDistPoint preserves when joining.
	 */
	public void addCrlDistPoint(String crlDistPoint) {
		if (crlDistPoints == null){
			crlDistPoints = new ArrayList<String>();
		}

		crlDistPoints.add(crlDistPoint);
	}

	public List<String> getCertificatePolicyQualifiers() {
		return certificatePolicyQualifiers;
	}

	public void setCertificatePolicyQualifiers(List<String> certificatePolicyQualifiers) {
		this.certificatePolicyQualifiers = certificatePolicyQualifiers;
	}

	public void addCertificatePolicyQualifier(String certificatePolicyQualifier){
		if (this.certificatePolicyQualifiers == null){
			this.certificatePolicyQualifiers = new ArrayList<String>();
		}

		this.certificatePolicyQualifiers.add(certificatePolicyQualifier);
	}

	public List<String> getSanOtherNames() {
		return sanOtherNames;
	}

	public void setSanOtherNames(List<String> sanOtherNames) {
		this.sanOtherNames = sanOtherNames;
	}

	public void addSanOtherName(String sanOtherName) {
		if (this.sanOtherNames == null){
			this.sanOtherNames = new ArrayList<String>();
		}
		this.sanOtherNames.add(sanOtherName);
	}

	public List<String> getAuthorityInfoAccess() {
		return authorityInfoAccess;
	}

	public void setAuthorityInfoAccess(List<String> authorityInfoAccess) {
		this.authorityInfoAccess = authorityInfoAccess;
	}

	public void addAuthorityInfoAccess(String authorityInfoAccess) {
		if (this.authorityInfoAccess == null){
			this.authorityInfoAccess = new ArrayList<String>();
		}

		this.authorityInfoAccess.add(authorityInfoAccess);
	}

	/**
	 * Joins the policy qualifiers in list order, e.g. ["p1","p2"] gives "p1;p2". A null or empty
	 * list gives null, not an empty string.
	 */
	public String getCaPolicy(){
		if (this.certificatePolicyQualifiers == null || this.certificatePolicyQualifiers.isEmpty()){
			return null;
		}

		StringBuilder sb = new StringBuilder();
		for (String caPolicyFound: this.certificatePolicyQualifiers){
			sb.append(caPolicyFound);
			sb.append(";");
		}

		// Cuts the ";" that was appended after the last entry.
		if (sb.length() > 1){
			return sb.substring(0, sb.length() - 1);
		}

		return sb.toString();
	}

	/**
	 * Uses the same join over keyPurposes; a single entry such as ["clientAuth"] comes back as
	 * "clientAuth".
	 */
	public String getCertPurpose(){
		if (this.keyPurposes == null || this.keyPurposes.isEmpty()){
			return null;
		}

		StringBuilder sb = new StringBuilder();
		for (String keyPurposeFound: this.keyPurposes){
			sb.append(keyPurposeFound);
			sb.append(";");
		}

		if (sb.length() > 1){
			return sb.substring(0, sb.length() - 1);
		}

		return sb.toString();
	}

	/**
	 * Uses the same join over crlDistPoints; null when none were added.
	 */
	public String getCrlDistPoint(){
		if (this.crlDistPoints == null || this.crlDistPoints.isEmpty()){
			return null;
		}

		StringBuilder sb = new StringBuilder();
		for (String crlDistPointFound: this.crlDistPoints){
			sb.append(crlDistPointFound);
			sb.append(";");
		}

		if (sb.length() > 1){
			return sb.substring(0, sb.length() - 1);
		}

		return sb.toString();
	}

	/**
	 * Uses the same join over sanDnsNames, e.g. ["a.test","b.test"] gives "a.test;b.test".
	 */
	public String getSanDnsName(){
		if (this.sanDnsNames == null || this.sanDnsNames.isEmpty()){
			return null;
		}

		StringBuilder sb = new StringBuilder();
		for (String sanDnsNameFound: this.sanDnsNames){
			sb.append(sanDnsNameFound);
			sb.append(";");
		}

		if (sb.length() > 1){
			return sb.substring(0, sb.length() - 1);
		}

		return sb.toString();
	}

	/**
	 * Uses the same join over sanOtherNames.
	 */
	public String getSanOther(){
		if (this.sanOtherNames == null || this.sanOtherNames.isEmpty()){
			return null;
		}

		StringBuilder sb = new StringBuilder();
		for (String sanOtherNameFound: this.sanOtherNames){
			sb.append(sanOtherNameFound);
			sb.append(";");
		}

		if (sb.length() > 1){
			return sb.substring(0, sb.length() - 1);
		}

		return sb.toString();
	}

	/**
	 * Uses the same join over authorityInfoAccess, trimming only when the buffer exceeds two
	 * characters. For example, ["ocsp"] builds "ocsp;" and returns "ocsp".
	 */
	public String getAIA(){
		if (this.authorityInfoAccess == null || this.authorityInfoAccess.isEmpty()){
			return null;
		}

		StringBuilder sb = new StringBuilder();
		for (String authorityInfoAccessFound: this.authorityInfoAccess){
			sb.append(authorityInfoAccessFound);
			sb.append(";");
		}

		if (sb.length() > 2){
			return sb.substring(0, sb.length() - 1);
		}

		return sb.toString();
	}
}
