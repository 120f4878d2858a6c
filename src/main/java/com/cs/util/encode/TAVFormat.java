package com.cs.util.encode;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Tag/value pairs written as text, one "tag=value" line each, in the order they were added. A
 * pair whose value is null is not written, so reading the text back gives null for its tag.
 */
public class TAVFormat {

	protected Map<String, String> values = new LinkedHashMap<String, String>();

	public TAVFormat() {
	}

	public TAVFormat(String text) {
		for (String line : text.split("\r?\n")) {
			int pos = line.indexOf('=');
			if (pos > 0) {
				values.put(line.substring(0, pos), line.substring(pos + 1));
			}
		}
	}

	public void add(String tag, String value) {
		values.put(tag, value);
	}

	public String get(String tag) {
		return values.get(tag);
	}

	public String get() {
		StringBuilder text = new StringBuilder();
		for (Map.Entry<String, String> entry : values.entrySet()) {
			if (entry.getValue() != null) {
				text.append(entry.getKey()).append('=').append(entry.getValue()).append('\n');
			}
		}
		return text.toString();
	}
}
