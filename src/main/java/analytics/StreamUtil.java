package analytics;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Utility methods for i/o.
 * 
 * 
 */
public class StreamUtil {

    /**
     * Utility method to read the entire stream
     * 
     * @return a byte array containing the entire content of the stream
     * @param stream
     *            the stream to read
     * @exception IOException
     */
    public static byte[] readAll(InputStream stream) throws IOException {
        int n;
        // Reads in chunks of at most 1000 bytes, so streams of any length are accumulated.
        byte[] staticBuffer = new byte[1000];
        ByteArrayOutputStream bufferStream = null;
        try {
            bufferStream = new ByteArrayOutputStream();
            // Stops only at -1. An empty stream gives a zero-length array. The caller's stream is
            // left open.
            while ((n = stream.read(staticBuffer, 0, staticBuffer.length)) != -1) {
                bufferStream.write(staticBuffer, 0, n);
            }
            bufferStream.flush();
            return bufferStream.toByteArray();
        } finally {
            if (bufferStream != null) {
                try {
                    bufferStream.close();
                } catch (IOException ignore) {
                }
            }
        }
    }

}
