package com.cs.countersign.entities.vo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * Template of a template item; it carries no fields yet.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DocTemplateVo implements Serializable {

	private static final long serialVersionUID = -9181404862076339930L;

}
