/*
 * Jetty handler whose factory creates a CounterSignJettyWebSocket instance for each WebSocket
 * connection it upgrades.
 */
package com.cs.signer.websocket;

import org.eclipse.jetty.websocket.server.WebSocketHandler;
import org.eclipse.jetty.websocket.servlet.WebSocketServletFactory;

public class CounterSignJettyWebSocketHandler extends WebSocketHandler {
    
	@Override
	public void configure(WebSocketServletFactory factory) {
		factory.register(CounterSignJettyWebSocket.class);
	}

}
