package analytics;

import java.io.IOException;
import java.io.InputStream;

/**
 * Discards all the data written using BinaryEncoder interface.
 */
public class NullDataSink implements BinaryEncoder {

	/**
	 * @see BinaryEncoder#close()
	 */
	@Override
	public void close() throws IOException {
		//do nothing
	}

	/**
	 * @see BinaryEncoder#writeByte(byte)
	 */
	@Override
	public void writeByte(byte value) {
		//do nothing
	}

	/**
	 * @see BinaryEncoder#writeDouble(double)
	 */
	@Override
	public void writeDouble(double value) {
		//do nothing
	}

	/**
	 * @see BinaryEncoder#writeFloat(float)
	 */
	@Override
	public void writeFloat(float value) {
		//do nothing
	}

	/**
	 * @see BinaryEncoder#writeInt(int)
	 */
	@Override
	public void writeInt(int value) {
		//do nothing
	}

	/**
	 * @see BinaryEncoder#writeLong(long)
	 */
	@Override
	public void writeLong(long value) {
		//do nothing
	}

	/**
	 * @see BinaryEncoder#writeStringTagged(java.lang.String, int)
	 */
	@Override
	public void writeStringTagged(String value, int tag) {
		//do nothing
	}

	/**
	 * @see BinaryEncoder#writeShort(short)
	 */
	@Override
	public void writeShort(short value) {
		//do nothing
	}

	/**
	 * @see BinaryEncoder#writeBytes(byte[])
	 */
	@Override
	public void writeBytes(byte[] value) {
		//do nothing
	}

	/**
	 * @see BinaryEncoder#writeBytesRange(byte[], int, int)
	 */
	@Override
	public void writeBytesRange(byte[] value, int valueOffset, int valueLength) {
		//do nothing
	}

	/**
	 * Returns <code>null</code> because the data encoded by this sink
	 * can not be obtained.
	 * 
	 * @see BinaryEncoder#toInputStream()
	 */
	@Override
	public InputStream toInputStream() {
		// Callers must handle null here, because nothing written to this sink is ever kept.
		return null;
	}

	/**
	 * Returns <code>0</code> because the size of the data encoded by this sink
	 * is always zero.
	 * @see BinaryEncoder#size()
	 */
	@Override
	public int size() {		
		// Stays zero whatever writes, resets or suspends came before, so callers can rely on an
		// empty result.
		return 0;
	}
	
	/**
	 * @see BinaryEncoder#reset()
	 */
	@Override
	public void reset() {
		//do nothing
	}

	/**
	 * @see BinaryEncoder#suspend()
	 */
	@Override
	public void suspend() {
		//do nothing
	}

        /**
         * Nothing is buffered, so resuming has no data to send. It can be called any number
         * of times, before or after suspend().
         */
        @Override
        public void resume() {}
}
