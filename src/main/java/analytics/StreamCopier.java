/*
 * Copies an input stream into a SeekableOutputStream in 8192-byte chunks until end of stream,
 * flushes, and returns the number of bytes copied, turning failures into StorageException codes.
 */
package analytics;

import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;

public final class StreamCopier {
    private StreamCopier() {
    }

    public static long copyStream(InputStream nis, SeekableOutputStream out) {
        try {
            long size = 0;
            byte[] buffer = new byte[8192];
            int actualRead = 0;
            for ( ; ; ) {
                try {
                    actualRead = nis.read(buffer, 0, buffer.length);
                } catch (java.io.IOException ex) {
                    // A failed read gets code 13. The StorageException clause below rethrows it as
                    // is, so it is not relabelled as a general I/O error (12).
                    throw new StorageException(13,
                            "error reading network stream", ex);
                }
                if (actualRead == -1) {
                    // completely read the stream
                    break;
                }
                // size is a long, so totals above Integer.MAX_VALUE bytes are counted without
                // overflow.
                size += actualRead;
                out.write(buffer, 0, actualRead);
            }
            out.flush();
            return size;
        } catch (StorageException se) {
            // keep the error code of a failed network read
            throw se;
        } catch (InterruptedIOException iioe) {
            // InterruptedIOException is a subclass of IOException, so this clause must come before
            // the IOException one to yield code 2. Other write and flush failures get 12, and any
            // other exception gets 1.
            throw new StorageException(2,
                    iioe.getMessage(), iioe);
        } catch (IOException ie) {
            throw new StorageException(12,
                    ie.getMessage(), ie);
        } catch (Exception ex) {
            throw new StorageException(1,
                    ex.getMessage(), ex);
        }
    }
}
