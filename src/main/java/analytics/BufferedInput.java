package analytics;

/**
 * A reader that copies its input into a buffer before satisfying the read
 * request.
 */
public class BufferedInput extends DelegatingReader {

    private byte[] buffer3;

    private int bufferedCount; // keep track of how much data is left i.e.
                               // filled but not consumed

    private int bufferPos;

    /**
     * Create a new buffered input with a buffer of the given size
     * 
     * @param output
     *            the data source to read from
     * @param bufferSize
     *            the number of bytes to buffer
     */
    public BufferedInput(InputReader output, int bufferSize) {
        super(output);
        buffer3 = new byte[bufferSize];
        bufferedCount = 0;
        bufferPos = 0;
    }

    /**
     * Refills only when the buffer is empty. The count comes from the delegate, and bufferPos
     * restarts at 0.
     */
    private void fill() throws SdkIoException, EndOfFileException {
        if (bufferedCount > 0)
            throw new IllegalStateException("fill requires empty buffer");
        bufferedCount = super.read(buffer3, 0, buffer3.length);
        bufferPos = 0;
    }

    @Override
    protected int read(byte[] buffer, int offset, int length)
            throws SdkIoException, EndOfFileException {
        return this.readBuffered(buffer, offset, length);
    }

    @Override
    public void close() {
        // The buffer is released, so reading after close is not supported.
        buffer3 = null;
        super.close();
    }

    /**
     * Returns at most what is buffered, so a read can return fewer bytes than requested even when
     * more input remains. An empty buffer is refilled and the read retried.
     */
    protected int readBuffered(byte[] buf, int offset, int length)
            throws SdkIoException, EndOfFileException {
        if (bufferedCount > 0) {
            int bytesReturned = Math.min(bufferedCount, length);
            System.arraycopy(buffer3, bufferPos, buf, offset, bytesReturned);
            bufferedCount -= bytesReturned;
            bufferPos += bytesReturned;
            return bytesReturned;
        }
        fill();
        return readBuffered(buf, offset, length);
    }
}
