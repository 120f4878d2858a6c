/*
 * Holds a payment customer's name, identity and identity type, read and written as the JSON keys
 * Name, Identity and IdentityType through the annotated getters and setters. When reading JSON,
 * unknown keys are skipped instead of causing an error. The identity type starts as "CPF" until a
 * setter or incoming JSON replaces it.
 */
package com.cs.billing.entities.payment.request;

import com.fasterxml.jackson.annotation.JsonGetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PaymentCustomerMin implements Serializable {

	private static final long serialVersionUID = -4353047068970434909L;
	protected String name;

	@JsonProperty(required = false)
	@JsonIgnore
	protected String identity;

	/**
	 * Starts as "CPF", so a customer built with either constructor reports IdentityType "CPF"
	 * unless setIdentityType is called.
	 */
	@JsonProperty(required = false)
	@JsonIgnore
	protected String identityType = "CPF";

	/**
	 * Jackson calls this no-argument constructor to create the object and then fills the fields
	 * through the setters.
	 */
	public PaymentCustomerMin() {
		super();
	}

	/**
	 * Creates a customer by providing the name
	 * 
	 * @param name        The name of the customer
	 */
	public PaymentCustomerMin(String name) {
		super();
		this.name = name;
	}

	@JsonGetter("Name")
	public String getName() {
		return name;
	}

	@JsonSetter("Name")
	public void setName(String name) {
		this.name = name;
	}

	@JsonGetter("Identity")
	public String getIdentity() {
		return identity;
	}

	@JsonSetter("Identity")
	public void setIdentity(String identity) {
		this.identity = identity;
	}

	@JsonGetter("IdentityType")
	public String getIdentityType() {
		return identityType;
	}

	@JsonSetter("IdentityType")
	public void setIdentityType(String identityType) {
		this.identityType = identityType;
	}

}
