/*
 * Sends IPM login requests as JSON over REST, one by email and password and one by email and a CMS
 * token. Each method fills an IpmLoginRequest, posts it through JsonConnHandler.callSvcREST and
 * returns the IpmLoginResponse it gets back.
 */
package com.cs.signer.client;

import com.cs.ipm.ws.rest.vo.IpmLoginRequest;
import com.cs.ipm.ws.rest.vo.IpmLoginResponse;
import com.cs.signer.utils.JsonConnHandler;

public class IpmAPIRestClient {
	
	public static IpmLoginResponse loginWithUserAndPassword(String svcUrl, String appCode, String userEmail, String userPassword) {
		// the given service URL is always replaced by the fixed one
		svcUrl = "https://ipm.signer-service.example/ipm-rest/IpmWsRest";
		
		IpmLoginRequest ipmLoginRequest = new IpmLoginRequest();
		ipmLoginRequest.setApplicationCode(appCode);
		// Both login methods send the auth method "BASIC"; only the credential field differs
		// between them.
		ipmLoginRequest.setAuthMethod("BASIC");
		ipmLoginRequest.setEmail(userEmail);
		ipmLoginRequest.setPassword(userPassword);
		
		// The operation name is appended to the base URL as a path segment; the cast succeeds only
		// if callSvcREST returns an instance of the class passed as its third argument.
		IpmLoginResponse ipmLoginResponse = (IpmLoginResponse)JsonConnHandler.callSvcREST(svcUrl + "/loginWithUserAndPassword", ipmLoginRequest, IpmLoginResponse.class);
		
		return ipmLoginResponse;
	}
	
public static IpmLoginResponse loginWithCertificate(String svcUrl, String appCode, String userEmail, String cms) {
		
		// the given service URL is always replaced by the fixed one
		svcUrl = "https://ipm.signer-service.example/ipm-rest/IpmWsRest";
		
		IpmLoginRequest ipmLoginRequest = new IpmLoginRequest();
		ipmLoginRequest.setApplicationCode(appCode);
		ipmLoginRequest.setAuthMethod("BASIC");
		ipmLoginRequest.setEmail(userEmail);
		// The CMS value travels in the token field, and the password stays unset.
		ipmLoginRequest.setToken(cms);
		
		IpmLoginResponse ipmLoginResponse = (IpmLoginResponse)JsonConnHandler.callSvcREST(svcUrl + "/loginWithCertificate", ipmLoginRequest, IpmLoginResponse.class);
		
		return ipmLoginResponse;
	}
}
