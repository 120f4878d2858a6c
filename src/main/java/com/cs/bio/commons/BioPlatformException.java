/*
 * Checked exception for platform errors; its constructors pass nothing, a cause, or a message to
 * Exception.
 */
package com.cs.bio.commons;

public class BioPlatformException extends Exception {

	private static final long serialVersionUID = -19817743315795095L;

	public BioPlatformException() {
        super();
    }

    public BioPlatformException(Throwable ex) {
        super(ex);
    }

    public BioPlatformException(String message) {
        super(message);
    }
}
