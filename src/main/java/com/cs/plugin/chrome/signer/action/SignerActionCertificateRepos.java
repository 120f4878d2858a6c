/*
 * Handles certificate requests that arrive as JSON text. doProcess reads the action and tabId,
 * passes the request to a private builder, and serializes the returned response object to JSON
 * with a Jackson ObjectMapper. Each builder creates its own CSSignerApp, so no certificate state
 * carries over between requests. Parse and serialization failures become error replies with codes
 * 2001 to 2004, and an action that matches no branch falls through to error 1000.
 */
package com.cs.plugin.chrome.signer.action;

import com.cs.plugin.chrome.api.CSSignerApp;
import com.cs.plugin.chrome.vo.CertificateInfo;
import com.cs.plugin.chrome.vo.CertificateResponse;
import com.cs.plugin.chrome.vo.ListCertificatesResponse;

import java.io.IOException;

import org.apache.log4j.Logger;
import org.codehaus.jackson.JsonGenerationException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;

public class SignerActionCertificateRepos extends SignerAction {

	private static final Logger logger = Logger.getLogger(SignerActionCertificateRepos.class);
			
	@Override
	public String doProcess(String msgIn) {
		
		try {
			ObjectMapper mapperOut = new ObjectMapper();
			
			JSONObject jsonObj = new JSONObject(msgIn);
			
			// getString and getInt throw JSONException when the key is missing or unusable, which
			// ends as error 2003.
			String action = jsonObj.getString("action");
			int tabId = jsonObj.getInt("tabId");
			
			if (action.equals("reqListCertificates")) {
				// Listing always reads the repository named Microsoft; only getCertificate takes
				// the repository from the request.
				ListCertificatesResponse listCertificates = doListCertificates(action, tabId, "Microsoft");
				return mapperOut.writeValueAsString(listCertificates);		
			}
			else if (action.equals("getCertificate")) {
				JSONObject jSonFindCertificate = jsonObj.getJSONObject("findCertificate");
				String thumbprint = jSonFindCertificate.getString("thumbprint");
				String repos = jSonFindCertificate.getString("repos");
				CertificateResponse certificateResponse = doFindCertificateByThumbprint(action, tabId, repos, thumbprint);
				return mapperOut.writeValueAsString(certificateResponse);		
			}
			else if (action.equals("getCertificateType")) {
				JSONObject jSonFindCertificate = jsonObj.getJSONObject("findCertificate");
				String thumbprint = jSonFindCertificate.getString("thumbprint");
				CertificateResponse certificateResponse = doFindCertificateTypeByThumbprint(action, tabId, thumbprint);
				return mapperOut.writeValueAsString(certificateResponse);		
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
		return super.processError(1000, "Message is unknown or not supported in this version. Check the documentation.");
	}
	
	/**
	 * 
	 * @param action
	 * @param tabId
	 * @param repos
	 */
	private ListCertificatesResponse doListCertificates(String action, int tabId, String repos) {
		ListCertificatesResponse listCertificates = new ListCertificatesResponse(action, tabId);
		CSSignerApp csSignerApp = new CSSignerApp();
		// On a failed load the reply carries code 9999 with the error text from CSSignerApp and
		// success flag 1; success flag 0 marks a good list.
		if (!csSignerApp.selectCertificates(repos)) {
			listCertificates.setError(9999, csSignerApp.getErrors());
			listCertificates.setSuccess(1);
			return listCertificates;
		}
		while (csSignerApp.hasNext()) {
			// One CertificateInfo is built per loop pass, filled from the getters after each
			// hasNext call.
			CertificateInfo certificateInfo = new CertificateInfo();
			certificateInfo.setCertificateB64(csSignerApp.getCertificateB64());
			// The subject and issuer common names are stored in the fields named subjectDn and
			// issuerDn.
			certificateInfo.setSubjectDn(csSignerApp.getSubjectCN());
			certificateInfo.setIssuerDn(csSignerApp.getIssuerCN());
			certificateInfo.setNotAfter(csSignerApp.getNotAfter());
			certificateInfo.setSerialNumber(csSignerApp.getSerialNumber());
			certificateInfo.setThumbprint(csSignerApp.getThumbprint());
			certificateInfo.setType(csSignerApp.getCertificateType());
			listCertificates.addCertificateInfo(certificateInfo);
		}		
		listCertificates.setSuccess(0);
		
		return listCertificates;
	}
	
	/**
	 * 
	 * @param action
	 * @param tabId
	 * @param repos
	 * @param thumbprint
	 */
	private CertificateResponse doFindCertificateByThumbprint(String action, int tabId, String repos, String thumbprint) {
		CertificateResponse certificateResponse = new CertificateResponse(action, tabId);
		// Sets the reply action to getCertificate, which matches the only action routed here.
		certificateResponse.setAction("getCertificate");
		CSSignerApp csSignerApp = new CSSignerApp();
		String certificateB64 = csSignerApp.searchCertificateByThumbprint(repos, thumbprint);
		// A null or empty result counts as not found; the reply then carries code 9999 with
		// whatever error text the CSSignerApp instance holds.
		if (certificateB64 != null && !certificateB64.isEmpty()) {			
			certificateResponse.getCertificateInfo().setCertificateB64(certificateB64);
			certificateResponse.getCertificateInfo().setThumbprint(thumbprint);
			certificateResponse.setSuccess(0);
			return certificateResponse;
		} else {
			certificateResponse.setError(9999, csSignerApp.getErrors());
			certificateResponse.setSuccess(1);
			return certificateResponse;
		}
	}
	
	/**
	 * 
	 * @param action
	 * @param tabId
	 * @param thumbprint
	 */
	private CertificateResponse doFindCertificateTypeByThumbprint(String action, int tabId, String thumbprint) {
		
		// Echoes the thumbprint and reports success without consulting any certificate store.
		CertificateResponse certificateResponse = new CertificateResponse(action, tabId);
		
		certificateResponse.getCertificateInfo().setThumbprint(thumbprint);
		certificateResponse.setSuccess(0);
				
		return certificateResponse;
	}
}
