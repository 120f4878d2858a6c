/*
 * Server signing callbacks; success also receives a password string with the response, while
 * failure receives only the response.
 */
package com.cs.signer.service.controller;

import com.cs.security.entities.response.DigitalSignatureSignDataResponse;

public interface ISignServerListener {
	
	public void onSuccess(String password, DigitalSignatureSignDataResponse response);

	public void onFailure(DigitalSignatureSignDataResponse response);

}
