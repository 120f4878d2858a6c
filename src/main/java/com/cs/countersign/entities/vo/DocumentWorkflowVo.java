/*
 * Ties a DocumentVo to the UserIdentityVo that a workflow step waits on and to a maximumDate
 * deadline, all through plain accessors. Jackson skips unknown JSON properties on read.
 */
package com.cs.countersign.entities.vo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.Date;

/**
 * One step of a document workflow: the document, the user it waits on and its deadline.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DocumentWorkflowVo implements Serializable {

	private static final long serialVersionUID = -278890086618821674L;

	/**
	 * Primitive, so a step that was never given an id reads as 0, not null.
	 */
	protected long idDocumentWorkflow = 0;
	protected DocumentVo documentVo;
	protected UserIdentityVo userIdentityVo;
	/**
	 * Kept by reference, and nothing in this class compares it with the current time.
	 */
	protected Date maximumDate;

	public long getIdDocumentWorkflow() {
		return idDocumentWorkflow;
	}

	public void setIdDocumentWorkflow(long idDocumentWorkflow) {
		this.idDocumentWorkflow = idDocumentWorkflow;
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

	public Date getMaximumDate() {
		return maximumDate;
	}

	public void setMaximumDate(Date maximumDate) {
		this.maximumDate = maximumDate;
	}

}
