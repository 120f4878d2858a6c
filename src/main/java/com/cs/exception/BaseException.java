package com.cs.exception;

/**
 * Base of the checked exceptions: an error code, the class that raised it and a description.
 */
public class BaseException extends Exception {

	private static final long serialVersionUID = -4406366318766419307L;

	protected long code;
	protected String className;
	protected String description;

	public BaseException() {
		super();
	}

	public BaseException(Throwable cause) {
		super(cause);
	}

	public BaseException(long code, String className, String description) {
		super(description);
		this.code = code;
		this.className = className;
		this.description = description;
	}

	public BaseException(long code, String className, String description, Throwable cause) {
		super(description, cause);
		this.code = code;
		this.className = className;
		this.description = description;
	}

}
