/*
 * Reads fixed-size binary fix records from a file or an app asset and turns each one into a
 * Location. Each nextFix call reads 32-byte records, byte-swaps every multi-byte field and skips
 * records whose GPS time lies outside [minGpsTime, maxGpsTime]. At the end of the input the stream
 * is reopened after a 5 second pause, so playback loops. This happens only if an in-range record
 * was read since the last open; otherwise the stream is closed and null is returned from then on.
 */
package com.jalnetec.app.nexgen.location;

import com.evridor.location.Location;
import com.jalnetec.app.nexgen.core.NavigationApp;

import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class GpsFileSource 
{
	private String path;
	private long minGpsTime;
	private long maxGpsTime;
	private DataInputStream stream;
	private boolean retryOnError = true;
	private boolean streamOk;
	public static final double COORD_SCALE = 5.36441803e-06;
	public static final double VELOCITY_SCALE = 0.25;
	public static final double HEADING_SCALE = 360.0 / 1024;
	private static final String TAG = "GPSSource";
	
	/* accuracy values, indexed by the accuracy byte of a record */
	public static final double ACCURACY_TABLE[] =
	{
		0.5, 0.75, 1, 1.5, 2, 3, 4, 6, 8, 12, 
		16, 24, 32, 48, 64, 96, 128, 192, 256,
		384, 512, 768, 1024, 1536, 2048, 3072,
		4096, 6144, 8192, 12288
	};
	
	/**
	 * DataInputStream reads big-endian, so each value is swapped into the file's little-endian
	 * order: 0x11223344 becomes 0x44332211.
	 */
	private final int reverseInt(final int l)
	{
		return (l << 24) | (l >>> 24) | ((l >> 8) & 0xff00) | ((l << 8) & 0xff0000);
	}

	/**
	 * Swaps the two bytes: 0x1234 becomes 0x3412.
	 */
	private short reverseShort(final short l)
	{
		return  (short) (((l << 8) & 0xff00) | ((l >> 8) & 0xff));
	}
	
	public GpsFileSource (String path, long minGpsTime, long maxGpsTime)
	{
		this.path = path;
		this.minGpsTime = minGpsTime;
		this.maxGpsTime = maxGpsTime;
		stream = openStream();
	}

	public DataInputStream openStream()
	{
		DataInputStream stream = null;
		try
		{
			InputStream rawStream;
			// Paths starting with /sdcard are read from the file system; any other path is opened
			// as an application asset.
			if (path.startsWith("/sdcard"))
			{
				rawStream = new FileInputStream(path);
			}
			else
			{
				rawStream = NavigationApp.getInstance().openAsset(path);
			}
			stream = new DataInputStream(rawStream);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		// Returns null when opening failed; the exception is only printed.
		return stream;
	}
	
	public String describe() 
	{
		return path + " " + minGpsTime + "->" + maxGpsTime;
	}
	
	
	public Location nextFix()
	{
		Location newLocation = null;
		if (stream != null)
		{
			while (true)
			{
				try
				{
					long gpsTime	 		= reverseInt(stream.readInt());
					int status 			= reverseInt(stream.readInt());
					int latitudeInt 		= reverseInt(stream.readInt());
					int longitudeInt 	= reverseInt(stream.readInt());
					short altitude 			= reverseShort(stream.readShort());
					short heading 			= reverseShort(stream.readShort());
					short velocity			= reverseShort(stream.readShort());
					// Bytes that are not kept are still read, so the stream stays aligned on the
					// next 32-byte record.
					stream.readByte(); 
					stream.readByte(); 
					short valid 			= reverseShort(stream.readShort());
					byte accuracyIndex 	= stream.readByte();
					stream.readByte(); 
					stream.readByte();
					stream.readByte();
					reverseShort(stream.readShort());
					if (gpsTime >= minGpsTime && gpsTime <= maxGpsTime)
					{
						streamOk = true;
						newLocation = new Location();
						newLocation.setGpsTime(gpsTime);
						newLocation.setStatus(status);
						newLocation.setLatitude( latitudeInt * COORD_SCALE);
						newLocation.setLongitude(longitudeInt * COORD_SCALE);
						newLocation.setAltitude(altitude);
						// A raw heading of 256 gives 256 * 360 / 1024 = 90.0 degrees.
						newLocation.setHeading(heading * HEADING_SCALE);
						newLocation.setValid(valid);
						// The byte is signed, so raw values 128 to 255 read as negative and end up
						// here with the last table value, 12288.
						if (accuracyIndex	< 0 || accuracyIndex >= ACCURACY_TABLE.length)
						{
							newLocation.setAccuracy(12288);
						}
						else
						{
							newLocation.setAccuracy((int)ACCURACY_TABLE[accuracyIndex]);
						}
						// A raw velocity of 40 gives 40 * 0.25 = 10.0.
						newLocation.setHorizontalVelocity(velocity * VELOCITY_SCALE);
						newLocation.setLocationType(1);
						break;
					}
				}
				catch (IOException ie)
				{
					// Reaching this point after an in-range record means the file has ended.
					// Reopening restarts it from the first record, which is when EmulatedGpsThread
					// sees the GPS time go backwards.
					if (streamOk && retryOnError)
					{
						try
						{
							stream.close();
						} catch (IOException e)
						{
							e.printStackTrace();
						}
						stream = openStream();
						if (stream == null)
						{
							return null;
						}
						// Cleared so that a reopened file with no in-range record ends the source
						// at the next failure instead of reopening forever.
						streamOk = false;
						try
						{	
							Thread.sleep(5 * 1000);
						} 
						catch (InterruptedException e)
						{
							e.printStackTrace();
						}
					}
					else
					{
						if (stream != null)
						{
							try
							{
								stream.close();
							} catch (IOException e)
							{
								e.printStackTrace();
							}
							stream = null;
						}
						// With the stream set to null, every later call returns null at once.
						return null;
					}
				}
			}
		}
		return newLocation;
	}
}
