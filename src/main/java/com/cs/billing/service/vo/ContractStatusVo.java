package com.cs.billing.service.vo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * Status of a contract item. Unknown JSON fields are ignored on read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ContractStatusVo implements Serializable {

	private static final long serialVersionUID = 6792416589029769578L;

	/**
	 * Primitive, so a missing idContractStatus reads as 0.
	 */
	protected long idContractStatus;

	public long getIdContractStatus() {
		return idContractStatus;
	}

	public void setIdContractStatus(long idContractStatus) {
		this.idContractStatus = idContractStatus;
	}
}
