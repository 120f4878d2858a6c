/*
 * Plain TCP listener on port 8083 that accepts clients on a daemon thread and gives each socket to
 * a new CounterSignWSThread. The accept loop runs only while the runner field still points at the
 * current thread. stop clears that field, interrupts the thread and closes the server socket,
 * which ends a blocked accept.
 */
package com.cs.signer.websocket;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

import org.apache.log4j.Logger;

public class CounterSignWSProcess implements Runnable {

    private final static Logger logger = Logger
	    .getLogger(CounterSignWSProcess.class);

    protected Thread runner = null;

    protected ServerSocket server = null;

    public void start() {
	logger.info("starting the listening");

	try {
	    // If the port cannot be bound, the error is logged and no thread starts, so run never
	    // executes.
	    server = new ServerSocket(8083);
	    runner = new Thread(this);
	    runner.setDaemon(true);
	    runner.start();
	} catch (IOException e) {
	    logger.fatal(e);
	}
    }

    public void stop() {
	if (runner != null) {
	    runner.interrupt();
	    runner = null;
	}
	try {
	    // ends a waiting accept and frees the port
	    if (server != null) {
		server.close();
	    }
	} catch (IOException e) {
	    logger.fatal(e);
	}
    }

    @Override
    public void run() {
	// Once stop nulls runner, this check fails and the loop exits after the current pass.
	while (runner == Thread.currentThread()) {
	    try {
		logger.info("waiting to accept a new client connection");
		// Blocks until a client connects. After stop closes the socket, this throws, and the
		// exception is logged before the loop check ends the thread.
		Socket client = server.accept();
		if (client != null) {
		    logger.info("accept, dispatching a new client connection handler");
		    CounterSignWSThread counterSignWSThread = new CounterSignWSThread(
			    client);
		    counterSignWSThread.start();
		}
	    } catch (IOException e) {
		logger.fatal(e);
	    }
	    try {
		// Short pause between accepts. An interrupt from stop ends the sleep early, and the loop
		// condition then stops the thread.
		Thread.sleep(100);
	    } catch (InterruptedException e) {
		logger.fatal(e);
	    }
	}
    }
}
