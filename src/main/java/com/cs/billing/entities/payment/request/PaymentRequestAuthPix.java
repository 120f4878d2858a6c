/*
 * Has the same three-key shape as PaymentRequestAuthMin (MerchantOrderId, Customer, Payment), but
 * pairs PaymentCustomerPix with a plain PaymentMin. There is no card and no recurrence type. Every
 * field starts as null until a setter or JSON sets it.
 */
package com.cs.billing.entities.payment.request;

import com.fasterxml.jackson.annotation.JsonGetter;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PaymentRequestAuthPix implements Serializable {

	private static final long serialVersionUID = -2398697614003863180L;

	protected String merchantOrderId;
	protected PaymentCustomerPix customer;
	/**
	 * Declared as PaymentMin, so Jackson builds a PaymentMin from incoming Payment JSON, and any
	 * key that class does not map is skipped.
	 */
	protected PaymentMin payment;
	
	@JsonGetter("MerchantOrderId")
	public String getMerchantOrderId() {
		return merchantOrderId;
	}
	@JsonSetter("MerchantOrderId")
	public void setMerchantOrderId(String merchantOrderId) {
		this.merchantOrderId = merchantOrderId;
	}
	@JsonGetter("Customer")
	public PaymentCustomerPix getCustomer() {
		return customer;
	}
	@JsonSetter("Customer")
	public void setCustomer(PaymentCustomerPix customer) {
		this.customer = customer;
	}
	@JsonGetter("Payment")
	public PaymentMin getPayment() {
		return payment;
	}
	@JsonSetter("Payment")
	public void setPayment(PaymentMin payment) {
		this.payment = payment;
	}
}
