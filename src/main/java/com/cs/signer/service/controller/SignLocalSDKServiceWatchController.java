/*
 * Runnable with an empty run method. Submitting it to an executor performs no work.
 */
package com.cs.signer.service.controller;

import org.apache.log4j.Logger;

public class SignLocalSDKServiceWatchController implements Runnable {

	private static final Logger logger = Logger
			.getLogger(SignLocalSDKServiceWatchController.class);

	public void run() {
	}

}
