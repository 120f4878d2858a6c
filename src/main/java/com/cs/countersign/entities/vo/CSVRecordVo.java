package com.cs.countersign.entities.vo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * A CSV record of a doc model; it carries no fields yet.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CSVRecordVo implements Serializable {

	private static final long serialVersionUID = 8438801622418779417L;

}
