/*
 * Exercises CSSignerApp and CSSignerPkcs11App against the store named Microsoft. Each test selects
 * the store and takes the first thumbprint and its certificate. It then checks that PKCS#1
 * signatures verify with that certificate's public key, and that data enciphered with the key
 * deciphers back to the same Base64. The failure cases check for an empty result with error text
 * and for a false store selection.
 */
package com.cs.plugin.chrome.api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.security.Signature;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.Base64;

import javax.crypto.Cipher;

import org.junit.jupiter.api.Test;

/**
 * The public calls of the API class and of its twin over the Windows-MY stand-in.
 */
class CSSignerAppTest {

	static final byte[] DATA = "segredo".getBytes(StandardCharsets.UTF_8);

	/**
	 * Rebuilds the certificate from the Base64 DER that the app returns, so its public key can
	 * check the app's outputs.
	 */
	static Certificate certificate(String certificateB64) throws Exception {
		return CertificateFactory.getInstance("X.509")
				.generateCertificate(new ByteArrayInputStream(Base64.getDecoder().decode(certificateB64)));
	}

	/**
	 * Enciphers DATA with the public key under PKCS#1 padding, which decipherPkcs1B64 must undo
	 * with the private key.
	 */
	static String encipher(Certificate certificate) throws Exception {
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		cipher.init(Cipher.ENCRYPT_MODE, certificate.getPublicKey());
		return Base64.getEncoder().encodeToString(cipher.doFinal(DATA));
	}

	/**
	 * Verifies only SHA256withRSA signatures over DATA, so a signature made with another digest or
	 * over other bytes gives false.
	 */
	static boolean verifies(Certificate certificate, String signatureB64) throws Exception {
		Signature verifier = Signature.getInstance("SHA256withRSA");
		verifier.initVerify(certificate);
		verifier.update(DATA);
		return verifier.verify(Base64.getDecoder().decode(signatureB64));
	}

	@Test
	void listsSignsAndDeciphers() throws Exception {
		CSSignerApp app = new CSSignerApp();
		assertTrue(app.selectCertificates("Microsoft"));
		// The store must hold exactly two certificates that have private keys.
		assertEquals(2, app.getSizeOfCertificates());
		assertTrue(app.hasNext());
		String thumbprint = app.getThumbprint();
		Certificate certificate = certificate(app.getCertificateB64());
		assertEquals(app.getCertificateB64(), app.findAndGetCertificateB64(thumbprint));

		String dataB64 = Base64.getEncoder().encodeToString(DATA);
		assertTrue(verifies(certificate, app.signPkcs1B64(dataB64, thumbprint, "SHA-256", "SHA256withRSA")));
		// The two-argument form must default to SHA-256, or this verification fails.
		assertTrue(verifies(certificate, app.signPkcs1B64(dataB64, thumbprint)), "SHA-256 unless named");
		assertTrue(verifies(certificate, app.signPkcs1(DATA, thumbprint, "SHA-256", "SHA256withRSA")));
		assertEquals(Base64.getEncoder().encodeToString(DATA), app.decipherPkcs1B64(encipher(certificate), thumbprint));

		// A thumbprint that matches no certificate gives an empty string rather than an exception,
		// with the reason left in getErrors.
		assertEquals("", app.decipherPkcs1B64(encipher(certificate), "00ff"));
		assertFalse(app.getErrors().isEmpty());
		// An unknown KeyStore type makes selection return false.
		assertFalse(app.selectCertificates("NoSuchStore"));
	}

	@Test
	void twinListsSignsAndDeciphers() throws Exception {
		CSSignerPkcs11App app = new CSSignerPkcs11App();
		assertTrue(app.selectCertificates("Microsoft"));
		assertTrue(app.hasNext());
		String thumbprint = app.getThumbprint();
		Certificate certificate = certificate(app.getCertificateB64());

		String dataB64 = Base64.getEncoder().encodeToString(DATA);
		assertTrue(verifies(certificate, app.signPkcs1B64(dataB64, thumbprint)), "SHA-256 unless named");
		assertEquals(dataB64, app.decipherPkcs1B64(encipher(certificate), thumbprint));
	}
}
