/*
 * One sample-to-chunk entry of three ints, read from and written to a data stream in the same
 * order and tied to the atom that owns it.
 */
package analytics;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class TableItem {
	
	public int firstChunk;
	public int samplesPerChunk;
	public int sampleDescriptionIndex;
	
	final StscAtom owner;
	
	public TableItem(StscAtom owner, DataInputStream dis) {
		this.owner = owner;
		try {
			// The read order must match write, because the stream holds the three ints back to
			// back with no tags.
			this.firstChunk = dis.readInt();
			this.samplesPerChunk = dis.readInt();
			this.sampleDescriptionIndex = dis.readInt();
		} catch (Exception e) {
			System.out.println("Error: StscAtom:TableItem.constructor()");
			System.out.println(e.toString());
			// Read errors end construction with an unchecked exception, while write errors are
			// only printed and not rethrown.
			throw new RuntimeException(e);
		}
	}

	public void write(DataOutputStream dos) {
		try {
			dos.writeInt(this.firstChunk);
			dos.writeInt(this.samplesPerChunk);
			dos.writeInt(this.sampleDescriptionIndex);
		} catch (Exception e) {
			System.out.println("Error: StscAtom:TableItem.write()");
			System.out.println(e.toString());
		}
	}
}
