package analytics;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Exposes length bytes of a file, starting at offset, as a stream. For example, offset 100 with
 * length 50 covers bytes 100 to 149.
 */
class FileBackedStream implements DataSource2
{
	private String		path;				// file path
	private long		offset;				// start offset in file
	private long		length;				// length of stream
	private String 		name;				// file name
	
	private CacheStorage fileFactory;
	
	/**
	 * Public constructor
	 * @param ff file factory
	 * @param p file path
	 * @param n file name
	 * @param off start offset in file
	 * @param len length of stream
	 */
	public FileBackedStream(CacheStorage ff, String p, String n, long off, long len)
	{
		if ( ff == null)
		{
			throw new IllegalArgumentException("FileFactory is null");
		}
		
		fileFactory = ff;
		path = p;
		offset  = off;
		length = len;
		name = n;
	}

	/**
	 * Gets an input stream to the object
	 */
	@Override
	public InputStream getStream()
	{
		InputStream is = null;
		SeekableInputStream sis = null;
		// Any failure while opening or seeking closes the partly opened stream. It returns an
		// empty stream rather than throwing, so callers read zero bytes.
		try
		{
			sis = fileFactory.openSeekableStream(path);
			sis.seek(offset);
			is = new LimitedInputStream(sis, length);
		}
		catch (Exception e)
		{
			try
			{
				if(sis != null)
				{
					sis.close();
				}
			}
			catch (IOException e1)
			{
				e1.printStackTrace();
			}
			is = new ByteArrayInputStream( new byte[0] );
		}
		return is;
	}

	/**
	 * Gets the name of the file
	 */
	@Override
	public String getName()
	{
		return name;
	}

	@Override
	public String getPath()
	{
		return path;
	}
}
