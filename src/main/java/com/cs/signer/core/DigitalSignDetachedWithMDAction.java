/*
 * Turns a hex message digest into a detached CMS signature. The constructor keeps the hex, and the
 * inherited run finds the key by thumbprint and calls process, which decodes the hex, re-encodes
 * it as Base64 and passes it to sign with the detached flag set.
 */
package com.cs.signer.core;

import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.Base64;

import org.apache.commons.codec.binary.Hex;

/**
 * Signs a message digest given in hex as a detached CMS: the data itself is not enveloped.
 */
public class DigitalSignDetachedWithMDAction extends DigitalSignAction {

	protected String messageDigestInHex;

	public DigitalSignDetachedWithMDAction(String messageDigestInHex, String thumbprint, String messageDigestAlg, String repos) {
		// The cast selects the byte[] constructor, because a bare null would match both; data
		// stays null, since only the digest is signed.
		super((byte[]) null, thumbprint, messageDigestAlg, repos);
		this.messageDigestInHex = messageDigestInHex;
	}

	@Override
	protected byte[] process(KeyStore.PrivateKeyEntry entry) throws Exception {
		String messageDigestB64 = Base64.getEncoder().encodeToString(Hex.decodeHex(messageDigestInHex));
		return sign(data, (X509Certificate) entry.getCertificate(), entry.getPrivateKey(), true, messageDigestB64, messageDigestAlg,
				entry.getCertificateChain());
	}
}
