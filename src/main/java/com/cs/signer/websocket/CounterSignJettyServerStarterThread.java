/*
 * Runnable that builds and starts the Jetty server with the given keystore. Because start blocks
 * until the server stops, it needs its own thread, and any Throwable is logged instead of
 * escaping.
 */
package com.cs.signer.websocket;

import java.security.KeyStore;

import org.apache.log4j.Logger;

public class CounterSignJettyServerStarterThread implements Runnable {

    private final static Logger logger = Logger
    	.getLogger(CounterSignJettyServerStarterThread.class);

    protected KeyStore keyStore;

    public CounterSignJettyServerStarterThread(KeyStore keyStore) {
	this.keyStore = keyStore;
    }

    @Override
    public void run() {
	try {
	    CounterSignJettyServer counterSignJettyServer = new CounterSignJettyServer(
		    keyStore);
	    counterSignJettyServer.start();
	} catch (Throwable ex) {
	    logger.fatal(ex);
	}
    }
}
