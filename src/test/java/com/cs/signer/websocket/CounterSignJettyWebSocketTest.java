/*
 * Starts the signer as a separate process under a temporary home, waits for it to listen on port
 * 8083, then drives it over a websocket as a page would. It lists certificates and checks the
 * process is still running. It then closes, reconnects beside a second connection and asks for a
 * CMS signature with the first certificate's thumbprint. The reply must reach each open connection
 * exactly once with the request's tabId, and the signer must then exit with code 0.
 */
package com.cs.signer.websocket;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cs.signer.app.CSSignerAppStartTest;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.WebSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.codehaus.jettison.json.JSONObject;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * A websocket signature through the running signer: a page signs over the websocket, then the signer stops its
 * server and ends.
 */
class CounterSignJettyWebSocketTest {

	@TempDir
	Path home;

	/**
	 * Waits up to 30 seconds for the handshake and adds each complete text message from the server
	 * to the given queue.
	 */
	static WebSocket connect(BlockingQueue<String> replies) throws Exception {
		return HttpClient.newHttpClient().newWebSocketBuilder()
				.buildAsync(URI.create("ws://localhost:8083/countersign-local"), new WebSocket.Listener() {
					StringBuilder text = new StringBuilder();

					@Override
					public CompletionStage<?> onText(WebSocket ws, CharSequence data, boolean last) {
						// A message may arrive in fragments, so they are joined and queued only
						// when last is true.
						text.append(data);
						if (last) {
							replies.add(text.toString());
							text.setLength(0);
						}
						// The JDK client delivers one message per request, so later replies would
						// never arrive without this.
						ws.request(1);
						return null;
					}
				}).get(30, TimeUnit.SECONDS);
	}

	@Test
	void aSignatureOverTheWebsocketEndsTheSigner() throws Exception {
		Files.createDirectories(home.resolve("AppData/Local/countersign/libs"));
		Process signer = CSSignerAppStartTest.startSigner(home);
		try {
			// Polls every 200 ms for at most 60 seconds. If the port never opens, the connect
			// below fails on its own timeout.
			long end = System.currentTimeMillis() + 60000;
			while (!CSSignerAppStartTest.listening(8083) && System.currentTimeMillis() < end) {
				Thread.sleep(200);
			}
			BlockingQueue<String> replies = new LinkedBlockingQueue<>();
			WebSocket webSocket = connect(replies);
			webSocket.sendText("{\"action\":\"reqListCertificates\",\"tabId\":1}", true);
			JSONObject list = new JSONObject(replies.poll(30, TimeUnit.SECONDS));
			String thumbprint = list.getJSONArray("certificates").getJSONObject(0).getString("thumbprint");
			assertTrue(signer.isAlive(), "listing does not end the signer");
			// The page reconnects to sign, beside a second page: the reply goes once to each open
			// connection, and not to the closed one.
			webSocket.sendClose(WebSocket.NORMAL_CLOSURE, "").get(30, TimeUnit.SECONDS);
			Thread.sleep(1000);
			webSocket = connect(replies);
			BlockingQueue<String> otherReplies = new LinkedBlockingQueue<>();
			connect(otherReplies);

			webSocket.sendText("{\"action\":\"reqSignCMS\",\"tabId\":2,\"reqSign\":{\"thumbprint\":\"" + thumbprint
					+ "\",\"dataB64\":\"aGVsbG8=\",\"messageDigestAlg\":\"SHA1\"}}", true);
			JSONObject signed = new JSONObject(replies.poll(30, TimeUnit.SECONDS));
			assertEquals(0, signed.getInt("success"));
			assertEquals(2, signed.getInt("tabId"));
			assertEquals(null, replies.poll(1, TimeUnit.SECONDS));
			assertEquals(2, new JSONObject(otherReplies.poll(30, TimeUnit.SECONDS)).getInt("tabId"));
			assertEquals(null, otherReplies.poll(1, TimeUnit.SECONDS));

			assertTrue(signer.waitFor(30, TimeUnit.SECONDS), "the signer ends after a signature");
			assertEquals(0, signer.exitValue());
		} finally {
			// Runs on pass or failure and waits, so the process has ended before JUnit deletes the
			// temporary home.
			signer.destroyForcibly().waitFor();
		}
	}
}
