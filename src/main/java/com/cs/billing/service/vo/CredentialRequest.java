package com.cs.billing.service.vo;

/**
 * Billing-side name for the credential sent with a request; fields and accessors are those of
 * com.cs.countersign.entities.vo.CredentialRequest.
 */
public class CredentialRequest extends com.cs.countersign.entities.vo.CredentialRequest {

	private static final long serialVersionUID = -4936081638181131784L;

	public CredentialRequest() {
		super();
	}

	public CredentialRequest(long credentialType, String applicationCode) {
		super(credentialType, applicationCode);
	}
}
