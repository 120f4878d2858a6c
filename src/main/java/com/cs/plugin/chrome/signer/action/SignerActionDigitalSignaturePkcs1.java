/*
 * Handles one signing request from the browser channel. doProcess parses the JSON message, reads
 * the shared fields action and tabId and the nested reqSign object, then passes them to
 * doSignPkcs1. doSignPkcs1 validates the four signing inputs and asks CSSignerApp for a Base64
 * signature. The resulting SignatureResponse is serialized back to JSON with Jackson. Parse and
 * serialization failures are logged and returned as an error string from processError instead of
 * being thrown.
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

public class SignerActionDigitalSignaturePkcs1 extends SignerAction {

	private static final Logger logger = Logger.getLogger(SignerActionDigitalSignaturePkcs1.class);
	
	@Override
	public String doProcess(String msgIn) {
		try {
			ObjectMapper mapperOut = new ObjectMapper();
			
			// Jettison's getters throw JSONException when a key is absent, so a missing reqSign,
			// tabId or signing field ends in the 2003 handler before doSignPkcs1 runs.
			JSONObject jsonObj = new JSONObject( msgIn );
			JSONObject jSonSignPkcs1 = jsonObj.getJSONObject("reqSign");
			
			// campos padrao
			String action = jsonObj.getString("action");
			int tabId = jsonObj.getInt("tabId");
			
			// campos especificos
			String thumbprint = jSonSignPkcs1.getString("thumbprint");
			String dataB64 = jSonSignPkcs1.getString("dataB64");
			String messageDigestAlg = jSonSignPkcs1.getString("messageDigestAlg");
			String signatureAlg = jSonSignPkcs1.getString("signatureAlg");
			
			SignatureResponse signatureResponse = doSignPkcs1(action, tabId, thumbprint, dataB64, messageDigestAlg, signatureAlg);
			
			return mapperOut.writeValueAsString( signatureResponse );			
		} catch (JsonGenerationException e) {
			logger.fatal( e );
			return super.processError( 2001l, e.getMessage() );
		} catch (JsonMappingException e) {
			logger.fatal( e );	
			return super.processError( 2002l, e.getMessage() );
		} catch (IOException e) {
			logger.fatal( e );
			return super.processError( 2004l, e.getMessage() );
		} catch (JSONException e) {
			logger.fatal( e );
			return super.processError( 2003l, e.getMessage() );
		}
	}
	
	private static SignatureResponse doSignPkcs1(String action, int tabId, String thumbprint, String dataB64, String messageDigestAlg, String signatureAlg) {
		
		// The response echoes action and tabId from the request. Each check below returns on the
		// first empty field, so when both thumbprint and data are empty only code 1001 is set.
		SignatureResponse signatureResponse = new SignatureResponse(action, tabId);
		
		if ( thumbprint == null || thumbprint.isEmpty() ) {
			signatureResponse.setError( 1001l, "Thumbprint is null" );
			return signatureResponse;
		}				
		
		if (dataB64 == null || dataB64.isEmpty()) {
			signatureResponse.setError( 1002l, "Data is null" );
			return signatureResponse;
		}
		
		if (messageDigestAlg == null || messageDigestAlg.isEmpty()) {
			signatureResponse.setError( 1004l, "Message Digest Algorithm is null" );
			return signatureResponse;
		}
		if (signatureAlg == null || signatureAlg.isEmpty()) {
			signatureResponse.setError( 1005l, "Signature Algorithm is null" );
			return signatureResponse;
		}
				
		CSSignerApp csSignerApp = new CSSignerApp();
		
		String signatureB64 = csSignerApp.signPkcs1B64(dataB64, thumbprint, messageDigestAlg, signatureAlg);
		
		// Success is 0 only when a non-empty signature came back; a null or empty result gives
		// success 1 with no signature and no error code set here.
		if (signatureB64 == null || signatureB64.isEmpty()) {
			signatureResponse.setSignature(null);
			signatureResponse.setSuccess(1);
		} else {
			signatureResponse.setSignature(signatureB64);
			signatureResponse.setSuccess(0);
		}
		
		return signatureResponse;
	}
	
	private static SignatureResponse doSignPkcs1ByToken(String action, int tabId, String thumbprint, String dataB64, String messageDigestAlg, String signatureAlg) {
		
		SignatureResponse signatureResponse = new SignatureResponse(action, tabId);
		
		if ( thumbprint == null || thumbprint.isEmpty() ) {
			signatureResponse.setError( 1001l, "Thumbprint is null" );
			return signatureResponse;
		}				
		
		if (dataB64 == null || dataB64.isEmpty()) {
			signatureResponse.setError( 1002l, "Data is null" );
			return signatureResponse;
		}
		
		if (messageDigestAlg == null || messageDigestAlg.isEmpty()) {
			signatureResponse.setError( 1004l, "Message Digest Algorithm is null" );
			return signatureResponse;
		}
		if (signatureAlg == null || signatureAlg.isEmpty()) {
			signatureResponse.setError( 1005l, "Signature Algorithm is null" );
			return signatureResponse;
		}
		
		// chama dialog do pin
		com.cs.signer.app.CSSignerApp.callPasswordDialog(action, tabId, dataB64, null, thumbprint, 
				messageDigestAlg, signatureAlg);
		
		return null;
	}
}
