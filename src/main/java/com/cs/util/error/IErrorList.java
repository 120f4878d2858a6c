package com.cs.util.error;

/**
 * A list of errors carried by a ServiceException.
 */
public interface IErrorList {
}
