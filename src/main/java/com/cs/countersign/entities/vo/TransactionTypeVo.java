package com.cs.countersign.entities.vo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * Transaction type of a template item; it carries no fields yet.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TransactionTypeVo implements Serializable {

	private static final long serialVersionUID = 1922585342192892046L;

}
