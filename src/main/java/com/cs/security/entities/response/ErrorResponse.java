package com.cs.security.entities.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * One error reported by a service: a numeric code and its message.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ErrorResponse implements Serializable {

	private static final long serialVersionUID = -7459671235719589202L;

	protected long code = 0;
	protected String error;

	public long getCode() {
		return code;
	}

	public void setCode(long code) {
		this.code = code;
	}

	public String getError() {
		return error;
	}

	public void setError(String error) {
		this.error = error;
	}

}
