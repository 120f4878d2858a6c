package com.cs.countersign.docx.vo;

/**
 * Request declares no fields, so these three make up the whole payload.
 */
public class DocxMergeRequest extends Request {

	private static final long serialVersionUID = -8506944625385709495L;
	
	protected String docxFileName;

	protected String docxFileB64;	
	/**
	 * Stays null until setRow is called; the row's own columns list may also be null.
	 */
	protected CsvRowVo row;
	/**
	 * @return the docxFileName
	 */
	public String getDocxFileName() {
		return docxFileName;
	}
	/**
	 * @param docxFileName the docxFileName to set
	 */
	public void setDocxFileName(String docxFileName) {
		this.docxFileName = docxFileName;
	}
	/**
	 * @return the docxFileB64
	 */
	public String getDocxFileB64() {
		return docxFileB64;
	}
	/**
	 * @param docxFileB64 the docxFileB64 to set
	 */
	public void setDocxFileB64(String docxFileB64) {
		this.docxFileB64 = docxFileB64;
	}
	/**
	 * @return the row
	 */
	public CsvRowVo getRow() {
		return row;
	}
	/**
	 * @param row the row to set
	 */
	public void setRow(CsvRowVo row) {
		this.row = row;
	}
	
}
