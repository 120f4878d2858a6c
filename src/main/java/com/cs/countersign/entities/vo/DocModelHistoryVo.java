/*
 * Serializable history entry tying a DocModelVo to a UserIdentityVo with a creation date and
 * remarks. All members are plain accessors, and Jackson skips unknown JSON properties when reading
 * it.
 */
package com.cs.countersign.entities.vo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.Date;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DocModelHistoryVo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Primitive long, so an unset id reads as 0, not null.
	 */
	private long idDocModelHistory;
	private Date creationDate;
	/**
	 * DocModelVo in turn can hold a list of these entries, so the two types may reference each
	 * other.
	 */
	private DocModelVo docModelVo;
	private UserIdentityVo userIdentityVo;
	private String remarks;

	public long getIdDocModelHistory() {
		return idDocModelHistory;
	}

	public void setIdDocModelHistory(long idDocModelHistory) {
		this.idDocModelHistory = idDocModelHistory;
	}

	public String getRemarks() {
		return remarks;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	public Date getCreationDate() {
		return creationDate;
	}

	public void setCreationDate(Date creationDate) {
		this.creationDate = creationDate;
	}

	public DocModelVo getDocModelVo() {
		return docModelVo;
	}

	public void setDocModelVo(DocModelVo docModelVo) {
		this.docModelVo = docModelVo;
	}

	public UserIdentityVo getUserIdentityVo() {
		return userIdentityVo;
	}

	public void setUserIdentityVo(UserIdentityVo userIdentityVo) {
		this.userIdentityVo = userIdentityVo;
	}

}
