/*
 * Writer that XORs a copy of each raw byte array before the length-prefixed write.
 */
package analytics;

class DecodingBuffer extends LengthPrefixedWriter {
	@Override
	protected void writeRaw(byte[] raw) {
		super.writeRaw(XorCipher.xorCopy(raw));
	}

}
