/*
 * Carries one currency value as a single string. Jackson reads and writes it under the JSON key
 * fallback_value rather than the Java property name, and ignores unknown keys on read.
 */
package com.cs.countersign.whatsappqueue.vo;

import com.fasterxml.jackson.annotation.JsonGetter;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown=true)
public class WhatsCSQueueMessageCurrencyVo implements Serializable 
{

	private static final long serialVersionUID = 462675095537462530L;
	protected String fallbackValue;
	
	@JsonGetter("fallback_value")
	public String getFallbackValue() {
		return fallbackValue;
	}

	@JsonSetter("fallback_value")
	public void setFallbackValue(String fallbackValue) {
		this.fallbackValue = fallbackValue;
	}
	
	
	
}
