/*
 * Serializable carrier for one signing operation. It holds an action and tab id, a thumbprint and
 * password, the input data and its message digest in Base64 and hex, the signature and digest
 * algorithm names, and the signed result in Base64. Every field is protected, with plain getters
 * and setters and no checks, so any of them may be null.
 */
package com.cs.signer.entities.vo;

import java.io.Serializable;

public class SigningDataInfo implements Serializable {

	protected String action;
	
	/**
	 * Starts at 0 until setTabId is called; every other field starts null.
	 */
	protected int tabId = 0;
	
	protected String thumbprint;

	protected String password;	

	protected String dataB64;
	
	protected String messageDigestB64;		
		
	protected String messageDigestInHex;
	
	protected String signatureAlg;
		
	protected String messageDigestAlg;
	
	protected String signedDataB64;
	

	/**
	 * Leaves every field at its default, so callers fill the object through the setters.
	 */
	public SigningDataInfo() {
		super();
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

	public String getThumbprint() {
		return thumbprint;
	}

	public void setThumbprint(String thumbprint) {
		this.thumbprint = thumbprint;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getDataB64() {
		return dataB64;
	}

	public void setDataB64(String dataB64) {
		this.dataB64 = dataB64;
	}

	public String getMessageDigestB64() {
		return messageDigestB64;
	}

	public void setMessageDigestB64(String messageDigestB64) {
		this.messageDigestB64 = messageDigestB64;
	}

	public String getMessageDigestInHex() {
		return messageDigestInHex;
	}

	public void setMessageDigestInHex(String messageDigestInHex) {
		this.messageDigestInHex = messageDigestInHex;
	}	

	public String getSignatureAlg() {
		return signatureAlg;
	}

	public void setSignatureAlg(String signatureAlg) {
		this.signatureAlg = signatureAlg;
	}

	public String getMessageDigestAlg() {
		return messageDigestAlg;
	}

	public void setMessageDigestAlg(String messageDigestAlg) {
		this.messageDigestAlg = messageDigestAlg;
	}

	public String getSignedDataB64() {
		return signedDataB64;
	}

	public void setSignedDataB64(String signedDataB64) {
		this.signedDataB64 = signedDataB64;
	}

}
