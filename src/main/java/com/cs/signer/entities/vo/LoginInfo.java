package com.cs.signer.entities.vo;

import java.io.Serializable;

/**
 * What a login attempt needs: its type ("USER", "CERTIFICATE" or "READ_CARD") and, by type, the
 * email with a password or a CMS. Fields not set stay null.
 */
public class LoginInfo implements Serializable {

	private static final long serialVersionUID = -3154870145684602986L;

	protected String loginType;
	protected String email;
	protected String password;
	protected String cms;

	public LoginInfo() {
		super();
	}

	public String getLoginType() {
		return loginType;
	}

	public void setLoginType(String loginType) {
		this.loginType = loginType;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getCms() {
		return cms;
	}

	public void setCms(String cms) {
		this.cms = cms;
	}
}
