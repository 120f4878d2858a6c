/*
 * Requests the documents not yet signed from the countersign service on a worker thread. The
 * service URL, application code, client doc id, user code, contract item number and user
 * certificate are read from CSSignerApp at call time. The outcome goes to the listener on the
 * JavaFX Application Thread through Platform.runLater. retrieve returns true only when it posted
 * onSuccess.
 */
package com.cs.signer.service.controller;

import com.cs.countersign.entities.response.RetrieveDocumentResponse;
import com.cs.signer.app.CSSignerApp;
import com.cs.signer.client.CounterSignAPIRestClient;

import javafx.application.Platform;

import org.apache.log4j.Logger;

public class RetrieveDocNotSignedFromServerController implements Runnable {

	private static final Logger logger = Logger.getLogger(RetrieveDocNotSignedFromServerController.class);
	
	private IRetrieveDocumentListener listener = null;
	
	public RetrieveDocNotSignedFromServerController (IRetrieveDocumentListener listener) {		
		super();
		this.listener = listener;	
	}

	protected boolean retrieve() {
		try {						
			RetrieveDocumentResponse retrieveDocumentResponse = CounterSignAPIRestClient.requestRetrieveDocNotSigned(CSSignerApp.getSvcUrl(), 
					CSSignerApp.getApplicationCode(), CSSignerApp.getClientDocId(), CSSignerApp.getUserCode(), CSSignerApp.getContractItemNumber(), CSSignerApp.getUserCertificate());										
			
			// No response and any exception both give onFailure(null); a response whose isSuccess
			// is false goes whole to onFailure.
			if (null == retrieveDocumentResponse) {
				Platform.runLater(new Runnable() {
					@Override
					public void run() {
						listener.onFailure(null);
					}
				});					
				return false;
			}
			
			// The response variable is effectively final, so the posted Runnable captures this
			// exact object.
			if (retrieveDocumentResponse.isSuccess()) {
				Platform.runLater(new Runnable() {
					@Override
					public void run() {
						listener.onSuccess(retrieveDocumentResponse);
					}
				});						
				return true;				
			}
			else {
				Platform.runLater(new Runnable() {
					@Override
					public void run() {
						listener.onFailure(retrieveDocumentResponse);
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
