package com.cs.countersign.docx.vo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * One column of a CSV row; it carries no fields yet.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CsvColumnVo implements Serializable {

	private static final long serialVersionUID = 160401233943737929L;

}
