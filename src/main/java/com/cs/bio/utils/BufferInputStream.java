/*
 * Serves a byte array as an InputStream one byte per read; a null array acts as empty, returning
 * -1 at once.
 */
package com.cs.bio.utils;

import java.io.IOException;
import java.io.InputStream;

public class BufferInputStream extends InputStream {

	protected byte[] data = null;
	protected int pos = 0;

	public BufferInputStream() {
		super();
	}

	public BufferInputStream(byte[] buffer) {
		super();
		this.data = buffer;
	}

	@Override
	public int read() throws IOException {
		if (this.data != null && pos < this.data.length) {
			// The & 0xFF maps a signed byte into 0..255, so byte -1 returns 255, not the
			// end-of-stream value.
			return data[pos++] & 0xFF;
		}
		return -1;
	}
}
