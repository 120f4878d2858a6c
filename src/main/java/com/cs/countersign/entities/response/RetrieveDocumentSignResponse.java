/*
 * Reads a list of document signatures from a reply, alongside the outcome fields of Response.
 */
package com.cs.countersign.entities.response;

import com.cs.countersign.entities.vo.DocumentSignVo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * Response holding a list of document signatures.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RetrieveDocumentSignResponse extends com.cs.security.entities.response.Response {

	private static final long serialVersionUID = 6890707648131396650L;

	/**
	 * Has no empty default, so an absent list stays null; guard against null before looping.
	 */
	protected List<DocumentSignVo> listOfDocumentSigns;

	public List<DocumentSignVo> getListOfDocumentSigns() {
		return listOfDocumentSigns;
	}

	public void setListOfDocumentSigns(List<DocumentSignVo> listOfDocumentSigns) {
		this.listOfDocumentSigns = listOfDocumentSigns;
	}

}
