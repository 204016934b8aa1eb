/*
 * Output stream that XORs each written byte with the next byte of a repeating key. The key
 * position carries over between write calls, so data split into several writes comes out as one
 * write would; resetKeyPosition restarts it.
 */
package analytics;

import java.io.IOException;
import java.io.OutputStream;

public class XorOutputStream extends BaseOutputStream {

    private byte[] key;
    private int keyPosition;

    public XorOutputStream(OutputStream out, byte[] key) {
        this(out, key, 0);
    }

    public XorOutputStream(OutputStream out, byte[] key, int initialKeyPosition) {
        super(out);

        this.key = key;
        keyPosition = initialKeyPosition;
    }

    public void resetKeyPosition() {
        keyPosition = 0;
    }

    @Override
    public void write(byte[] buffer, int offset, int length) throws IOException {
        byte[] temp = new byte[length];

        for (int i = 0; i < length; ++i) {
            // The position wraps by modulo; position 6 with a 4-byte key uses key[2].
            temp[i] = (byte) (buffer[offset + i] ^ key[keyPosition++ % key.length]);
        }

        out.write(temp);
    }
}
