package com.cs.signer.core;

import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Base64;

/**
 * Signs the data as a plain PKCS#1 signature with the given digest and signature algorithms.
 */
public class DigitalSignPkcs1Action extends DigitalSignAction {

	protected String signatureAlg;

	public DigitalSignPkcs1Action(byte[] data, String thumbprint, String messageDigestAlg, String signatureAlg, String repos) {
		super(data, thumbprint, messageDigestAlg, repos);
		this.signatureAlg = signatureAlg;
	}

	/**
	 * With dataIsB64 the data is Base64 text and its decoded bytes are signed, else its own bytes.
	 */
	public DigitalSignPkcs1Action(String data, String thumbprint, String messageDigestAlg, String signatureAlg, String repos, boolean dataIsB64) {
		this(dataIsB64 ? Base64.getMimeDecoder().decode(data) : data.getBytes(StandardCharsets.UTF_8), thumbprint,
				messageDigestAlg, signatureAlg, repos);
	}

	@Override
	protected byte[] process(KeyStore.PrivateKeyEntry entry) throws Exception {
		return signPkcs1(data, entry.getPrivateKey(), null, messageDigestAlg, signatureAlg);
	}
}
