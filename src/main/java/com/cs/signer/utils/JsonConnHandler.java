package com.cs.signer.utils;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.log4j.Logger;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * Calls a REST service: the request goes as a JSON POST and the JSON answer is read into the
 * response class.
 */
public class JsonConnHandler {

	private static final Logger logger = Logger.getLogger(JsonConnHandler.class);

	private static final ObjectMapper mapper = new ObjectMapper()
			.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

	/**
	 * Returns null when the service cannot be reached, answers with an HTTP error or with a body
	 * that is not the response class.
	 */
	public static Object callSvcREST(String svcUrl, Object request, Class<?> responseClass) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(svcUrl).openConnection();
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(60000);
			conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
			conn.setRequestProperty("Accept", "application/json");

			try (OutputStream out = conn.getOutputStream()) {
				mapper.writeValue(out, request);
			}

			int status = conn.getResponseCode();
			if (status != HttpURLConnection.HTTP_OK) {
				logger.fatal("the service " + svcUrl + " answered " + status);
				return null;
			}

			try (InputStream in = conn.getInputStream()) {
				return mapper.readValue(in, responseClass);
			}
		} catch (Exception ex) {
			logger.fatal("calling " + svcUrl + ": " + ex);
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
