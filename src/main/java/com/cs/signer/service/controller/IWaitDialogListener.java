/*
 * Success and failure callbacks that take no arguments.
 */
package com.cs.signer.service.controller;

public interface IWaitDialogListener {		

	public void onSuccess();	
	
	public void onFailure();		

}
