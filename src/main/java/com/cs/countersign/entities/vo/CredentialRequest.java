/*
 * Holds a numeric credential type, an application code and two text slots, a user code and a user
 * certificate, with Jackson skipping unknown JSON properties on read. The two-argument constructor
 * sets only the type and the application code and leaves both slots null for the caller to fill
 * through the setters.
 */
package com.cs.countersign.entities.vo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * Credential sent inside an AuthenticationVo. credentialType says which of userCode and
 * userCertificate carries it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CredentialRequest implements Serializable {

	private static final long serialVersionUID = -2572024171614735723L;

	/**
	 * Primitive and 0 until set, so a JSON body without it also reads as 0.
	 */
	protected long credentialType = 0;
	protected String applicationCode;
	protected String userCode;
	protected String userCertificate;

	public CredentialRequest() {
		super();
	}

	public CredentialRequest(long credentialType, String applicationCode) {
		super();
		this.credentialType = credentialType;
		this.applicationCode = applicationCode;
	}

	public long getCredentialType() {
		return credentialType;
	}

	public void setCredentialType(long credentialType) {
		this.credentialType = credentialType;
	}

	public String getApplicationCode() {
		return applicationCode;
	}

	public void setApplicationCode(String applicationCode) {
		this.applicationCode = applicationCode;
	}

	public String getUserCode() {
		return userCode;
	}

	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}

	public String getUserCertificate() {
		return userCertificate;
	}

	public void setUserCertificate(String userCertificate) {
		this.userCertificate = userCertificate;
	}

}
