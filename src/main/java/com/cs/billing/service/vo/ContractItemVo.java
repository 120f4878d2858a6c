package com.cs.billing.service.vo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * One item of a client's contracts: its number, its contract and its status. Unknown JSON fields
 * are ignored on read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ContractItemVo implements Serializable {

	private static final long serialVersionUID = -8122392328906715691L;

	protected String contractNumber;

	/**
	 * Stays null when absent from the JSON.
	 */
	protected ContractVo contractVo;

	/**
	 * Stays null when absent from the JSON.
	 */
	protected ContractStatusVo contractStatusVo;

	public String getContractNumber() {
		return contractNumber;
	}

	public void setContractNumber(String contractNumber) {
		this.contractNumber = contractNumber;
	}

	public ContractVo getContractVo() {
		return contractVo;
	}

	public void setContractVo(ContractVo contractVo) {
		this.contractVo = contractVo;
	}

	public ContractStatusVo getContractStatusVo() {
		return contractStatusVo;
	}

	public void setContractStatusVo(ContractStatusVo contractStatusVo) {
		this.contractStatusVo = contractStatusVo;
	}
}
