/*
 * Adds a list of CertificateInfo entries to the common reply, filled one entry per
 * addCertificateInfo call.
 */
package com.cs.plugin.chrome.vo;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Reply to reqListCertificates: every certificate with a private key in the store.
 */
@JsonIgnoreProperties({"signature"})
public class ListCertificatesResponse extends SignatureResponse {

	// Starts empty, so a store with no matching certificate yields an empty list, not null.
	protected List<CertificateInfo> certificates = new ArrayList<CertificateInfo>();

	public ListCertificatesResponse(String action, int tabId) {
		super(action, tabId);
	}

	public void addCertificateInfo(CertificateInfo certificateInfo) {
		certificates.add(certificateInfo);
	}

	public List<CertificateInfo> getCertificates() {
		return certificates;
	}
}
