package com.cs.billing.entities.response;

import com.cs.billing.service.vo.ContractItemVo;
import com.cs.security.entities.response.Response;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

/**
 * Contract items of a client, with the success flag and errors of Response. Unknown JSON fields
 * are skipped on read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RetrieveContractItemsResponse extends Response {

	private static final long serialVersionUID = -2562852012258502644L;

	/**
	 * Starts empty, so a reply without the list reads as no items; an explicit JSON null still
	 * sets it to null.
	 */
	protected List<ContractItemVo> listOfContractItems = new ArrayList<>();

	public List<ContractItemVo> getListOfContractItems() {
		return listOfContractItems;
	}

	public void setListOfContractItems(List<ContractItemVo> listOfContractItems) {
		this.listOfContractItems = listOfContractItems;
	}
}
