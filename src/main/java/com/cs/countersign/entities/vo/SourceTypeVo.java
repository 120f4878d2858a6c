package com.cs.countersign.entities.vo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * Source type of a notification; it carries no fields yet.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SourceTypeVo implements Serializable {

	private static final long serialVersionUID = 7153092950211698374L;

}
