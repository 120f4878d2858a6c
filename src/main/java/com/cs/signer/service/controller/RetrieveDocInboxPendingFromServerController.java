/*
 * Requests the pending inbox document workflows from the countersign service on a worker thread,
 * then reports the outcome on the JavaFX Application Thread through Platform.runLater. Every
 * request input comes from CSSignerApp at the moment retrieve runs, so all must be set before the
 * task starts. The inputs are the service URL, application code, client doc id, user code,
 * contract item number and user certificate.
 */
package com.cs.signer.service.controller;

import com.cs.countersign.entities.response.RetrieveDocWorkflowResponse;
import com.cs.signer.app.CSSignerApp;
import com.cs.signer.client.CounterSignAPIRestClient;

import javafx.application.Platform;

import org.apache.log4j.Logger;

public class RetrieveDocInboxPendingFromServerController implements Runnable {

	private static final Logger logger = Logger.getLogger(RetrieveDocInboxPendingFromServerController.class);
	
	/**
	 * Set once in the constructor; a null listener would throw inside the posted callback on the
	 * JavaFX thread, outside this catch.
	 */
	private IRetrieveDocWorkflowListener listener = null;
	
	public RetrieveDocInboxPendingFromServerController (IRetrieveDocWorkflowListener listener) {		
		super();
		this.listener = listener;	
	}

	protected boolean retrieve() {
		try {						
			RetrieveDocWorkflowResponse retrieveDocWorkflowResponse = CounterSignAPIRestClient.requestRetrieveDocInboxPending(CSSignerApp.getSvcUrl(), 
					CSSignerApp.getApplicationCode(), CSSignerApp.getClientDocId(), CSSignerApp.getUserCode(), CSSignerApp.getContractItemNumber(), CSSignerApp.getUserCertificate());										
			
			// A null response and any thrown exception both give onFailure(null); only isSuccess
			// true gives onSuccess and a true result.
			if (null == retrieveDocWorkflowResponse) {
				Platform.runLater(new Runnable() {
					@Override
					public void run() {
						listener.onFailure(null);
					}
				});					
				return false;
			}
			
			if (retrieveDocWorkflowResponse.isSuccess()) {
				Platform.runLater(new Runnable() {
					@Override
					public void run() {
						listener.onSuccess(retrieveDocWorkflowResponse);
					}
				});						
				return true;				
			}
			else {
				Platform.runLater(new Runnable() {
					@Override
					public void run() {
						listener.onFailure(retrieveDocWorkflowResponse);
					}
				});						
				return false;				
			}
			
		} catch(Exception ex) {				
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
		retrieve();
	}
	
}
