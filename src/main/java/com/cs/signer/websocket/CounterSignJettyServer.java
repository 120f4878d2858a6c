package com.cs.signer.websocket;

import java.security.KeyStore;

import org.apache.log4j.Logger;
import org.eclipse.jetty.server.ConnectionFactory;
import org.eclipse.jetty.server.Connector;
import org.eclipse.jetty.server.HttpConfiguration;
import org.eclipse.jetty.server.HttpConnectionFactory;
import org.eclipse.jetty.server.SecureRequestCustomizer;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.server.SslConnectionFactory;
import org.eclipse.jetty.server.handler.ContextHandler;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.eclipse.jetty.util.ssl.SslContextFactory;

public class CounterSignJettyServer {

    private final static Logger logger = Logger
	    .getLogger(CounterSignJettyServer.class);

    protected boolean enableAdmin = false;

    protected KeyStore keyStore = null;

    protected static org.eclipse.jetty.server.Server server = null;

    public CounterSignJettyServer(KeyStore keyStore) {
	this.keyStore = keyStore;
    }

    public void start() throws Exception {
	logger.info("starting the Server");
	
	// create a new Server instance
	server = new Server();
	ServerConnector serverConnector = null;
	// without a keyStore only a plain connector is created, otherwise an SSL-enabled one plus a plain one
	if ( keyStore == null ) {
	    // this is for native connections
	    serverConnector = new ServerConnector(server);
	    serverConnector.setHost("localhost");
	    serverConnector.setPort(8082);
	    serverConnector.setIdleTimeout(30000);
	    server.addConnector(serverConnector);
	} else {
	    logger.info("the keyStore was found, configuring the SSL");
	    SslConnectionFactory sslConnectionFactory = new SslConnectionFactory();
	    SslContextFactory sslContextFactory = sslConnectionFactory.getSslContextFactory();
	    sslContextFactory.setKeyStore(keyStore);
	    sslContextFactory.setKeyStorePassword("none");

	    sslContextFactory.setTrustStore(keyStore);
	    sslContextFactory.setTrustStorePassword("none");
	    // create a connector
	    HttpConfiguration httpConf = new HttpConfiguration();
	    httpConf.setSecurePort(8082);
	    httpConf.setSecureScheme("HTTPS");
	    httpConf.addCustomizer(new SecureRequestCustomizer());
	    HttpConnectionFactory httpConnectionFactory = new HttpConnectionFactory(httpConf);
	    serverConnector = new ServerConnector(server,
		    new ConnectionFactory[] { sslConnectionFactory, httpConnectionFactory });
	    serverConnector.setHost("localhost");
	    serverConnector.setPort(8082);
	    serverConnector.setName("www.local-signer.example");
	    // set up an array of all connectors
	    Connector[] connectors = new Connector[2];
	    connectors[0] = serverConnector;
	    // also create a connector that uses plain HTTP connections
	    ServerConnector serverConnectorNonHTTPS = new ServerConnector(server);
	    serverConnectorNonHTTPS.setHost("localhost");
	    serverConnectorNonHTTPS.setPort(8083);
	    serverConnectorNonHTTPS.setName("www.local-signer.example");
	    connectors[1] = serverConnectorNonHTTPS;
	    // and make it all known to the server
	    server.setConnectors(connectors);
	}
	// the "/admin" context is built but not attached to the server
	ContextHandler contextAdmin = new ContextHandler("/admin");
	contextAdmin.setContextPath("/admin");
	contextAdmin.setHandler(new CounterSignJettyServletHandler());
	// root servlet context of the server
	ServletContextHandler context = new ServletContextHandler(ServletContextHandler.SESSIONS);
	context.setContextPath("/");
	server.setHandler(context);
	// we need a websocket servlet receiving requests at <server-URL>/countersign-local
	// we have to instantiate an arbitrary ServletHolder in order to bind the CounterSignServlet in our context.
	ServletHolder holderEvents = new ServletHolder("ws-events", CounterSignServlet.class);
	context.addServlet(holderEvents, "/countersign-local/*");
	// Start the Server
	logger.info("starting as listening");
	server.start();
	// Wait for the Server to stop
	logger.info("join");
	server.join();
    }

    public static void stop() {
	if ( server != null ) {
	    try {
		logger.info("stoping the Server");
		server.stop();
	    } catch ( Exception e ) {
		e.printStackTrace();
		logger.fatal(e);
	    }
	}
    }
}
