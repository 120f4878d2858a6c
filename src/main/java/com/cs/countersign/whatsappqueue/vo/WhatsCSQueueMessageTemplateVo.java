/*
 * Models a message template as a name, a language object and an optional list of components, which
 * Jackson maps to and from JSON while ignoring unknown keys. Callers either set the whole list or
 * build it one component at a time with addComponent.
 */
package com.cs.countersign.whatsappqueue.vo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown=true)
public class WhatsCSQueueMessageTemplateVo implements Serializable 
{
	
	private static final long serialVersionUID = 2279817608144585464L;
	protected String name;
	protected WhatsCSQueueMessageLanguageVo language;
	@JsonProperty(required=false)
	protected List<WhatsCSQueueMessageComponentVo> components;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public WhatsCSQueueMessageLanguageVo getLanguage() {
		return language;
	}

	public void setLanguage(WhatsCSQueueMessageLanguageVo language) {
		this.language = language;
	}

	public List<WhatsCSQueueMessageComponentVo> getComponents() {
		return components;
	}

	public void setComponents(List<WhatsCSQueueMessageComponentVo> components) {
		this.components = components;
	}

	public void addComponent(WhatsCSQueueMessageComponentVo component) {
		// The list is created on the first add, so getComponents returns null until a component is
		// added or a list is set. A list given to setComponents is appended to directly.
		if(this.components==null)
		{
			this.components = new ArrayList<WhatsCSQueueMessageComponentVo>();
		}
		this.components .add(component);
	}

	
}
