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

	public BaseException(long in_code, String in_class_name, String in_description) {
		super(in_description);
		this.code = in_code;
		this.className = in_class_name;
		this.description = in_description;
	}

	public BaseException(long in_code, String in_class_name, String in_description, Throwable in_exception) {
		super(in_description, in_exception);
		this.code = in_code;
		this.className = in_class_name;
		this.description = in_description;
	}

}
