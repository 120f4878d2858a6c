/*
 * Turns an action name from a signer message into a newly created handler, so no two calls share a
 * handler object.
 */
package com.cs.plugin.chrome.signer.factory;

import com.cs.plugin.chrome.signer.action.ISignerAction;
import com.cs.plugin.chrome.signer.action.SignerActionCertificateRepos;
import com.cs.plugin.chrome.signer.action.SignerActionDigitalSignatureCMS;
import com.cs.plugin.chrome.signer.action.SignerActionDigitalSignaturePkcs1;

public class SignerActionFactory {

	/**
	 * The handler of an action, or null when the action is unknown.
	 */
	public static ISignerAction getInstance(String action) {
		// A switch on a String calls hashCode on it, so a null action throws NullPointerException
		// instead of reaching default.
		switch (action) {
		case "reqListCertificates":
		case "getCertificate":
		case "getCertificateType":
			// All three certificate actions go to the same handler class.
			return new SignerActionCertificateRepos();
		case "reqSignCMS":
		case "reqSignDetachedCMS":
			return new SignerActionDigitalSignatureCMS();
		case "reqSignPkcs1":
			return new SignerActionDigitalSignaturePkcs1();
		default:
			return null;
		}
	}
}
