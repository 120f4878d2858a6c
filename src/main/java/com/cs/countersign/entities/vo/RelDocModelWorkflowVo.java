package com.cs.countersign.entities.vo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RelDocModelWorkflowVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private long idRelDocModelWorkflow;

	private DocModelVo docModelVo;

	private UserIdentityVo userIdentityVo;

	/**
	 * Primitive long: when absent from the JSON it reads as 0, the same as the first position.
	 */
	private long indexOrder;

	private Date creationDate;

	private Date lastUpdate;

	private Date maximumDate;

	private RdmwActionVo rdmwActionVo;

	private RdmwStatusVo rdmwStatusVo;

	private String columnsFill;
	
	/**
	 * Optional fields keep their initial values when the JSON leaves them out. Jackson builds the
	 * object with the no-arg constructor and sets only the properties present. Protected, so
	 * subclasses can read them directly.
	 */
	@JsonProperty(required = false)
	protected String token = null;

	@JsonProperty(required = false)
	private double completePerc = 0.0;

	@JsonProperty(required = false)
	private long predecessors = 0;

	/**
	 * Nested steps of this same type, null until set. JSON writing recurses into them, so a step
	 * must never appear inside its own process list. Otherwise the output never ends.
	 */
	@JsonProperty(required = false)
	private List<RelDocModelWorkflowVo> process = null;

	/**
	 * sendMail, blockProc and sendWhats all start true. A payload that omits them turns them on,
	 * not off.
	 */
	@JsonProperty(required = false)
	protected boolean sendMail = true;

	@JsonProperty(required = false)
	protected boolean blockProc = true;

	@JsonProperty(required = false)
	protected boolean sendWhats = true;

	/**
	 * Starts false, like selectedToSignInBatch below. Only an explicit true from JSON or the
	 * setter enables it.
	 */
	@JsonProperty(required = false)
	protected boolean requireToken = false;
	
	@JsonProperty(required = false)
	protected boolean selectedToSignInBatch = false;

	/**
	 * @return the idRelDocModelWorkflow
	 */
	public long getIdRelDocModelWorkflow() {
		return idRelDocModelWorkflow;
	}

	/**
	 * @param idRelDocModelWorkflow the idRelDocModelWorkflow to set
	 */
	public void setIdRelDocModelWorkflow(long idRelDocModelWorkflow) {
		this.idRelDocModelWorkflow = idRelDocModelWorkflow;
	}

	/**
	 * @return the creationDate
	 */
	public Date getCreationDate() {
		return creationDate;
	}

	/**
	 * @param creationDate the creationDate to set
	 */
	public void setCreationDate(Date creationDate) {
		this.creationDate = creationDate;
	}

	/**
	 * @return the userIdentityVo
	 */
	public UserIdentityVo getUserIdentityVo() {
		return userIdentityVo;
	}

	/**
	 * @param userIdentityVo the userIdentityVo to set
	 */
	public void setUserIdentityVo(UserIdentityVo userIdentityVo) {
		this.userIdentityVo = userIdentityVo;
	}

	/**
	 * @return the indexOrder
	 */
	public long getIndexOrder() {
		return indexOrder;
	}

	/**
	 * @param indexOrder the indexOrder to set
	 */
	public void setIndexOrder(long indexOrder) {
		this.indexOrder = indexOrder;
	}

	/**
	 * @return the maximumDate
	 */
	public Date getMaximumDate() {
		return maximumDate;
	}

	/**
	 * @param maximumDate the maximumDate to set
	 */
	public void setMaximumDate(Date maximumDate) {
		this.maximumDate = maximumDate;
	}

	/**
	 * @return the token
	 */
	public String getToken() {
		return token;
	}

	/**
	 * @param token the token to set
	 */
	public void setToken(String token) {
		this.token = token;
	}

	/**
	 * @return the completePerc
	 */
	public double getCompletePerc() {
		return completePerc;
	}

	/**
	 * @param completePerc the completePerc to set
	 */
	public void setCompletePerc(double completePerc) {
		this.completePerc = completePerc;
	}

	/**
	 * @return the predecessors
	 */
	public long getPredecessors() {
		return predecessors;
	}

	/**
	 * @param predecessors the predecessors to set
	 */
	public void setPredecessors(long predecessors) {
		this.predecessors = predecessors;
	}

	/**
	 * @return the process
	 */
	public List<RelDocModelWorkflowVo> getProcess() {
		return process;
	}

	/**
	 * @param process the process to set
	 */
	public void setProcess(List<RelDocModelWorkflowVo> process) {
		this.process = process;
	}

	/**
	 * @return the sendMail
	 */
	public boolean isSendMail() {
		// The is prefix on a boolean getter makes Jackson name the property sendMail. blockProc,
		// sendWhats, requireToken and selectedToSignInBatch follow the same rule.
		return sendMail;
	}

	/**
	 * @param sendMail the sendMail to set
	 */
	public void setSendMail(boolean sendMail) {
		this.sendMail = sendMail;
	}

	/**
	 * @return the blockProc
	 */
	public boolean isBlockProc() {
		return blockProc;
	}

	/**
	 * @param blockProc the blockProc to set
	 */
	public void setBlockProc(boolean blockProc) {
		this.blockProc = blockProc;
	}

	/**
	 * @return the sendWhats
	 */
	public boolean isSendWhats() {
		return sendWhats;
	}

	/**
	 * @param sendWhats the sendWhats to set
	 */
	public void setSendWhats(boolean sendWhats) {
		this.sendWhats = sendWhats;
	}

	/**
	 * @return the requireToken
	 */
	public boolean isRequireToken() {
		return requireToken;
	}

	/**
	 * @param requireToken the requireToken to set
	 */
	public void setRequireToken(boolean requireToken) {
		this.requireToken = requireToken;
	}

	public DocModelVo getDocModelVo() {
		return docModelVo;
	}

	public void setDocModelVo(DocModelVo docModelVo) {
		this.docModelVo = docModelVo;
	}

	/**
	 * @return the lastUpdate
	 */
	public Date getLastUpdate() {
		return lastUpdate;
	}

	/**
	 * @param lastUpdate the lastUpdate to set
	 */
	public void setLastUpdate(Date lastUpdate) {
		this.lastUpdate = lastUpdate;
	}

	/**
	 * @return the rdmwActionVo
	 */
	public RdmwActionVo getRdmwActionVo() {
		return rdmwActionVo;
	}

	/**
	 * @param rdmwActionVo the rdmwActionVo to set
	 */
	public void setRdmwActionVo(RdmwActionVo rdmwActionVo) {
		this.rdmwActionVo = rdmwActionVo;
	}

	/**
	 * @return the rdmwStatusVo
	 */
	public RdmwStatusVo getRdmwStatusVo() {
		return rdmwStatusVo;
	}

	/**
	 * @param rdmwStatusVo the rdmwStatusVo to set
	 */
	public void setRdmwStatusVo(RdmwStatusVo rdmwStatusVo) {
		this.rdmwStatusVo = rdmwStatusVo;
	}

	/**
	 * @return the columnsFill
	 */
	public String getColumnsFill() {
		return columnsFill;
	}

	/**
	 * @param columnsFill the columnsFill to set
	 */
	public void setColumnsFill(String columnsFill) {
		this.columnsFill = columnsFill;
	}

	/**
	 * @return the selectedToSignInBatch
	 */
	public boolean isSelectedToSignInBatch() {
		return selectedToSignInBatch;
	}

	/**
	 * @param selectedToSignInBatch the selectedToSignInBatch to set
	 */
	public void setSelectedToSignInBatch(boolean selectedToSignInBatch) {
		this.selectedToSignInBatch = selectedToSignInBatch;
	}
	
}
