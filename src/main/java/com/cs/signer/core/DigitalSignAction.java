package com.cs.signer.core;

import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.PrivilegedAction;
import java.security.cert.X509Certificate;
import java.util.Base64;

/**
 * Signs the data as an attached CMS (PKCS#7 SignedData) with the key of the certificate whose
 * thumbprint is given.
 */
public class DigitalSignAction extends Sign implements PrivilegedAction<Boolean> {

	protected byte[] data;
	protected String thumbprint;
	protected String messageDigestAlg;
	protected String repos;
	protected String signedDataB64;
	protected String errors = "";

	public DigitalSignAction(String data, String thumbprint, String messageDigestAlg, String repos) {
		this(data.getBytes(StandardCharsets.UTF_8), thumbprint, messageDigestAlg, repos);
	}

	public DigitalSignAction(byte[] data, String thumbprint, String messageDigestAlg, String repos) {
		this.data = data;
		this.thumbprint = thumbprint;
		this.messageDigestAlg = messageDigestAlg;
		this.repos = repos;
	}

	@Override
	public Boolean run() {
		try {
			KeyStore.PrivateKeyEntry entry = RetrieveCertificatesAction.findKeyEntry(repos, thumbprint);
			signedDataB64 = Base64.getEncoder().encodeToString(process(entry));
			return true;
		} catch (Exception ex) {
			errors = String.valueOf(ex.getMessage());
			return false;
		}
	}

	/**
	 * The work done with the key found: here the attached CMS of data.
	 */
	protected byte[] process(KeyStore.PrivateKeyEntry entry) throws Exception {
		return sign(data, (X509Certificate) entry.getCertificate(), entry.getPrivateKey(), false, null, messageDigestAlg,
				entry.getCertificateChain());
	}

	public String getSignedDataB64() {
		return signedDataB64;
	}

	public String getErrors() {
		return errors;
	}
}
