/*
 * Bundles an application code, an authentication type and a nested CredentialRequest, read and
 * written through plain getters and setters. Jackson skips unknown JSON properties on read, so
 * extra fields in a payload do not break the mapping.
 */
package com.cs.countersign.entities.vo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * Authentication sent with every request: the application code, the authentication type
 * (for example "BASIC") and the user credential.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AuthenticationVo implements Serializable {

	/**
	 * Java serialization compares this value, so changing it stops earlier serialized instances
	 * from being read back.
	 */
	private static final long serialVersionUID = 2009951776492342013L;

	protected String applicationCode;
	protected String authenticationType;
	protected CredentialRequest credentialRequest;

	public AuthenticationVo() {
		super();
	}

	/**
	 * Stores the three references as given, with no checks, so any of them may be null.
	 */
	public AuthenticationVo(String applicationCode, String authenticationType,
			CredentialRequest credentialRequest) {
		super();
		this.applicationCode = applicationCode;
		this.authenticationType = authenticationType;
		this.credentialRequest = credentialRequest;
	}

	public String getApplicationCode() {
		return applicationCode;
	}

	public void setApplicationCode(String applicationCode) {
		this.applicationCode = applicationCode;
	}

	public String getAuthenticationType() {
		return authenticationType;
	}

	public void setAuthenticationType(String authenticationType) {
		this.authenticationType = authenticationType;
	}

	public CredentialRequest getCredentialRequest() {
		return credentialRequest;
	}

	public void setCredentialRequest(CredentialRequest credentialRequest) {
		this.credentialRequest = credentialRequest;
	}

}
