/*
 * Reads a list of documents from a reply, alongside the outcome fields of Response.
 */
package com.cs.countersign.entities.response;

import com.cs.countersign.entities.vo.DocumentVo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * Response holding a list of documents.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RetrieveDocumentResponse extends com.cs.security.entities.response.Response {

	private static final long serialVersionUID = 7893788405184598860L;

	/**
	 * Null when the reply omits the list, since no empty default is set; check before iterating.
	 */
	protected List<DocumentVo> listOfDocuments;

	public List<DocumentVo> getListOfDocuments() {
		return listOfDocuments;
	}

	public void setListOfDocuments(List<DocumentVo> listOfDocuments) {
		this.listOfDocuments = listOfDocuments;
	}

}
