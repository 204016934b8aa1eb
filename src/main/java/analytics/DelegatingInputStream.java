/*
 * Forwards every InputStream call straight to the wrapped stream, with no buffering or state of
 * its own. AndroidSocketConnection returns one over the socket's input stream, so closing it
 * closes that stream.
 */
package analytics;

import java.io.IOException;
import java.io.InputStream;

public class DelegatingInputStream extends InputStream {
	private InputStream wrapped;

	public DelegatingInputStream(InputStream wrapped) {
		this.wrapped = wrapped; 
	}

	@Override
	public int available() throws IOException {
		return wrapped.available();
	}

	@Override
	public void close() throws IOException {
		wrapped.close();
	}

	@Override
	public void mark(int readlimit) {
		wrapped.mark(readlimit);
	}

	@Override
	public boolean markSupported() {
		return wrapped.markSupported();
	}

	@Override
	public int read() throws IOException {
		return wrapped.read();
	}

	@Override
	public int read(byte[] buffer) throws IOException {
		return wrapped.read(buffer);
	}

	@Override
	public int read(byte[] buffer, int offset, int length) throws IOException {
		return wrapped.read(buffer, offset, length);
	}

	/**
	 * mark support, limits and reset failures are whatever the wrapped stream does.
	 */
	@Override
	public synchronized void reset() throws IOException {
		wrapped.reset();
	}

	@Override
	public long skip(long n) throws IOException {
		return wrapped.skip(n);
	}

}
