/*
 * Serializable id and description pair for a stage; without the ignore-unknown annotation, Jackson
 * with default settings fails on unknown JSON properties.
 */
package com.cs.countersign.entities.vo;

import java.io.Serializable;

public class DocModelStageVo implements Serializable {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Boxed, so a stage without an id holds null here.
	 */
	private Long idDocModelStage;
	private String description;
	
	public Long getIdDocModelStage() {
		return idDocModelStage;
	}
	public void setIdDocModelStage(Long idDocModelStage) {
		this.idDocModelStage = idDocModelStage;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}

}
