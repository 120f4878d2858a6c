package com.cs.countersign.entities.vo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * Commitment type of a template item; it carries no fields yet.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CommitmentTypeVo implements Serializable {

	private static final long serialVersionUID = 5207602715383977941L;

}
