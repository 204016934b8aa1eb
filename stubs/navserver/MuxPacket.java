/*
 * Stand-in for the navigation server: one MUX record, framed as the client's MuxWriter
 * writes and PacketReceiver reads it: [header][name][length][content], header = ((length bytes - 1)
 * << 6) | (name length - 1), length big-endian without leading zero bytes (1 to 4 bytes).
 */
package navserver;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public final class MuxPacket {

    public final String name;
    public final byte[] content;

    public MuxPacket(String name, byte[] content) {
        this.name = name;
        this.content = content;
    }

    /** The next record, or null when the stream ends before one starts. */
    public static MuxPacket read(InputStream in) throws IOException {
        int header = in.read();
        if (header < 0) {
            return null;
        }
        byte[] name = readFully(in, (header & 63) + 1);
        byte[] len = readFully(in, (header >>> 6) + 1);
        long length = 0;
        for (byte b : len) {
            length = (length << 8) | (b & 0xff);
        }
        if (length > 64L << 20) {
            throw new IOException("record too long: " + length);
        }
        return new MuxPacket(new String(name, StandardCharsets.ISO_8859_1), readFully(in, (int) length));
    }

    private static byte[] readFully(InputStream in, int n) throws IOException {
        byte[] b = new byte[n];
        for (int got = 0; got < n; ) {
            int r = in.read(b, got, n - got);
            if (r < 0) {
                throw new EOFException("record cut short");
            }
            got += r;
        }
        return b;
    }

    public byte[] toBytes() {
        byte[] n = name.getBytes(StandardCharsets.ISO_8859_1);
        if (n.length < 1 || n.length > 64) {
            throw new IllegalArgumentException("mux name length " + n.length);
        }
        int lenBytes = 1;
        while (lenBytes < 4 && (content.length >>> (8 * lenBytes)) != 0) {
            lenBytes++;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(((lenBytes - 1) << 6) | (n.length - 1));
        out.write(n, 0, n.length);
        for (int i = lenBytes - 1; i >= 0; i--) {
            out.write(content.length >>> (8 * i));
        }
        out.write(content, 0, content.length);
        return out.toByteArray();
    }

    public void write(OutputStream out) throws IOException {
        out.write(toBytes());
        out.flush();
    }
}
