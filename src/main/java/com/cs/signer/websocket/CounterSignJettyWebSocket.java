/*
 * Annotated Jetty WebSocket endpoint that sends each incoming text message to every open
 * connection, including the sender. Instances join a static set on connect and leave it on close,
 * and broadcast walks that set. A static map holds one random UUID per remote host string.
 */
package com.cs.signer.websocket;

import java.io.IOException;
import java.util.HashMap;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArraySet;

import javax.websocket.EncodeException;

import org.apache.log4j.Logger;
import org.eclipse.jetty.websocket.api.Session;
import org.eclipse.jetty.websocket.api.annotations.OnWebSocketClose;
import org.eclipse.jetty.websocket.api.annotations.OnWebSocketConnect;
import org.eclipse.jetty.websocket.api.annotations.OnWebSocketError;
import org.eclipse.jetty.websocket.api.annotations.OnWebSocketMessage;
import org.eclipse.jetty.websocket.api.annotations.WebSocket;

@WebSocket
public class CounterSignJettyWebSocket {

    private final static Logger logger = Logger
	    .getLogger(CounterSignJettyWebSocket.class);

    private Session session;

    public void CounterSignJettyWebSocket() {
	logger.info("CounterSignJettyWebSocket");
    }

    /**
     * Shared by all connections. The copy-on-write set lets broadcast iterate while other
     * connections are added or removed.
     */
    private static Set<CounterSignJettyWebSocket> counterSignEndpoints = new CopyOnWriteArraySet<CounterSignJettyWebSocket>();

    /**
     * Keyed by remote host, so connections from the same host share one entry. A later connect
     * replaces the UUID, and the first close removes the entry.
     */
    private static HashMap<String, String> users = new HashMap<String, String>();

    @OnWebSocketConnect
    public void onOpen(Session session) throws IOException {
	this.session = session;
	// Registration must happen before any message arrives, or this session would miss broadcasts.
	counterSignEndpoints.add(this);
	users.put(session.getRemoteAddress().getHostString(),
		UUID.randomUUID().toString());

    }

    @OnWebSocketMessage
    public void onMessage(Session session, String message) throws IOException {
	try {
	    broadcast(message);
	} catch (EncodeException e) {
	    logger.error(e);
	}
    }

    @OnWebSocketClose
    public void onClose(Session session) throws IOException {
	users.remove(session.getRemoteAddress().getHostString());
	counterSignEndpoints.remove(this);
    }

    @OnWebSocketError
    public void onError(Session session, Throwable throwable) {
    }

    private static void broadcast(String message) throws IOException,
	    EncodeException {
	counterSignEndpoints
		.forEach(endpoint -> {
		    // Locking on the endpoint keeps concurrent broadcasts from interleaving sends on the
		    // same session.
		    synchronized (endpoint) {
			try {
			    endpoint.session.getRemote().sendString(message);
			} catch (IOException e) {
			    // A failed send to one endpoint is logged and the loop goes on to the rest.
			    logger.fatal(e);
			}
		    }
		});
    }
}
