package com.cs.countersign.entities.vo;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Date;

/**
 * Notification history entry linked to a DocumentWorkflowVo. Unknown JSON properties are skipped
 * rather than failing deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class WorkflowNotifyHistoryVo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Primitive long: an id absent from the JSON reads as 0.
	 */
	private long idWorkflowNotifyHistory;

	private String address;

	private String content;

	private String recipient;

	private Date creationDate;

	/**
	 * Java serialization writes these object fields as well, so each non-null one must be
	 * Serializable.
	 */
	private DocumentWorkflowVo documentWorkflowVo;

	private UserIdentityVo userIdentityVo;

	private EventTypeVo eventTypeVo;

	private SourceTypeVo sourceTypeVo;

	private Date notificationDate;

	@JsonProperty(required = false)
	@JsonIgnore
	private String sender;

	/**
	 * @return the idWorkflowNotifyHistory
	 */
	public long getIdWorkflowNotifyHistory() {
		return idWorkflowNotifyHistory;
	}

	/**
	 * @param idWorkflowNotifyHistory the idWorkflowNotifyHistory to set
	 */
	public void setIdWorkflowNotifyHistory(long idWorkflowNotifyHistory) {
		this.idWorkflowNotifyHistory = idWorkflowNotifyHistory;
	}

	/**
	 * @return the address
	 */
	public String getAddress() {
		return address;
	}

	/**
	 * @param address the address to set
	 */
	public void setAddress(String address) {
		this.address = address;
	}

	/**
	 * @return the content
	 */
	public String getContent() {
		return content;
	}

	/**
	 * @param content the content to set
	 */
	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * @return the recipient
	 */
	public String getRecipient() {
		return recipient;
	}

	/**
	 * @param recipient the recipient to set
	 */
	public void setRecipient(String recipient) {
		this.recipient = recipient;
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
	 * @return the documentWorkflowVo
	 */
	public DocumentWorkflowVo getDocumentWorkflowVo() {
		return documentWorkflowVo;
	}

	/**
	 * @param documentWorkflowVo the documentWorkflowVo to set
	 */
	public void setDocumentWorkflowVo(DocumentWorkflowVo documentWorkflowVo) {
		this.documentWorkflowVo = documentWorkflowVo;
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
	 * @return the eventTypeVo
	 */
	public EventTypeVo getEventTypeVo() {
		return eventTypeVo;
	}

	/**
	 * @param eventTypeVo the eventTypeVo to set
	 */
	public void setEventTypeVo(EventTypeVo eventTypeVo) {
		this.eventTypeVo = eventTypeVo;
	}

	/**
	 * @return the sourceTypeVo
	 */
	public SourceTypeVo getSourceTypeVo() {
		return sourceTypeVo;
	}

	/**
	 * @param sourceTypeVo the sourceTypeVo to set
	 */
	public void setSourceTypeVo(SourceTypeVo sourceTypeVo) {
		this.sourceTypeVo = sourceTypeVo;
	}

	/**
	 * @return the sender
	 */
	public String getSender() {
		return sender;
	}

	/**
	 * @param sender the sender to set
	 */
	public void setSender(String sender) {
		this.sender = sender;
	}

	/**
	 * @return the notificationDate
	 */
	public Date getNotificationDate() {
		return notificationDate;
	}

	/**
	 * @param notificationDate the notificationDate to set
	 */
	public void setNotificationDate(Date notificationDate) {
		this.notificationDate = notificationDate;
	}
}
