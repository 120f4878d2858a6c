/*
 * Adds a single CertificateInfo to the common reply.
 */
package com.cs.plugin.chrome.vo;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Reply to getCertificate and getCertificateType: the certificate found.
 */
@JsonIgnoreProperties({"signature"})
public class CertificateResponse extends SignatureResponse {

	// Created up front with no setter, so callers fill the object that the getter returns in
	// place.
	protected CertificateInfo certificateInfo = new CertificateInfo();

	public CertificateResponse(String action, int tabId) {
		super(action, tabId);
	}

	public CertificateInfo getCertificateInfo() {
		return certificateInfo;
	}
}
