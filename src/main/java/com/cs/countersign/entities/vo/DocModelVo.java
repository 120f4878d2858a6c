/*
 * Serializable document model record holding scalar details, linked type, stage and user records,
 * and two DocVo references, one for contents and one for CSV. A second group of fields, each
 * marked @JsonIgnore, holds working data: raw contents, CSV text, parsed rows, column names, and
 * history and workflow lists. Every method is a plain getter or setter with no checks, so callers
 * must keep related fields consistent. Jackson skips unknown JSON properties when reading it.
 */
package com.cs.countersign.entities.vo;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DocModelVo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Primitive long: an unset id is 0, not null.
	 */
	private long idDocModel;
	private String description;
	private String category;
	private DocModelTypeVo docModelTypeVo;
	private DocModelStageVo docModelStageVo;
	/**
	 * Separate from the docContents string below; no method here converts between them.
	 */
	private DocVo docContentsVo;
	private UserIdentityVo userIdentityVo;
	private DocVo docCsvVo;
	private Date creationDate;
    private Date lastUpdate;
    private String reference;
    
	/**
	 * Raw contents text held apart from docContentsVo; setting either leaves the other unchanged.
	 */
	@JsonProperty(required = false)
    @JsonIgnore
	private String docContents;

	/**
	 * CSV text stored as given; nothing here parses it into csvTable or columns, so callers must
	 * keep them in step.
	 */
	@JsonProperty(required = false)
    @JsonIgnore
    private String csv;
    
    /**
     * Starts as an empty list, so getCsvTable returns non-null on a new instance;
     * setCsvTable(null) removes that guarantee.
     */
    @JsonProperty(required = false)
    @JsonIgnore
    protected List<CSVRecordVo> csvTable = new ArrayList<CSVRecordVo>();
	
	/**
	 * Same empty-list start as csvTable; the setter replaces the list reference rather than its
	 * contents.
	 */
	@JsonProperty(required = false)
    @JsonIgnore
    protected List<String> columns = new ArrayList<String>();
	
	/**
	 * Null until set, unlike the list fields around it.
	 */
	@JsonProperty(required = false)
    @JsonIgnore
	protected String columnsWork = null;
	
	/**
	 * Not updated when columns changes; a caller that edits columns must also call
	 * setTotalOfColumns.
	 */
	@JsonProperty(required = false)
    @JsonIgnore
	protected long totalOfColumns = 0;
	
	/**
	 * No initializer, so this and relDocModelWorkflows are null until set, unlike csvTable and
	 * columns.
	 */
	@JsonProperty(required = false)
    @JsonIgnore
	private List<DocModelHistoryVo> docModelHistories;
	
	@JsonProperty(required = false)
    @JsonIgnore
	private List<RelDocModelWorkflowVo> relDocModelWorkflows;

    public long getIdDocModel() {
		return idDocModel;
	}

	public void setIdDocModel(long idDocModel) {
		this.idDocModel = idDocModel;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public UserIdentityVo getUserIdentityVo() {
		return userIdentityVo;
	}

	public void setUserIdentityVo(UserIdentityVo userIdentityVo) {
		this.userIdentityVo = userIdentityVo;
	}

	public DocVo getDocCsvVo() {
		return docCsvVo;
	}

	public void setDocCsvVo(DocVo docCsvVo) {
		this.docCsvVo = docCsvVo;
	}

	public Date getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }

    public Date getLastUpdate() {
        return lastUpdate;
    }

    public void setLastUpdate(Date lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

	public String getCsv() {
		return csv;
	}

	public void setCsv(String csv) {
		this.csv = csv;
	}

	/**
	 * Returns the live list, so a caller that adds rows changes this object's state.
	 */
	public List<CSVRecordVo> getCsvTable() {
		return csvTable;
	}

	public void setCsvTable(List<CSVRecordVo> csvTable) {
		this.csvTable = csvTable;
	}

	public List<String> getColumns() {
		return columns;
	}

	public void setColumns(List<String> columns) {
		this.columns = columns;
	}

	public String getColumnsWork() {
		return columnsWork;
	}

	public void setColumnsWork(String columnsWork) {
		this.columnsWork = columnsWork;
	}

	public long getTotalOfColumns() {
		return totalOfColumns;
	}

	public void setTotalOfColumns(long totalOfColumns) {
		this.totalOfColumns = totalOfColumns;
	}

	public DocModelTypeVo getDocModelTypeVo() {
		return docModelTypeVo;
	}

	public void setDocModelTypeVo(DocModelTypeVo docModelTypeVo) {
		this.docModelTypeVo = docModelTypeVo;
	}

	public DocVo getDocContentsVo() {
		return docContentsVo;
	}

	public void setDocContentsVo(DocVo docContentsVo) {
		this.docContentsVo = docContentsVo;
	}

	public String getDocContents() {
		return docContents;
	}

	public void setDocContents(String docContents) {
		this.docContents = docContents;
	}

	public DocModelStageVo getDocModelStageVo() {
		return docModelStageVo;
	}

	public void setDocModelStageVo(DocModelStageVo docModelStageVo) {
		this.docModelStageVo = docModelStageVo;
	}

	public String getReference() {
		return reference;
	}

	public void setReference(String reference) {
		this.reference = reference;
	}

	public List<DocModelHistoryVo> getDocModelHistories() {
		return docModelHistories;
	}

	public void setDocModelHistories(List<DocModelHistoryVo> docModelHistories) {
		this.docModelHistories = docModelHistories;
	}

	public List<RelDocModelWorkflowVo> getRelDocModelWorkflows() {
		return relDocModelWorkflows;
	}

	public void setRelDocModelWorkflows(List<RelDocModelWorkflowVo> relDocModelWorkflows) {
		this.relDocModelWorkflows = relDocModelWorkflows;
	}

}
