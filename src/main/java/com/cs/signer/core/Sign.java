/*
 * Produces RSA signatures in two forms: sign builds a DER-encoded PKCS#7/CMS SignedData whose
 * signed attributes carry content type, signing time and message digest, and signPkcs1 returns a
 * bare PKCS#1 signature value. Both either hash dataToSign themselves or accept a Base64 digest
 * computed elsewhere, and a supplied digest switches them to a digest-only path. The SignedData is
 * assembled with JDK-internal sun.security classes, and convertToHex serves only the log output.
 */
package com.cs.signer.core;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Date;

import java.util.Base64;
import sun.security.pkcs.ContentInfo;
import sun.security.pkcs.PKCS7;
import sun.security.pkcs.PKCS9Attribute;
import sun.security.pkcs.PKCS9Attributes;
import sun.security.pkcs.SignerInfo;
import sun.security.util.DerOutputStream;
import sun.security.util.DerValue;
import sun.security.x509.AlgorithmId;
import sun.security.x509.X500Name;

public class Sign {

	protected byte[] sign(byte[] dataToSign, X509Certificate certificate, PrivateKey privateKey, boolean detached, String messageDigest, String mdAlg, Certificate[] certificateChain) throws NoSuchAlgorithmException, InvalidKeyException, SignatureException, IOException {
		System.out.println("sign");

		X500Name issuerName;
		BigInteger serial;
		AlgorithmId digestAlgorithmId, signAlgorithmId;
		byte[] encryptedDigest;
		
		byte[] digestedContent = null;
		// A null mdAlg falls back to SHA-256. The name is normalised through AlgorithmId so it can
		// feed both MessageDigest and the signature name below.
		String digestAlg = AlgorithmId.get(mdAlg != null ? mdAlg : "SHA-256").getName();

		if (messageDigest != null && messageDigest.length() > 0){
			Base64.Decoder base64Dec = Base64.getMimeDecoder();
			digestedContent = base64Dec.decode(messageDigest);
			
			// A supplied digest forces detached output, so dataToSign is not embedded whatever the
			// caller passed.
			detached = true;
		}else{
			MessageDigest md = MessageDigest.getInstance(digestAlg);
			md.update(dataToSign);
			digestedContent = md.digest();
		}

		// Signing time is the current clock, so two runs over the same data give different output.
		PKCS9Attribute[] authenticatedAttributeList = {
				new PKCS9Attribute(PKCS9Attribute.CONTENT_TYPE_OID, ContentInfo.DATA_OID),
				new PKCS9Attribute(PKCS9Attribute.SIGNING_TIME_OID, new Date()),
				new PKCS9Attribute(PKCS9Attribute.MESSAGE_DIGEST_OID, digestedContent)
		};

		PKCS9Attributes authenticatedAttributes = new PKCS9Attributes(authenticatedAttributeList);

		// The JCA name is built by dropping hyphens; for example, "SHA-256" becomes
		// "SHA256withRSA".
		Signature signature = Signature.getInstance(digestAlg.replace("-", "") + "withRSA");

		signature.initSign(privateKey);

		// The RSA signature covers the DER encoding of the signed attributes, not dataToSign. The
		// data is bound only through the MESSAGE_DIGEST attribute.
		signature.update(authenticatedAttributes.getDerEncoding());

		encryptedDigest = signature.sign();

		System.out.println("signature finalized ok");

		issuerName = X500Name.asX500Name(certificate.getIssuerX500Principal());

		serial = certificate.getSerialNumber();

		digestAlgorithmId = AlgorithmId.get(digestAlg);
		// The signer algorithm is plain rsaEncryption; the hash is named separately by
		// digestAlgorithmId.
		signAlgorithmId = new AlgorithmId(AlgorithmId.RSAEncryption_oid);

		System.out.println("sign - creating the SignerInfo");

		SignerInfo sInfo = new SignerInfo(issuerName, serial, digestAlgorithmId, authenticatedAttributes, signAlgorithmId, encryptedDigest, null);

		ContentInfo cInfo = null;

		// Detached output carries a DATA content type with no content; otherwise dataToSign is
		// wrapped as an OCTET STRING.
		if (detached) {
			cInfo = new ContentInfo(ContentInfo.DATA_OID, null);
		} else {
			cInfo = new ContentInfo(ContentInfo.DATA_OID, new DerValue(DerValue.tag_OctetString, dataToSign));
		}

		X509Certificate[] x509certificateChain = null;

		// Each chain entry is cast to X509Certificate, so an entry of another type throws
		// ClassCastException. Without a chain, only the signer certificate is included.
		if (certificateChain != null && certificateChain.length > 0){
			x509certificateChain = new X509Certificate[certificateChain.length];
			for (int i = 0; i < certificateChain.length; i++){
				x509certificateChain[i] = (X509Certificate) certificateChain[i];
			}
		}else{
			x509certificateChain = new X509Certificate[] {certificate};
		}
		
		PKCS7 p7 = new PKCS7(new AlgorithmId[] { digestAlgorithmId }, cInfo, x509certificateChain, new SignerInfo[] { sInfo });

		ByteArrayOutputStream bOut = new ByteArrayOutputStream();

		p7.encodeSignedData(bOut);

		return bOut.toByteArray();
	}
	
	
	protected byte[] signPkcs1(byte[] dataToSign, PrivateKey privateKey, String messageDigest, String mdAlg, String signatureAlg) throws NoSuchAlgorithmException, InvalidKeyException, SignatureException, IOException {
		System.out.println("signPkcs1");

		byte[] digestedContent = null;
		byte[] toSign = dataToSign;

		if (messageDigest != null && messageDigest.length() > 0){
			Base64.Decoder base64Dec = Base64.getMimeDecoder();
			digestedContent = base64Dec.decode(messageDigest);
			// a given digest is signed as its DigestInfo with raw RSA, not hashed again
			DerOutputStream digestInfo = new DerOutputStream();
			// DigestInfo is a SEQUENCE of the digest AlgorithmIdentifier named by mdAlg, followed
			// by an OCTET STRING holding the digest.
			AlgorithmId.get(mdAlg).encode(digestInfo);
			digestInfo.putOctetString(digestedContent);
			toSign = new DerValue(DerValue.tag_Sequence, digestInfo.toByteArray()).toByteArray();
			signatureAlg = "NONEwithRSA";
		}else{
			// On this path the digest is computed only for the log line; Signature below receives
			// the raw dataToSign with signatureAlg as given.
			MessageDigest md = MessageDigest.getInstance(mdAlg);
			md.update(dataToSign);
			digestedContent = md.digest();
			
			System.out.println("message digest: " + convertToHex(digestedContent));
		}

		Signature signature = Signature.getInstance(signatureAlg);

		signature.initSign(privateKey);

		signature.update(toSign);

		byte[] pkcs1 = signature.sign();

		System.out.println("signature finalized ok");

		return pkcs1;
	}
	
	
	/**
	 * Emits two lowercase hex digits per byte, high nibble first. For example, byte 0xA3 (-93)
	 * gives (-93 >>> 4) & 0x0F = 10, which is 'a', then -93 & 0x0F = 3, so the result is "a3".
	 */
	public static String convertToHex(byte[] data) { 
		StringBuffer buf = new StringBuffer();
		for (int i = 0; i < data.length; i++) { 
			// The mask drops the sign-extended high bits that a negative byte carries after
			// promotion to int.
			int halfbyte = (data[i] >>> 4) & 0x0F;
			int half = 0;
			// half takes the values 0 then 1, so the body runs exactly twice per byte: high
			// nibble, then low.
			do { 
				if ((0 <= halfbyte) && (halfbyte <= 9)) 
					buf.append((char) ('0' + halfbyte));
				else 
					buf.append((char) ('a' + (halfbyte - 10)));
				halfbyte = data[i] & 0x0F;
			} while(half++ < 1);
		} 
		return buf.toString();
	} 
}
