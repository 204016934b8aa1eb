package analytics;

/**
 * An InputReader over a source that delivers chunks through read (ByteArrayDataSource).
 */
public abstract class ByteStore extends InputReader {

    /** Reads up to len bytes; throws EndOfFileException at the end of the source. */
    protected abstract int read(byte[] buffer, int offset, int len) throws SdkIoException, EndOfFileException;

    @Override
    protected int readChunk(byte[] data, int offset, int count) throws SdkIoException, EndOfFileException {
        return read(data, offset, count);
    }
}
