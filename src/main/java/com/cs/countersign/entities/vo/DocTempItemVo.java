/*
 * Serializable item of a document template, linking a DocTemplateVo, commitment and transaction
 * types and a user with an order index, a day limit and five delivery and processing flags. All
 * methods are plain accessors. The class-level ignore-unknown annotation comes from the
 * org.codehaus Jackson package, while the field annotations come from com.fasterxml, so which ones
 * apply depends on the mapper that reads the class.
 */
package com.cs.countersign.entities.vo;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DocTempItemVo implements Serializable {

	private static final long serialVersionUID = 8686495552049441923L;

	private long idDocTempItem;
	private DocTemplateVo docTemplateVo = null;
	private CommitmentTypeVo commitmentTypeVo;
	private TransactionTypeVo transactionTypeVo;
	private UserIdentityVo userIdentityVo;
	/**
	 * Stored as given; nothing here checks that indexOrder is unique or that maxDays is
	 * non-negative.
	 */
	private long indexOrder;
	private long maxDays;

	/**
	 * Defaults on a new instance: sendMail, blockProc and sendWhats start true, while sendWhatsDoc
	 * and requireToken start false; each keeps that value until its setter runs.
	 */
	@JsonProperty(required = false)
    @JsonIgnore
    protected boolean sendMail = true;

	@JsonProperty(required = false)
    @JsonIgnore
    protected boolean blockProc = true;
	
	@JsonProperty(required = false)
    @JsonIgnore
    protected boolean sendWhats = true;
	
	@JsonProperty(required = false)
    @JsonIgnore
    protected boolean sendWhatsDoc = false;
	
	@JsonProperty(required = false)
    @JsonIgnore
	protected boolean requireToken = false;

	public long getIdDocTempItem() {
		return idDocTempItem;
	}

	public void setIdDocTempItem(long idDocTempItem) {
		this.idDocTempItem = idDocTempItem;
	}

	public DocTemplateVo getDocTemplateVo() {
		return docTemplateVo;
	}

	public void setDocTemplateVo(DocTemplateVo docTemplateVo) {
		this.docTemplateVo = docTemplateVo;
	}

	public CommitmentTypeVo getCommitmentTypeVo() {
		return commitmentTypeVo;
	}

	public void setCommitmentTypeVo(CommitmentTypeVo commitmentTypeVo) {
		this.commitmentTypeVo = commitmentTypeVo;
	}

	public TransactionTypeVo getTransactionTypeVo() {
		return transactionTypeVo;
	}

	public void setTransactionTypeVo(TransactionTypeVo transactionTypeVo) {
		this.transactionTypeVo = transactionTypeVo;
	}

	public UserIdentityVo getUserIdentityVo() {
		return userIdentityVo;
	}

	public void setUserIdentityVo(UserIdentityVo userIdentityVo) {
		this.userIdentityVo = userIdentityVo;
	}

	public long getIndexOrder() {
		return indexOrder;
	}

	public void setIndexOrder(long indexOrder) {
		this.indexOrder = indexOrder;
	}

	public long getMaxDays() {
		return maxDays;
	}

	public void setMaxDays(long maxDays) {
		this.maxDays = maxDays;
	}

	/**
	 * Boolean getters use the is prefix, so bean tools map isSendMail to a sendMail property.
	 */
	public boolean isSendMail() {
		return sendMail;
	}

	public void setSendMail(boolean sendMail) {
		this.sendMail = sendMail;
	}

	public boolean isBlockProc() {
		return blockProc;
	}

	public void setBlockProc(boolean blockProc) {
		this.blockProc = blockProc;
	}

	public boolean isSendWhats() {
		return sendWhats;
	}

	public void setSendWhats(boolean sendWhats) {
		this.sendWhats = sendWhats;
	}

	public boolean isSendWhatsDoc() {
		return sendWhatsDoc;
	}

	public void setSendWhatsDoc(boolean sendWhatsDoc) {
		this.sendWhatsDoc = sendWhatsDoc;
	}

	public boolean isRequireToken() {
		return requireToken;
	}

	public void setRequireToken(boolean requireToken) {
		this.requireToken = requireToken;
	}

}
