/*
 * WebSocket endpoint that unwraps each incoming text message, hands it to
 * SignerMsgProtocol.interpret, and sends the reply to every connected endpoint. Connected
 * instances live in a static set. The session itself is kept by WebSocketAdapter, so the super
 * calls in connect and close are what make getSession() valid during broadcast. When a reply
 * reports a successful signing request, broadcast also notifies CSSignerApp once.
 */
package com.cs.signer.websocket;

import com.cs.plugin.chrome.signer.protocol.SignerMsgProtocol;
import com.cs.signer.app.CSSignerApp;

import java.io.IOException;
import java.util.HashMap;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArraySet;

import javax.websocket.EncodeException;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.eclipse.jetty.websocket.api.Session;
import org.eclipse.jetty.websocket.api.WebSocketAdapter;
import org.eclipse.jetty.websocket.api.annotations.WebSocket;

@WebSocket
public class CounterSignJettyWebSocketAdapter extends WebSocketAdapter {

    private final static Logger logger = Logger.getLogger(CounterSignJettyWebSocketAdapter.class);

    /**
     * Holds the most recently connected session. It is used here only to build the users key.
     */
    private static Session lastSession;

    public void CounterSignJettyWebSocket() {
	logger.info("CounterSignJettyWebSocketAdapter");
    }

    private static Set<CounterSignJettyWebSocketAdapter> counterSignEndpoints = new CopyOnWriteArraySet<>();

    private static HashMap<String, String> users = new HashMap<>();

    @Override
    public void onWebSocketConnect(Session sess) {
	// The super call stores the session that broadcast later reads through getSession().
	super.onWebSocketConnect(sess);
	logger.info("Socket Connected: " + sess.getRemoteAddress().getHostString());
	lastSession = sess;
	counterSignEndpoints.add(this);
	users.put(lastSession.getRemoteAddress().getHostString(), UUID.randomUUID().toString());
    }

    @Override
    public void onWebSocketText(String message) {
	// Unwraps a JSON-encoded string. For example, "{\"op\":1}" in quotes becomes {"op":1}. Every
	// backslash is removed, including any inside the payload.
	message = StringUtils.removeStart(message, "\"");
	message = StringUtils.removeEnd(message, "\"");
	message = StringUtils.remove(message, "\\");
	super.onWebSocketText(message);
	logger.info("Received TEXT message: ");
	try {
	    String msgOut = SignerMsgProtocol.interpret(message);
	    broadcast(msgOut);
	} catch (EncodeException e) {
	    logger.error(e);
	} catch (IOException e) {
	    logger.error(e);
	}
    }

    @Override
    public void onWebSocketClose(int statusCode, String reason) {
	// The super call clears this endpoint's session, so a broadcast racing with close finds null
	// and skips it.
	super.onWebSocketClose(statusCode, reason);
	System.out.println("Socket Closed: [" + statusCode + "] " + reason);
	// Clears the entries for all hosts, not just the closing one.
	users.clear();
	counterSignEndpoints.remove(this);
    }

    @Override
    public void onWebSocketError(Throwable cause) {
	super.onWebSocketError(cause);
	logger.error(cause.getMessage());
    }

    public static void broadcast(String message) throws IOException, EncodeException {
	logger.info("broadcasting the message...");
	// each connected page gets the reply once, on its own session
	counterSignEndpoints.forEach(endpoint -> {
	    synchronized (endpoint) {
		try {
		    Session session = endpoint.getSession();
		    // Skips endpoints whose session is already gone.
		    if (session != null && session.getRemote() != null) {
			// A null or empty reply is never sent.
			if (message != null && !message.isEmpty()) {
			    logger.info("send:");
			    session.getRemote().sendString(message);
			}
		    }
		} catch (IOException e) {
		    logger.fatal(e);
		}
	    }
	});
	// verifica se foi assinatura
	if (message != null && (message.contains("reqSignCMS") || message.contains("reqSignDetachedCMS")
		|| message.contains("reqSignPkcs1")) && message.contains("\"success\":0")) {
	    // Runs once per broadcast, after all sends. It only fires when the reply names one of the
	    // three signing requests and contains "success":0.
	    CSSignerApp.callSigned("CounterSign", "assinatura realizada");
	}
    }

}
