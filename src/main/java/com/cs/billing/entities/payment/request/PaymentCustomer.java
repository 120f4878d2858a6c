package com.cs.billing.entities.payment.request;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * Customer block of a payment query response. Declares no properties; unknown JSON fields are ignored on read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PaymentCustomer implements Serializable {

	private static final long serialVersionUID = -101427228099042871L;

}
