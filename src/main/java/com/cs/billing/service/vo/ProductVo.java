package com.cs.billing.service.vo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * A billed product, identified by its SKU. Unknown JSON fields are ignored on read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ProductVo implements Serializable {

	private static final long serialVersionUID = -9208290259086939696L;

	protected String sku;

	/**
	 * Leaves sku null; Jackson uses this constructor before calling the setters.
	 */
	public ProductVo() {
		super();
	}

	public ProductVo(String sku) {
		super();
		this.sku = sku;
	}

	public String getSku() {
		return sku;
	}

	public void setSku(String sku) {
		this.sku = sku;
	}
}
