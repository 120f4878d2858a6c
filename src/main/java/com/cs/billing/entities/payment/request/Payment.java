package com.cs.billing.entities.payment.request;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * Base of the payment blocks of a request. Declares no properties of its own; subclasses add them.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Payment implements Serializable {

	private static final long serialVersionUID = -2046609389383786899L;

}
