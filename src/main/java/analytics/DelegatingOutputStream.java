/*
 * Forwards every OutputStream call, including flush and close, to the wrapped stream with no
 * buffering of its own; AndroidSocketConnection returns one over the socket's output stream.
 */
package analytics;

import java.io.IOException;
import java.io.OutputStream;

public class DelegatingOutputStream extends OutputStream{
	private OutputStream wrapped;

	public DelegatingOutputStream(OutputStream wrapped) {
		this.wrapped = wrapped; 
	}

	@Override
	public void close() throws IOException {
		wrapped.close();
	}

	@Override
	public void flush() throws IOException {
		wrapped.flush();
	}

	@Override
	public void write(int oneByte) throws IOException {
		wrapped.write(oneByte);
	}

	@Override
	public void write(byte[] buffer) throws IOException {
		wrapped.write(buffer);
	}

	@Override
	public void write(byte[] buffer, int offset, int count) throws IOException {
		wrapped.write(buffer, offset, count);
	}
}
