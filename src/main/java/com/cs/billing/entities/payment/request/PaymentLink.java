/*
 * Carries the three strings of a JSON link object under the keys Method, Rel and Href. Any other
 * keys in the object are skipped when it is read.
 */
package com.cs.billing.entities.payment.request;

import com.fasterxml.jackson.annotation.JsonGetter;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PaymentLink implements Serializable {

	private static final long serialVersionUID = -4353047068970434909L;

	/**
	 * The capitalized field names play no part in binding, because the accessors set the JSON
	 * names explicitly.
	 */
	private String Method;

	private String Rel;

	private String Href;

	@JsonGetter("Method")
	public String getMethod() {
		return Method;
	}

	@JsonSetter("Method")
	public void setMethod(String method) {
		Method = method;
	}

	@JsonGetter("Rel")
	public String getRel() {
		return Rel;
	}

	@JsonSetter("Rel")
	public void setRel(String rel) {
		Rel = rel;
	}

	@JsonGetter("Href")
	public String getHref() {
		return Href;
	}

	@JsonSetter("Href")
	public void setHref(String href) {
		Href = href;
	}

}
