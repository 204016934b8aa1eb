/*
 * Decodes each "file" child of an XML node into a NamedData and passes its bytes to the FileCache
 * as one record. It also records a FileHeader with the file's name, record id, offset and length
 * in the LocalFileset index. All of this runs in the constructor, which then releases its
 * references.
 */
package analytics;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Enumeration;

class TpsBatchWriter {

	ByteArrayOutputStream buffer;

	LocalFileset index;

	FileCache store;

	XmlNode source;

	int nextRid;

	TpsBatchWriter(FileCache store, XmlNode input, LocalFileset index) throws BadInputException {
		this.index = index;
		this.store = store;
		this.source = input;
		// Record ids continue from the store's current size. For example, with a store of size 3,
		// the next record must come back as id 3.
		this.nextRid = store.getSize();
		resetBuffer();
		processFiles();
	}

	void flush() throws BadInputException {
		if (buffer.size() > 0) {
			byte[] data = buffer.toByteArray();
			final int rid = store.read(data, 0, data.length);
			// store.read must return the id this writer predicted; any other value aborts with
			// BadInputException.
			if (rid != nextRid) {
				throw new BadInputException("unexpected RID");
			}
			resetBuffer();
			nextRid++;
		}
	}

	void addTrackFile(XmlNode item) throws BadInputException {
		final NamedData nd;
		try {
			nd = new NamedData(item);
		} catch (SdkRuntimeException e) {
			throw new BadInputException("malformed TPS file: " + e);
		}

		final int offset = buffer.size();
		try {
			buffer.write(nd.data);
		} catch (IOException e) {
			throw new BadInputException(e.getMessage());
		}

		index.addHeader(new FileHeader(nd.name, nextRid, offset, nd.data.length));
		// Flushes after every file, so each file sits at offset 0 of its own record. A file with
		// no bytes is not flushed, so it shares its record id with the next file.
		flushIfPending();
	}

	void flushIfPending() throws BadInputException {
		if (hasData()) {
			flush();
		}
	}

	boolean hasData() {
		return buffer.size() > 0;
	}

	void resetBuffer() {
		if (buffer == null) {
			buffer = new ByteArrayOutputStream();
		} else {
			buffer.reset();
		}
	}

	void processFiles() throws BadInputException {
		for (Enumeration files = source.getChildren("file"); files.hasMoreElements();) {
			addTrackFile((XmlNode) files.nextElement());
		}
		flush();
		release();
	}

	void release() {
		try {
			if (buffer != null) {
				buffer.close();
			}
		} catch (IOException e2) {
			// Do nothing
		}
		buffer = null;
		source = null;
		store = null;
	}
}
