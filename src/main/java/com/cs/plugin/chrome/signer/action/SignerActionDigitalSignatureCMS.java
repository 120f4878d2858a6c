/*
 * Handles signing requests that arrive as JSON. doProcess reads the reqSign object and passes it
 * to a private builder, either for an attached CMS signature over Base64 data or for a detached
 * one over a hex digest, then serializes the SignatureResponse with Jackson. Each builder checks
 * the thumbprint, then the input, then the digest algorithm. Only after these checks does it
 * create a CSSignerApp to sign, turning an empty signature into error 9999 with that instance's
 * error text. The two ByToken builders validate the same way but hand the request to a password
 * dialog instead of signing.
 */
package com.cs.plugin.chrome.signer.action;

import com.cs.plugin.chrome.api.CSSignerApp;
import com.cs.plugin.chrome.vo.SignatureResponse;

import java.io.IOException;

import org.apache.log4j.Logger;
import org.codehaus.jackson.JsonGenerationException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;

public class SignerActionDigitalSignatureCMS extends SignerAction {

	private static final Logger logger = Logger.getLogger(SignerActionDigitalSignatureCMS.class);
	
	@Override
	public String doProcess(String msgIn) {
		
		try {
			
			logger.info("SignerActionDigitalSignatureCMS:doProcess()");
			
			ObjectMapper mapperOut = new ObjectMapper();
			
			JSONObject jsonObj = new JSONObject(msgIn);
			
			// thumbprint and messageDigestAlg are read before the action is checked. A request
			// missing either one therefore fails with JSONException and code 2003, whatever its
			// action.
			JSONObject jSonSignCMS = jsonObj.getJSONObject("reqSign");
			
			String thumbprint = jSonSignCMS.getString("thumbprint");
			String messageDigestAlg = jSonSignCMS.getString("messageDigestAlg");
			
			String action = jsonObj.getString("action");
			int tabId = jsonObj.getInt("tabId");
			
		    
			if (action.equals("reqSignCMS")) {
				// dataB64 is read only for this action, so a detached request need not carry it.
				String dataB64= jSonSignCMS.getString("dataB64");
				SignatureResponse signatureResponse = doSignCMS(thumbprint, dataB64, messageDigestAlg);
				// tabId is set here because the builders do not receive it.
				signatureResponse.setTabId(tabId);
				return mapperOut.writeValueAsString(signatureResponse);
			}
			
			else if (action.equals("reqSignDetachedCMS")) {
				String messageDigestInHex = jSonSignCMS.getString("messageDigestInHex");
				SignatureResponse signatureResponse = doSignDetachedCMS(thumbprint, messageDigestInHex, messageDigestAlg);
				signatureResponse.setTabId(tabId);
				return mapperOut.writeValueAsString(signatureResponse);
			}						
		}
		catch (JsonGenerationException e) {
			logger.fatal(e);
			return super.processError(2001, e.getMessage());
		}
		catch (JsonMappingException e) {
			logger.fatal(e);
			return super.processError(2002, e.getMessage());
		}
		catch (IOException e) {
			logger.fatal(e);
			return super.processError(2004, e.getMessage());
		}
		catch (JSONException e) {
			logger.fatal(e);
			return super.processError(2003, e.getMessage());
		}
		// Reached for any action other than the two above, once the shared fields were read
		// successfully.
		return super.processError(1000, "Message is unknown or not supported in this version. Check the documentation.");
	}
	
	/**
	 * 
	 * @param thumbprint
	 * @param dataB64
	 * @param messageDigestAlg
	 */
	private static SignatureResponse doSignCMS(String thumbprint, String dataB64, String messageDigestAlg) {
				
		logger.info("SignerActionDigitalSignatureCMS:doSignCMS()");
		
		SignatureResponse signatureResponse = new SignatureResponse();		
				
		signatureResponse.setAction("reqSignCMS");
		
		// Checks run in a fixed order with distinct codes: empty thumbprint 1001, then data 1002,
		// then algorithm 1004. For example, an empty thumbprint together with empty data reports
		// only 1001.
		if (thumbprint == null || thumbprint.isEmpty()) {
			signatureResponse.setError(1001, "Thumbprint is null");
			return signatureResponse;
		}
		
		if (dataB64 != null && !dataB64.isEmpty()) {
			if (messageDigestAlg != null && !messageDigestAlg.isEmpty()) {
				CSSignerApp csSignerApp = new CSSignerApp();
				
				// An empty or null return is treated as failure, with the cause read from the same
				// instance through getErrors.
				String signatureB64 = csSignerApp.signDataB64(dataB64, thumbprint, messageDigestAlg);
				
				if (signatureB64 != null && !signatureB64.isEmpty()) {
					signatureResponse.setSignature(signatureB64);
					signatureResponse.setSuccess(0);
					return signatureResponse;
				} else {
					signatureResponse.setError(9999, csSignerApp.getErrors());
					signatureResponse.setSuccess(1);
					return signatureResponse;
				}				
			} else {
				signatureResponse.setError(1004, "Message Digest Algorithm is null");
				return signatureResponse;
			}			
		} else {
			signatureResponse.setError(1002, "Data is null");
			return signatureResponse;
		}				
	}
	
	/**
	 * 
	 * @param thumbprint
	 * @param messageDigestInHex
	 * @param messageDigestAlg
	 */
	private static SignatureResponse doSignDetachedCMS(String thumbprint, String messageDigestInHex, String messageDigestAlg) {
				
		logger.info("SignerActionDigitalSignatureCMS:doSignDetachedCMS()");
		
		SignatureResponse signatureResponse = new SignatureResponse();		
				
		signatureResponse.setAction("reqSignDetachedCMS");
		
		// Same check order as doSignCMS, with code 1003 for a missing hex digest.
		if (thumbprint == null || thumbprint.isEmpty()) {
			signatureResponse.setError(1001, "Thumbprint is null");
			return signatureResponse;
		}
		
		if (messageDigestInHex != null && !messageDigestInHex.isEmpty()) {
			if (messageDigestAlg != null && !messageDigestAlg.isEmpty()) {
				CSSignerApp csSignerApp = new CSSignerApp();
				
				String signatureB64 = csSignerApp.signDetachedWithMessageDigest(messageDigestInHex, thumbprint, messageDigestAlg);
				
				if (signatureB64 != null && !signatureB64.isEmpty()) {
					signatureResponse.setSignature(signatureB64);
					signatureResponse.setSuccess(0);
					return signatureResponse;
				} else {
					signatureResponse.setError(9999, csSignerApp.getErrors());
					signatureResponse.setSuccess(1);
					return signatureResponse;
				}				
			} else {
				signatureResponse.setError(1004, "Message Digest Algorithm is null");
				return signatureResponse;
			}			
		} else {
			signatureResponse.setError(1003, "messageDigestInHex is null");
			return signatureResponse;
		}				
	}
	
	/**
	 * Opens the password dialog for the token and returns null once the input is valid.
	 * @param action
	 * @param tabId
	 * @param thumbprint
	 * @param dataB64
	 * @param messageDigestAlg
	 */
	private static SignatureResponse doSignCMSByToken(String action, int tabId, String thumbprint, String dataB64, String messageDigestAlg) {
		
		logger.info("SignerActionDigitalSignatureCMS:doSignCMSByToken()");
		
		SignatureResponse signatureResponse = new SignatureResponse();		
				
		signatureResponse.setAction("reqSignCMS");
		
		if (thumbprint == null || thumbprint.isEmpty()) {
			signatureResponse.setError(1001, "Thumbprint is null");
			return signatureResponse;
		}
		
		if (dataB64 != null && !dataB64.isEmpty()) {
			if (messageDigestAlg != null && !messageDigestAlg.isEmpty()) {
				// The fixed SHA1 and SHA1WithRSA arguments are passed whatever messageDigestAlg
				// holds; that parameter is only checked for being non-empty, and the digest slot
				// is null because data is given.
				com.cs.signer.app.CSSignerApp.callPasswordDialog(action, tabId, dataB64, null, thumbprint, "SHA1", "SHA1WithRSA");
				return null;
			} else {
				signatureResponse.setError(1004, "Message Digest Algorithm is null");
				return signatureResponse;
			}			
		} else {
			signatureResponse.setError(1002, "Data is null");
			return signatureResponse;
		}		
	}
	
	/**
	 * Opens the password dialog for the token and returns null once the input is valid.
	 * @param action
	 * @param tabId
	 * @param thumbprint
	 * @param messageDigestInHex
	 * @param messageDigestAlg
	 */
	private static SignatureResponse doSignDetachedCMSByToken(String action, int tabId, String thumbprint, String messageDigestInHex, String messageDigestAlg) {
				
		logger.info("SignerActionDigitalSignatureCMS:doSignDetachedCMS()");
		
		SignatureResponse signatureResponse = new SignatureResponse();		
				
		signatureResponse.setAction("reqSignDetachedCMS");
		
		if (thumbprint == null || thumbprint.isEmpty()) {
			signatureResponse.setError(1001, "Thumbprint is null");
			return signatureResponse;
		}
		
		if (messageDigestInHex != null && !messageDigestInHex.isEmpty()) {
			if (messageDigestAlg != null && !messageDigestAlg.isEmpty()) {
				// Mirrors doSignCMSByToken, with the data slot null and the hex digest given
				// instead.
				com.cs.signer.app.CSSignerApp.callPasswordDialog(action, tabId, null, messageDigestInHex, thumbprint, "SHA1", "SHA1WithRSA");
				return null;
			} else {
				signatureResponse.setError(1004, "Message Digest Algorithm is null");
				return signatureResponse;
			}			
		} else {
			signatureResponse.setError(1003, "messageDigestInHex is null");
			return signatureResponse;
		}		
	}
}
