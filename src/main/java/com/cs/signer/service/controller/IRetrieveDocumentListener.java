/*
 * Result callbacks for the not-signed documents request; onFailure gets null when the call threw
 * or returned nothing.
 */
package com.cs.signer.service.controller;

import com.cs.countersign.entities.response.RetrieveDocumentResponse;

public interface IRetrieveDocumentListener {
	
	public void onSuccess(RetrieveDocumentResponse response);

	public void onFailure(RetrieveDocumentResponse response);

}
