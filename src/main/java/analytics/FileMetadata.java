/*
 * Holds an offset and size and converts them to and from a fixed 12-byte form: an 8-byte long
 * followed by a 4-byte int, in the big-endian order of DataOutputStream. Both conversions log a
 * failure through DebugLog and return null rather than throw.
 */
package analytics;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

class FileMetadata {
	private final long offset;
	private final int size;

	public FileMetadata(long offset, int size) {
		this.offset = offset;
		this.size = size;
	}

	/**
	 * Returns null for null input, and also when fewer than 12 bytes are present, because readLong
	 * or readInt then throws an IOException that is caught. Bytes after the first 12 are ignored.
	 */
	public static FileMetadata deserialize(byte[] data) {
		FileMetadata result = null;
		if (data != null) {
			ByteArrayInputStream byteInput = null;
			DataInputStream dataInput = null;
			try {
				byteInput = new ByteArrayInputStream(data);
				dataInput = new DataInputStream(byteInput);
				result = new FileMetadata(dataInput.readLong(), dataInput.readInt());
			} catch (IOException e) {
				// Any half-read state is discarded, so callers only ever see a complete object or
				// null.
				result = null;
				DebugLog.logFlag274877906944Level1("Can't deserialize FileMetedata");
				DebugLog.logFlag274877906944Level1(e);
			} finally {
				// Each stream is closed separately, so a failed close on one does not stop the
				// other from being closed.
				if (byteInput != null) {
					try {
						byteInput.close();
					} catch (IOException e1) {
						DebugLog.logFlag274877906944Level1("Can't close stream for FileMatadata deserialize. Ignore it.");
					}
				}
				if (dataInput != null) {
					try {
						dataInput.close();
					} catch (IOException e2) {
						DebugLog.logFlag274877906944Level1("Can't close stream for FileMatadata deserialize. Ignore it.");
					}
				}
			}
		}

		return result;
	}

	public byte[] serialize() {
		byte[] result = null;
		ByteArrayOutputStream out = null;
		DataOutputStream dataOut = null;
		try {
			out = new ByteArrayOutputStream();
			dataOut = new DataOutputStream(out);
			dataOut.writeLong(offset);
			dataOut.writeInt(size);
			// The flush comes before toByteArray so that all 12 bytes are in the buffer when it is
			// read.
			dataOut.flush();
			result = out.toByteArray();
		} catch (IOException e) {
			DebugLog.logFlag274877906944Level1("Can't serialize FileMetedata");
			DebugLog.logFlag274877906944Level1(e);
		} finally {
			if (dataOut != null) {
				try {
					dataOut.close();
				} catch (IOException e) {
					DebugLog.logFlag274877906944Level1("Can't close stream for FileMatadata deserialize. Ignore it.");
				}
			}
		}
		// Null if writing failed; otherwise always exactly 12 bytes.
		return result;
	}

	public long getOffset() {
		return offset;
	}

	public int getSize() {
		return size;
	}

	@Override
	public String toString() {
		return "offset=" + offset + "; size=" + size;
	}
}
