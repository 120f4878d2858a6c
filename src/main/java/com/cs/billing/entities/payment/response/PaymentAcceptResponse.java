/*
 * Holds the reply to a payment acceptance call: the order id, status, transaction identifiers,
 * return codes from both the gateway and the provider, and follow-up links, on top of whatever
 * PaymentResponse declares. Jackson binds each value through the annotated getter and setter
 * pairs, whose names fix the PascalCase JSON keys such as "Status" or "Links". Most fields are
 * marked @JsonIgnore, which keeps the field itself out of binding, so only the accessor names
 * appear on the wire. Unknown properties in incoming JSON are skipped instead of failing
 * deserialization. Each accessor only reads or assigns its field, so no call order is needed.
 */
package com.cs.billing.entities.payment.response;

import com.cs.billing.entities.payment.request.PaymentLink;
import com.fasterxml.jackson.annotation.JsonGetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PaymentAcceptResponse extends PaymentResponse implements Serializable {

	private static final long serialVersionUID = -8704647035356041844L;

	/**
	 * Unlike the other fields this one carries no annotations and keeps its capitalized name; its
	 * JSON key "MerchantOrderId" comes from the accessor pair below, so renaming the field leaves
	 * the wire format as it is.
	 */
	protected String MerchantOrderId;
	
	@JsonProperty(required = false)
	@JsonIgnore
	protected int status;

	@JsonProperty(required = false)
	@JsonIgnore
	protected String tid;
	
	@JsonProperty(required = false)
	@JsonIgnore
	protected String proofOfSale;

	@JsonProperty(required = false)
	@JsonIgnore
	protected String authorizationCode;

	@JsonProperty(required = false)
	@JsonIgnore
	protected String returnCode;

	@JsonProperty(required = false)
	@JsonIgnore
	protected String returnMessage;

	@JsonProperty(required = false)
	@JsonIgnore
	protected String providerReturnCode;

	@JsonProperty(required = false)
	@JsonIgnore
	protected String providerReturnMessage;
	
	@JsonProperty(required = false)
	@JsonIgnore
	protected List<PaymentLink> links;

	@JsonGetter("MerchantOrderId")
	public String getMerchantOrderId() {
		return MerchantOrderId;
	}

	@JsonSetter("MerchantOrderId")
	public void setMerchantOrderId(String merchantOrderId) {
		this.MerchantOrderId = merchantOrderId;
	}

	@JsonGetter("Status")
	public int getStatus() {
		return status;
	}

	@JsonSetter("Status")
	public void setStatus(int status) {
		this.status = status;
	}

	@JsonGetter("Tid")
	public String getTid() {
		return tid;
	}

	@JsonSetter("Tid")
	public void setTid(String tid) {
		this.tid = tid;
	}

	@JsonGetter("ProofOfSale")
	public String getProofOfSale() {
		return proofOfSale;
	}

	@JsonSetter("ProofOfSale")
	public void setProofOfSale(String proofOfSale) {
		this.proofOfSale = proofOfSale;
	}

	@JsonGetter("AuthorizationCode")
	public String getAuthorizationCode() {
		return authorizationCode;
	}

	@JsonSetter("AuthorizationCode")
	public void setAuthorizationCode(String authorizationCode) {
		this.authorizationCode = authorizationCode;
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

	@JsonGetter("ProviderReturnCode")
	public String getProviderReturnCode() {
		return providerReturnCode;
	}

	@JsonSetter("ProviderReturnCode")
	public void setProviderReturnCode(String providerReturnCode) {
		this.providerReturnCode = providerReturnCode;
	}

	@JsonGetter("ProviderReturnMessage")
	public String getProviderReturnMessage() {
		return providerReturnMessage;
	}

	@JsonSetter("ProviderReturnMessage")
	public void setProviderReturnMessage(String providerReturnMessage) {
		this.providerReturnMessage = providerReturnMessage;
	}

	@JsonGetter("Links")
	public List<PaymentLink> getLinks() {
		return links;
	}

	@JsonSetter("Links")
	public void setLinks(List<PaymentLink> links) {
		this.links = links;
	}
	
	
}
