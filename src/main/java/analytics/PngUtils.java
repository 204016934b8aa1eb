/*
 * Reads PNG bytes from a resource and tests bits in a 256 by 256 byte mask that holds eight levels
 * per pixel.
 */
package analytics;

import java.io.IOException;

public class PngUtils
{
	private static final int SIZE = 256;

	public static boolean isBitSet(byte[] mask, int level, int x, int y)
	{
		if (x >= SIZE || y >= SIZE || level >= 8)
			throw new IllegalArgumentException();

		// Byte y*256+x holds one bit per level, so x 3, y 2, level 5 reads byte 515 with mask
		// 0x20.
		return ((mask[y * SIZE + x] & (1 << level)) == 0 ? false : true);
	}

	public static byte[] readPngBytes(final ResourceSource png)
	{
		PngInputStream pngStream = null;
		try
		{
			pngStream = new PngInputStream(png.openStream());
			return pngStream.readBytes();
		}
		catch (IOException ioe)
		{
			// Read failures leave as StorageException 14; a failed close is only logged.
			throw new StorageException(14, "Error Happened When Extracting the PNG", ioe);
		}
		finally
		{
			if (pngStream != null)
			{
				try{
					pngStream.close();
				}catch(IOException exx){
					DebugLog.logMessage("[LAM UTILITY ] Error when closing the pngStream stream");
				}
				
			}
				
		}
	}
}
