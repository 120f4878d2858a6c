package com.cs.countersign.entities.request;

import com.cs.countersign.entities.vo.AuthenticationVo;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;

/**
 * Unknown JSON keys are skipped on read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RequestUploadDocument extends Request {

	private static final long serialVersionUID = -3882584940435631939L;
	
	protected AuthenticationVo authenticationVo;
	protected String clientDocId;
	protected String contractItemNumber;
	protected String doc;
	protected String docName;
	protected String docReference;
	/**
	 * A primitive long, so a type that was never set reads as 0 rather than null.
	 */
	protected long idDocumentType = 0;
	protected String remarks = null;
	protected String productSku = null;
	
	/**
	 * Both this id and idDocumentRisk below start at 0 when never set.
	 */
	@JsonProperty(required = false) 	
	@JsonIgnore
	protected long idDocumentCategory = 0;
	
	@JsonProperty(required = false) 	
	@JsonIgnore
	protected long idDocumentRisk = 0;
	
	/**
	 * The three alert flags start false and are independent; setting one leaves the others
	 * unchanged.
	 */
	@JsonProperty(required = false) 	
	@JsonIgnore
	protected boolean sendAlertSixtyDays = false;
	
	@JsonProperty(required = false) 	
	@JsonIgnore
	protected boolean sendAlertThirtyDays = false;
	
	@JsonProperty(required = false) 	
	@JsonIgnore
	protected boolean sendAlertFifteenDays = false;
	
	/**
	 * A double, so fractional amounts are subject to binary rounding; for example, 0.1 + 0.2 gives
	 * 0.30000000000000004.
	 */
	@JsonProperty(required = false) 	
	@JsonIgnore
	protected double amount = 0.0;
	
	/**
	 * Starts null, unlike the numeric fields, which start at 0.
	 */
	@JsonProperty(required = false) 	
	@JsonIgnore
	protected Date validity = null;
	
	
	/**
	 * Leaves authenticationVo null; the other constructor sets it at creation.
	 */
	public RequestUploadDocument() {
		super();
	}
	
	/**
	 * Stores the given reference as is; a null argument gives the same state as the no-argument
	 * constructor.
	 */
	public RequestUploadDocument(AuthenticationVo authenticationVo) {
		super();
		this.authenticationVo = authenticationVo;
	}

	/**
	 * @return the authenticationVo
	 */
	public AuthenticationVo getAuthenticationVo() {
		return authenticationVo;
	}


	/**
	 * @param authenticationVo the authenticationVo to set
	 */
	public void setAuthenticationVo(AuthenticationVo authenticationVo) {
		this.authenticationVo = authenticationVo;
	}


	/**
	 * @return the clientDocId
	 */
	public String getClientDocId() {
		return clientDocId;
	}


	/**
	 * @param clientDocId the clientDocId to set
	 */
	public void setClientDocId(String clientDocId) {
		this.clientDocId = clientDocId;
	}


	/**
	 * @return the contractItemNumber
	 */
	public String getContractItemNumber() {
		return contractItemNumber;
	}


	/**
	 * @param contractItemNumber the contractItemNumber to set
	 */
	public void setContractItemNumber(String contractItemNumber) {
		this.contractItemNumber = contractItemNumber;
	}


	/**
	 * @return the doc
	 */
	public String getDoc() {
		return doc;
	}


	/**
	 * @param doc the doc to set
	 */
	public void setDoc(String doc) {
		this.doc = doc;
	}


	/**
	 * @return the docName
	 */
	public String getDocName() {
		return docName;
	}


	/**
	 * @param docName the docName to set
	 */
	public void setDocName(String docName) {
		this.docName = docName;
	}


	/**
	 * @return the docReference
	 */
	public String getDocReference() {
		return docReference;
	}


	/**
	 * @param docReference the docReference to set
	 */
	public void setDocReference(String docReference) {
		this.docReference = docReference;
	}


	/**
	 * @return the idDocumentType
	 */
	public long getIdDocumentType() {
		return idDocumentType;
	}


	/**
	 * @param idDocumentType the idDocumentType to set
	 */
	public void setIdDocumentType(long idDocumentType) {
		this.idDocumentType = idDocumentType;
	}


	/**
	 * @return the productSku
	 */
	public String getProductSku() {
		return productSku;
	}


	/**
	 * @param productSku the productSku to set
	 */
	public void setProductSku(String productSku) {
		this.productSku = productSku;
	}
	
	

	/**
	 * @return the remarks
	 */
	public String getRemarks() {
		return remarks;
	}

	/**
	 * @param remarks the remarks to set
	 */
	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	/**
	 * @return the idDocumentCategory
	 */
	public long getIdDocumentCategory() {
		return idDocumentCategory;
	}

	/**
	 * @param idDocumentCategory the idDocumentCategory to set
	 */
	public void setIdDocumentCategory(long idDocumentCategory) {
		this.idDocumentCategory = idDocumentCategory;
	}

	/**
	 * @return the idDocumentRisk
	 */
	public long getIdDocumentRisk() {
		return idDocumentRisk;
	}

	/**
	 * @param idDocumentRisk the idDocumentRisk to set
	 */
	public void setIdDocumentRisk(long idDocumentRisk) {
		this.idDocumentRisk = idDocumentRisk;
	}

	/**
	 * @return the sendAlertSixtyDays
	 */
	public boolean isSendAlertSixtyDays() {
		return sendAlertSixtyDays;
	}

	/**
	 * @param sendAlertSixtyDays the sendAlertSixtyDays to set
	 */
	public void setSendAlertSixtyDays(boolean sendAlertSixtyDays) {
		this.sendAlertSixtyDays = sendAlertSixtyDays;
	}

	/**
	 * @return the sendAlertThirtyDays
	 */
	public boolean isSendAlertThirtyDays() {
		return sendAlertThirtyDays;
	}

	/**
	 * @param sendAlertThirtyDays the sendAlertThirtyDays to set
	 */
	public void setSendAlertThirtyDays(boolean sendAlertThirtyDays) {
		this.sendAlertThirtyDays = sendAlertThirtyDays;
	}

	/**
	 * @return the sendAlertFifteenDays
	 */
	public boolean isSendAlertFifteenDays() {
		return sendAlertFifteenDays;
	}

	/**
	 * @param sendAlertFifteenDays the sendAlertFifteenDays to set
	 */
	public void setSendAlertFifteenDays(boolean sendAlertFifteenDays) {
		this.sendAlertFifteenDays = sendAlertFifteenDays;
	}

	/**
	 * @return the amount
	 */
	public double getAmount() {
		return amount;
	}

	/**
	 * @param amount the amount to set
	 */
	public void setAmount(double amount) {
		this.amount = amount;
	}

	/**
	 * @return the validity
	 */
	public Date getValidity() {
		// Returns the stored Date itself, so changing it changes this request.
		return validity;
	}

	/**
	 * @param validity the validity to set
	 */
	public void setValidity(Date validity) {
		// Keeps the caller's Date object itself, so later changes to it alter this request.
		this.validity = validity;
	}

	
	
}
