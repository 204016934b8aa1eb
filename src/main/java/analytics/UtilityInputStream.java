package analytics;

import java.io.IOException;
import java.io.InputStream;

/**
 * Exposes an InputReader as an InputStream.
 */
public class UtilityInputStream extends InputStream
{
    private InputReader source;
    
    public UtilityInputStream(InputReader input)
    {
        source = input;
    }

    @Override
    public int read()
        throws IOException
    {
        int aByte = -1;

        try
        {
            // The mask maps the byte into 0..255, so a byte of 0xFF reads as 255 and not as the -1
            // end marker.
            aByte = source.readByte() & 0xFF;
        }
        catch (EndOfFileException endOfFile)
        {
        }
        catch (SdkException5 e)
        {
            throw new IOException("utility stream exception: " + e);
        }

        return aByte;
    }

    @Override
    public int read(byte[] aByte, int offset, int length)
        throws IOException
    {
        int numBytesRead = -1;
        try
        {
            // End of file yields -1, as InputStream expects. Other SdkException5 errors become
            // IOException.
            numBytesRead = source.readRange(aByte, offset, length);
        }
        catch (EndOfFileException endOfFile)
        {
        }
        catch (SdkException5 e)
        {
            throw new IOException("utility stream exception: " + e);
        }

        return numBytesRead;
    }
}
