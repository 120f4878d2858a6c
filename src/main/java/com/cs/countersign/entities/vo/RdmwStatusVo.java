package com.cs.countersign.entities.vo;

import java.io.Serializable;

/**
 * Status entry whose id is a Long, so an unset id stays null rather than 0. It is Serializable
 * with a fixed UID.
 */
public class RdmwStatusVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long idRdmwStatus;

	private String description;

	/**
	 * @return the idRdmwStatus
	 */
	public Long getIdRdmwStatus() {
		return idRdmwStatus;
	}

	/**
	 * @param idRdmwStatus the idRdmwStatus to set
	 */
	public void setIdRdmwStatus(Long idRdmwStatus) {
		this.idRdmwStatus = idRdmwStatus;
	}

	/**
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * @param description the description to set
	 */
	public void setDescription(String description) {
		this.description = description;
	}

}
