/*
 * Login result callbacks; LoginFromServerController calls them on the JavaFX thread, and onFailure
 * may receive null.
 */
package com.cs.signer.service.controller;

import com.cs.ipm.ws.rest.vo.IpmLoginResponse;

public interface ILoginListener {
	
	public void onSuccess(IpmLoginResponse response);

	public void onFailure(IpmLoginResponse response);

}
