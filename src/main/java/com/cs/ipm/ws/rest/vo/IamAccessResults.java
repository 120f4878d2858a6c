package com.cs.ipm.ws.rest.vo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * Outcome of a login: a result code, 0 when access is granted, and the user's credential.
 * Unknown JSON fields are ignored on read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class IamAccessResults implements Serializable {

	private static final long serialVersionUID = 6047115122707053673L;

	/**
	 * Primitive, so a missing "results" reads as 0, the same as a granted access.
	 */
	protected int results;

	/**
	 * Stays null when absent from the JSON.
	 */
	protected IamAccessCredential iamAccessCredential;

	public int getResults() {
		return results;
	}

	public void setResults(int results) {
		this.results = results;
	}

	public IamAccessCredential getIamAccessCredential() {
		return iamAccessCredential;
	}

	public void setIamAccessCredential(IamAccessCredential iamAccessCredential) {
		this.iamAccessCredential = iamAccessCredential;
	}
}
