package com.cs.billing.entities.payment.request;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * CreditCard block of a credit card payment. Declares no properties; unknown JSON fields are ignored on read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PaymentCreditCard implements Serializable {

	private static final long serialVersionUID = -4177714396618710578L;

}
