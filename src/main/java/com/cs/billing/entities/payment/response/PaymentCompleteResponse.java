/*
 * Holds the Payment block of a payment reply as a plain Jackson bean: identifiers, amount,
 * received date, proof of sale, return code and message, status, provider, currency and country.
 * Every field is protected and marked @JsonIgnore, and each pairs with one getter and one setter
 * that carry its wire name, so reading a reply calls the setters and writing calls the getters.
 * The class has no logic, and its accessors can be called in any order.
 */
package com.cs.billing.entities.payment.response;

import com.fasterxml.jackson.annotation.JsonGetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.io.Serializable;

/**
 * Payment block of a payment response. Unknown JSON fields are ignored on read, and the wire names
 * are the capitalized ones set on the accessors.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PaymentCompleteResponse implements Serializable {

	/**
	 * Fixed stream version for Java serialization; changing it makes instances serialized under
	 * the old value fail to read back.
	 */
	private static final long serialVersionUID = 7388887026673721800L;

	@JsonProperty(required = false)
	@JsonIgnore
	protected String paymentId;

	/**
	 * Null when the reply has no "Type"; no value is checked here.
	 */
	@JsonProperty(required = false)
	@JsonIgnore
	protected String type;

	/**
	 * Primitive, so a missing "Amount" reads as 0.
	 */
	@JsonProperty(required = false)
	@JsonIgnore
	protected long amount;

	/**
	 * Kept as text and never parsed here, so it holds whatever format the reply carried, or null
	 * when absent.
	 */
	@JsonProperty(required = false)
	@JsonIgnore
	protected String receivedDate;

	@JsonProperty(required = false)
	@JsonIgnore
	protected String proofOfSale;

	@JsonProperty(required = false)
	@JsonIgnore
	protected String tid;

	/**
	 * Code and message are plain strings that are stored as received and may be null; nothing here
	 * ties one to the other or to status.
	 */
	@JsonProperty(required = false)
	@JsonIgnore
	protected String returnCode;

	@JsonProperty(required = false)
	@JsonIgnore
	protected String returnMessage;

	/**
	 * Primitive, so a missing "Status" reads as 0.
	 */
	@JsonProperty(required = false)
	@JsonIgnore
	protected int status;

	@JsonProperty(required = false)
	@JsonIgnore
	protected String provider;

	@JsonProperty(required = false)
	@JsonIgnore
	protected String currency;

	@JsonProperty(required = false)
	@JsonIgnore
	protected String country;

	/**
	 * Getter and setter use the same key, so a reply that is read and then written again keeps its
	 * "PaymentId" name.
	 */
	@JsonGetter("PaymentId")
	public String getPaymentId() {
		return paymentId;
	}

	@JsonSetter("PaymentId")
	public void setPaymentId(String paymentId) {
		this.paymentId = paymentId;
	}

	@JsonGetter("Type")
	public String getType() {
		return type;
	}

	@JsonSetter("Type")
	public void setType(String type) {
		this.type = type;
	}

	@JsonGetter("Amount")
	public long getAmount() {
		return amount;
	}

	@JsonSetter("Amount")
	public void setAmount(long amount) {
		this.amount = amount;
	}

	@JsonGetter("ReceivedDate")
	public String getReceivedDate() {
		return receivedDate;
	}

	@JsonSetter("ReceivedDate")
	public void setReceivedDate(String receivedDate) {
		this.receivedDate = receivedDate;
	}

	@JsonGetter("ProofOfSale")
	public String getProofOfSale() {
		return proofOfSale;
	}

	@JsonSetter("ProofOfSale")
	public void setProofOfSale(String proofOfSale) {
		this.proofOfSale = proofOfSale;
	}

	@JsonGetter("Tid")
	public String getTid() {
		return tid;
	}

	@JsonSetter("Tid")
	public void setTid(String tid) {
		this.tid = tid;
	}

	@JsonGetter("ReturnCode")
	public String getReturnCode() {
		return returnCode;
	}

	@JsonSetter("ReturnCode")
	public void setReturnCode(String returnCode) {
		this.returnCode = returnCode;
	}

	@JsonGetter("ReturnMessage")
	public String getReturnMessage() {
		return returnMessage;
	}

	@JsonSetter("ReturnMessage")
	public void setReturnMessage(String returnMessage) {
		this.returnMessage = returnMessage;
	}

	@JsonGetter("Status")
	public int getStatus() {
		return status;
	}

	@JsonSetter("Status")
	public void setStatus(int status) {
		this.status = status;
	}

	@JsonGetter("Provider")
	public String getProvider() {
		return provider;
	}

	@JsonSetter("Provider")
	public void setProvider(String provider) {
		this.provider = provider;
	}

	@JsonGetter("Currency")
	public String getCurrency() {
		return currency;
	}

	@JsonSetter("Currency")
	public void setCurrency(String currency) {
		this.currency = currency;
	}

	@JsonGetter("Country")
	public String getCountry() {
		return country;
	}

	@JsonSetter("Country")
	public void setCountry(String country) {
		this.country = country;
	}
}
