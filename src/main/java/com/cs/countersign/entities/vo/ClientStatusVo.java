package com.cs.countersign.entities.vo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * Status of a client; it carries no fields yet.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClientStatusVo implements Serializable {

	private static final long serialVersionUID = 7281574073434817715L;

}
