package com.cs.countersign.entities.vo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * A user as the documents name it: the user code and the display name.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserIdentityVo implements Serializable {

	private static final long serialVersionUID = 3953534150356888952L;

	protected String code;
	protected String name;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
