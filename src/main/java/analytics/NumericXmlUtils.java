/*
 * Reads and writes long values as big-endian byte attributes of XML nodes; putLong stores the
 * fewest bytes needed, and getLong hands the stored bytes to NumberCodec.unpackBigEndian.
 */
package analytics;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class NumericXmlUtils {
	public static long getLong(XmlNode e, String key) {
		return NumberCodec.unpackBigEndian( e.getBytes( key));
	}

	public static void putLong(WrappedNode e, String key, long value) {


		ByteArrayOutputStream bs = new ByteArrayOutputStream();
		// Emits bytes lowest first, so 0x1234 gives 0x34 then 0x12, and the reversal below turns
		// that into {0x12, 0x34}; zero still yields one byte, and a negative value stops after its
		// lowest byte.
		do {
			bs.write( (int) (value & 0x0ff));
			value = value >> 8;
		} while ( value > 0);

		// reverse
		byte[] b = bs.toByteArray();
		try {
			bs.close();
		}
		catch ( IOException ioex) {
			// nothing to do
		}
		int length = b.length;
		int l2 = (length / 2);
		for (int i = 0; i < l2; ++i) {
			byte c = b[i];
			b[i] = b[ length - i -1];
			b[ length -i - 1] = c;			
		}

		e.setBytes( key, b);
	}	

}
