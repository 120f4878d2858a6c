/*
 * Gives subclasses a shared way to build the JSON error reply, and leaves doProcess to each
 * concrete action.
 */
package com.cs.plugin.chrome.signer.action;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import org.codehaus.jackson.map.ObjectMapper;

public abstract class SignerAction implements ISignerAction {

	/**
	 * The error reply, in the shape SignerMsgProtocol writes:
	 * {"success":"1","errorResponse":{"errorCode":"code","errorMessage":"message"}}.
	 */
	protected String processError(long code, String message) {
		// LinkedHashMap keeps insertion order, so errorCode is written before errorMessage. The
		// code is sent as text, so 5 becomes "5".
		Map<String, Object> errorResponse = new LinkedHashMap<String, Object>();
		errorResponse.put("errorCode", String.valueOf(code));
		errorResponse.put("errorMessage", message);

		Map<String, Object> reply = new LinkedHashMap<String, Object>();
		reply.put("success", "1");
		reply.put("errorResponse", errorResponse);

		try {
			return new ObjectMapper().writeValueAsString(reply);
		} catch (IOException e) {
			// Wraps the checked IOException in an unchecked one so the method can return a plain
			// String.
			throw new IllegalStateException(e);
		}
	}
}
