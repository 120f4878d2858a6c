package com.cs.signer.service.controller;

import com.cs.signer.entities.vo.SigningDataInfo;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.Signature;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Date;

import org.apache.log4j.Logger;

import java.util.Base64;
import sun.security.pkcs.ContentInfo;
import sun.security.pkcs.PKCS7;
import sun.security.pkcs.PKCS9Attribute;
import sun.security.pkcs.PKCS9Attributes;
import sun.security.pkcs.SignerInfo;
import sun.security.util.DerValue;
import sun.security.x509.AlgorithmId;
import sun.security.x509.X500Name;

public class SignOnDeviceController implements Runnable {
	
	private static final Logger logger = Logger.getLogger(SignOnDeviceController.class);
	
	private ISignOnDeviceListener listener = null;
	
	private final SigningDataInfo signingDataInfo;

	public SignOnDeviceController(ISignOnDeviceListener listener, SigningDataInfo signingDataInfo) {
		this.listener = listener;
		this.signingDataInfo = signingDataInfo;
	}

	/**
	 * Always returns false, and run ignores the value.
	 */
	protected boolean doSign() {
		return false;
	}
	
	@Override
	public void run() {
		doSign();
	}
	
	
	
	/**
	 * signAs method -- signs the specified block of data. An octet stream containing the digital signature of
	 *                  the data is returned.
	 * @param dataToSign byte[] containing the data to be signed
	 * @param messageDigest digest of dataToSign in Base64, null or empty means the value should be calculated internally
	 * @param certificate X509Certificate to be used to sign the data
	 * @param privateKey PrivateKey to be used as part of the signing process
	 * @param certificateChain Certificate chain of X509 certificates
	 * @param signatureAlg String representing the signature algorithm to be used when signing the data
	 * @param provider Provider which implements the indicated signing algorithm
	 * @return byte[] the PKCS#7 signature content, or null on failure
	 */
	private byte[] signAs(byte[] dataToSign, String messageDigest, X509Certificate certificate,
			PrivateKey privateKey, Certificate[] certificateChain,
			String signatureAlg, Provider provider) {
		try {

			// This is always false, so the content info below always embeds dataToSign.
			boolean detached = false;
			
			//calculate digest of input
			byte[] digestedContent = null;
			// The digest is the one of signatureAlg (SHA-256 for SHA256withRSA), and the SignerInfo
			// declares it. A supplied digest must be Base64 and made with it.
			String digestAlg = AlgorithmId.get(signatureAlg.substring(0, signatureAlg.toUpperCase().indexOf("WITH"))).getName();
			if (messageDigest!=null && messageDigest.length()>0) { 
				//use the provided digest
				Base64.Decoder base64Dec = Base64.getMimeDecoder();
				digestedContent = base64Dec.decode(messageDigest);
			} else { 
				//calculate the digest ourselves based on the input data
				MessageDigest md = MessageDigest.getInstance(digestAlg);
				md.update(dataToSign);
				digestedContent = md.digest();
			}
			//create the authenticated attributes
			PKCS9Attribute[] authenticatedAttributeList = new PKCS9Attribute[3];
			//add content type attribute
			authenticatedAttributeList[0] = new PKCS9Attribute(
					PKCS9Attribute.CONTENT_TYPE_OID,ContentInfo.DATA_OID);
			//add signing-time attribute
			authenticatedAttributeList[1] = new PKCS9Attribute(
					PKCS9Attribute.SIGNING_TIME_OID,new Date());
			//message digest attribute
			authenticatedAttributeList[2] = new PKCS9Attribute(
					PKCS9Attribute.MESSAGE_DIGEST_OID,digestedContent);
			//create PKCS9Attributes object
			PKCS9Attributes authenticatedAttributes = 
				new PKCS9Attributes(authenticatedAttributeList);
			//init signature
			Signature signature = Signature.getInstance(signatureAlg,provider);
			// The signature covers the DER encoding of the three authenticated attributes, not
			// dataToSign itself. The data is bound only through the message-digest attribute.
			signature.initSign(privateKey);
			//add the authenticated attributes
			signature.update(authenticatedAttributes.getDerEncoding());
			//sign
			byte[] encryptedDigest = signature.sign();
			System.out.println("signature finalized ok");
			X500Name issuerName = X500Name.asX500Name(certificate.getIssuerX500Principal());
			BigInteger serial = certificate.getSerialNumber();
			AlgorithmId digestAlgorithmId = AlgorithmId.get(digestAlg);
			// The signer info declares RSA, so the key should be an RSA key.
			AlgorithmId signAlgorithmId = new AlgorithmId(AlgorithmId.RSAEncryption_oid);
			//create the SignerInfo for the signer
			System.out.println("sign - creating the SignerInfo");
			SignerInfo sInfo = new SignerInfo(issuerName, serial, 
					digestAlgorithmId, authenticatedAttributes, 
					signAlgorithmId, encryptedDigest, null);
			//create the PKCS7 object
			ContentInfo cInfo =  null;
			if (detached){
				cInfo = new ContentInfo(ContentInfo.DATA_OID, null);
			}else{
				cInfo = new ContentInfo(ContentInfo.DATA_OID, 
						new DerValue(DerValue.tag_OctetString,dataToSign));
			}
			X509Certificate[] x509certificateChain;

			// Each chain entry is cast to X509Certificate, so an entry of any other type throws
			// and the method returns null. A null or empty chain falls back to the signer
			// certificate alone.
			if (certificateChain != null && certificateChain.length>0){
				x509certificateChain = new X509Certificate[certificateChain.length];
				for (int i=0;i<certificateChain.length;i++){
					x509certificateChain[i] = (X509Certificate) certificateChain[i];
				}
			} else {
				x509certificateChain = new X509Certificate[1];
				x509certificateChain[0] = certificate;
			}
						
			PKCS7 p7 = new PKCS7(new AlgorithmId[] {digestAlgorithmId}, cInfo,
					x509certificateChain ,
					new SignerInfo[] {sInfo});
			//encode with DER
			ByteArrayOutputStream bOut = new ByteArrayOutputStream();
			p7.encodeSignedData(bOut);
			return bOut.toByteArray();
		} catch (Throwable e) {
			e.printStackTrace();
			logger.fatal(e);
		}
		return null;
	}

}
