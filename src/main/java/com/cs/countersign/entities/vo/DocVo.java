package com.cs.countersign.entities.vo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * Contents of a stored document; it carries no fields yet.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DocVo implements Serializable {

	private static final long serialVersionUID = -3332801023218371614L;

}
