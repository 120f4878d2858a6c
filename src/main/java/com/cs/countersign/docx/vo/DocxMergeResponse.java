/*
 * Extends CRUDResponse with a CsvVo and a DocVo, each held through a plain getter and setter and
 * null until set.
 */
package com.cs.countersign.docx.vo;

import com.cs.countersign.entities.response.CRUDResponse;

public class DocxMergeResponse extends CRUDResponse {

	private static final long serialVersionUID = -4369947228646603958L;
	
	protected CsvVo csv;
	protected DocVo doc;
	
	public CsvVo getCsv() {
		return csv;
	}
	public void setCsv(CsvVo csv) {
		this.csv = csv;
	}
	/**
	 * @return the doc
	 */
	public DocVo getDoc() {
		return doc;
	}
	/**
	 * @param doc the doc to set
	 */
	public void setDoc(DocVo doc) {
		this.doc = doc;
	}
	
	
}
