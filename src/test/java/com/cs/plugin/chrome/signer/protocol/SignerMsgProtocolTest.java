/*
 * Drives SignerMsgProtocol.interpret with JSON text messages and reads the JSON replies.
 * listCertificates runs once before all tests: it keeps each listed certificate by its thumbprint
 * and stores in ana the thumbprint whose subjectDn equals the chosen name. Later tests sign with
 * that thumbprint and check the results against the listed certificate. A successful reply carries
 * success 0. A failed one carries success 1 and an errorResponse whose errorCode names the cause,
 * from malformed text and unknown actions to missing or empty fields and unknown thumbprints.
 */
package com.cs.plugin.chrome.signer.protocol;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.codec.binary.Hex;
import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONObject;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import sun.security.pkcs.PKCS7;

/**
 * The local websocket's actions, answered by SignerMsgProtocol over the store
 * "Microsoft" (the Windows-MY stand-in of stubs/ holding Ana Silva and Bruno Costa).
 */
class SignerMsgProtocolTest {

	/**
	 * The text contains non-ASCII characters, so signatures and digests only match if every side
	 * uses UTF-8 bytes.
	 */
	static final byte[] DATA = "contrato de prestação de serviços".getBytes(StandardCharsets.UTF_8);

	/** thumbprint -> certificate, as reqListCertificates lists them */
	static Map<String, X509Certificate> listed = new HashMap<>();
	/**
	 * Stays null until listCertificates finds the matching subjectDn; every signing test depends
	 * on it.
	 */
	static String ana;

	/**
	 * Parsing the reply here makes any non-JSON answer fail the calling test.
	 */
	static JSONObject interpret(String msg) throws Exception {
		return new JSONObject(SignerMsgProtocol.interpret(msg));
	}

	static String errorCode(String msg) throws Exception {
		return interpret(msg).getJSONObject("errorResponse").getString("errorCode");
	}

	/**
	 * Wraps reqSign in a message with tabId 7 and checks that the reply echoes the same tabId,
	 * which is how answers are matched to the tab that asked. Returns the Base64 signature.
	 */
	static String sign(String action, String reqSign) throws Exception {
		JSONObject reply = interpret("{\"action\":\"" + action + "\",\"tabId\":7,\"reqSign\":" + reqSign + "}");
		assertEquals(0, reply.getInt("success"), reply.toString());
		assertEquals(7, reply.getInt("tabId"));
		return reply.getString("signature");
	}

	@BeforeAll
	static void listCertificates() throws Exception {
		JSONObject reply = interpret("{\"action\":\"reqListCertificates\",\"tabId\":3}");
		assertEquals(0, reply.getInt("success"));
		JSONArray certificates = reply.getJSONArray("certificates");
		for (int i = 0; i < certificates.length(); i++) {
			JSONObject info = certificates.getJSONObject(i);
			X509Certificate x509 = (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(
					new ByteArrayInputStream(Base64.getDecoder().decode(info.getString("certificateB64"))));
			// The thumbprint is stored exactly as the protocol sends it;
			// listsEveryCertificateWithAPrivateKeyByItsThumbprint later compares it with a SHA-1
			// computed locally.
			listed.put(info.getString("thumbprint"), x509);
			// subjectDn is compared with a bare name, so the reply must carry the common name in
			// that field, not a full distinguished name.
			if (info.getString("subjectDn").equals("Ana Silva")) {
				ana = info.getString("thumbprint");
			}
		}
	}

	@Test
	void listsEveryCertificateWithAPrivateKeyByItsThumbprint() throws Exception {
		assertEquals(2, listed.size());
		for (Map.Entry<String, X509Certificate> entry : listed.entrySet()) {
			// Hex.encodeHexString produces lowercase hex, so the protocol must list thumbprints in
			// lowercase for assertEquals to pass.
			String sha1 = Hex.encodeHexString(MessageDigest.getInstance("SHA-1").digest(entry.getValue().getEncoded()));
			assertEquals(sha1, entry.getKey());
		}
		assertNotNull(ana);
	}

	@Test
	void getCertificateFindsItByThumbprint() throws Exception {
		JSONObject reply = interpret("{\"action\":\"getCertificate\",\"tabId\":3,\"findCertificate\":{\"thumbprint\":\""
				+ ana + "\",\"repos\":\"Microsoft\"}}");
		assertEquals(0, reply.getInt("success"));
		assertEquals(Base64.getEncoder().encodeToString(listed.get(ana).getEncoded()),
				reply.getJSONObject("certificateInfo").getString("certificateB64"));

		// getCertificateType is sent without repos and must still find the certificate and echo
		// its thumbprint.
		reply = interpret("{\"action\":\"getCertificateType\",\"tabId\":3,\"findCertificate\":{\"thumbprint\":\"" + ana + "\"}}");
		assertEquals(0, reply.getInt("success"));
		assertEquals(ana, reply.getJSONObject("certificateInfo").getString("thumbprint"));
	}

	@Test
	void signedCmsAttachedAndDetachedVerifyWithTheCertificate() throws Exception {
		// The JDK's internal PKCS7 class parses the attached CMS. verify() with no argument checks
		// against the enveloped content and returns null when no signer verifies.
		PKCS7 attached = new PKCS7(Base64.getDecoder().decode(sign("reqSignCMS", "{\"thumbprint\":\"" + ana
				+ "\",\"dataB64\":\"" + Base64.getEncoder().encodeToString(DATA) + "\",\"messageDigestAlg\":\"SHA1\"}")));
		assertNotNull(attached.verify());
		assertArrayEquals(DATA, attached.getContentInfo().getData());
		// The first certificate carried in the CMS must be the signer's own certificate, as
		// listed.
		assertEquals(listed.get(ana), attached.getCertificates()[0]);

		// the request's digest algorithm is the one used and named
		String digestHex = Hex.encodeHexString(MessageDigest.getInstance("SHA-256").digest(DATA));
		// Only the digest is sent. verify(DATA) recomputes the SHA-256 from the real content, so
		// the signature must cover that digest.
		PKCS7 detached = new PKCS7(Base64.getDecoder().decode(sign("reqSignDetachedCMS", "{\"thumbprint\":\"" + ana
				+ "\",\"messageDigestInHex\":\"" + digestHex + "\",\"messageDigestAlg\":\"SHA-256\"}")));
		assertNotNull(detached.verify(DATA));
		assertEquals("SHA-256", detached.getSignerInfos()[0].getDigestAlgorithmId().getName());
		// Other content gives a different digest, so no signer verifies and verify returns null.
		assertEquals(null, detached.verify("outro conteúdo".getBytes(StandardCharsets.UTF_8)));
	}

	@Test
	void pkcs1SignatureVerifiesWithThePublicKey() throws Exception {
		byte[] signature = Base64.getDecoder().decode(sign("reqSignPkcs1", "{\"thumbprint\":\"" + ana + "\",\"dataB64\":\""
				+ Base64.getEncoder().encodeToString(DATA) + "\",\"messageDigestAlg\":\"SHA-256\",\"signatureAlg\":\"SHA256withRSA\"}"));
		Signature verifier = Signature.getInstance("SHA256withRSA");
		// The raw PKCS#1 signature is checked with the listed public key over the same UTF-8 bytes
		// that were sent in Base64.
		verifier.initVerify(listed.get(ana).getPublicKey());
		verifier.update(DATA);
		assertTrue(verifier.verify(signature));
	}

	@Test
	void malformedMessageAndUnknownActionAreRefused() throws Exception {
		// Code 1 covers text that is not JSON and JSON without an action; code 2 covers an action
		// that is unknown, including an empty one.
		assertEquals("1", errorCode("{not json"));
		assertEquals("1", errorCode("{\"tabId\":1}"));
		assertEquals("2", errorCode("{\"action\":\"reqUnknown\",\"tabId\":1}"));
		assertEquals("2", errorCode("{\"action\":\"\",\"tabId\":1}"));
	}

	@Test
	void missingFieldAnswers2003InEveryAction() throws Exception {
		// Each message lacks a required field: tabId in the first, findCertificate in the second,
		// dataB64 and messageDigestAlg in the third, and both algorithms in the fourth.
		for (String msg : new String[] {
				"{\"action\":\"reqListCertificates\"}",
				"{\"action\":\"getCertificate\",\"tabId\":1}",
				"{\"action\":\"reqSignCMS\",\"tabId\":1,\"reqSign\":{\"thumbprint\":\"ab\"}}",
				"{\"action\":\"reqSignPkcs1\",\"tabId\":1,\"reqSign\":{\"thumbprint\":\"ab\",\"dataB64\":\"AA==\"}}" }) {
			JSONObject reply = interpret(msg);
			// success is read with getString here; jettison returns the text of a number, so 1
			// reads as the string 1.
			assertEquals("1", reply.getString("success"), msg);
			assertEquals("2003", reply.getJSONObject("errorResponse").getString("errorCode"), msg);
		}
	}

	@Test
	void emptyFieldsAndUnknownThumbprintGiveTheirCodes() throws Exception {
		String data = Base64.getEncoder().encodeToString(DATA);
		// Each message differs from a valid one in one field: empty thumbprint gives 1001, empty
		// dataB64 1002, empty messageDigestInHex 1003, empty messageDigestAlg 1004 and empty
		// signatureAlg 1005. A thumbprint that no certificate has gives 9999, both when signing
		// and in getCertificate.
		Map<String, String> expected = new HashMap<>();
		expected.put("{\"action\":\"reqSignCMS\",\"tabId\":1,\"reqSign\":{\"thumbprint\":\"\",\"dataB64\":\"" + data + "\",\"messageDigestAlg\":\"SHA1\"}}", "1001");
		expected.put("{\"action\":\"reqSignCMS\",\"tabId\":1,\"reqSign\":{\"thumbprint\":\"" + ana + "\",\"dataB64\":\"\",\"messageDigestAlg\":\"SHA1\"}}", "1002");
		expected.put("{\"action\":\"reqSignDetachedCMS\",\"tabId\":1,\"reqSign\":{\"thumbprint\":\"" + ana + "\",\"messageDigestInHex\":\"\",\"messageDigestAlg\":\"SHA1\"}}", "1003");
		expected.put("{\"action\":\"reqSignCMS\",\"tabId\":1,\"reqSign\":{\"thumbprint\":\"" + ana + "\",\"dataB64\":\"" + data + "\",\"messageDigestAlg\":\"\"}}", "1004");
		expected.put("{\"action\":\"reqSignPkcs1\",\"tabId\":1,\"reqSign\":{\"thumbprint\":\"" + ana + "\",\"dataB64\":\"" + data + "\",\"messageDigestAlg\":\"SHA-256\",\"signatureAlg\":\"\"}}", "1005");
		expected.put("{\"action\":\"reqSignCMS\",\"tabId\":1,\"reqSign\":{\"thumbprint\":\"00ff\",\"dataB64\":\"" + data + "\",\"messageDigestAlg\":\"SHA1\"}}", "9999");
		expected.put("{\"action\":\"getCertificate\",\"tabId\":1,\"findCertificate\":{\"thumbprint\":\"00ff\",\"repos\":\"Microsoft\"}}", "9999");
		// HashMap order is unspecified, so each case must pass on its own whatever runs before it;
		// the message is passed to each assertion so a failure names its case.
		for (Map.Entry<String, String> entry : expected.entrySet()) {
			JSONObject reply = interpret(entry.getKey());
			assertEquals(1, reply.getInt("success"), entry.getKey());
			assertEquals(entry.getValue(), reply.getJSONObject("errorResponse").getString("errorCode"), entry.getKey());
		}
	}
}
