package com.cs.countersign.docx.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CsvRowVo implements Serializable {

	private static final long serialVersionUID = -1822410143410722319L;
	protected long recordNumber;
	protected long columnsCount = 0;
	protected List<CsvColumnVo> columns;
	
	
	/**
	 * @return the recordNumber
	 */
	public long getRecordNumber() {
		return recordNumber;
	}
	/**
	 * @param recordNumber the recordNumber to set
	 */
	public void setRecordNumber(long recordNumber) {
		this.recordNumber = recordNumber;
	}
	/**
	 * @return the columnsCount
	 */
	public long getColumnsCount() {
		return columnsCount;
	}
	/**
	 * @param columnsCount the columnsCount to set
	 */
	public void setColumnsCount(long columnsCount) {
		this.columnsCount = columnsCount;
	}
	/**
	 * @return the columns
	 */
	public List<CsvColumnVo> getColumns() {
		return columns;
	}
	/**
	 * @param columns the columns to set
	 */
	public void setColumns(List<CsvColumnVo> columns) {
		// Does not touch columnsCount. For example, setting two columns here and then calling
		// addColumn once leaves a count of 1 for three columns.
		this.columns = columns;
	}
	
	
	/**
	 * Creates the list on first use and increments columnsCount. Count and list size agree only
	 * while columns arrive through this method.
	 */
	public void addColumn(CsvColumnVo csvColumn) {
		if (this.columns == null) {
			this.columns = new ArrayList<CsvColumnVo>();
		}
		this.columns.add(csvColumn);
		columnsCount++;
	}
}
