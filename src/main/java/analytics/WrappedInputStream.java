/*
 * An InputStream that passes each overridden call straight to the stream it wraps, returning its
 * results and exceptions unchanged. The wrapped stream sits in a protected field so subclasses can
 * intercept calls. mark and reset work only as far as the wrapped stream supports them, and a null
 * stream fails on the first call.
 */
package analytics;

import java.io.IOException;
import java.io.InputStream;

public class WrappedInputStream extends InputStream {

    protected InputStream wrapped;

    public WrappedInputStream(InputStream stream) {
        wrapped = stream;
    }

    public int available() throws IOException {
        return wrapped.available();
    }

    public void close() throws IOException {
        wrapped.close();
    }

    public void mark(int readlimit) {
        wrapped.mark(readlimit);
    }

    public boolean markSupported() {
        return wrapped.markSupported();
    }

    public int read() throws IOException {
        return wrapped.read();
    }

    public int read(byte[] buffer) throws IOException {
        return wrapped.read(buffer);
    }

    public int read(byte[] buffer, int offset, int byteCount) throws IOException {
        return wrapped.read(buffer, offset, byteCount);
    }

    public void reset() throws IOException {
        wrapped.reset();
    }

    public long skip(long byteCount) throws IOException {
        return wrapped.skip(byteCount);
    }
}
