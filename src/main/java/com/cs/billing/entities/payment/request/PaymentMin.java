package com.cs.billing.entities.payment.request;

import com.fasterxml.jackson.annotation.JsonGetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.io.Serializable;

/**
 * Payment block with type, amount, installments, soft descriptor and provider. Unknown JSON fields
 * are ignored on read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PaymentMin extends Payment implements Serializable{

	private static final long serialVersionUID = -4353047068970434909L;
	/**
	 * Primitive long, so it stays 0 when absent from JSON. The int constructor argument widens
	 * into it, but the setter and JSON can go beyond the int range.
	 */
	@JsonProperty(required = false)
	@JsonIgnore
	protected long installments;
	
	@JsonProperty(required = false)
	@JsonIgnore
	protected String softDescriptor = null;
	
	/**
	 * Null unless set through setProvider or JSON, since no constructor sets it.
	 */
	@JsonProperty(required = false)
    @JsonIgnore
    protected String provider = null;
	
	@JsonProperty(required = false)
    @JsonIgnore
	protected String type;

	/**
	 * Primitive, so a missing Amount reads as 0 rather than null, and absent cannot be told from
	 * zero.
	 */
	@JsonProperty(required = false)
    @JsonIgnore
	protected long amount;
	
	public PaymentMin() {
		super();
	}
	
	/**
	 * Creates a payment transaction object with soft descriptor and installments
	 * 
	 * @param type        The type of the payment transaction
	 * @param amount      The amount of the transaction
	 * @param installments The number of installments
	 * @param softDescriptor The soft descriptor to identify a transaction
	 */
	public PaymentMin(String type, long amount, int installments, String softDescriptor) {
		super();
		this.type = type;
		this.amount = amount;
		this.installments = installments;
		this.softDescriptor = softDescriptor;
	}

	/**
	 * Creates a payment transaction object 
	 * 
	 * @param type        The type of the payment transaction
	 * @param amount      The amount of the transaction
	 */
	public PaymentMin(String type, long amount) {
		// Installments stays 0, and SoftDescriptor and Provider stay null.
		super();
		this.type = type;
		this.amount = amount;
	}

	@JsonGetter("Installments")
	public long getInstallments() {
		return installments;
	}

	@JsonSetter("Installments")
	public void setInstallments(long installments) {
		this.installments = installments;
	}

	@JsonGetter("SoftDescriptor")
	public String getSoftDescriptor() {
		return softDescriptor;
	}

	@JsonSetter("SoftDescriptor")
	public void setSoftDescriptor(String softDescriptor) {
		this.softDescriptor = softDescriptor;
	}
	
	@JsonGetter("Provider")
    public String getProvider() {
        return provider;
    }

	@JsonSetter("Provider")
    public void setProvider(String provider) {
        this.provider = provider;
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
}
