/*
 * Success and failure callbacks, each receiving a RetrieveDocumentSignResponse.
 */
package com.cs.signer.service.controller;

import com.cs.countersign.entities.response.RetrieveDocumentSignResponse;

public interface IRetrieveDocSignedListener {
	
	public void onSuccess(RetrieveDocumentSignResponse response);

	public void onFailure(RetrieveDocumentSignResponse response);

}
