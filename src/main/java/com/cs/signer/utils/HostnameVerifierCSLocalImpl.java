/*
 * Hostname verifier that logs the subject DN of the peer's first certificate and then returns the
 * platform default verifier's decision. The logging cannot change the result, because failures to
 * get or parse the certificate are only logged at DEBUG.
 */
package com.cs.signer.utils;

import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

import javax.net.ssl.HttpsURLConnection;
import sun.security.x509.X509CertImpl;

public class HostnameVerifierCSLocalImpl implements HostnameVerifier {
    @Override
    public boolean verify(String hostName, SSLSession sslSession) {
	/* show the remote info */
	HttpsURLConnection.getDefaultHostnameVerifier();
	Logger.getLogger(HostnameVerifierCSLocalImpl.class).log(Level.INFO,
		"The hostName is not equal with Certificate CN.", null);
	try {
	    // Throws SSLPeerUnverifiedException when the peer was not authenticated. This is caught
	    // below and verification still goes on to the default verifier.
	    Certificate certificates[] = sslSession.getPeerCertificates();
	    // only the first certificate of the peer chain is logged
	    if (certificates.length > 0) {
		Certificate certificate = certificates[0];
		// The cast requires an X.509 certificate, and toImpl can throw CertificateException, which
		// is also only logged.
		X509CertImpl x509 = X509CertImpl
			.toImpl((X509Certificate) certificate);
		String subjectDN = x509.getSubjectX500Principal().getName();
		Logger.getLogger(HostnameVerifierCSLocalImpl.class).log(
			Level.INFO, "Certificate Subject DN=" + subjectDN, null);
	    }
	} catch (CertificateException ex) {
	    Logger.getLogger(HostnameVerifierCSLocalImpl.class).log(
		    Level.DEBUG, null, ex);
	} catch (SSLPeerUnverifiedException ex) {
	    Logger.getLogger(HostnameVerifierCSLocalImpl.class).log(
		    Level.DEBUG, null, ex);
	}
	/* let the platform default decide on the client connection */
	sslSession.getPeerHost();
	sslSession.getValueNames();
	// Only this call decides acceptance, so this class accepts exactly the hosts the default
	// verifier accepts.
	return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostName, sslSession);
    }
}
