/*
 * Wraps one numeric document type id, with Jackson ignoring unknown JSON properties on read.
 */
package com.cs.countersign.entities.vo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * Type of a document; id 1 is a PDF.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DocumentTypeVo implements Serializable {

	private static final long serialVersionUID = 7976412956960638048L;

	/**
	 * Primitive, so a payload that omits the id leaves it at 0.
	 */
	protected long idDocumentType = 0;

	public long getIdDocumentType() {
		return idDocumentType;
	}

	public void setIdDocumentType(long idDocumentType) {
		this.idDocumentType = idDocumentType;
	}

}
