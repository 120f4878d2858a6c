/*
 * Top-level payload of a queued message: a plain body string and an optional template object.
 * Jackson converts it to and from JSON and skips unrecognised keys on read.
 */
package com.cs.countersign.whatsappqueue.vo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown=true)
public class WhatsCSQueueMessageVo implements Serializable 
{

	private static final long serialVersionUID = 5529822190104771431L;
	
	protected String body;

	/**
	 * Not required, so JSON without a template key still deserializes and leaves this field null.
	 */
	@JsonProperty(required=false)
	protected WhatsCSQueueMessageTemplateVo template;

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public WhatsCSQueueMessageTemplateVo getTemplate() {
		return template;
	}

	public void setTemplate(WhatsCSQueueMessageTemplateVo template) {
		this.template = template;
	}

	
}
