/*
 * Callbacks for a device login: status text updates, and success or failure carrying the login
 * response.
 */
package com.cs.signer.service.controller;

import com.cs.ipm.ws.rest.vo.IpmLoginResponse;

public interface IDeviceListener {

	public void onStatusChange(String status);

	public void onSuccess(IpmLoginResponse ipmLoginResponse);

	public void onFailure(IpmLoginResponse ipmLoginResponse);

}
