/*
 * Extends the credit-card payment with an optional recurrence block, written and read under the
 * JSON key RecurrentPayment. Both argument constructors pass the type, amount, installments, soft
 * descriptor and card to the superclass constructor. Only the six-argument constructor also sets
 * the recurrence block. When reading JSON, unknown keys are skipped.
 */
package com.cs.billing.entities.payment.request;

import com.fasterxml.jackson.annotation.JsonGetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PaymentMinCreditCardRecurrent extends PaymentMinCreditCard implements Serializable {
	private static final long serialVersionUID = -3735469218944828591L;

	@JsonProperty(required = false)
	@JsonIgnore
	private PaymentRecurrentPayment recurrentPayment;

	/**
	 * Jackson calls this constructor and then fills the inherited fields and RecurrentPayment
	 * through their setters.
	 */
	public PaymentMinCreditCardRecurrent() {
		super();
	}

	public PaymentMinCreditCardRecurrent(String type, long amount, int installments, String softDescriptor,
			PaymentCreditCard paymentCreditCard, PaymentRecurrentPayment recurrentPayment) {
		super(type, amount, installments, softDescriptor, paymentCreditCard);
		this.recurrentPayment = recurrentPayment;
	}

	/**
	 * Leaves recurrentPayment null, so getRecurrentPayment returns null until setRecurrentPayment
	 * is called.
	 */
	public PaymentMinCreditCardRecurrent(String type, long amount, int installments, String softDescriptor,
			PaymentCreditCard paymentCreditCard) {
		super(type, amount, installments, softDescriptor, paymentCreditCard);
	}

	@JsonGetter("RecurrentPayment")
	public PaymentRecurrentPayment getRecurrentPayment() {
		return recurrentPayment;
	}

	@JsonSetter("RecurrentPayment")
	public void setRecurrentPayment(PaymentRecurrentPayment recurrentPayment) {
		this.recurrentPayment = recurrentPayment;
	}
}
