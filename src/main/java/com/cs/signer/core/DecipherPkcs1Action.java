package com.cs.signer.core;

import java.security.KeyStore;
import java.util.Base64;

import javax.crypto.Cipher;

/**
 * Deciphers RSA/PKCS#1 data, given in Base64, with the private key of the certificate whose
 * thumbprint is given.
 */
public class DecipherPkcs1Action extends DigitalSignAction {

	public DecipherPkcs1Action(String cipheredB64, String thumbprint, String repos) {
		super(Base64.getMimeDecoder().decode(cipheredB64), thumbprint, null, repos);
	}

	@Override
	protected byte[] process(KeyStore.PrivateKeyEntry entry) throws Exception {
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		cipher.init(Cipher.DECRYPT_MODE, entry.getPrivateKey());
		return cipher.doFinal(data);
	}

	/**
	 * The deciphered data in Base64.
	 */
	public String getDataB64() {
		return signedDataB64;
	}
}
