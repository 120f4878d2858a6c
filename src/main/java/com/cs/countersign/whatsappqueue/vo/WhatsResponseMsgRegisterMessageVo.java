/*
 * Adds a queueId string to the fields inherited from WhatsResponseMsgVo. JSON keys that neither
 * this class nor its base maps are ignored on read.
 */
package com.cs.countersign.whatsappqueue.vo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class WhatsResponseMsgRegisterMessageVo extends WhatsResponseMsgVo implements Serializable 
{
	private static final long serialVersionUID = 3269356131826102998L;
	protected String queueId;

	public String getQueueId() {
		return queueId;
	}

	public void setQueueId(String queueId) {
		this.queueId = queueId;
	}
	
	
	
	
}
