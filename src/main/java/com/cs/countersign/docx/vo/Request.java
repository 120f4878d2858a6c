/*
 * Serializable base for request types such as DocxMergeRequest, adding no fields.
 */
package com.cs.countersign.docx.vo;

import java.io.Serializable;

public class Request implements Serializable {
	
	private static final long serialVersionUID = 7616386593624779883L;
	
	public Request() {
		super();
	}
}
