/*
 * Forwards every read and close to the wrapped InputReader with the same buffer, offset and
 * length, and exceptions from the delegate propagate unchanged.
 */
package analytics;

public class DelegatingReader extends InputReader {
    private InputReader delegate;

    public DelegatingReader(InputReader delegate) {
        this.delegate = delegate;
    }

    @Override
    protected int read(byte[] buffer, int offset, int length)
            throws SdkIoException, EndOfFileException {
        return this.delegate.read(buffer, offset, length);
    }

    @Override
    public void close() {
        this.delegate.close();
    }
}
