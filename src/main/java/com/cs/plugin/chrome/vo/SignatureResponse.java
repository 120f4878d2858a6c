/*
 * Base reply that carries the action name and tab id given at construction, a success code, and
 * either a signature or an errorResponse. CertificateResponse and ListCertificatesResponse extend
 * it and hide signature.
 */
package com.cs.plugin.chrome.vo;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reply to a signing action: success 0 with the signature, or 1 with errorResponse.
 */
public class SignatureResponse {

	/**
	 * Starts at 1, the failure value, so a reply counts as failed until a caller sets 0.
	 */
	protected int success = 1;
	protected String action;
	protected int tabId;
	protected String signature;
	protected Map<String, Object> errorResponse;

	public SignatureResponse() {
	}

	public SignatureResponse(String action, int tabId) {
		this.action = action;
		this.tabId = tabId;
	}

	/**
	 * Sets success to 1 and errorResponse to {"errorCode":code,"errorMessage":message}.
	 */
	public void setError(long code, String message) {
		this.success = 1;
		this.errorResponse = new LinkedHashMap<String, Object>();
		// Unlike SignerAction.processError, the code goes in as a number, so the JSON shows
		// "errorCode":5 rather than "5".
		this.errorResponse.put("errorCode", code);
		this.errorResponse.put("errorMessage", message);
	}

	public int getSuccess() {
		return success;
	}
	public void setSuccess(int success) {
		this.success = success;
	}
	public String getAction() {
		return action;
	}
	public void setAction(String action) {
		this.action = action;
	}
	public int getTabId() {
		return tabId;
	}
	public void setTabId(int tabId) {
		this.tabId = tabId;
	}
	public String getSignature() {
		return signature;
	}
	public void setSignature(String signature) {
		this.signature = signature;
	}
	public Map<String, Object> getErrorResponse() {
		return errorResponse;
	}
}
