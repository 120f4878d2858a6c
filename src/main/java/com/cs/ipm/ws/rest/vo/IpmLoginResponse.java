package com.cs.ipm.ws.rest.vo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * Answer to a login: the access results, a result code with the user's authentication kind and
 * code, and the error text. Unknown JSON fields are ignored on read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class IpmLoginResponse implements Serializable {

	private static final long serialVersionUID = 6668485452516545719L;

	/**
	 * Stays null when absent from the JSON.
	 */
	protected IamAccessResults iamAccessResults;

	/**
	 * Primitive, so a missing "results" reads as 0.
	 */
	protected int results;

	protected String userAuth;
	protected String userCode;
	protected String errors;

	public IamAccessResults getIamAccessResults() {
		return iamAccessResults;
	}

	public void setIamAccessResults(IamAccessResults iamAccessResults) {
		this.iamAccessResults = iamAccessResults;
	}

	public int getResults() {
		return results;
	}

	public void setResults(int results) {
		this.results = results;
	}

	public String getUserAuth() {
		return userAuth;
	}

	public void setUserAuth(String userAuth) {
		this.userAuth = userAuth;
	}

	public String getUserCode() {
		return userCode;
	}

	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}

	public String getErrors() {
		return errors;
	}

	public void setErrors(String errors) {
		this.errors = errors;
	}
}
