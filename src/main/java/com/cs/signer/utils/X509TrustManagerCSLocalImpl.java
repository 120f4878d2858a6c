/*
 * Trust manager that wraps the first X509ExtendedTrustManager produced by a SunX509
 * TrustManagerFactory and forwards every check and issuer query to it. The no-argument constructor
 * initialises the factory with the default trust store, and the other constructor uses a
 * caller-supplied CA keystore. Server-side check failures log each chain subject at DEBUG and then
 * rethrow the original exception. Client-side checks are forwarded unchanged. Construction either
 * sets the delegate or throws, so the methods never see it unset on a successfully built instance.
 */
package com.cs.signer.utils;

import java.net.Socket;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLEngine;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509ExtendedTrustManager;

import org.apache.log4j.Logger;

import sun.security.x509.X509CertImpl;

public class X509TrustManagerCSLocalImpl extends X509ExtendedTrustManager {

    private final static Logger logger = Logger
	    .getLogger(X509TrustManagerCSLocalImpl.class);

    public long ALGORITHM_NOT_FOUND = 1;

    public long KEYSTORE_ALGORITHM_NOT_FOUND = 2;

    /**
     * Delegate for all checks, set once by a constructor.
     */
    X509ExtendedTrustManager sunX509TrustManager = null;

    public X509TrustManagerCSLocalImpl() throws Exception {

	TrustManagerFactory tmf = null;
	try {
	    tmf = TrustManagerFactory.getInstance("SunX509");
	    KeyStore keyStore = null; // null: the default trust store
	    tmf.init(keyStore);
	    TrustManager[] tms = tmf.getTrustManagers();
	    for (int i = 0; i < tms.length; i++) {
		if (tms[i] instanceof X509ExtendedTrustManager) {
		    sunX509TrustManager = (X509ExtendedTrustManager) tms[i];
		    // Returning as soon as a match is found means the throw below runs only when the
		    // factory yields no X509ExtendedTrustManager.
		    return;
		}
	    }
	    throw new Exception(
		    "Can not find the X509ExtendedTrustManager using the PKIX");
	} catch (KeyStoreException ex) {
	    logger.fatal(ex);
	    throw new Exception(
		    "X509 class implementation not found by KeyManagerFactory.",
		    ex);
	} catch (NoSuchAlgorithmException ex) {
	    logger.fatal(ex);
	    throw new Exception(
		    "X509 class implementation not found by TrustManagerFactory.",
		    ex);
	}
    }

    public X509TrustManagerCSLocalImpl(KeyStore keyStoreForCA)
	    throws Exception {

	TrustManagerFactory tmf = null;
	try {
	    tmf = TrustManagerFactory.getInstance("SunX509");
	    // The keystore's certificates become the trust anchors. A null keystore falls back to the
	    // default store, as the other constructor does.
	    tmf.init(keyStoreForCA);
	    TrustManager[] tms = tmf.getTrustManagers();
	    for (int i = 0; i < tms.length; i++) {
		if (tms[i] instanceof X509ExtendedTrustManager) {
		    sunX509TrustManager = (X509ExtendedTrustManager) tms[i];
		    return;
		}
	    }
	    throw new Exception(
		    "Can not find the X509ExtendedTrustManager using the PKIX");
	} catch (KeyStoreException ex) {
	    logger.fatal(ex);
	    throw new Exception(
		    "X509 class implementation not found by KeyManagerFactory.",
		    ex);
	} catch (NoSuchAlgorithmException ex) {
	    logger.fatal(ex);
	    throw new Exception(
		    "X509 class implementation not found by TrustManagerFactory.",
		    ex);
	}
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType)
	    throws CertificateException {
	try {
	    // Chain validation is done entirely by the delegate. This wrapper only adds logging on
	    // failure.
	    sunX509TrustManager.checkServerTrusted(chain, authType);
	} catch (CertificateException excep) {
	    X509CertImpl certificate;
	    for (int i = 0; i < chain.length; i++) {
		// Each chain entry must be an X509CertImpl instance for this cast to succeed.
		certificate = (X509CertImpl) chain[i];
		if (certificate.getSubjectDN().getName() != null)
		    logger.debug(certificate.getSubjectX500Principal().getName());
	    }
	    // The original exception is rethrown so the caller sees the delegate's reason for
	    // rejection.
	    throw excep;
	}
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
	// Issuers come from the trust anchors the delegate was built with.
	return sunX509TrustManager.getAcceptedIssuers();
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType)
	    throws CertificateException {
	try {
	    // Client checks pass straight through. The catch rethrows unchanged, so behaviour is the
	    // same as calling the delegate directly.
	    sunX509TrustManager.checkClientTrusted(chain, authType);
	} catch (CertificateException excep) {
	    throw excep;
	}
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType,
	    Socket socket) throws CertificateException {
	try {
	    sunX509TrustManager.checkClientTrusted(chain, authType, socket);
	} catch (CertificateException excep) {
	    throw excep;
	}
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType,
	    SSLEngine engine) throws CertificateException {
	try {
	    sunX509TrustManager.checkClientTrusted(chain, authType, engine);
	} catch (CertificateException excep) {
	    throw excep;
	}
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType,
	    Socket socket) throws CertificateException {
	try {
	    // The Socket variant lets the delegate use that connection's SSL parameters, such as
	    // endpoint identification.
	    sunX509TrustManager.checkServerTrusted(chain, authType, socket);
	} catch (CertificateException excep) {
	    X509CertImpl certificate;
	    for (int i = 0; i < chain.length; i++) {
		certificate = (X509CertImpl) chain[i];
		if (certificate.getSubjectDN().getName() != null)
		    logger.debug(certificate.getSubjectX500Principal().getName());
	    }
	    throw excep;
	}
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType,
	    SSLEngine engine) throws CertificateException {
	try {
	    // The SSLEngine variant does the same as the Socket variant, with the engine's parameters.
	    sunX509TrustManager.checkServerTrusted(chain, authType, engine);
	} catch (CertificateException excep) {
	    X509CertImpl certificate;
	    for (int i = 0; i < chain.length; i++) {
		certificate = (X509CertImpl) chain[i];
		if (certificate.getSubjectDN().getName() != null)
		    logger.debug(certificate.getSubjectX500Principal().getName());
	    }
	    throw excep;
	}
    }
}
