package com.cs.billing.entities.payment.request;

import com.fasterxml.jackson.annotation.JsonGetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.io.Serializable;

/**
 * Credit card payment block: the fields of PaymentMin plus a CreditCard block. Unknown JSON fields
 * are ignored on read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PaymentMinCreditCard extends PaymentMin implements Serializable {

	private static final long serialVersionUID = 3203427569242659152L;

	@JsonProperty(required = false)
	@JsonIgnore
	protected PaymentCreditCard creditCard;

	public PaymentMinCreditCard() {
		super();
	}

	/**
	 * Creates a credit card payment transaction object
	 * 
	 * @param type           The type of the payment transaction
	 * @param amount         The amount of the transaction
	 * @param installments   The number of installments
	 * @param softDescriptor The soft descriptor to identify a transaction
	 * @param creditCard     The credit card block
	 */
	public PaymentMinCreditCard(String type, long amount, int installments, String softDescriptor,
			PaymentCreditCard creditCard) {
		super(type, amount, installments, softDescriptor);
		this.creditCard = creditCard;
	}

	@JsonGetter("CreditCard")
	public PaymentCreditCard getCreditCard() {
		return creditCard;
	}

	@JsonSetter("CreditCard")
	public void setCreditCard(PaymentCreditCard creditCard) {
		this.creditCard = creditCard;
	}
}
