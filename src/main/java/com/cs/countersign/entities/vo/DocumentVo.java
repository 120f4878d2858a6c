/*
 * Holds one document's data as a mutable bean for Java serialization and Jackson JSON binding.
 * Each private field has a plain getter and setter that read or assign it with no checks, copies
 * or conversions. The fields hold scalars, dates, other value objects and lists of them. Setters
 * never update other fields, so callers must keep related values, such as the two id fields,
 * consistent. No call order is needed, and any field never set keeps its Java default.
 */
package com.cs.countersign.entities.vo;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * When Jackson reads JSON into this class, properties with no matching field are skipped instead
 * of failing the whole read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DocumentVo implements Serializable {

	/**
	 * A fixed serialVersionUID lets Java deserialization accept streams written by earlier builds
	 * of this class. Without it the identifier would be computed from the class structure, so a
	 * structural change would reject those older streams.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Being a primitive long, this id reads 0 until it is set, so 0 cannot be told apart from
	 * "never assigned".
	 */
	private long idDocument;

	private String name;

	private String reference;

	private long idDoc;

	/**
	 * This reference and idDoc are stored separately, and setDocVo leaves idDoc unchanged.
	 */
	private DocVo docVo;

	private UserIdentityVo userIdentityVo;

	private DocumentTypeVo documentTypeVo;

	private String contractItemNumber;

	private String remarks;

	/**
	 * Dates are mutable, and the getter and setter pass the same instance through. Changing a Date
	 * obtained from getCreationDate therefore changes this object's value too.
	 */
	private Date creationDate;
	
	private Date lastUpdate;

	private String documentLink;

	private String token;

	@JsonProperty(required = false)
	@JsonIgnore
	private Date validity;

	@JsonProperty(required = false)
	@JsonIgnore
	private Date checkIn;

	@JsonProperty(required = false)
	@JsonIgnore
	private String documentStatus;

	/**
	 * Both lists are stored exactly as passed in and stay null until set. Callers therefore need
	 * to check for null before iterating.
	 */
	@JsonProperty(required = false)
	@JsonIgnore
	private List<DocumentSignVo> documentSigns;

	@JsonProperty(required = false)
	@JsonIgnore
	private List<DocumentWorkflowVo> documentWorkflows;

	@JsonProperty(required = false)
	@JsonIgnore
	private DocCategoryVo docCategoryVo;

	@JsonProperty(required = false)
	@JsonIgnore
	private DocRiskVo docRiskVo;

	/**
	 * The alert flags are Boolean wrappers, so each can be true, false or null. Unboxing a null
	 * flag into a primitive boolean throws a NullPointerException.
	 */
	@JsonProperty(required = false)
	@JsonIgnore
	private Boolean sendAlertOneHundredDays;

	@JsonProperty(required = false)
	@JsonIgnore
	private Boolean sendAlertNinetyDays;

	@JsonProperty(required = false)
	@JsonIgnore
	private Boolean sendAlertSixtyDays;

	@JsonProperty(required = false)
	@JsonIgnore
	private Boolean sendAlertThirtyDays;

	@JsonProperty(required = false)
	@JsonIgnore
	private Boolean sendAlertFifteenDays;

	/**
	 * The amount is a nullable Double, so a missing amount reads as null rather than 0.0.
	 */
	@JsonProperty(required = false)
	@JsonIgnore
	private Double amount;

	/**
	 * @return the idDocument
	 */
	public long getIdDocument() {
		return idDocument;
	}

	/**
	 * @param idDocument the idDocument to set
	 */
	public void setIdDocument(long idDocument) {
		this.idDocument = idDocument;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	
	public String getReference() {
		return reference;
	}

	public void setReference(String reference) {
		this.reference = reference;
	}

	/**
	 * @return the idDoc
	 */
	public long getIdDoc() {
		return idDoc;
	}

	/**
	 * @param idDoc the idDoc to set
	 */
	public void setIdDoc(long idDoc) {
		this.idDoc = idDoc;
	}

	/**
	 * @return the docVo
	 */
	public DocVo getDocVo() {
		return docVo;
	}

	/**
	 * @param docVo the docVo to set
	 */
	public void setDocVo(DocVo docVo) {
		this.docVo = docVo;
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

	public DocumentTypeVo getDocumentTypeVo() {
		return documentTypeVo;
	}

	public void setDocumentTypeVo(DocumentTypeVo documentTypeVo) {
		this.documentTypeVo = documentTypeVo;
	}

	public String getContractItemNumber() {
		return contractItemNumber;
	}

	public void setContractItemNumber(String contractItemNumber) {
		this.contractItemNumber = contractItemNumber;
	}

	public String getRemarks() {
		return remarks;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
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

	public Date getLastUpdate() {
		return lastUpdate;
	}

	public void setLastUpdate(Date lastUpdate) {
		this.lastUpdate = lastUpdate;
	}

	public String getDocumentLink() {
		return documentLink;
	}

	public void setDocumentLink(String documentLink) {
		this.documentLink = documentLink;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	/**
	 * Returns the stored Date itself, so a caller that mutates it changes the validity held here.
	 */
	public Date getValidity() {
		return validity;
	}

	public void setValidity(Date validity) {
		this.validity = validity;
	}

	public Date getCheckIn() {
		return checkIn;
	}

	public void setCheckIn(Date checkIn) {
		this.checkIn = checkIn;
	}

	/**
	 * Returns the same list held by this object, so any element added or removed through it
	 * changes this document's signs.
	 */
	public List<DocumentSignVo> getDocumentSigns() {
		return documentSigns;
	}

	public void setDocumentSigns(List<DocumentSignVo> documentSigns) {
		this.documentSigns = documentSigns;
	}

	public List<DocumentWorkflowVo> getDocumentWorkflows() {
		return documentWorkflows;
	}

	public void setDocumentWorkflows(List<DocumentWorkflowVo> documentWorkflows) {
		this.documentWorkflows = documentWorkflows;
	}

	/**
	 * @return the documentStatus
	 */
	public String getDocumentStatus() {
		return documentStatus;
	}

	/**
	 * @param documentStatus the documentStatus to set
	 */
	public void setDocumentStatus(String documentStatus) {
		this.documentStatus = documentStatus;
	}

	/**
	 * @return the docCategoryVo
	 */
	public DocCategoryVo getDocCategoryVo() {
		return docCategoryVo;
	}

	/**
	 * @param docCategoryVo the docCategoryVo to set
	 */
	public void setDocCategoryVo(DocCategoryVo docCategoryVo) {
		this.docCategoryVo = docCategoryVo;
	}

	/**
	 * @return the docRiskVo
	 */
	public DocRiskVo getDocRiskVo() {
		return docRiskVo;
	}

	/**
	 * @param docRiskVo the docRiskVo to set
	 */
	public void setDocRiskVo(DocRiskVo docRiskVo) {
		this.docRiskVo = docRiskVo;
	}

	public Boolean getSendAlertOneHundredDays() {
		return sendAlertOneHundredDays;
	}

	public void setSendAlertOneHundredDays(Boolean sendAlertOneHundredDays) {
		this.sendAlertOneHundredDays = sendAlertOneHundredDays;
	}

	public Boolean getSendAlertNinetyDays() {
		return sendAlertNinetyDays;
	}

	public void setSendAlertNinetyDays(Boolean sendAlertNinetyDays) {
		this.sendAlertNinetyDays = sendAlertNinetyDays;
	}

	public Boolean getSendAlertSixtyDays() {
		return sendAlertSixtyDays;
	}

	public void setSendAlertSixtyDays(Boolean sendAlertSixtyDays) {
		this.sendAlertSixtyDays = sendAlertSixtyDays;
	}

	public Boolean getSendAlertThirtyDays() {
		return sendAlertThirtyDays;
	}

	public void setSendAlertThirtyDays(Boolean sendAlertThirtyDays) {
		this.sendAlertThirtyDays = sendAlertThirtyDays;
	}

	public Boolean getSendAlertFifteenDays() {
		return sendAlertFifteenDays;
	}

	public void setSendAlertFifteenDays(Boolean sendAlertFifteenDays) {
		this.sendAlertFifteenDays = sendAlertFifteenDays;
	}

	/**
	 * Returns null when no amount was set, so arithmetic on the result must handle null first.
	 */
	public Double getAmount() {
		return amount;
	}

	public void setAmount(Double amount) {
		this.amount = amount;
	}

}
