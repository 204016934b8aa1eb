/*
 * Presents the payload of every non-empty IDAT chunk of a PNG stream as one continuous byte
 * stream, ending at IEND and skipping all other chunks. read serves bytes from a buffer that fill
 * refills in pieces of at most 8192 bytes.
 */
package analytics;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

/*
 Png allows data to be partitioned. This stream
  concatenates all the data.
 */
final class PngDataStream extends InputStream {

    private final DataInputStream input;
    private int remaining;
    private int position;
    private int limit;
    private byte[] buffer;

    public PngDataStream(DataInputStream input) {
        this.input = input;
    }

    @Override
    public void close() throws IOException {
        if (input != null) {
            input.close();
        }
    }

    @Override
    public int read() throws IOException {
        if (position >= limit) {
            if (!fill()) {
                return -1;
            }
        }

        return buffer[position++] & 0xff;
    }

    private boolean fill() throws IOException {
        while (remaining == 0) {
            int length = input.readInt();
            if (length < 0) {
                throw new IOException("Invalid chunk length: " + length);
            }
            byte[] typeBin = new byte[4];
            input.readFully(typeBin);
            String type = new String(typeBin, "UTF8");
            if ("IEND".equals(type)) {
                // IEND ends the data and its CRC is not read.
                return false;
            } else if ("IDAT".equals(type)) {
                if (length > 0) {
                    remaining = length;
                    // This chunk's CRC is read only after its last data byte is consumed.
                    break;
                }
            } else {
                int toSkip = length;
                while (toSkip > 0) {
                    int skipped = input.skipBytes(toSkip);
                    // When skipBytes makes no progress, a single byte is read instead, which
                    // throws EOFException at end of input.
                    if (skipped <= 0) {
                        input.readByte();
                        skipped = 1;
                    }
                    toSkip -= skipped;
                }
            }
            int crc = input.readInt();
        }

        // Example: a 20000-byte IDAT is served as 8192, 8192 and 3616 bytes, and then its CRC is
        // read.
        int count = Math.min(remaining, 8192);
        // A larger existing buffer is reused; limit hides any stale bytes past count.
        if (buffer == null || buffer.length < count) {
            buffer = new byte[count];
        }
        input.readFully(buffer, 0, count);
        remaining -= count;
        if (remaining == 0) {
            int crc = input.readInt();
        }
        position = 0;
        limit = count;
        return true;
    }
}
