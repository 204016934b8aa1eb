/*
 * Reads bytes either from one fixed array or from the numbered chunks of a QaLogOutputStream,
 * fetching the next chunk when the current one runs out. When the data ends or the stream closes,
 * a set logStream is suspended once and dropped.
 */
package analytics;

import java.io.IOException;
import java.io.InputStream;

class ChunkedInputStream extends InputStream
{
    private QaLogOutputStream source;
    private int chunkCount;
    private int chunkIndex;
    private boolean fromBytes;
    private byte[] buffer;
    private int offset;
    QaLogStream logStream;

    ChunkedInputStream(QaLogOutputStream source)
	{
		this.source = source;
		fromBytes = false;
		// Chunk numbers start at 1: chunkIndex is 0 here, and advanceChunk raises it before
		// reading.
		chunkCount = source.getStoreCount();
		advanceChunk();
	}

	ChunkedInputStream(byte[] bytes)
	{
		buffer = bytes;
		fromBytes = true;
	}

	private int readCurrent(byte[] array, int offset, int length)
	{
		if (buffer == null || this.offset == buffer.length)
		{
			if (fromBytes)
			{
				if (logStream != null)
				{
					logStream.suspend();
					logStream = null;
				}
			}
			return -1;
		}
		int available = buffer.length - this.offset;
		// Length is cut to the room left in array, then to the bytes left in buffer. For example,
		// 100 asked with 60 room and 20 left gives 20.
		if (length > array.length - offset)
			length = array.length - offset;
		if (length > available)
			length = available;
		System.arraycopy(buffer, this.offset, array, offset, length);
		this.offset += length;
		return length;
	}

	private boolean advanceChunk()
	{
		chunkIndex += 1;
		boolean result = chunkIndex <= chunkCount;
		if (result)
		{
			buffer = source.readChunk(chunkIndex);
			offset = 0;
		}
		return result;
	}

	private int readChunked(byte[] array, int offset, int length)
	{
		int just_read = readCurrent(array, offset, length);
		// Only one chunk is fetched per call; past the last chunk, -1 is returned.
		if (just_read == -1)
		{
			if (advanceChunk())
				just_read = readCurrent(array, offset, length);
			else if (this.logStream != null)
			{
				this.logStream.suspend();
				this.logStream = null;
			}
		}
		return just_read;
	}

	public int read() throws IOException
	{
		byte[] single = new byte[1];
		// Masking turns byte -1 into 255, so only the end of data gives -1.
		return read(single) == -1 ? -1 : single[0] & 0xff;
	}

	public int read(byte[] array, int offset, int length)
	{
		if (fromBytes)
			return readCurrent(array, offset, length);
		return readChunked(array, offset, length);
	}

	public void close() throws IOException
	{
		if (logStream != null)
		{
			logStream.suspend();
			logStream = null;
		}
	}
}
