package analytics;

import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/**
 * zlib stream state for InflatingInputStream, on java.util.zip.Inflater: the caller sets the input
 * window (input, inputIndex, availIn) and the output window (output, outputOffset, availOut);
 * inflate moves both windows on and returns the zlib codes 0 (progress), 1 (stream end),
 * -3 (bad data, see message) or -5 (no progress possible).
 */
public class InflaterState {
    public byte[] input;
    public int inputIndex;
    public int availIn;
    public byte[] output;
    public int outputOffset;
    public int availOut;
    public long totalIn;
    public long totalOut;
    public String message;

    private Inflater inflater;

    /** nowrap: raw deflate data without the zlib header. */
    public void init(boolean nowrap) {
        inflater = new Inflater(nowrap);
    }

    public int inflate(int flush) {
        if (inflater.finished()) {
            return 1;
        }
        if (inflater.needsInput() && availIn > 0) {
            inflater.setInput(input, inputIndex, availIn);
        }
        int before = availIn;
        int n;
        try {
            n = inflater.inflate(output, outputOffset, availOut);
        } catch (DataFormatException e) {
            message = e.getMessage();
            return -3;
        }
        int remaining = inflater.getRemaining();
        inputIndex += before - remaining;
        availIn = remaining;
        outputOffset += n;
        availOut -= n;
        totalOut += n;
        totalIn = inflater.getBytesRead();
        if (inflater.finished()) {
            return 1;
        }
        return (n == 0 && before == remaining) ? -5 : 0;
    }
}
