package analytics;

import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * Encapsulates the stco (chunk offset) atom.
 */
class ChunkOffsetAtom extends Atom {

  /**
   * Every entry is written and read as one 4-byte int.
   */
  private static int ENTRY_SIZE = 4;	// entry size is 4 bytes
  
  public int[] sampleSizes = null;
  
  /**
   * The sampleSizeDefault attribute.
   */
  private int sampleSizeDefault;
  
  /**
   * The entryCount attribute.
   */
  private int entryCount;

  public ChunkOffsetAtom(int size, String type) {
    super(size, type);
  }

  public int getEntryCount() {
    return entryCount;
  }

	/* ------------------------------------------------------------ */
	/**
	 * Appends the given sizes to the current atom.
	 * 
	 * @param offset
	 *          The value added to each appended size (less 8).
	 * @param count
	 *          The number of sizes to append.
	 * @param sizes
	 *          The sizes that are to be appended.
	 * @return The additional bytes added to the stsz atom.
	 */
	public int appendSizes(int offset, int count, int sizes[]) {
		// Each appended entry adds 4 bytes; e.g. 10 sizes add 40 bytes to the atom size.
		int length = count * ENTRY_SIZE;
		addSize(length);

		// Copies existing entries into a larger array; sampleSizes is not read when entryCount is
		// 0.
		int[] appended = new int[entryCount + count];
		for (int i = 0; i < entryCount; i++)
			appended[i] = sampleSizes[i];

		for (int i = 0; i < count; i++)
			appended[entryCount + i] = sizes[i] + offset - 8;

		entryCount += count;
		sampleSizes = appended;

		return length;
	}

  public void setEntryCount(int entryCount) {
    this.entryCount = entryCount;
  }

  @Override
  public void readData(DataInputStream input) {
    try {
      sampleSizeDefault = input.readInt();    	// sample size default
      int count = input.readInt();			// entry count
      // 16 bytes are taken by size, type, default and count, so the entries must fit in the rest;
      // e.g. size 56 allows at most 10. The long cast keeps size - 16 from wrapping.
      if (count < 0 || count > ((long) size - 16) / ENTRY_SIZE) {
        throw new IllegalStateException("Invalid entry count: " + count);
      }
      entryCount = count;
      sampleSizes = new int[entryCount];
      for (int i = 0; i < entryCount; i++)
        sampleSizes[i] = input.readInt();
    }
    catch (Exception ex) {
      System.out.println("Error: StszAtom.readAtom()");
      System.out.println( ex.toString() );
      throw new IllegalStateException("Error: StszAtom.readAtom()", ex);
    }
  }

  @Override
  public void writeTo(DataOutputStream output) {
    try {
      output.writeInt(size);				// write the atom's size
      output.write(type.getBytes());        // write the atom's string type

      output.writeInt(sampleSizeDefault);   // write the sample size's default
      output.writeInt(entryCount);			// write the entry count

      for (int i = 0; i < entryCount; i++)
        output.writeInt(sampleSizes[i]);
    }
    catch (Exception ex) {
      System.out.println("Error: StszAtom.writeAtom()");
      System.out.println( ex.toString() );
      throw new IllegalStateException("Error: StszAtom.writeAtom()", ex);
    }
  }

  /**
   * Returns the number of entries, not the atom's byte size.
   */
  public int size() {
    return entryCount;
  }

}
