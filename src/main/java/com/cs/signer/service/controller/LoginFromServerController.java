/*
 * Logs in against the server on a worker thread. The login type selects a user-and-password
 * request or a certificate request. Both requests use the service URL and application code from
 * CSSignerApp, plus the email and either the password or the CMS from LoginInfo. The outcome
 * reaches the listener through Platform.runLater, so callbacks run on the JavaFX Application
 * Thread. doLogin returns true only when it posted onSuccess, and run ignores that value.
 */
package com.cs.signer.service.controller;

import com.cs.ipm.ws.rest.vo.IpmLoginResponse;
import com.cs.signer.app.CSSignerApp;
import com.cs.signer.client.IpmAPIRestClient;
import com.cs.signer.entities.vo.LoginInfo;

import javafx.application.Platform;

import org.apache.log4j.Logger;

public class LoginFromServerController implements Runnable {

	private static final Logger logger = Logger.getLogger(LoginFromServerController.class);
	
	private ILoginListener listener = null;
	private final LoginInfo loginInfo;
	private IpmLoginResponse ipmLoginResponse = null;
	
	public LoginFromServerController (ILoginListener listener, LoginInfo loginInfo) {		
		super();
		this.listener = listener;
		this.loginInfo = loginInfo;		
	}

	protected boolean doLogin() {
		try {
			
			// Cleared first, so a repeat run, or a type that matches neither branch, cannot reuse
			// an earlier response.
			ipmLoginResponse = null;
			// The match ignores case, so "user" also selects this branch; a null login type throws
			// and ends in onFailure(null).
			if (loginInfo.getLoginType().equalsIgnoreCase("USER") ) {
				logger.info("trying do login with user and password at Server");
				ipmLoginResponse = IpmAPIRestClient.loginWithUserAndPassword(CSSignerApp.getSvcUrl(), CSSignerApp.getApplicationCode(), loginInfo.getEmail(), loginInfo.getPassword());				
			} 
			else
				if (loginInfo.getLoginType().equalsIgnoreCase("CERTIFICATE")) {
					logger.info("trying do login with Certificate at Server");
					ipmLoginResponse = IpmAPIRestClient.loginWithCertificate(CSSignerApp.getSvcUrl(), CSSignerApp.getApplicationCode(), loginInfo.getEmail(), loginInfo.getCms());
				}		
			
			// The posted callbacks get this run's response, whatever a later run sets.
			final IpmLoginResponse response = ipmLoginResponse;
			if (null == response) {
				Platform.runLater(new Runnable() {
					@Override
					public void run() {
						listener.onFailure(response);
					}
				});					
				return false;
			}
			
			// A results code of 0 means success; any other code, e.g. 1, sends the full response
			// to onFailure. A null access results object throws and lands in the catch.
			if (response.getIamAccessResults().getResults() == 0) {
				Platform.runLater(new Runnable() {
					@Override
					public void run() {
						listener.onSuccess(response);
					}
				});						
				return true;				
			}
			else {
				Platform.runLater(new Runnable() {
					@Override
					public void run() {
						listener.onFailure(response);
					}
				});						
				return false;				
			}
			
		} catch(Exception ex) {				
			// Every exception, a failed REST call included, reports as onFailure(null), the same
			// as having no response.
			Platform.runLater(new Runnable() {
				@Override
				public void run() {
					listener.onFailure(null);
				}
			});	
			return false;
		}
	}

	@Override
	public void run() {
		doLogin();
	}
	
}
