package com.cs.plugin.chrome.signer.protocol;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.codehaus.jettison.json.JSONObject;
import org.junit.jupiter.api.Test;

class SignerMsgProtocolTest {

	static String errorCode(String reply) throws Exception {
		return new JSONObject(reply).getJSONObject("errorResponse").getString("errorCode");
	}

	@Test
	void malformedMessageAndUnknownActionAreRefused() throws Exception {
		assertEquals("1", errorCode(SignerMsgProtocol.interpret("{not json")));
		assertEquals("1", errorCode(SignerMsgProtocol.interpret("{\"tabId\":1}")));
		assertEquals("2", errorCode(SignerMsgProtocol.interpret("{\"action\":\"reqUnknown\",\"tabId\":1}")));
		assertEquals("2", errorCode(SignerMsgProtocol.interpret("{\"action\":\"\",\"tabId\":1}")));
	}

	@Test
	void missingFieldAnswers2003InEveryAction() throws Exception {
		for (String msg : new String[] {
				"{\"action\":\"reqListCertificates\"}",
				"{\"action\":\"getCertificate\",\"tabId\":1}",
				"{\"action\":\"reqSignCMS\",\"tabId\":1,\"reqSign\":{\"thumbprint\":\"ab\"}}",
				"{\"action\":\"reqSignPkcs1\",\"tabId\":1,\"reqSign\":{\"thumbprint\":\"ab\",\"dataB64\":\"AA==\"}}" }) {
			String reply = SignerMsgProtocol.interpret(msg);
			assertEquals("1", new JSONObject(reply).getString("success"), reply);
			assertEquals("2003", errorCode(reply), reply);
		}
	}
}
