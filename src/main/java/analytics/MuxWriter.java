package analytics;

import java.io.IOException;
import java.io.OutputStream;

/*
 * MUX record format: <header><name><length><content>
 * The header byte holds the size of the length field minus one in its top
 * two bits and the name length minus one in its low six bits. The length
 * field is the content length as big-endian bytes without leading zero bytes,
 * keeping at least one byte.
 */
class MuxWriter {
	private OutputStream out;

	MuxWriter(OutputStream out) {
		this.out = out;
	}

	/**
	 * Both fields are stored minus one. The subtraction binds before the shift. Example: a 5-byte
	 * name with a 2-byte length field gives (1 << 6) | 4 = 0x44.
	 */
	private byte encodeHeaderByte(int nameLen, int cbLen) {
		return (byte) ((cbLen - 1 << 6) | (nameLen - 1));
	}

	private int countLeading(byte[] b, int val) {
		int i = 0;
		for (i = 0; i < b.length; i++)
			if (b[i] != val)
				break;
		return i;
	}

	/**
	 * Example: 300 packs to 00 00 01 2C and is trimmed to 01 2C, a 2-byte length field.
	 */
	private byte[] encodeLengthTrimmed(int n) {
		byte[] cb_len = NumberCodec.packBigEndian(n, 4);
		byte[] cl = cb_len;
		int l = countLeading(cb_len, 0);
		if (l > 0) {
			if (l == cb_len.length)
				cl = new byte[1];
			else {
				cl = new byte[cb_len.length - l];
				System.arraycopy(cb_len, l, cl, 0, cl.length);
			}
		}

		return cl;
	}

	protected int write(String name, byte[] response) throws SdkIoException {
		return writeFrame(name.getBytes(), response);
	}

	protected int writeFrame(byte[] name, byte[] response)
			throws SdkIoException {

		// Six bits hold the name length minus one, so names can be 1 to 64 bytes.
		if (name.length > 64)
			throw new IllegalArgumentException("mux name len must be <= 64");

		int l = name.length + response.length;

		byte[] cl = encodeLengthTrimmed(response.length);

		try {
			out.write(encodeHeaderByte(name.length, cl.length));
			out.write(name);
			out.write(cl);
			out.write(response);
		} catch (IOException e) {
			throw new SdkIoException(e);
		}
		// The count covers the name and content only, not the header or length bytes.
		return l;
	}

	public void close() {
		if (out != null) {
			try {
				out.close();
			} catch (IOException e) {
			}
		}
		out = null;
	}
}
