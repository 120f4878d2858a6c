/*
 * Adds a CsvVo field, with a plain getter and setter, to the CRUDResponse it extends.
 */
package com.cs.countersign.docx.vo;

import com.cs.countersign.entities.response.CRUDResponse;

public class CsvExtractResponse extends CRUDResponse {
	
	private static final long serialVersionUID = -4369947228646603958L;
	
	protected CsvVo csv;

	public CsvVo getCsv() {
		return csv;
	}

	public void setCsv(CsvVo csv) {
		this.csv = csv;
	}
	
	
}
