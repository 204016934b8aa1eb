/*
 * Holds a sample-to-chunk table as a list of TableItem entries of twelve bytes each, plus two
 * header ints. readData reads the header and then entryCount items from the stream. writeTo writes
 * size, type, header and the first entryCount items in the same order. addEntries appends shifted
 * entries and grows the atom size so that size, count and list stay in step.
 */
package analytics;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Vector;

//
// Sample To Chunk Atom
//
class StscAtom extends Atom {

	/**
	 * Twelve bytes is one entry of three 4-byte ints: first chunk, samples per chunk and sample
	 * description index.
	 */
	private static int ENTRY_SIZE = 12;
	
	private int firstChunkOffset;
	private int entryCount;
	private Vector tableItems;

	public StscAtom(int size, String type) {
		super(size, type);
		this.tableItems = new Vector();
	}
	
	public int getEntryCount() {
		return this.entryCount;
	}

	/**
	 * Appends entries, shifting their first chunk by the given offset.
	 * 
	 * @return The number of bytes added.
	 */
	public int addEntries(int offset, int noItems, Vector entries) {
		
		// The returned byte count equals what addSize adds, so for 3 entries both are 36.
		int diff = noItems * ENTRY_SIZE;
		
		TableItem last = (TableItem) this.tableItems.elementAt(entryCount-1);

		for (int idx = 0; idx < noItems; idx++) {
			TableItem item = (TableItem) entries.elementAt(idx);
			// The passed-in items are changed in place and added, not copied, so the caller's
			// vector sees the shifted values. For example, offset 10 turns firstChunk 1 into 11.
			item.firstChunk = item.firstChunk + offset;
			this.tableItems.addElement(item);
		}
		addSize(ENTRY_SIZE * noItems);
		this.entryCount += noItems;
		return diff;
	} 

	public void setEntryCount(int total) {
		this.entryCount = total;
	}
	
	@Override
	public void readData(DataInputStream dis) {
		try {
			firstChunkOffset = dis.readInt();
			this.entryCount = dis.readInt();
			// The loop trusts the count read from the stream and reads that many twelve-byte
			// entries.
			for (int i = 0; i < this.entryCount; i++) {
				TableItem item = new TableItem(this, dis);
				tableItems.addElement(item);
			}
		} catch (Exception e) {
			System.out.println("Error: StscAtom.readAtom()");
			System.out.println(e.toString());
			// Read failures are printed and rethrown unchecked, so a partially read table never
			// comes back normally.
			throw new RuntimeException(e);
		}
	}

	@Override
	public void writeTo(DataOutputStream dos) {
		try {
			dos.writeInt(size);
			dos.write(type.getBytes());
			dos.writeInt(this.firstChunkOffset);
			dos.writeInt(this.entryCount);
			// Writes exactly entryCount items, so any count set through setEntryCount must not
			// exceed the size of tableItems.
			for (int i = 0; i < this.entryCount; i++) {
				TableItem item = (TableItem) tableItems.elementAt(i);
				item.write(dos);
			}
		} catch (Exception e) {
			System.out.println("Error: StscAtom.writeAtom()");
			System.out.println(e.toString());
		}
	}

	public Vector getTableItems() {
		return this.tableItems;
	}

}
