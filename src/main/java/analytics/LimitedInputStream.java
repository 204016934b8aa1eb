/*
 * Wraps an InputStream so that at most sizeLimit bytes can be read through it. Once the budget
 * reaches zero, both read methods report end of stream.
 */
package analytics;

import java.io.IOException;
import java.io.InputStream;

public class LimitedInputStream extends WrappedInputStream {
    private long remaining;

    public LimitedInputStream(InputStream in, long sizeLimit) {
        super(in);

        if (sizeLimit < 0) {
            throw new IllegalArgumentException("sizeLimit is negative: " + sizeLimit);
        }

        remaining = sizeLimit;
    }

    @Override
    public int read() throws IOException
    {
        if (remaining == 0) {
            return -1;
        }

        int result = super.read();

        // End of stream takes nothing from the budget.
        if (result != -1) {
            remaining--;
        }

        return result;
    }

    @Override
    public int read(byte data[], int offset, int length) throws IOException
    {
        if (remaining == 0) {
            return -1;
        }

        // The request is clipped to what remains: asking for 100 bytes with 30 left reads at most
        // 30. The cast cannot overflow, because remaining is then smaller than length.
        int lenToRead = length > remaining ? (int) remaining : length;
        int nrBytesRead = super.read(data, offset, lenToRead);

        if (nrBytesRead > 0) {
            remaining -= nrBytesRead;
        }

        return nrBytesRead;
    }
}
