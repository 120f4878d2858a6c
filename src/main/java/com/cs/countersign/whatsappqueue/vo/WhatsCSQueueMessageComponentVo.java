/*
 * Holds one component of a message template: a type string plus an ordered list of parameter
 * objects. Jackson maps it to and from JSON and ignores unknown keys when reading.
 */
package com.cs.countersign.whatsappqueue.vo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown=true)
public class WhatsCSQueueMessageComponentVo implements Serializable 
{
	
	private static final long serialVersionUID = 2279817608144585464L;
	
	protected String type;
	protected List<WhatsCSQueueMessageParameterVo> parameters;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}


	public List<WhatsCSQueueMessageParameterVo> getParameters() {
		return parameters;
	}

	public void setParameters(List<WhatsCSQueueMessageParameterVo> parameters) {
		this.parameters = parameters;
	}
	
	public void addParameter(WhatsCSQueueMessageParameterVo parameter) 
	{
		// The list starts as null, so it is created on the first add. After that, parameters keep
		// insertion order, and duplicates or null entries are appended as given.
		if(this.parameters==null)
		{
			this.parameters = new ArrayList<WhatsCSQueueMessageParameterVo>();
		}
		
		this.parameters.add(parameter);
	}


	
}
