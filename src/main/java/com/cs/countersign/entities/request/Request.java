package com.cs.countersign.entities.request;

/**
 * Base of the service requests. It declares no fields, like the docx Request it extends.
 */
public class Request extends com.cs.countersign.docx.vo.Request {

	private static final long serialVersionUID = -7973436077787560320L;

	public Request() {
		super();
	}

}
