/*
 * Describes one parameter of a message component: a type string plus optional payloads (text,
 * currency, date-time, or media for image, document or video), serialized by Jackson. The setters
 * let any payload be set whatever the type. Only the two-argument constructor links the text to
 * the type.
 */
package com.cs.countersign.whatsappqueue.vo;

import com.fasterxml.jackson.annotation.JsonGetter;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown=true)
public class WhatsCSQueueMessageParameterVo implements Serializable 
{

	private static final long serialVersionUID = 5529822190104771431L;
	protected String type;

	@JsonProperty(required=false)
	protected String text;

	@JsonProperty(required=false)
	protected WhatsCSQueueMessageCurrencyVo currency;

	@JsonProperty(required=false)
	protected WhatsCSQueueMessageDateTimeVo dateTime;

	@JsonProperty(required=false)
	protected WhatsCSQueueMessageMediaVo image;

	@JsonProperty(required=false)
	protected WhatsCSQueueMessageMediaVo document;

	@JsonProperty(required=false)
	protected WhatsCSQueueMessageMediaVo video;
	
	
	/**
	 * No-argument constructor that Jackson uses to create an instance before applying the setters.
	 */
	public WhatsCSQueueMessageParameterVo() {}
	
	
	/**
	 * Lowercases the type and keeps the text only when the type is text in any letter case. For
	 * example, ("TEXT", "hi") gives type "text" and text "hi", while ("image", "hi") leaves text
	 * null. A null type throws NullPointerException at toLowerCase.
	 */
	public WhatsCSQueueMessageParameterVo(String type, String text)
	{
		this.type = type.toLowerCase();	
		if(this.type.equalsIgnoreCase("text")) {
			this.text = text;
		}
	}


	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public WhatsCSQueueMessageCurrencyVo getCurrency() {
		return currency;
	}

	public void setCurrency(WhatsCSQueueMessageCurrencyVo currency) {
		this.currency = currency;
	}


	/**
	 * These annotated accessors name the JSON key date_time, so input using the camel-case name
	 * dateTime is not bound here.
	 */
	@JsonGetter("date_time")
	public WhatsCSQueueMessageDateTimeVo getDateTime() {
		return dateTime;
	}

	@JsonSetter("date_time")
	public void setDateTime(WhatsCSQueueMessageDateTimeVo dateTime) {
		this.dateTime = dateTime;
	}

	
	public WhatsCSQueueMessageMediaVo getImage() {
		return image;
	}

	public void setImage(WhatsCSQueueMessageMediaVo image) {
		this.image = image;
	}

	public WhatsCSQueueMessageMediaVo getDocument() {
		return document;
	}

	public void setDocument(WhatsCSQueueMessageMediaVo document) {
		this.document = document;
	}

	public WhatsCSQueueMessageMediaVo getVideo() {
		return video;
	}

	public void setVideo(WhatsCSQueueMessageMediaVo video) {
		this.video = video;
	}


	
}
