/*
 * Runs one socket conversation on its own thread. Each UTF-8 line read is handed to
 * SignerMsgProtocol.interpret, and the reply is written back as one line; the writer auto-flushes
 * on println, so the client gets each answer at once.
 */
package com.cs.signer.websocket;

import com.cs.plugin.chrome.signer.protocol.SignerMsgProtocol;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import org.apache.log4j.Logger;

/**
 * Serves one client connection of CounterSignWSProcess: each line received is a message of the
 * signer protocol, answered on one line.
 */
public class CounterSignWSThread extends Thread {

    private final static Logger logger = Logger.getLogger(CounterSignWSThread.class);

    protected Socket client;

    public CounterSignWSThread(Socket client) {
	this.client = client;
    }

    @Override
    public void run() {
	// Try-with-resources closes the socket and both streams when readLine returns null because the
	// client closed its side, or when an IOException ends the loop.
	try (Socket socket = client;
		BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
		PrintWriter out = new PrintWriter(socket.getOutputStream(), true, StandardCharsets.UTF_8)) {
	    String message;
	    while ((message = in.readLine()) != null) {
		out.println(SignerMsgProtocol.interpret(message));
	    }
	} catch (IOException e) {
	    logger.fatal(e);
	}
    }
}
