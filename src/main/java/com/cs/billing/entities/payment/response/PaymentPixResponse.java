/*
 * Models the payment part of a Pix reply: identifiers, amount, received date, return codes,
 * status, the QR code both as a Base64 image and as text, and provider, currency and country. It
 * extends PaymentCompleteResponse and overrides many of its accessors so that each one reads and
 * writes a private field declared here. The @JsonGetter and @JsonSetter names on those accessors
 * give the PascalCase JSON keys. Fields are marked @JsonIgnore, so Jackson binds only through the
 * accessors, and unknown JSON keys are dropped. Each setter only assigns its field.
 */
package com.cs.billing.entities.payment.response;

import com.fasterxml.jackson.annotation.JsonGetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PaymentPixResponse extends PaymentCompleteResponse implements Serializable {
	
	private static final long serialVersionUID = -4353047068970434909L;
	
	@JsonProperty(required = false)
	@JsonIgnore
	private String paymentId;
	
	@JsonProperty(required = false)
	@JsonIgnore
	private String type;
	
	@JsonProperty(required = false)
	@JsonIgnore
	private String acquirerTransactionId;
	
	@JsonProperty(required = false)
	@JsonIgnore
	private String proofOfSale;
	
	@JsonProperty(required = false)
	@JsonIgnore
	private String qrcodeBase64Image;
	
	@JsonProperty(required = false)
	@JsonIgnore
	private String qrCodeString;
	
	@JsonProperty(required = false)
	@JsonIgnore
	private long amount;
	
	@JsonProperty(required = false)
	@JsonIgnore
	private String receivedDate;
	
	@JsonProperty(required = false)
	@JsonIgnore
	private String returnCode;
	
	@JsonProperty(required = false)
	@JsonIgnore
	private String returnMessage;
	
	@JsonProperty(required = false)
	@JsonIgnore
	private int status;
	
	@JsonProperty(required = false)
	@JsonIgnore
	private String tid;
	
	@JsonProperty(required = false)
	@JsonIgnore
	private String sentOrderId;
	
	@JsonProperty(required = false)
	@JsonIgnore
	private String provider;
	
	@JsonProperty(required = false)
	@JsonIgnore
	private String currency;
	
	@JsonProperty(required = false)
	@JsonIgnore
	private String country;

	@Override
	@JsonGetter("ProofOfSale")
	public String getProofOfSale() {
		return proofOfSale;
	}

	@Override
	@JsonSetter("ProofOfSale")
	public void setProofOfSale(String proofOfSale) {
		this.proofOfSale = proofOfSale;
	}

	@Override
	@JsonGetter("PaymentId")
	public String getPaymentId() {
		return paymentId;
	}

	@Override
	@JsonSetter("PaymentId")
	public void setPaymentId(String paymentId) {
		this.paymentId = paymentId;
	}

	@Override
	@JsonGetter("Type")
	public String getType() {
		return type;
	}

	@Override
	@JsonSetter("Type")
	public void setType(String type) {
		this.type = type;
	}

	@Override
	@JsonGetter("Amount")
	public long getAmount() {
		return amount;
	}

	@Override
	@JsonSetter("Amount")
	public void setAmount(long amount) {
		this.amount = amount;
	}

	@Override
	@JsonGetter("ReceivedDate")
	public String getReceivedDate() {
		return receivedDate;
	}

	@Override
	@JsonSetter("ReceivedDate")
	public void setReceivedDate(String receivedDate) {
		this.receivedDate = receivedDate;
	}

	@Override
	@JsonGetter("ReturnCode")
	public String getReturnCode() {
		return returnCode;
	}

	@Override
	@JsonSetter("ReturnCode")
	public void setReturnCode(String returnCode) {
		this.returnCode = returnCode;
	}

	@Override
	@JsonGetter("ReturnMessage")
	public String getReturnMessage() {
		return returnMessage;
	}

	@Override
	@JsonSetter("ReturnMessage")
	public void setReturnMessage(String returnMessage) {
		this.returnMessage = returnMessage;
	}

	@Override
	@JsonGetter("Status")
	public int getStatus() {
		return status;
	}

	@Override
	@JsonSetter("Status")
	public void setStatus(int status) {
		this.status = status;
	}

	@JsonGetter("AcquirerTransactionId")
	public String getAcquirerTransactionId() {
		return acquirerTransactionId;
	}

	@JsonSetter("AcquirerTransactionId")
	public void setAcquirerTransactionId(String acquirerTransactionId) {
		this.acquirerTransactionId = acquirerTransactionId;
	}

	/**
	 * The JSON key spells "QrCode" with a capital C, while the field and the methods use "Qrcode";
	 * only the annotation value decides the wire name.
	 */
	@JsonGetter("QrCodeBase64Image")
	public String getQrcodeBase64Image() {
		return qrcodeBase64Image;
	}

	@JsonSetter("QrCodeBase64Image")
	public void setQrcodeBase64Image(String qrcodeBase64Image) {
		this.qrcodeBase64Image = qrcodeBase64Image;
	}

	@JsonGetter("QrCodeString")
	public String getQrCodeString() {
		return qrCodeString;
	}

	@JsonSetter("QrCodeString")
	public void setQrCodeString(String qrCodeString) {
		this.qrCodeString = qrCodeString;
	}

	@Override
	@JsonGetter("Tid")
	public String getTid() {
		return tid;
	}

	@Override
	@JsonSetter("Tid")
	public void setTid(String tid) {
		this.tid = tid;
	}

	/**
	 * Held separately from the order id on the enclosing query reply; nothing here copies one
	 * value to the other.
	 */
	@JsonGetter("SentOrderId")
	public String getSentOrderId() {
		return sentOrderId;
	}

	@JsonSetter("SentOrderId")
	public void setSentOrderId(String sentOrderId) {
		this.sentOrderId = sentOrderId;
	}

	/**
	 * Provider, Currency and Country are plain strings that are not checked against allowed
	 * values, so whatever the JSON holds is stored as is.
	 */
	@Override
	@JsonGetter("Provider")
	public String getProvider() {
		return provider;
	}

	@Override
	@JsonSetter("Provider")
	public void setProvider(String provider) {
		this.provider = provider;
	}

	@Override
	@JsonGetter("Currency")
	public String getCurrency() {
		return currency;
	}

	@Override
	@JsonSetter("Currency")
	public void setCurrency(String currency) {
		this.currency = currency;
	}

	@Override
	@JsonGetter("Country")
	public String getCountry() {
		return country;
	}

	@Override
	@JsonSetter("Country")
	public void setCountry(String country) {
		this.country = country;
	}
	
	
	
}
