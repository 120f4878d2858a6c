package com.cs.security.entities.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Common part of every service response: the outcome flag and the errors behind a failure.
 * Unknown JSON properties are skipped on read, here and in the subclasses.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Response implements Serializable {

	private static final long serialVersionUID = 7553507098585928485L;

	/**
	 * False until set, so a response that carries no flag reads as a failure.
	 */
	protected boolean success = false;
	/**
	 * Starts empty, so callers can walk it on failure without a null check; only an explicit
	 * null (from a setter or the JSON) leaves it null.
	 */
	protected List<ErrorResponse> listErrorResponse = new ArrayList<ErrorResponse>();

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public List<ErrorResponse> getListErrorResponse() {
		return listErrorResponse;
	}

	public void setListErrorResponse(List<ErrorResponse> listErrorResponse) {
		this.listErrorResponse = listErrorResponse;
	}

}
