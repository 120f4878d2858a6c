/*
 * Wraps certificate listing, signing and deciphering in actions from the signer core, each run
 * through AccessController.doPrivileged. selectCertificates loads a thumbprint-keyed map and
 * starts an iterator over it. hasNext then walks that iterator and sets the current entry that the
 * certificate getters read, while setCurrentCertificate picks the current entry by key instead.
 * The signing and deciphering methods do not read the loaded map: they pass the thumbprint and the
 * repos field to the action and return its Base64 result. On failure they return an empty string
 * and store the failure text in errors.
 */
package com.cs.plugin.chrome.api;

import com.cs.signer.core.Base64DecodeAction;
import com.cs.signer.core.CertificateDto;
import com.cs.signer.core.DecipherPkcs1Action;
import com.cs.signer.core.DigitalSignAction;
import com.cs.signer.core.DigitalSignDetachedWithMDAction;
import com.cs.signer.core.DigitalSignPkcs1Action;
import com.cs.signer.core.RetrieveCertificatesAction;

import java.security.AccessController;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class CSSignerPkcs11App {

	private static final long serialVersionUID = 7267433417562107057L;
	/**
	 * Repository name handed to every signing and deciphering action; selectCertificates takes its
	 * own parameter of the same name and leaves this field as it is.
	 */
	protected String repos = "Microsoft";
	/**
	 * Keyed by thumbprint; empty until selectCertificates succeeds, then replaced wholesale by
	 * each successful call.
	 */
	protected Map<String, CertificateDto> mapOfCertificates = new HashMap<String, CertificateDto>();
	/**
	 * Text of the most recent failure; only failure paths write it, so a later success does not
	 * reset it.
	 */
	protected String errors = "";
	/**
	 * Iterator over the entries of mapOfCertificates, null until selectCertificates succeeds;
	 * hasNext needs it set.
	 */
	protected Iterator<?> itOfMap = null;
	/**
	 * Entry read by the certificate getters; set by hasNext or setCurrentCertificate, and null
	 * before either.
	 */
	protected Map.Entry<String, CertificateDto> currentCertificate = null;
	
	// constructor
	public CSSignerPkcs11App() {
	}
	
	/**
	 * loads the certificates of the given repository
	 * @param repos
	 * @return true if the certificates were retrieved
	 */
	public boolean selectCertificates(String repos) {
		try {			
			RetrieveCertificatesAction action = new RetrieveCertificatesAction(repos);
			// On a false result the old map and iterator are kept and errors is not touched; a
			// null result fails when unboxed in the test below, and the catch turns that into the
			// errors text.
			Boolean ret = AccessController.doPrivileged(action);

			if (!ret) {
				return false;
			}
			
			System.out.println("retrieving certificates ok");
			
			mapOfCertificates = action.getMapOfCertificates();
			// The iterator is rebuilt so iteration restarts at the first entry of the new map,
			// while currentCertificate keeps whatever entry it held before.
			itOfMap = mapOfCertificates.entrySet().iterator();
			
			return true;
		}
		catch (Exception ex) {
			
			ex.printStackTrace();
			// getMessage can return null, in which case errors becomes null rather than empty.
			errors = ex.getMessage();
			
		}
		return false;
	}

	public int getSizeOfCertificates() {
		return mapOfCertificates.size();
	}
	
	/**
	 * moves to the next certificate, which becomes the current one
	 * @return true if there was a next certificate
	 */
	@SuppressWarnings("unchecked")
	public boolean hasNext() {
		// Advances the iterator as a side effect, so each call consumes one entry; calling it
		// twice without reading the current entry skips a certificate.
		boolean ret = itOfMap.hasNext();
		if (ret) {
			currentCertificate = (Map.Entry<String, CertificateDto>) itOfMap.next();
		}
		return ret;
	}
	
	/**
	 * 
	 * @param certificateThumbPrint
	 */
	public void setCurrentCertificate(String certificateThumbPrint) {
		// Linear scan over the entries; if no key equals the thumbprint, currentCertificate stays
		// unchanged, and the position of itOfMap is not affected either way.
		Iterator<?> entries = mapOfCertificates.entrySet().iterator();		 
		
		while (entries.hasNext()) {
			@SuppressWarnings("unchecked")
			Map.Entry<String, CertificateDto> certEntry = (Map.Entry<String, CertificateDto>) entries.next();
			if (certEntry.getKey().equals(certificateThumbPrint)) {
				currentCertificate = certEntry;
				break;
			}
		}
	}
	
	/**
	 * Sign a Data
	 * @param clearData
	 * @param certificateThumbprint
	 * @return SignedDatainBase64
	 */
	public String sign(String clearData, String certificateThumbprint) {
		// A null digest algorithm is passed on to the action, which decides what null means.
		return sign(clearData, certificateThumbprint, null);
	}
	
	/**
	 * Sign a Data
	 * @param clearDatainBytes
	 * @param certificateThumbprint
	 * @return SignedDatainBase64
	 */
	public String sign(byte[] clearDatainBytes, String certificateThumbprint) {
		return sign(clearDatainBytes, certificateThumbprint, null);
	}
	
	/**
	 * Sign a Data
	 * @param clearData
	 * @param certificateThumbprint
	 * @param messageDigestAlg
	 * @return SignedDatainBase64
	 */
	public String sign(String clearData, String certificateThumbprint, String messageDigestAlg) {
		
		try {
			
			// Signs with the repository in the repos field, not the map loaded by
			// selectCertificates, so the thumbprint need not have been loaded here.
			DigitalSignAction action = new DigitalSignAction(clearData,
					certificateThumbprint, messageDigestAlg, repos);
			Boolean ret = AccessController.doPrivileged(action);

			if (ret) {
				System.out.println("the data was signed successful");
				return action.getSignedDataB64();
			}
			// Reached only when the action reports false; its own error text replaces errors, and
			// the empty string below signals failure to callers.
			this.errors = action.getErrors();
		} catch (Exception ex) {

			this.errors = ex.getLocalizedMessage();
			
			ex.printStackTrace();
		}

		return "";
	}
	
	/**
	 * Sign a Data
	 * @param clearDatainBytes
	 * @param certificateThumbprint
	 * @param messageDigestAlg
	 * @return SignedDatainBase64
	 */
	public String sign(byte[] clearDatainBytes, String certificateThumbprint, String messageDigestAlg) {
		
		try {
			// Same flow as the String overload; signDataB64 reaches signing through this overload
			// after decoding.
			DigitalSignAction action = new DigitalSignAction(clearDatainBytes,
					certificateThumbprint, messageDigestAlg, repos);
			Boolean ret = AccessController.doPrivileged(action);

			if (ret) {
				System.out.println("the data was signed successful");
				return action.getSignedDataB64();
			}
			errors = action.getErrors();
		} catch (Exception ex) {

			errors = ex.getLocalizedMessage();

			ex.printStackTrace();
		}

		return "";
	}
	
	/**
	 * Sign a Data
	 * @param clearDatainBytes
	 * @param certificateThumbprint
	 * @param messageDigestAlg
	 * @param signatureAlg
	 * @return SignedDatainBase64
	 */
	public String signPkcs1(byte[] clearDatainBytes,
			String certificateThumbprint, String messageDigestAlg, String signatureAlg) {
		
		try {						
			// Unlike sign, this takes the signature algorithm separately from the digest
			// algorithm.
			DigitalSignPkcs1Action action = new DigitalSignPkcs1Action(clearDatainBytes,
								certificateThumbprint, messageDigestAlg, signatureAlg, repos);
			Boolean ret = AccessController.doPrivileged(action);

			if (ret) {
				System.out.println("the data was signed successful");
				return action.getSignedDataB64();
			}
			
			errors = action.getErrors();
		} catch (Exception ex) {
			errors = ex.getLocalizedMessage();
			ex.printStackTrace();
		}
		return "";
	}
	
	/**
	 * 
	 * @param messageDigestInHex
	 * @param certificateThumbprint
	 */
	public String signDetachedWithMessageDigest(String messageDigestInHex,
			String certificateThumbprint) {
		return signDetachedWithMessageDigest(messageDigestInHex, certificateThumbprint, null);
	}
	
	/**
	 * 
	 * @param messageDigestInHex
	 * @param certificateThumbprint
	 * @param messageDigestAlg
	 */
	public String signDetachedWithMessageDigest(String messageDigestInHex,
			String certificateThumbprint, String messageDigestAlg) {
		
		try {

			// The caller supplies a precomputed digest in hex rather than the data itself.
			DigitalSignDetachedWithMDAction action = new DigitalSignDetachedWithMDAction(
					messageDigestInHex, certificateThumbprint, messageDigestAlg, repos);
			Boolean ret = AccessController.doPrivileged(action);

			if (ret) {
				System.out.println("the data was signed as detached successful");
				return action.getSignedDataB64();
			}
			errors = action.getErrors();
		} catch (Exception ex) {

			errors = ex.getLocalizedMessage();
			
			ex.printStackTrace();
		}

		return "";
	}
	
	/**
	 * 
	 * @param dataB64
	 * @param certificateThumbprint
	 */
	public String signDataB64(String dataB64, String certificateThumbprint) {
		return signDataB64(dataB64, certificateThumbprint, null);
	}
	
	/**
	 * 
	 * @param dataB64
	 * @param certificateThumbprint
	 * @param messageDigestAlg
	 */
	public String signDataB64(String dataB64, String certificateThumbprint, String messageDigestAlg) {

		try {

			System.out.println("signDataB64");

			// base64 decode of the data to sign
			Base64DecodeAction decode = new Base64DecodeAction(dataB64);
			
			// A decoding failure throws into the catch below. A signing failure is handled inside
			// sign, which sets errors itself and returns an empty string that is passed straight
			// through.
			byte[] dataToSign = (byte[]) AccessController.doPrivileged(decode);

			return sign(dataToSign, certificateThumbprint, messageDigestAlg);

		}
		catch (Exception ex) {

			this.errors = ex.getLocalizedMessage();

			ex.printStackTrace();

		}
		return "";
	}
	
	/**
	 * 
	 * @param dataB64
	 * @param certificateThumbprint
	 */
	public String signPkcs1B64(String dataB64, String certificateThumbprint) {
		// Defaults to a SHA-256 digest with a SHA256withRSA signature.
		return signPkcs1B64(dataB64, certificateThumbprint,
				"SHA-256", "SHA256withRSA");
	}
	
	/**
	 * 
	 * @param dataB64
	 * @param certificateThumbprint
	 * @param messageDigestAlg
	 * @param signatureAlg
	 */
	public String signPkcs1B64(String dataB64, String certificateThumbprint,
			String messageDigestAlg, String signatureAlg) {
		
		try {

			System.out.println("signPkcs1B64");
		
			// The Base64 text goes to the action undecoded, unlike signDataB64, which decodes
			// before signing.
			DigitalSignPkcs1Action action = new DigitalSignPkcs1Action(dataB64,
					certificateThumbprint, messageDigestAlg, signatureAlg, repos, true);
			Boolean ret = AccessController.doPrivileged(action);

			if (ret) {
				System.out.println("the data was signed successfully");
				return action.getSignedDataB64();
			}
			
			errors = action.getErrors();
		} catch (Exception ex) {
			
			errors = ex.getLocalizedMessage();
			
			ex.printStackTrace();
		}
		return "";
	}
	
	/**
	 * 
	 * @param thumbprint
	 */
	public String findAndGetCertificateB64(String thumbprint) {
		
		// Looks only in the map from the last successful selectCertificates. Returns empty when
		// nothing was loaded or the thumbprint is absent, and leaves currentCertificate untouched.
		CertificateDto certificateDto = mapOfCertificates.get(thumbprint);
		if (certificateDto != null) {
			return certificateDto.getCertificateB64();
		}
		return "";
	}

	/**
	 * 
	 * @param cipheredData
	 * @param certificateThumbprint
	 */
	public String decipherPkcs1B64(String cipheredData, String certificateThumbprint) {
		
		try {

			DecipherPkcs1Action action = new DecipherPkcs1Action(cipheredData,
					certificateThumbprint, repos);
			Boolean ret = AccessController.doPrivileged(action);

			if (ret) {
				System.out.println("the data was deciphered successful");
				return action.getDataB64();
			}
			
			errors = action.getErrors();
		} catch (Exception ex) {
			
			errors = ex.getLocalizedMessage();
			
			ex.printStackTrace();
		}
		
		return "";
	}
	
	/**
	 * 
	 * @param repos
	 * @param thumbprint
	 */
	public String searchCertificateByThumbprint(String repos, String thumbprint) {
		
		// Reloads the map from the named repository, which also resets the iterator used by
		// hasNext; a failed load leaves the previous map in place and returns empty.
		if (selectCertificates(repos)) {
			CertificateDto certificateDto = mapOfCertificates.get(thumbprint);
			if (certificateDto != null) {
				return certificateDto.getCertificateB64();
			}
		}
		
		return "";
	}
	
	/**
	 * does nothing
	 * @param signedData
	 */
	public void verify(final String signedData) {

	}
	
	/**
	 * return B64 value of certificate
	 */
	public String getCertificateB64() {
		// Like the getters below, this needs currentCertificate set, either by hasNext returning
		// true or by a matching setCurrentCertificate; otherwise it throws NullPointerException.
		return currentCertificate.getValue().getCertificateB64();
	}
	
	/**
	 * return thumbprint of certificate
	 */
	public String getThumbprint() {
		return currentCertificate.getKey();
	}
	
	/**
	 * return serial number of certificate
	 */
	public String getSerialNumber() {
		return currentCertificate.getValue().getSerialNumber();
	}
	
	/**
	 * return CN Subject of certificate
	 */
	public String getSubjectCN() {
		return currentCertificate.getValue().getSubjectCn();
	}
	
	/**
	 * return CN issuer of certificate
	 */
	public String getIssuerCN() {
		return currentCertificate.getValue().getIssuerCn();
	}
	
	/**
	 * return notAfter of certificate
	 */
	public String getNotAfter() {
		return currentCertificate.getValue().getNotAfterFormated();
	}
	
	/**
	 * return notBefore of certificate
	 */
	public String getNotBefore() {
		return currentCertificate.getValue().getNotBeforeFormated();
	}
	
	/**
	 * return the error msgs
	 * @return errors
	 */
	public String getErrors() {
		return errors;
	}
}
