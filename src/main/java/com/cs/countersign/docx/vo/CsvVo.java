/*
 * Holds CSV data as a header-column list and a row list, each created on the first add.
 * totalOfRecords counts rows added through addRow. fileName, hashHeader and totalOfRecords are
 * @JsonIgnore fields with no other annotation, so Jackson writes only columnsHeader and rows.
 */
package com.cs.countersign.docx.vo;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Unknown JSON properties are skipped rather than failing deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CsvVo implements Serializable {

	private static final long serialVersionUID = 4349529124068198322L;
	
	@JsonIgnore(true)
	protected String fileName;
	
	@JsonIgnore(true)
	protected boolean hashHeader;	
	protected List<CsvHeaderColumnVo> columnsHeader;
	protected List<CsvRowVo> rows;
	
	@JsonIgnore(true)
	protected int totalOfRecords = 0;
	
	/**
	 * @return the fileName
	 */
	public String getFileName() {
		return fileName;
	}

	/**
	 * @param fileName the fileName to set
	 */
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	/**
	 * @return the hashHeader
	 */
	public boolean isHashHeader() {
		return hashHeader;
	}

	/**
	 * @param hashHeader the hashHeader to set
	 */
	public void setHashHeader(boolean hashHeader) {
		this.hashHeader = hashHeader;
	}

	/**
	 * @return the columnsHeader
	 */
	public List<CsvHeaderColumnVo> getColumnsHeader() {
		return columnsHeader;
	}

	/**
	 * @param columnsHeader the columnsHeader to set
	 */
	public void setColumnsHeader(List<CsvHeaderColumnVo> columnsHeader) {
		this.columnsHeader = columnsHeader;
	}

	/**
	 * @return the rows
	 */
	public List<CsvRowVo> getRows() {
		return rows;
	}

	/**
	 * @param rows the rows to set
	 */
	public void setRows(List<CsvRowVo> rows) {
		this.rows = rows;
	}
	
	
	
	public int getTotalOfRecords() {
		return totalOfRecords;
	}

	public void setTotalOfRecords(int totalOfRecords) {
		this.totalOfRecords = totalOfRecords;
	}

	/**
	 * Creates the header list on the first call; duplicates and nulls are appended as given.
	 */
	public void addHeadercolumn(CsvHeaderColumnVo csvColumnHeaderVo) {
		
		if (this.columnsHeader == null) {
			this.columnsHeader = new ArrayList<CsvHeaderColumnVo>();
		}
		
		this.columnsHeader.add(csvColumnHeaderVo);
	}
	
	/**
	 * The count stays equal to rows.size() only while rows change through this method: two addRow
	 * calls give 2, and a later setRows with five rows still leaves 2.
	 */
	public void addRow(CsvRowVo csvRowVo) {
		if (this.rows == null) {
			this.rows = new ArrayList<CsvRowVo>();
		}
		this.rows.add(csvRowVo);
		totalOfRecords++;
	}
}
