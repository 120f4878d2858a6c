package com.cs.billing.entities.payment.request;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * CardOnFile block of a credit card response. Declares no properties; unknown JSON fields are ignored on read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PaymentCardOnFile implements Serializable {

	private static final long serialVersionUID = -4599175357528787499L;

}
