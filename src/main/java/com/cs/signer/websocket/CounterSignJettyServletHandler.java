/*
 * Answers every request that reaches it with status 200 and the plain text line running, which
 * lets a caller check that the local server is up. Marking the base request as handled stops Jetty
 * from passing it on to later handlers.
 */
package com.cs.signer.websocket;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.server.Request;
import org.eclipse.jetty.server.handler.AbstractHandler;

/**
 * Handler of the "/admin" context: answers that the local server is running.
 */
public class CounterSignJettyServletHandler extends AbstractHandler {

    @Override
    public void handle(String target, Request baseRequest, HttpServletRequest request, HttpServletResponse response)
	    throws IOException {
	response.setContentType("text/plain;charset=utf-8");
	response.setStatus(HttpServletResponse.SC_OK);
	response.getWriter().println("running");
	baseRequest.setHandled(true);
    }
}
