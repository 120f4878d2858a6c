package com.cs.billing.entities.payment.request;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * RecurrentPayment block of a credit card payment. Declares no properties; unknown JSON fields are ignored on read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PaymentRecurrentPayment implements Serializable {

	private static final long serialVersionUID = -1367341037958867233L;

}
