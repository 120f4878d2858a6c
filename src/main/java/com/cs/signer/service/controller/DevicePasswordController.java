/*
 * Runnable that keeps an IDeviceListener and a LoginInfo; run calls the protected doLogin and
 * ignores its boolean result.
 */
package com.cs.signer.service.controller;

import com.cs.ipm.ws.rest.vo.IpmLoginResponse;
import com.cs.signer.entities.vo.LoginInfo;

import org.apache.log4j.Logger;

public class DevicePasswordController implements Runnable {

	private static final Logger logger = Logger.getLogger(DevicePasswordController.class);
	
	private IDeviceListener listener = null;
	/**
	 * Fixed at construction and final, so this controller always works on the same login data.
	 */
	private final LoginInfo loginInfo;
	private IpmLoginResponse ipmLoginResponse = null;
	
	public DevicePasswordController (IDeviceListener listener, LoginInfo loginInfo) {		
		super();
		this.listener = listener;
		this.loginInfo = loginInfo;		
	}

	protected boolean doLogin() {
		return false;
	}

	@Override
	public void run() {
		doLogin();
	}
	
}
