/*
 * Reads a list of document workflows from a reply, alongside the outcome fields of Response.
 */
package com.cs.countersign.entities.response;

import com.cs.countersign.entities.vo.DocumentWorkflowVo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * Response holding a list of document workflows.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RetrieveDocWorkflowResponse extends com.cs.security.entities.response.Response {

	private static final long serialVersionUID = 8941522276725922151L;

	/**
	 * Starts null, unlike the item list of RetrieveContractItemsResponse, so a reply without the
	 * list leaves it null and callers must check before iterating.
	 */
	protected List<DocumentWorkflowVo> listOfDocumentWorkflows;

	public List<DocumentWorkflowVo> getListOfDocumentWorkflows() {
		return listOfDocumentWorkflows;
	}

	public void setListOfDocumentWorkflows(List<DocumentWorkflowVo> listOfDocumentWorkflows) {
		this.listOfDocumentWorkflows = listOfDocumentWorkflows;
	}

}
