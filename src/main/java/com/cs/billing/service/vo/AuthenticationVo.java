package com.cs.billing.service.vo;

/**
 * Billing-side name for the authentication block of a request; fields and accessors are those of
 * com.cs.countersign.entities.vo.AuthenticationVo.
 */
public class AuthenticationVo extends com.cs.countersign.entities.vo.AuthenticationVo {

	private static final long serialVersionUID = -3241047925720573808L;

	public AuthenticationVo() {
		super();
	}

	public AuthenticationVo(String applicationCode, String authenticationType, CredentialRequest credentialRequest) {
		super(applicationCode, authenticationType, credentialRequest);
	}
}
