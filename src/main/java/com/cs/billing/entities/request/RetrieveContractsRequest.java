/*
 * Bundles what the contracts lookup needs: the caller's authentication, the client's document id
 * and the product. It is a mutable bean with a no-argument constructor, so Jackson or a caller
 * fills it through the setters, and every field stays null until set.
 */
package com.cs.billing.entities.request;

import com.cs.billing.service.vo.AuthenticationVo;
import com.cs.billing.service.vo.ProductVo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * Asks the billing service for a client's contract items of one product. Unknown JSON fields are
 * skipped on read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RetrieveContractsRequest implements Serializable {

	private static final long serialVersionUID = -445796417633386095L;

	protected AuthenticationVo authenticationVo;
	protected String clientDocId;
	/**
	 * ProductVo carries only a SKU, so the product is named by that one value.
	 */
	protected ProductVo productVo;

	public RetrieveContractsRequest() {
		super();
	}

	public AuthenticationVo getAuthenticationVo() {
		return authenticationVo;
	}

	public void setAuthenticationVo(AuthenticationVo authenticationVo) {
		this.authenticationVo = authenticationVo;
	}

	public String getClientDocId() {
		return clientDocId;
	}

	public void setClientDocId(String clientDocId) {
		this.clientDocId = clientDocId;
	}

	public ProductVo getProductVo() {
		return productVo;
	}

	public void setProductVo(ProductVo productVo) {
		this.productVo = productVo;
	}
}
