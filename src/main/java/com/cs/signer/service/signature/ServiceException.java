/*
 * Service-layer exception that adds an optional IErrorList to the code, class name, description
 * and cause handled by BaseException. Each constructor forwards to its matching BaseException
 * constructor.
 */
package com.cs.signer.service.signature;

import com.cs.exception.BaseException;
import com.cs.util.error.IErrorList;

public class ServiceException extends BaseException {
	private static final long serialVersionUID = 6595417700192961653L;

	protected IErrorList errorList;

	public ServiceException() {
		super();
	}

	public ServiceException(Throwable cause) {
		super(cause);
	}

	public ServiceException(long code, String className, String description) {
		super(code, className, description);
	}

	public ServiceException(long code, String className, String description, Throwable cause) {
		super(code, className, description, cause);
	}

	/**
	 * Uses the no-argument super constructor, so the code and description stay at BaseException's
	 * defaults; the other constructors leave errorList null until setErrorList is called.
	 */
	public ServiceException(IErrorList errorList) {
		super();
		this.errorList = errorList;
	}

	public IErrorList getErrorList() {
		return errorList;
	}

	public void setErrorList(IErrorList errorList) {
		this.errorList = errorList;
	}
}
