/*
 * Carries the card details returned for a credit card payment: number, holder, expiry, security
 * code, brand, token, card-on-file data and account reference. Jackson reads and writes them
 * through the accessor pairs, whose @JsonGetter and @JsonSetter names set the PascalCase JSON
 * keys. Fields marked @JsonIgnore keep the field itself out of binding, and unknown JSON keys are
 * ignored. Each setter only assigns its field, with no validation or formatting.
 */
package com.cs.billing.entities.payment.response;

import com.cs.billing.entities.payment.request.PaymentCardOnFile;
import com.fasterxml.jackson.annotation.JsonGetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PaymentCreditCardResponse implements Serializable {

	private static final long serialVersionUID = -4353047068970434909L;

	/**
	 * cardNumber, expirationDate and securityCode carry no field annotations, yet they still map
	 * to "CardNumber", "ExpirationDate" and "SecurityCode" through their accessors.
	 */
	protected String cardNumber;
	
	@JsonProperty(required = false)
	@JsonIgnore
	protected String holder;
	
	protected String expirationDate;

	protected String securityCode;

	@JsonProperty(required = false)
	@JsonIgnore
	protected boolean saveCard = false;
	
	@JsonProperty(required = false)
	@JsonIgnore
	protected String brand;

	@JsonProperty(required = false)
	@JsonIgnore
	private String cardToken;

	@JsonProperty(required = false)
	@JsonIgnore
	protected PaymentCardOnFile cardOnFile;
	
	@JsonProperty(required = false)
	@JsonIgnore
	protected String paymentAccountReference;

	/**
	 * This constructor has to be written out because the five-argument constructor below
	 * suppresses Java's default one, and Jackson deserialization needs a no-argument constructor
	 * to create the object before it calls the setters.
	 */
	public PaymentCreditCardResponse() {

	}
	
	/**
	 * Fills only the five basic card fields; saveCard stays false, and cardToken, cardOnFile and
	 * paymentAccountReference stay null until their setters run.
	 */
	public PaymentCreditCardResponse(String cardNumber, String holder, String expirationDate, String securityCode, String brand) {
		this.cardNumber = cardNumber;
		this.holder = holder;
		this.expirationDate = expirationDate;
		this.securityCode = securityCode;
		this.brand = brand;
	}

	@JsonGetter("CardNumber")
	public String getCardNumber() {
		return cardNumber;
	}

	@JsonSetter("CardNumber")
	public void setCardNumber(String cardNumber) {
		this.cardNumber = cardNumber;
	}

	@JsonGetter("Holder")
	public String getHolder() {
		return holder;
	}

	@JsonSetter("Holder")
	public void setHolder(String holder) {
		this.holder = holder;
	}

	@JsonGetter("ExpirationDate")
	public String getExpirationDate() {
		return expirationDate;
	}

	@JsonSetter("ExpirationDate")
	public void setExpirationDate(String expirationDate) {
		this.expirationDate = expirationDate;
	}

	@JsonGetter("SecurityCode")
	public String getSecurityCode() {
		return securityCode;
	}

	@JsonSetter("SecurityCode")
	public void setSecurityCode(String securityCode) {
		this.securityCode = securityCode;
	}

	@JsonGetter("SaveCard")
	public boolean isSaveCard() {
		return saveCard;
	}

	@JsonSetter("SaveCard")
	public void setSaveCard(boolean saveCard) {
		this.saveCard = saveCard;
	}

	@JsonGetter("Brand")
	public String getBrand() {
		return brand;
	}

	@JsonSetter("Brand")
	public void setBrand(String brand) {
		this.brand = brand;
	}

	@JsonGetter("CardToken")
	public String getCardToken() {
		return cardToken;
	}

	@JsonSetter("CardToken")
	public void setCardToken(String cardToken) {
		this.cardToken = cardToken;
	}

	@JsonGetter("CardOnFile")
	public PaymentCardOnFile getCardOnFile() {
		return cardOnFile;
	}

	@JsonSetter("CardOnFile")
	public void setCardOnFile(PaymentCardOnFile cardOnFile) {
		this.cardOnFile = cardOnFile;
	}

	@JsonGetter("PaymentAccountReference")
	public String getPaymentAccountReference() {
		return paymentAccountReference;
	}

	@JsonSetter("PaymentAccountReference")
	public void setPaymentAccountReference(String paymentAccountReference) {
		this.paymentAccountReference = paymentAccountReference;
	}

}
