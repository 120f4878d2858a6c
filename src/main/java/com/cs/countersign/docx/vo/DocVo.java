package com.cs.countersign.docx.vo;

/**
 * The same document contents as the entities DocVo, used by the docx calls.
 */
public class DocVo extends com.cs.countersign.entities.vo.DocVo {

	private static final long serialVersionUID = -100287833877272708L;

}
