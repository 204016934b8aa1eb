/*
 * Reads and writes int values stored as 4-byte big-endian binary attributes on XML nodes.
 */
package analytics;

public class IntAttributes {
	public static int getIntAttribute(XmlNode node, String key) {
		byte[] value = node.getBinaryAttribute(key);
		// Any length other than 4 is rejected, so a short or long attribute never yields a partial
		// value.
		if (value.length != 4) {
			throw new SdkException3("int attribute has incorrect length, " + value.length);
		}
		return bytesToInt(value);
	}

	private static int bytesToInt(byte[] value) {
		int res = 0;
		// Convert the byte array to int.
		for (int i = 0; i < value.length; i++) {
			int shift = (value.length - 1 - i) * 8;
			// The 0xFF mask keeps a negative byte from sign-extending; for {0,0,1,-1}, the last
			// byte adds 255 and the total is 511.
			res += (value[i] & 0x000000FF) << shift;
		}
		return res;
	}

	public static void putIntAttribute(WrappedNode node, String key, int value) {
		byte[] encodedValue = intToBytes(value);
		node.putBinaryAttribute(key, encodedValue);
	}

	private static byte[] intToBytes(int value) {
		byte[] res = new byte[4];
		// Convert int to byte array
		for (int i = res.length - 1; i >= 0; i--) {
			// Fills the array from the last byte backwards; 511 becomes {0,0,1,-1}.
			res[i] = (byte) (value & 0x000000FF);
			value = value >>> 8;
		}
		return res;
	}

}
