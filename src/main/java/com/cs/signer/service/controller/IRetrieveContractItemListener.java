/*
 * Result callbacks for a contract items request, posted on the JavaFX thread; onFailure gets null
 * when there is no response.
 */
package com.cs.signer.service.controller;

import com.cs.billing.entities.response.RetrieveContractItemsResponse;

public interface IRetrieveContractItemListener {
	
	public void onSuccess(RetrieveContractItemsResponse response);

	public void onFailure(RetrieveContractItemsResponse response);

}
