package com.cs.plugin.chrome.signer.action;

/**
 * Handles one action of the signer protocol: takes the whole JSON message and returns the JSON
 * reply.
 */
public interface ISignerAction {

	String doProcess(String msgIn);
}
