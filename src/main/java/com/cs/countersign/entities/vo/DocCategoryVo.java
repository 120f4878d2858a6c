/*
 * Serializable id and description pair with plain accessors; it lacks the ignore-unknown
 * annotation, so Jackson with default settings rejects unknown JSON properties.
 */
package com.cs.countersign.entities.vo;

import java.io.Serializable;

public class DocCategoryVo implements Serializable {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Boxed, so null until set.
	 */
	private Long idDocCategory;
	private String description;
	
	public Long getIdDocCategory() {
		return idDocCategory;
	}
	public void setIdDocCategory(Long idDocCategory) {
		this.idDocCategory = idDocCategory;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}

}
