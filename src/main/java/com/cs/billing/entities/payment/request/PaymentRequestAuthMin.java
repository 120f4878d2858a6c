/*
 * Groups a merchant order id, a customer and a recurrent credit-card payment into one JSON object
 * with the keys MerchantOrderId, Customer and Payment. Jackson nests the customer and the payment
 * using their own annotated accessors. No constructor is declared, so Jackson builds the object
 * with the default constructor, and every field starts as null.
 */
package com.cs.billing.entities.payment.request;

import com.fasterxml.jackson.annotation.JsonGetter;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PaymentRequestAuthMin implements Serializable {

	private static final long serialVersionUID = -2398697614003863180L;

	protected String merchantOrderId;
	protected PaymentCustomerMin customer;
	/**
	 * Because the field is declared with this subclass, incoming Payment JSON is bound to it,
	 * including RecurrentPayment.
	 */
	protected PaymentMinCreditCardRecurrent payment;
	
	@JsonGetter("MerchantOrderId")
	public String getMerchantOrderId() {
		return merchantOrderId;
	}
	@JsonSetter("MerchantOrderId")
	public void setMerchantOrderId(String merchantOrderId) {
		this.merchantOrderId = merchantOrderId;
	}
	@JsonGetter("Customer")
	public PaymentCustomerMin getCustomer() {
		return customer;
	}
	@JsonSetter("Customer")
	public void setCustomer(PaymentCustomerMin customer) {
		this.customer = customer;
	}
	@JsonGetter("Payment")
	public PaymentMinCreditCardRecurrent getPayment() {
		return payment;
	}
	@JsonSetter("Payment")
	public void setPayment(PaymentMinCreditCardRecurrent payment) {
		this.payment = payment;
	}
}
