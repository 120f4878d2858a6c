package com.cs.security.service.vo;

import java.io.Serializable;

/**
 * Base of the signing results; it declares no fields of its own.
 */
public class DigitalSignatureResults implements Serializable {

	private static final long serialVersionUID = 6983885102923041804L;

}
