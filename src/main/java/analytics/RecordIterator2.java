package analytics;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

class RecordIterator2 implements ProgressSource {

  private static final int RECORD_SIZE = 4;
  
	private ByteChunk[] records;
	private int position;
	private ObjectComparator comparator;
  final FileStore2 database;

  RecordIterator2(FileStore2 db, ObjectComparator cmp) {
    database = db;

		// There is one slot per record in the store.
		records = new ByteChunk[database.position()];
    loadRecords();

      if (cmp != null) {
      comparator = cmp;
		}

		position = 0;
	}

    private void loadRecords() {
        // Record files are numbered from 1, so slot i-1 holds file i.
        for (int i=1; i <= records.length; i++) {
            ByteChunk chunk = new ByteChunk();
            try {
                File file = new File(database.basePath + "nim_" + database.storeName + "/" + i);
                // At most the first RECORD_SIZE bytes of each file are read. If the read fails, an
                // empty chunk is left in the slot and loading goes on.
                byte[] b = new byte[RECORD_SIZE];
                FileInputStream stream = new FileInputStream(file);
                stream.read(b);
                stream.close();
                chunk.data = b;
                // Here length holds the record number, not a byte count. getProgress() returns it.
                chunk.length = i;
            } catch (IOException e) {
                e.printStackTrace();
            }
            records[i-1] = chunk;
        }
    }

  public int compare(Object a, Object b) {
    return comparator.compare(((ByteChunk) a).data, ((ByteChunk) b).data);
  }

	/**
	 * Returns true while records remain.
	 * @return boolean value
	 */
	@Override
	public boolean isComplete() {
		return position < records.length;
	}


	/**
	 * Returns the next record number.
	 * @return The next record number.
	 */
	@Override
	public int getProgress() {
		if (position >= records.length) {
			throw new WrappedException("No More Records");
		}

		// This returns the current record's number, then advances.
		return records[position++].length;
	}

	void reset() {
		records = null;
		comparator = null;
		position = 0;
	}

}
