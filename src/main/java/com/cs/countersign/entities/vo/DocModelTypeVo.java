/*
 * Serializable id and description pair for a type; without the ignore-unknown annotation, Jackson
 * with default settings fails on unknown JSON properties.
 */
package com.cs.countersign.entities.vo;

import java.io.Serializable;

public class DocModelTypeVo implements Serializable {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Boxed, so a type without an id holds null here.
	 */
	private Long idDocModelType;
	private String description;
	
	public Long getIdDocModelType() {
		return idDocModelType;
	}
	public void setIdDocModelType(Long idDocModelType) {
		this.idDocModelType = idDocModelType;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}

}
