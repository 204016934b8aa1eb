/*
 * Stores numbered byte records as separate files in a folder named from a fixed prefix and the
 * store name, together with an index.dat file holding a format version byte and a next-record
 * counter. The constructor either loads the counter from an existing index or, when asked to
 * create, makes the folder and writes a new index. addRecord writes the file the counter names,
 * then increments the counter and rewrites the index; writeAt overwrites an existing numbered file
 * or falls through to addRecord. Most accessors check the open flag, which close clears, and wrap
 * closed-store and file errors in WrappedException.
 */
package analytics;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileStore2 implements StreamReader {
	
	private static final String PREFIX = "nim_";

	private static final int FORMAT_VERSION = 1;

	protected String basePath;

	String storeName;

	private final String indexFile;

	private boolean ready;

	protected boolean open;

	private int formatVersion;

	private int count;

	FileStore2(String path, String name, boolean create) throws IOException {
		basePath = path;
		storeName = name;
		// basePath is joined with no separator, so it must end with one; "/data/" with store "log"
		// gives "/data/nim_log/index.dat".
		indexFile = basePath + PREFIX + storeName + "/index.dat";

		File file = new File(indexFile);
		if (file.exists()) {
			ready = true;
			open = true;

			// read the format version and the record count
			FileInputStream fis = new FileInputStream(file);
			DataInputStream dis = new DataInputStream(fis);
			formatVersion = dis.readByte();
			count = dis.readInt();
			fis.close();
			dis.close();
		} else {
			// Without create and without an existing index, ready and open stay false, so every
			// method that checks open throws.
			if (create) {
				File dir = new File(basePath);
				if (!dir.exists()) {
					dir.mkdirs();
				}
				File fileStorageDir = new File(dir, PREFIX + storeName);

				
				if (fileStorageDir.mkdirs()) {
					file = new File(fileStorageDir, "index.dat");
				}

				file.createNewFile();

				// Numbering starts at 1, so the first addRecord writes file "1" and returns 1.
				count = 1;
				writeIndex();

				ready = true;
				open = true;
			}
		}
	}

	private void writeIndex() throws IOException {
		FileOutputStream fos = new FileOutputStream(indexFile);
		DataOutputStream dos = new DataOutputStream(fos);
		try {
			dos.writeByte(FORMAT_VERSION);
			dos.writeInt(count);
			dos.flush();
		} finally {
			dos.close();
		}
	}

	/**
	 * Writes the record to the file named by the counter, replacing any stale file there, then
	 * advances the counter and persists it. It returns the index just written. The commit flag is
	 * not used.
	 */
	@Override
	public int addRecord(byte[] data, int offset, int length, boolean commit) {
		if (!open) {
			throw new WrappedException("Store Closed");
		}

		try {
			File fileEntry = new File(basePath + PREFIX + storeName + "/"
					+ count);
			
			if(fileEntry.exists()) {
				fileEntry.delete();
			}
			
			fileEntry.createNewFile();
			FileOutputStream fos = new FileOutputStream(fileEntry);
			try {
				fos.write(data, offset, length);
				fos.flush();
			} finally {
				fos.close();
			}
			count++;
			writeIndex();
		} catch (Exception e) {
			e.printStackTrace();
			throw new WrappedException(e.getMessage());
		}
		return count - 1;
	}

	@Override
	public ProgressSource iterator(ObjectComparator comp) {
		if (!ready || !open) {
			throw new WrappedException("Store Closed");
		}

		return new RecordIterator2(this, comp);
	}

	@Override
	public void removeRecord(int index, boolean commit) {

	}

	/**
	 * Writes the record at the given index, appending it when the index is
	 * past the last record.
	 */
	public void writeAt(int index, byte[] data, int offset, int length) {
		if (!open) {
			throw new WrappedException("Store Closed");
		}

		try {
			// An index at or past the counter appends at the counter, not at the given index: with
			// count 3, writeAt(7) writes file "3".
			if (index >= count) {
				this.addRecord(data, offset, length, true);
			} else {
				File file = new File(basePath + PREFIX + storeName + "/"
						+ index);
				if(file.exists()) {
					file.delete();
				}
				file.createNewFile();
				FileOutputStream fos = new FileOutputStream(file);
				try {
					fos.write(data, offset, length);
					fos.flush();
				} finally {
					fos.close();
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new WrappedException(e.getMessage());
		}
	}

	@Override
	public void updateRecord(int index, byte[] data, int offset, int length,
			boolean commit) {

	}

	boolean isReady() {
		return ready;
	}

	@Override
	public byte[] getRecord(int index) {
		if(!open) {
			throw new WrappedException("Store Closed");
		}
		
		try {
			File file = new File(basePath + PREFIX + storeName + "/" + index);
			// The buffer is sized from the file length; a missing file fails on opening, and the
			// resulting IOException is rethrown as WrappedException.
			byte[] data = new byte[(int)file.length()];
			FileInputStream fis = new FileInputStream(file);
			try {
				fis.read(data);
			} finally {
				fis.close();
			}
			
			return data;
		} catch (IOException e) {
			e.printStackTrace();
			throw new WrappedException(e.getMessage());
		}
		
	}

	/**
	 * Deletes the index and every file in the store folder but keeps the folder. It does not check
	 * open and does not reset the in-memory counter.
	 */
	void deleteAll() {
		File indexFile2 = new File(indexFile);
		if(indexFile2.exists()) {
			indexFile2.delete();
		}
		File folder = new File(basePath + PREFIX + storeName);
		File[] files = folder.listFiles();
		for(int i=0; i < files.length; i++) {
			File file = files[i];
			if( file.exists()) {
				file.delete();
			}
		}
	}
	
	@Override
	public void close() {
		open = false;
	}

	public Object asObject() {
		return this;
	}

	/**
	 * Returns the size of an indexed record.
	 * 
	 * @param index
	 *            the index of the target record
	 * @return the size of the target record. Returns 0 if the record does not
	 *         exist
	 */
	public int getEntrySize(int index) {
		if (!open) {
			throw new WrappedException("Store Closed");
		}
		
		try {
			File file = new File(basePath + PREFIX + storeName + "/" + index);
			return (int)file.length();
			
		} catch(Exception e) {
			e.printStackTrace();
			throw new WrappedException(e.getMessage());
		}
		
	}

	@Override
	public int available() {
		if (!open) {
			throw new WrappedException("Store Closed");
		}
		// The counter is one past the highest index written, so a new store with no records
		// reports 1.
		return count;
	}

	@Override
	public int position() {
		if (!open) {
			throw new WrappedException("Store Closed");
		}
		return count - 1;
	}

	@Override
	public void refresh() {

	}

	@Override
	public void flush() {

	}

	@Override
	public long length2() {
		return 0;
	}

	
}
