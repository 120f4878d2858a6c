/*
 * Links a DocumentVo to the UserIdentityVo that signed it and a creation Date through plain
 * accessors. Jackson ignores unknown JSON properties on read.
 */
package com.cs.countersign.entities.vo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.Date;

/**
 * One signature of a document: the document, the user who signed and when.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DocumentSignVo implements Serializable {

	private static final long serialVersionUID = 8606986518227412831L;

	/**
	 * Primitive, so an instance that was never given an id reads as 0, not null.
	 */
	protected long idDocumentSign = 0;
	protected DocumentVo documentVo;
	protected UserIdentityVo userIdentityVo;
	/**
	 * Stored and returned by reference, so a caller that changes the Date changes it here too.
	 */
	protected Date creationDate;

	public long getIdDocumentSign() {
		return idDocumentSign;
	}

	public void setIdDocumentSign(long idDocumentSign) {
		this.idDocumentSign = idDocumentSign;
	}

	public DocumentVo getDocumentVo() {
		return documentVo;
	}

	public void setDocumentVo(DocumentVo documentVo) {
		this.documentVo = documentVo;
	}

	public UserIdentityVo getUserIdentityVo() {
		return userIdentityVo;
	}

	public void setUserIdentityVo(UserIdentityVo userIdentityVo) {
		this.userIdentityVo = userIdentityVo;
	}

	public Date getCreationDate() {
		return creationDate;
	}

	public void setCreationDate(Date creationDate) {
		this.creationDate = creationDate;
	}

}
