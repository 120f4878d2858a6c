/*
 * Declares only a class logger and has no other members.
 */
package com.cs.signer.service.signature;

import org.apache.log4j.Logger;

public class DigitalSignatureService {
	private static final Logger logger = Logger.getLogger(DigitalSignatureService.class);
}
