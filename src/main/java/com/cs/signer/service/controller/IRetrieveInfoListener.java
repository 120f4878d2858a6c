/*
 * Success and failure callbacks, each receiving a RetrieveInfoResponse.
 */
package com.cs.signer.service.controller;

import com.cs.countersign.entities.response.RetrieveInfoResponse;

public interface IRetrieveInfoListener {
	
	public void onSuccess(RetrieveInfoResponse response);

	public void onFailure(RetrieveInfoResponse response);

}
