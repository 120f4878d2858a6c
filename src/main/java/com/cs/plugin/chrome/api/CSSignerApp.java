/*
 * Wraps certificate retrieval, signing and deciphering behind methods that return plain strings.
 * Each signing or deciphering call builds an action object, runs it through
 * AccessController.doPrivileged, and on success returns the action's Base64 result. On failure or
 * exception it stores a message in errors and returns an empty string, so callers check getErrors
 * after an empty result. selectCertificates loads a map keyed by thumbprint and starts an iterator
 * over it. hasNext then advances that iterator and makes each entry current for the certificate
 * getters, which therefore need hasNext or setCurrentCertificate to have chosen an entry first.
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

import org.apache.log4j.Logger;

public class CSSignerApp 
{
    private static final long serialVersionUID = 7267433417562107057L;
    private final static Logger logger = Logger.getLogger(CSSignerApp.class);
	
	/**
	 * Store name passed to every signing and deciphering action. selectCertificates and
	 * searchCertificateByThumbprint take their own store argument and never change this field.
	 */
	protected String repos = "Microsoft";
	
	/**
	 * Certificates keyed by thumbprint. It stays empty until selectCertificates succeeds, which
	 * replaces it with the retrieval action's map.
	 */
	protected Map<String,CertificateDto> mapOfCertificates = new HashMap<String,CertificateDto>();
	/**
	 * Message from the most recent failure. Later successful calls do not clear it, so it may
	 * describe an earlier call.
	 */
	protected String errors = "";
	
	/**
	 * Iterator over mapOfCertificates, created by selectCertificates. It is null before that, so
	 * hasNext must not be called until a selection has succeeded.
	 */
	protected Iterator<?> itOfMap = null;
	/**
	 * Entry read by the certificate getters. It is set by hasNext or setCurrentCertificate and is
	 * null until one of them picks an entry.
	 */
	protected Map.Entry<String,CertificateDto> currentCertificate = null;
	
	public CSSignerApp()
	{
		
	}
	
	/**
	 * A false result returns false and leaves the previous map, iterator and errors untouched.
	 * Only an exception records a message. On success both the map and the iterator are replaced,
	 * so any earlier iteration restarts over the new map.
	 */
	public boolean selectCertificates(String repos)
	{
		try
		{
			RetrieveCertificatesAction action = new RetrieveCertificatesAction(repos);
			Boolean ret = AccessController.doPrivileged(action);
			if(!ret)
			{
				return false;
			}
			System.out.println("retrieving certificates ok");
			mapOfCertificates = action.getMapOfCertificates();
			itOfMap = mapOfCertificates.entrySet().iterator();

			return true;			
		} catch (Exception ex) {
			ex.printStackTrace();
			errors = ex.getMessage();
			logger.fatal(ex);
			return false;
		}
	}
	
	public int getSizeOfCertificates()
	{
		return this.mapOfCertificates.size();
	}
	
	/**
	 * Unlike Iterator.hasNext, this also consumes the next entry and makes it current, so two
	 * calls in a row skip a certificate. With three certificates, three calls return true with
	 * each entry current in turn. The fourth returns false and leaves the third entry current.
	 */
	public boolean hasNext()
	{
		boolean ret = this.itOfMap.hasNext();
		
		if(ret)
		{
			currentCertificate = (Map.Entry)this.itOfMap.next();
		}
		
		return ret;
	}
	
	/**
	 * Linear scan for the entry whose key equals the thumbprint exactly, case included. When
	 * nothing matches, including a null thumbprint, the current entry is left unchanged. The
	 * iteration position used by hasNext does not move.
	 */
	public void setCurrentCertificate(String certificateThumbPrint)
	{
		Iterator<?> entries = this.mapOfCertificates.entrySet().iterator();
		Map.Entry<String,CertificateDto> certEntry;
		while(entries.hasNext())
		{
			certEntry = (Map.Entry)entries.next();
			if(certEntry.getKey().equals(certificateThumbPrint))
			{
				this.currentCertificate = certEntry;
				break;
			}
		}
	}
	
	/**
	 * The shorter sign overloads pass null as the digest algorithm to the three-argument versions.
	 */
	public String sign(String clearData,String certificateThumbprint)
	{
		return sign(clearData,certificateThumbprint,null);
	}
	
	public String sign(byte[] clearDatainBytes,String certificateThumbprint)
	{
		return sign(clearDatainBytes,certificateThumbprint,null);
	}
	
	/**
	 * Signs using the store in repos. A false result copies the action's own errors and an
	 * exception stores its localized message, and both return an empty string.
	 */
	public String sign(String clearData,String certificateThumbprint, String messageDigestAlg)
	{
		try
		{
			DigitalSignAction action = new DigitalSignAction(clearData,certificateThumbprint,messageDigestAlg, repos);
			Boolean ret = AccessController.doPrivileged(action);
			if(ret)
			{
				System.out.println("the data was signed successful");					
				return action.getSignedDataB64();
			}
			else
			{
				this.errors = action.getErrors();
			}
		} catch (Exception ex) {
			this.errors = ex.getLocalizedMessage();
			ex.printStackTrace();
			logger.fatal(ex);
		}
		return "";
	}
	
	/**
	 * Same flow as the String overload, but hands raw bytes to the action.
	 */
	public String sign(byte[] clearDatainBytes,String certificateThumbprint, String messageDigestAlg)
	{
		try
		{
			DigitalSignAction action = new DigitalSignAction(clearDatainBytes,certificateThumbprint,messageDigestAlg, repos);
			Boolean ret = AccessController.doPrivileged(action);
			if(ret)
			{
				System.out.println("the data was signed successful");					
				return action.getSignedDataB64();
			}
			else
			{
				this.errors = action.getErrors();
			}
		} catch (Exception ex) {
			this.errors = ex.getLocalizedMessage();
			ex.printStackTrace();
			logger.fatal(ex);
		}
		return "";
	}
	
	/**
	 * Same flow using the Pkcs1 action, which also takes an explicit signature algorithm and has
	 * no null-defaulting overload.
	 */
	public String signPkcs1(byte[] clearDatainBytes,String certificateThumbprint, String messageDigestAlg, String signatureAlg)
	{
		try
		{
			DigitalSignPkcs1Action action = new DigitalSignPkcs1Action(clearDatainBytes,certificateThumbprint,messageDigestAlg,signatureAlg,repos);
			Boolean ret = AccessController.doPrivileged(action);
			if(ret)
			{
				System.out.println("the data was signed successful");					
				return action.getSignedDataB64();
			}
			else
			{
				this.errors = action.getErrors();
			}
		} catch (Exception ex) {
			this.errors = ex.getLocalizedMessage();
			ex.printStackTrace();
			logger.fatal(ex);
		}
		return "";
	}	
	
	public String signDetachedWithMessageDigest(String messageDigestInHex,String certificateThumbprint)
	{
		return signDetachedWithMessageDigest(messageDigestInHex,certificateThumbprint,null);
	}

	/**
	 * Takes a digest the caller has already computed, as hex, instead of the data itself, and
	 * returns the action's Base64 output or an empty string.
	 */
	public String signDetachedWithMessageDigest(String messageDigestInHex,String certificateThumbprint,String messageDigestAlg)
	{
		try
		{
			DigitalSignDetachedWithMDAction action = new DigitalSignDetachedWithMDAction(messageDigestInHex,certificateThumbprint,messageDigestAlg, repos);
			Boolean ret = AccessController.doPrivileged(action);
			if(ret)
			{
				System.out.println("the data was signed as detached successful");					
				return action.getSignedDataB64();
			}
			else
			{
				this.errors = action.getErrors();
			}
		} catch (Exception ex) {
			this.errors = ex.getLocalizedMessage();
			ex.printStackTrace();
			logger.fatal(ex);
		}
		return "";
	}
	
	public String signDataB64(String dataB64,String thumbprint)
	{
		return signDataB64(dataB64,thumbprint,null);
	}
	
	/**
	 * Decodes the Base64 input under doPrivileged, then delegates to the byte-array sign, which
	 * records its own signing errors. This catch therefore only sees failures from decoding or the
	 * cast.
	 */
	public String signDataB64(String dataB64,String thumbprint,String messageDigestAlg)
	{
		try
		{					
			System.out.println("signDataB64");
			Base64DecodeAction decode = new Base64DecodeAction(dataB64);
			byte[] dataToSign = (byte[]) AccessController.doPrivileged(decode);
			return sign(dataToSign,thumbprint, messageDigestAlg);		
		} catch (Exception ex) {
			this.errors = ex.getLocalizedMessage();
			ex.printStackTrace();
			logger.fatal(ex);
		}
		return "";
	}	
	
	public String signPkcs1B64(String dataB64,String thumbprint)
	{
		// Defaults to a SHA-256 digest with the "SHA256withRSA" signature algorithm.
		return signPkcs1B64(dataB64,thumbprint,"SHA-256","SHA256withRSA");
	}	
	
	/**
	 * Unlike signDataB64, the Base64 input is not decoded here. It is passed straight to the Pkcs1
	 * action along with a trailing true flag.
	 */
	public String signPkcs1B64(String dataB64,String certificateThumbprint, String messageDigestAlg, String signatureAlg)
	{
		try
		{		
			System.out.println("signPkcs1B64");
			DigitalSignPkcs1Action action = new DigitalSignPkcs1Action(dataB64,certificateThumbprint,messageDigestAlg,signatureAlg,repos,true);
			Boolean ret = AccessController.doPrivileged(action);
			if(ret)
			{
				System.out.println("the data was signed successfully");					
				return action.getSignedDataB64();
			}
			else
			{
				this.errors = action.getErrors();
			}
		} catch (Exception ex) {
			this.errors = ex.getLocalizedMessage();
			ex.printStackTrace();
			logger.fatal(ex);
		}
		return "";
	}
	
	/**
	 * Looks only in the map already loaded, without reloading it. Returns an empty string when no
	 * certificate with that exact thumbprint is present.
	 */
	public String findAndGetCertificateB64(String thumbprint)
	{
		CertificateDto certificateDto = this.mapOfCertificates.get(thumbprint);
		if(certificateDto!=null)
		{
			return certificateDto.getCertificateB64();
		}
		return "";
	}
	
	/**
	 * Same flow as the signing methods, returning the action's Base64 data on success.
	 */
	public String decipherPkcs1B64(String cipheredData, String certificateThumbprint)
	{
		try
		{
			DecipherPkcs1Action action = new DecipherPkcs1Action(cipheredData,certificateThumbprint,repos);
			Boolean ret = AccessController.doPrivileged(action);
			if(ret)
			{
				System.out.println("the data was deciphered successful");					
				return action.getDataB64();
			}
			else
			{
				this.errors = action.getErrors();
			}
		} catch (Exception ex) {
			this.errors = ex.getLocalizedMessage();
			ex.printStackTrace();
			logger.fatal(ex);
		}
		return "";
	}
	
	/**
	 * Reloads the map from the given store, which also resets the iterator, then looks up the
	 * thumbprint. An empty result means either the load failed or no entry matched.
	 */
	public String searchCertificateByThumbprint(String repos, String thumbprint)
	{
		if(selectCertificates(repos))
		{
			CertificateDto certificateDto = this.mapOfCertificates.get(thumbprint);
			if(certificateDto!=null)
			{
				return certificateDto.getCertificateB64();
			}
		}
		return "";
	}
	
	public String getErrors() {
		return this.errors;
	}
	
	public void verify(String signedData)
	{
		
	}

	
	/**
	 * This getter and the ones below read currentCertificate directly, so they throw
	 * NullPointerException if no entry has been chosen yet.
	 */
	public String getCertificateB64()
	{
		return this.currentCertificate.getValue().getCertificateB64();
	}

	public String getThumbprint()
	{
		return this.currentCertificate.getKey();
	}
	
	public String getSerialNumber()
	{
		return this.currentCertificate.getValue().getSerialNumber();
    }
	
	public String getSubjectCN()
	{
		return this.currentCertificate.getValue().getSubjectCn();
    }
	
	public String getIssuerCN()
	{
		return this.currentCertificate.getValue().getIssuerCn();
    }
    
	public String getNotAfter()
	{
    	return this.currentCertificate.getValue().getNotAfterFormated();
    }

	public String getNotBefore()
	{
		return this.currentCertificate.getValue().getNotBeforeFormated();
    }
	
	public String getCertificateType()
	{
		return this.currentCertificate.getValue().getCertificateType();
	}
	
}
