package com.cs.signer.service.controller;

import com.cs.countersign.entities.response.RetrieveInfoResponse;
import com.cs.signer.app.CSSignerApp;
import com.cs.signer.client.CounterSignAPIRestClient;

import javafx.application.Platform;

import org.apache.log4j.Logger;

/**
 * Retrieves information for the current document and user from the server and reports it to an
 * IRetrieveInfoListener. run performs the blocking call on its own thread, and the listener is
 * always called later on the JavaFX application thread. The request values are read from
 * CSSignerApp statics.
 */
public class RetrieveInfoFromServerController implements Runnable {

	private static final Logger logger = Logger
			.getLogger(RetrieveInfoFromServerController.class);

	private IRetrieveInfoListener listener = null;

	public RetrieveInfoFromServerController(IRetrieveInfoListener listener) {
		this.listener = listener;
	}

	/**
	 * True means the server reported success. Null responses, failure responses and exceptions all
	 * lead to false.
	 */
	protected boolean retrieve() {
		try {

			final RetrieveInfoResponse retrieveInfoResponse = CounterSignAPIRestClient
					.requestRetrieveInfo(CSSignerApp.getSvcUrl(),
							CSSignerApp.getApplicationCode(),
							CSSignerApp.getClientDocId(),
							CSSignerApp.getUserCode(),
							CSSignerApp.getContractItemNumber(),
							CSSignerApp.getUserCertificate());

			if (retrieveInfoResponse == null) {

				// Failure without a server response is signalled with null, as in the catch block.
				Platform.runLater(new Runnable() {
					@Override
					public void run() {
						listener.onFailure(null);
					}
				});

				return false;
			}

			if (retrieveInfoResponse.isSuccess()) {

				Platform.runLater(new Runnable() {
					@Override
					public void run() {
						listener.onSuccess(retrieveInfoResponse);
					}
				});

				return true;
			} else {

				Platform.runLater(new Runnable() {
					@Override
					public void run() {
						listener.onFailure(retrieveInfoResponse);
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
