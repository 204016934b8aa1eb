package analytics;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import org.junit.Test;

/** The byte rules of the server protocol: numbers, length-prefixed chunks and MUX framing. */
public class TpsCodecTest {

    private static InputReader reader(int... bytes) {
        final byte[] data = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            data[i] = (byte) bytes[i];
        }
        return new ByteArrayDataSource(data);
    }

    @Test
    public void varintEndsAtHighBitAndPackIsItsInverse() {
        assertEquals(133, NumberCodec.readVarint(reader(0x05, 0x81)));
        assertArrayEquals(new byte[] {0x05, (byte) 0x81}, NumberCodec.packVarint(133));
        assertArrayEquals(new byte[] {(byte) 0x80}, NumberCodec.packVarint(0));
        long big = 0x1234_5678_9AL;
        byte[] packed = NumberCodec.packVarint(big);
        int[] asInts = new int[packed.length];
        for (int i = 0; i < packed.length; i++) {
            asInts[i] = packed[i];
        }
        assertEquals(big, NumberCodec.readVarint(reader(asInts)));
    }

    @Test
    public void bigEndianPacksFixedWidthAndRejectsOverflow() {
        assertArrayEquals(new byte[] {0, 1, 2}, NumberCodec.packBigEndian(258, 3));
        assertEquals(258, NumberCodec.unpackBigEndian(new byte[] {1, 2}));
        assertEquals(0xFFEEL, reader(0xFF, 0xEE).readLong(2));
        try {
            NumberCodec.packBigEndian(256, 1);
            fail("256 does not fit one byte");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void chunkReaderReadsVarintLengthThenInvertsOnlyThoseBytes() {
        InputReader in = reader(0x82, 0x0F, 0xF0, 0x0F);
        assertArrayEquals(new byte[] {(byte) 0xF0, 0x0F}, new ChunkReader(in).readAll());
        assertEquals(0x0F, in.readByte());
    }

    @Test
    public void muxFrameIsHeaderNameTrimmedLengthContent() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] content = new byte[300];
        content[299] = 7;
        int counted = new MuxWriter(out).write("iden!", content);

        byte[] frame = out.toByteArray();
        assertEquals(1 + 5 + 2 + 300, frame.length);
        assertEquals(0x44, frame[0] & 0xff); // 2-byte length, 5-byte name
        assertEquals("iden!", new String(frame, 1, 5, "US-ASCII"));
        assertEquals(0x01, frame[6]);
        assertEquals(0x2C, frame[7]);
        assertEquals(7, frame[frame.length - 1]);
        assertEquals(305, counted);
    }

    @Test(expected = IllegalArgumentException.class)
    public void muxNameLongerThan64BytesIsRefused() throws Exception {
        new MuxWriter(new ByteArrayOutputStream()).writeFrame(new byte[65], new byte[1]);
    }

    @Test
    public void couponGivesItsCurrencyAndCode() throws Exception {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        DataOutputStream o = new DataOutputStream(b);
        o.writeInt(1);
        o.write(new byte[52]); // four empty strings, two longs, an int, three doubles
        o.writeUTF("USD");
        o.writeUTF("SAVE5");
        o.writeUTF("");
        Coupon2 c = Coupon2.fromStream(new DataInputStream(new ByteArrayInputStream(b.toByteArray())));
        assertEquals("USD SAVE5", c.getCurrency() + " " + c.getCouponCode());
    }
}
