/*
 * Asks the server for the outbox-pending document workflow of the current user and reports the
 * result to an IRetrieveDocWorkflowListener. run calls retrieve on whichever thread executes this
 * Runnable, and each listener callback is posted to the JavaFX application thread through
 * Platform.runLater. The request parameters are read from static CSSignerApp getters at call time.
 */
package com.cs.signer.service.controller;

import com.cs.countersign.entities.response.RetrieveDocWorkflowResponse;
import com.cs.signer.app.CSSignerApp;
import com.cs.signer.client.CounterSignAPIRestClient;

import javafx.application.Platform;

import org.apache.log4j.Logger;

public class RetrieveDocOutboxPendingFromServerController implements Runnable {

	private static final Logger logger = Logger
			.getLogger(RetrieveDocOutboxPendingFromServerController.class);

	private IRetrieveDocWorkflowListener listener = null;

	public RetrieveDocOutboxPendingFromServerController(
			IRetrieveDocWorkflowListener listener) {
		this.listener = listener;
	}

	/**
	 * Returns true only when the response reports success. A null response, an unsuccessful
	 * response and any exception all return false after queuing onFailure.
	 */
	protected boolean retrieve() {
		try {

			// Declared final so the anonymous Runnables below can capture it.
			final RetrieveDocWorkflowResponse retrieveDocWorkflowResponse = CounterSignAPIRestClient
					.requestRetrieveDocOutboxPending(CSSignerApp.getSvcUrl(),
							CSSignerApp.getApplicationCode(),
							CSSignerApp.getClientDocId(),
							CSSignerApp.getUserCode(),
							CSSignerApp.getContractItemNumber(),
							CSSignerApp.getUserCertificate());

			if (retrieveDocWorkflowResponse == null) {

				// A null response and a thrown exception both pass null to onFailure, so the
				// listener must accept a null argument.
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
			} else {

				Platform.runLater(new Runnable() {
					@Override
					public void run() {
						listener.onFailure(retrieveDocWorkflowResponse);
					}
				});

				return false;
			}

		} catch (Exception ex) {

			Platform.runLater(new Runnable() {
				@Override
				public void run() {
					listener.onFailure(null);
				}
			});

			return false;
		}
	}
	
	public void run() {
		retrieve();
	}

}
