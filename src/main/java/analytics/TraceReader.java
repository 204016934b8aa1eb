/*
 * Reads a binary trace file of fixed 32-byte records written in little-endian order, opened
 * through the runtime's file system. Each record whose timestamp lies within [minTime, maxTime]
 * becomes a SegmentStats with scaled values. readNextFix returns null once the stream is gone.
 * With retry on, it reopens the file at end of data and replays it from the start.
 */
package analytics;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

class TraceReader
{
  private CacheStorage source;
  private String path;
  private long minTime;
  private long maxTime;
  private DataInputStream stream;
  private boolean hasRead;
  private boolean retryOnError;
  public static final double DEG_SCALE = 5.36441803e-06;
  public static final double LAT_SCALE = 0.3515625D;
  public static final double LON_SCALE = 0.25D;
  public final double[] resolutions;
  final LocationDispatcher owner;

  public TraceReader(LocationDispatcher locationService, String fileName, long minTime, long maxTime)
  {
    this.owner = locationService;
    this.resolutions = new double[] { 0.5D, 0.75D, 1.0D, 1.5D, 2.0D, 3.0D, 4.0D, 6.0D, 8.0D, 12.0D, 16.0D, 24.0D, 32.0D, 48.0D, 64.0D, 96.0D, 128.0D, 192.0D, 256.0D, 384.0D, 512.0D, 768.0D, 1024.0D, 1536.0D, 2048.0D, 3072.0D, 4096.0D, 6144.0D, 8192.0D, 12288.0D };

    this.retryOnError = true;

    source = SdkRuntime.getInstance().getConfig().getFileSystem();

    this.path = fileName;
    this.minTime = minTime;
    this.maxTime = maxTime;

    // Opening here means a missing file leaves stream null, and every readNextFix then returns
    // null at once.
    stream = openReader();
  }

  private final int reverseInt(int i)
  {
    // Swaps the four bytes because DataInputStream reads big-endian: 0x01020304 becomes
    // 0x04030201.
    return i << 24 | i >>> 24 | i << 8 & 0xFF0000 | i >> 8 & 0xFF00;
  }

  private InputStream openStream(CacheStorage persistMgr, String cacheFile)
  {
    // Paths not on the SD card and not already under assets get an assets:/ prefix, so trace.bin
    // becomes assets:/trace.bin.
    if (!(cacheFile.startsWith("/sdcard")) && !(cacheFile.startsWith("/mnt/sdcard")) && !(cacheFile.startsWith("assets"))) {
      cacheFile = "assets:/" + cacheFile;
    }
    prepareSource(persistMgr, cacheFile);

    return persistMgr.openInputStream(cacheFile);
  }

  private short reverseShort(short i)
  {
    // Swaps the two bytes: 0x1234 becomes 0x3412.
    return (short)(i >> 8 & 0xFF | i << 8 & 0xFF00);
  }

  private void prepareSource(CacheStorage persistMgr, String srcFile)
  {
    if ((persistMgr == null) || (srcFile == null) || (srcFile.equals(""))) {
      return;
    }
    // The prefix is everything up to and including the first colon, for example assets: from
    // assets:/trace.bin; a path with no colon, or one starting with a colon, leaves the prefix
    // unchanged.
    int n = srcFile.indexOf(":");
    if (n > 0)
      n++;
    else {
      return;
    }
    persistMgr.setPrefix(srcFile.substring(0, n));
  }

  public DataInputStream openReader()
  {
    DataInputStream result = null;
    try {
      result = new DataInputStream(openStream(source, path));
    } catch (Exception e) {
      e.printStackTrace();
      result = null;
    }

    return result;
  }
  
  public void setRetryOnError(boolean retry)
  {
      retryOnError = retry;
  }
  
  public String describe()
  {
      return path + " " + minTime + "->" + maxTime;
  }

  public SegmentStats readNextFix()
  {
    SegmentStats nmeaData = null;
    if (stream != null)
		while(true)
		{
			try 
			{
				// The swapped int is sign-extended into the long timestamp.
				long timestamp = reverseInt(stream.readInt());

				int type = reverseInt(stream.readInt());

				int alt = reverseInt(stream.readInt());

				int hdg = reverseInt(stream.readInt());

				short spd = reverseShort(stream.readShort());

				short lat = reverseShort(stream.readShort());

				short lon = reverseShort(stream.readShort());

				stream.readByte();
				stream.readByte();

				short count = reverseShort(stream.readShort());

				byte i = stream.readByte();

				stream.readByte();
				stream.readByte();
				stream.readByte();

				reverseShort(stream.readShort());

				// Records outside the time window are skipped, and the loop reads the next one.
				if ((timestamp < minTime) || (timestamp > maxTime)) 
					continue;

				// Marks that this open produced a fix, which the retry rule below requires.
				hasRead = true;

				nmeaData = new SegmentStats();
				nmeaData.setTimestamp(timestamp);
				nmeaData.setType(type);
				nmeaData.setAltitude(5.36441803e-06 * alt);
				nmeaData.setHeading(5.36441803e-06 * hdg);
				nmeaData.setSpeed((double) spd);
				nmeaData.setLatitude(lat * 0.3515625D);
				nmeaData.setCount(count);
				// The byte indexes the resolutions table: index 2 gives 1.0 and stores 1, while a
				// negative or too large index stores 12288. The int cast truncates fractions, so
				// 0.5 stores 0.
				nmeaData.setIndex((int) ((i < 0) || (i >= this.resolutions.length) ? 12288.0F : (float)this.resolutions[i]));
				nmeaData.setLongitude(lon * 0.25D);
				nmeaData.setStatus(1);
				break;
			}
			catch (IOException e)
			{
				// At end of file or on a read error, return null if nothing was read since the
				// last open or retry is off. Otherwise close and reopen (null if that fails), wait
				// 5 s and read again from the start.
				if ((!(this.hasRead)) || (!(this.retryOnError))) 
				{
					if (stream != null) {
						try {
							stream.close();
						} catch (IOException e2) {
							e2.printStackTrace();
						}
						stream = null;
					}
					nmeaData = null;
					break;
				}
				try {
					stream.close();
				} catch (IOException e2) {
					e2.printStackTrace();
				}
				stream = openReader();
				if (stream == null)
					break;
				this.hasRead = false;
				try
				{
					Thread.sleep(5000L);
				} catch (InterruptedException e2) {
					e2.printStackTrace();
				}
			}
		}
	return nmeaData;
  }
}
