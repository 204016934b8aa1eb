/*
 * Reads and writes a time-to-sample atom holding a version, an entry count and one sample count
 * and duration pair, each a big-endian int; I/O failures are printed and rethrown as
 * RuntimeException.
 */
package analytics;

import java.io.DataInputStream;
import java.io.DataOutputStream;

class TimeToSampleAtom extends Atom {
	private static int DEFAULT_SIZE = 8;
	private int version;
	private int entryCount;
	private int sampleCount;
	private int sampleDuration;
	public TimeToSampleAtom(int size, String type) {
		super(size, type);
	}
	public int getEntryCount() {
		return entryCount;
	}

	public void setEntryCount(int entryCount) {
		this.entryCount = entryCount;
	}
	@Override
	public void readData(DataInputStream input) {
		try {
			version = input.readInt();
      entryCount = input.readInt();
      sampleCount = input.readInt();
      sampleDuration = input.readInt();
		} catch (Exception e) {
			System.out.println("Error: SttsAtom.readAtom()");
			System.out.println(e.toString());
			throw new RuntimeException(e);
		}
	}

	@Override
	public void writeTo(DataOutputStream output) {
		try {
			// The header is the size, then the type bytes in the platform default charset,
			// followed by the four ints in read order.
			output.writeInt(this.size);
			output.write(type.getBytes());
			output.writeInt(version);
			output.writeInt(this.entryCount);
      output.writeInt(sampleCount);
      output.writeInt(sampleDuration);
		} catch (Exception e) {
			System.out.println("Error: SttsAtom.writeAtom()");
			System.out.println(e.toString());
			throw new RuntimeException(e);
		}
	}
	/**
	 * Adds the given amount to the sample count; a negative value lowers it.
	 */
	public void addSampleCount(int offset) {
		this.sampleCount += offset;
	}
	public int getSampleCount() {
		return sampleCount;
	}
}
