/*
 * Result callbacks for the pending inbox request; onFailure gets null when the call threw or
 * returned nothing.
 */
package com.cs.signer.service.controller;

import com.cs.countersign.entities.response.RetrieveDocWorkflowResponse;

public interface IRetrieveDocWorkflowListener {
	
	public void onSuccess(RetrieveDocWorkflowResponse response);

	public void onFailure(RetrieveDocWorkflowResponse response);

}
