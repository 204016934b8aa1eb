package analytics;

import java.io.ByteArrayInputStream;

/**
 * The finished content of a QA log stream, to be read (uploaded): the bytes of an in-memory log,
 * or, for a log written through the native logger, the native stream, whose bytes stay on the
 * native side and so read as empty here. owner is the QA log stream that produced it.
 */
public class ByteBlob extends ByteArrayInputStream {
    final QaLogOutputStream nativeStream;
    QaLogStream owner;

    public ByteBlob(byte[] data) {
        super(data);
        this.nativeStream = null;
    }

    public ByteBlob(QaLogOutputStream nativeStream) {
        super(new byte[0]);
        this.nativeStream = nativeStream;
    }
}
