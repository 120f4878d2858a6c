/*
 * WebSocket servlet, declared under "/countersign-local", whose factory creates a new
 * CounterSignJettyWebSocketAdapter for each upgraded connection. Each adapter then joins the
 * shared broadcast set.
 */
package com.cs.signer.websocket;

import javax.servlet.annotation.WebServlet;

import org.eclipse.jetty.websocket.servlet.WebSocketServlet;
import org.eclipse.jetty.websocket.servlet.WebSocketServletFactory;

@WebServlet(displayName="CounterSignWebSocket",
            name="CounterSignWebSocket",
            urlPatterns="/countersign-local"
)
public class CounterSignServlet extends WebSocketServlet {
	
	private static final long serialVersionUID = -5783179606794673956L;

	@Override
	public void configure(WebSocketServletFactory factory) {
	    factory.register(CounterSignJettyWebSocketAdapter.class);
	}
}
