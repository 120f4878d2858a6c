package com.cs.countersign.docx.vo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * One column of a CSV header; it carries no fields yet.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CsvHeaderColumnVo implements Serializable {

	private static final long serialVersionUID = -7729883412270542229L;

}
