package analytics;

import java.io.IOException;
import java.io.InputStream;

/**
 * Wraps a stream and adds every byte returned by the single-byte and array reads to the
 * fetcher's bytesRead counter.
 */
public class ByteCountingStream extends InputStream
{

	//the HttpFetcher whose bytesRead field will be incremented
	final HttpFetcher fetcher;

	//the stream that will be wrapped 
	private InputStream source;
	
	public ByteCountingStream (HttpFetcher fetcher, InputStream source)
	{
		super ();
		this.fetcher = fetcher;
		this.source = source;
	}
	
	/**
	 * Called only at end of stream. It fails when fewer bytes arrived than contentLength, so a
	 * truncated body surfaces as an IOException.
	 */
	private void checkByteCount ()
		throws IOException
	{
		if (fetcher.bytesRead < fetcher.contentLength)
			throw new IOException ();
	}
	
	public int available ()
		throws IOException
	{
		return source.available ();
	}

	public void close ()
		throws IOException
	{
		source.close ();
	}

	public void mark (int readlimit)
	{
		source.mark (readlimit);
	}

	public boolean markSupported ()
	{
		return source.markSupported ();
	}

	public int read ()
		throws IOException
	{
		int ret = source.read ();
		
		// -1 marks end of stream and is not a byte, so it triggers the length check instead of
		// being counted.
		if (ret == -1)
			checkByteCount ();
		else
			fetcher.bytesRead++;
		
		return ret;
	}

	public int read (byte [] b)
		throws IOException
	{
		int ret = source.read (b);
		
		if (ret == -1)
			checkByteCount ();
		else
			fetcher.bytesRead += ret;
		
		return ret;
	}

	public int read (byte [] b, int off, int len)
		throws IOException
	{
		int ret = source.read (b, off, len);
		
		if (ret == -1)
			checkByteCount ();
		else
			fetcher.bytesRead += ret;
		
		return ret;
	}

	public synchronized void reset ()
		throws IOException
	{
		source.reset ();
	}

	public long skip (long n)
		throws IOException
	{
		return source.skip (n);
	}
}
