package com.cs.countersign.entities.vo;

import java.io.Serializable;

/**
 * Action entry whose id is a Long, so an unset id stays null rather than 0. It is Serializable
 * with a fixed UID.
 */
public class RdmwActionVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long idRdmwAction;

	private String description;

	/**
	 * @return the idRdmwAction
	 */
	public Long getIdRdmwAction() {
		return idRdmwAction;
	}

	/**
	 * @param idRdmwAction the idRdmwAction to set
	 */
	public void setIdRdmwAction(Long idRdmwAction) {
		this.idRdmwAction = idRdmwAction;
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
