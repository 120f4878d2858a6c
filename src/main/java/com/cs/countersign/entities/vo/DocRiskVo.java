/*
 * Serializable id and description pair for a risk level; without the ignore-unknown annotation,
 * Jackson with default settings fails on unknown JSON properties.
 */
package com.cs.countersign.entities.vo;

import java.io.Serializable;

public class DocRiskVo implements Serializable {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Boxed, so it reads null until set.
	 */
	private Long idDocRisk;
	private String description;
	
	public Long getIdDocRisk() {
		return idDocRisk;
	}
	public void setIdDocRisk(Long idDocRisk) {
		this.idDocRisk = idDocRisk;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}

}
