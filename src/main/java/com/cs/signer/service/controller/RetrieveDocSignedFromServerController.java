/*
 * Fetches the signed document for the current user from the server and hands the outcome to an
 * IRetrieveDocSignedListener. The network call runs on the thread that executes run, while
 * callbacks are queued onto the JavaFX application thread with Platform.runLater. The service URL,
 * codes and certificate come from CSSignerApp statics when the call is made.
 */
package com.cs.signer.service.controller;

import com.cs.countersign.entities.response.RetrieveDocumentSignResponse;
import com.cs.signer.app.CSSignerApp;
import com.cs.signer.client.CounterSignAPIRestClient;

import javafx.application.Platform;

import org.apache.log4j.Logger;

public class RetrieveDocSignedFromServerController implements Runnable {

	private static final Logger logger = Logger
			.getLogger(RetrieveDocSignedFromServerController.class);

	private IRetrieveDocSignedListener listener = null;

	public RetrieveDocSignedFromServerController(
			IRetrieveDocSignedListener listener) {
		this.listener = listener;
	}

	/**
	 * Gives true only for a response whose isSuccess is true. The null, unsuccessful and exception
	 * paths all give false and call onFailure.
	 */
	protected boolean retrieve() {
		try {

			final RetrieveDocumentSignResponse retrieveDocumentSignResponse = CounterSignAPIRestClient
					.requestRetrieveDocSigned(CSSignerApp.getSvcUrl(),
							CSSignerApp.getApplicationCode(),
							CSSignerApp.getClientDocId(),
							CSSignerApp.getUserCode(),
							CSSignerApp.getContractItemNumber(),
							CSSignerApp.getUserCertificate());

			if (retrieveDocumentSignResponse == null) {

				// onFailure receives null here and in the catch below, so only an unsuccessful
				// server reply carries a response object.
				Platform.runLater(new Runnable() {
					@Override
					public void run() {
						listener.onFailure(null);
					}
				});

				return false;
			}

			if (retrieveDocumentSignResponse.isSuccess()) {

				Platform.runLater(new Runnable() {
					@Override
					public void run() {
						listener.onSuccess(retrieveDocumentSignResponse);
					}
				});

				return true;
			} else {

				Platform.runLater(new Runnable() {
					@Override
					public void run() {
						listener.onFailure(retrieveDocumentSignResponse);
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
