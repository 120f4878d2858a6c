package com.cs.billing.entities.payment.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * Base of the payment responses. Declares no properties of its own; subclasses add them.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PaymentResponse implements Serializable {

	private static final long serialVersionUID = 7582005351387486589L;

}
