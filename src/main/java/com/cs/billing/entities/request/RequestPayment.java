/*
 * Carries a payment request as a plain bean: authentication data, company and client identifiers,
 * an order id, and optional card, rule, installment and payment-type values, each read and written
 * through its own getter and setter. Jackson builds it from JSON and skips properties the class
 * does not declare; it also goes through Java serialization.
 */
package com.cs.billing.entities.request;

import com.cs.billing.service.vo.AuthenticationVo;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * ignoreUnknown lets a JSON body with extra fields deserialize instead of failing with an
 * unrecognized-property error.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RequestPayment implements Serializable{

	/**
	 * A fixed serialVersionUID keeps serialized instances readable after compatible changes;
	 * changing it makes earlier serialized forms fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 4211309009757074283L;

	protected AuthenticationVo authenticationVo;
	protected String companyCnpj;
	protected String clientDocId;
	/**
	 * A primitive long, so an order id that was never set reads as 0, not null.
	 */
	protected long idReqOrder;
	
	@JsonProperty(required = false) 	
	@JsonIgnore
	protected String requestId;
	
	@JsonProperty(required = false) 	
	@JsonIgnore
	protected String origin;	
	
	@JsonProperty(required = false) 	
	@JsonIgnore
	protected String creditCardNumber;
	
	@JsonProperty(required = false) 	
	@JsonIgnore
	protected String creditCardHolder;
	
	@JsonProperty(required = false) 	
	@JsonIgnore
	protected String creditCardValidity;
	
	@JsonProperty(required = false) 	
	@JsonIgnore
	protected String creditCardCVV;
	
	@JsonProperty(required = false) 	
	@JsonIgnore
	protected String creditCardBrand;
	
	/**
	 * A primitive int, so an unset rule reads as 0.
	 */
	@JsonProperty(required = false) 	
	@JsonIgnore
	protected int idPaymentRule;
	
	/**
	 * Starts at 1, so getInstallments returns 1 for a request that never sets it.
	 */
	@JsonProperty(required = false) 	
	@JsonIgnore
	protected int installments = 1;
	
	/**
	 * Starts at 3, which getIdPaymentType returns until setIdPaymentType replaces it.
	 */
	@JsonProperty(required = false) 	
	@JsonIgnore
	protected int idPaymentType = 3;
	
	
	/**
	 * Jackson needs this no-arg constructor to create the instance before filling fields; fields
	 * keep their declared defaults until set.
	 */
	public RequestPayment() {
		super();		
	}
	
	public AuthenticationVo getAuthenticationVo() {
		return authenticationVo;
	}

	/**
	 * Stores the reference as given, so later changes to the passed object show through
	 * getAuthenticationVo.
	 */
	public void setAuthenticationVo(AuthenticationVo authenticationVo) {
		this.authenticationVo = authenticationVo;
	}
	
	public String getCompanyCnpj() {
		return companyCnpj;
	}

	public void setCompanyCnpj(String companyCnpj) {
		this.companyCnpj = companyCnpj;
	}
	
	
	public String getClientDocId() {
		return clientDocId;
	}

	public void setClientDocId(String clientDocId) {
		this.clientDocId = clientDocId;
	}
	
	public long getIdReqOrder() {
		return idReqOrder;
	}

	public void setIdReqOrder(long idReqOrder) {
		this.idReqOrder = idReqOrder;
	}	
	
	public String getCreditCardNumber() {
		return creditCardNumber;
	}

	public void setCreditCardNumber(String creditCardNumber) {
		this.creditCardNumber = creditCardNumber;
	}

	public String getCreditCardValidity() {
		return creditCardValidity;
	}

	public void setCreditCardValidity(String creditCardValidity) {
		this.creditCardValidity = creditCardValidity;
	}

	public String getCreditCardCVV() {
		return creditCardCVV;
	}

	public void setCreditCardCVV(String creditCardCVV) {
		this.creditCardCVV = creditCardCVV;
	}
	
	public String getCreditCardHolder() {
		return creditCardHolder;
	}

	public void setCreditCardHolder(String creditCardHolder) {
		this.creditCardHolder = creditCardHolder;
	}


	public String getCreditCardBrand() {
		return creditCardBrand;
	}

	public void setCreditCardBrand(String creditCardBrand) {
		this.creditCardBrand = creditCardBrand;
	}	
	
	public String getRequestId() {
		return requestId;
	}

	public void setRequestId(String requestId) {
		this.requestId = requestId;
	}
	
	public String getOrigin() {
		return origin;
	}

	public void setOrigin(String origin) {
		this.origin = origin;
	}	
	
	public int getIdPaymentRule() {
		return idPaymentRule;
	}

	public void setIdPaymentRule(int idPaymentRule) {
		this.idPaymentRule = idPaymentRule;
	}	
	
	
	public int getInstallments() {
		return installments;
	}

	/**
	 * Takes any int, including 0 or a negative count, with no check.
	 */
	public void setInstallments(int installments) {
		this.installments = installments;
	}

	public int getIdPaymentType() {
		return idPaymentType;
	}

	public void setIdPaymentType(int idPaymentType) {
		this.idPaymentType = idPaymentType;
	}	
}
