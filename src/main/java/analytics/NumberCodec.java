/*
 * Converts non-negative longs to and from two byte forms. The variable-length form holds seven
 * value bits per byte, low group first, with the high bit set only on the last byte. The other is
 * fixed-width big-endian. packVarint pairs with readVarint, and packBigEndian with
 * unpackBigEndian.
 */
package analytics;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class NumberCodec {
    public static int readInt(InputReader reader) {
        return (int) readVarint(reader);
    }

    public static long readVarint(InputReader reader) {
        long result = 0;
        int shift = 0;

        while (true) {
            byte b = reader.readByte();
            // Bytes 0x05 then 0x81 give 5 | (1 << 7) = 133.
            result |= ((long) (b & 0x7f)) << (shift * 7);
            if ((b & 0x80) != 0) {
                break;
            }
            shift++;
        }

        return result;
    }

    public static long unpackBigEndian(byte[] input) {
        if (input.length > 8) {
            throw new IllegalArgumentException("beunpack input too long");
        }

        long result = 0;
        int shift = 0;

        // The last byte is least significant, so {0x01, 0x02} gives 258; an empty array gives 0.
        for (int i = input.length - 1; i >= 0; i--, shift += 8) {
            result |= ((long) (input[i] & 0xff)) << shift;
        }

        // Eight bytes whose first has its top bit set make a negative long, which is rejected.
        if (result < 0) {
            throw new IllegalArgumentException("beunpack result is negative");
        }

        return result;
    }

    public static byte[] packVarint(long value) {
        if (value < 0) {
            throw new IllegalArgumentException("uintpack arg is negative");
        }

        ByteArrayOutputStream stream = new ByteArrayOutputStream();

        // Runs at least once, so 0 encodes as the single byte 0x80; 133 encodes as 0x05, 0x81.
        do {
            int chunk = (int) (value & 0x7f);
            value >>= 7;
            if (value > 0) {
                stream.write(chunk);
            } else {
                stream.write(chunk | 0x80);
            }
        } while (value > 0);

        byte[] result = stream.toByteArray();
        try {
            stream.close();
        } catch (IOException e) {
        }

        return result;
    }

    public static byte[] packBigEndian(long value, int size) {
        if (value < 0) {
            throw new IllegalArgumentException("bepack with negative x");
        }
        if (size < 1) {
            throw new IllegalArgumentException("bepack with non-positive n");
        }

        byte[] result = new byte[size];

        for (int i = 0; i < size; i++) {
            result[size - i - 1] = (byte) (value & 0xff);
            value >>= 8;
        }

        // Leftover bits mean the value needed more than size bytes, as with 258 and size 1.
        if (value != 0) {
            throw new IllegalArgumentException("bepack overflow");
        }

        return result;
    }
}
