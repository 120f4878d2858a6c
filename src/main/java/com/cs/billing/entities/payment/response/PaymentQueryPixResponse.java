/*
 * Wraps the reply to a Pix payment query: the merchant order id, the customer and the nested
 * payment, added to whatever PaymentResponse declares. Jackson maps the "MerchantOrderId",
 * "Customer" and "Payment" keys through the annotated accessors. The nested "Payment" object is
 * deserialized through PaymentPixResponse's own accessors. Unknown keys are skipped, and each of
 * the three values stays null when its key is absent.
 */
package com.cs.billing.entities.payment.response;

import com.cs.billing.entities.payment.request.PaymentCustomer;
import com.fasterxml.jackson.annotation.JsonGetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PaymentQueryPixResponse extends PaymentResponse implements Serializable {

	private static final long serialVersionUID = -8704647035356041844L;

	@JsonProperty(required = false)
	@JsonIgnore
	protected String merchantOrderId;
	
	@JsonProperty(required = false)
	@JsonIgnore
	protected PaymentCustomer customer;
	
	@JsonProperty(required = false)
	@JsonIgnore
	protected PaymentPixResponse payment;

	@JsonGetter("MerchantOrderId")
	public String getMerchantOrderId() {
		return merchantOrderId;
	}

	@JsonSetter("MerchantOrderId")
	public void setMerchantOrderId(String merchantOrderId) {
		this.merchantOrderId = merchantOrderId;
	}
	
	@JsonGetter("Customer")
	public PaymentCustomer getCustomer() {
		return customer;
	}

	@JsonSetter("Customer")
	public void setCustomer(PaymentCustomer customer) {
		this.customer = customer;
	}

	@JsonGetter("Payment")
	public PaymentPixResponse getPayment() {
		return payment;
	}

	@JsonSetter("Payment")
	public void setPayment(PaymentPixResponse payment) {
		this.payment = payment;
	}

}
