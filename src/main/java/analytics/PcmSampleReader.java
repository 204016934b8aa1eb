package analytics;

import java.io.ByteArrayInputStream;

final class PcmSampleReader {
    /**
     * Return this value from {@link #readSample()} to indicate
     * the end of input stream 
     */
    public final static int END_OF_STREAM = Integer.MIN_VALUE;
    
    private final ByteArrayInputStream stream;
    private final boolean bigEndian;
    private final int bitsPerSample;
    private final int channels;
    
    /**
     * Creates PCM Audio samples reader that reads the low byte of each
     * 16-bit sample first
     * 
     * @param buffer array of Audio samples
     * @param length number of array elements to treat as valid samples
     * @param bitsPerSample sample bit depth
     * @param channels number of channels 
     */
    public PcmSampleReader(byte[] buffer, int length, int bitsPerSample, int channels) {
        this(buffer, length, bitsPerSample, channels, true);
    }
    
    /**
     * Creates PCM Audio samples reader with a defined byte order
     * 
     * @param buffer array of Audio samples
     * @param length number of array elements to treat as valid samples
     * @param bitsPerSample sample bit depth
     * @param channels number of channels
     * @param bigEndian <code>true</code> to read the low byte of each 16-bit sample first;
     * <code>false</code> to read the high byte first
     */
    public PcmSampleReader(byte[] buffer, int length, int bitsPerSample, int channels, boolean bigEndian) {
        // Only the first length bytes are read.
        stream = new ByteArrayInputStream(buffer, 0, length);
        this.bigEndian = bigEndian;
        this.bitsPerSample = bitsPerSample;
        this.channels = channels;
    }
    
    /**
     * Read PCM sample value
     * 
     * @return integer value of the sample.
     * Returns {@link #END_OF_STREAM} if input data does not contain enough bytes
     * or the bit depth is not supported
     */
    public int readSample() {
        int result = END_OF_STREAM;
        switch(bitsPerSample) {
        case 8:
            // 8-bit samples come back unsigned, from 0 to 255, without centring.
            int sample = stream.read();
            result = (sample != -1) ? sample : result;
            break;
        case 16:
            int b0 = stream.read();
            int b1 = stream.read();
            // Only the second byte is checked. An odd trailing byte gives END_OF_STREAM. With
            // bigEndian true, bytes 0x34, 0x12 give 0x1234, and bytes 0x00, 0x80 give -32768
            // through the short cast.
            result = (b1 != -1) ? 
                    (bigEndian ? (short)((b1 << 8) | b0) : (short)((b0 << 8) | b1))
                    : result;
        // Any other bit depth returns END_OF_STREAM at once.
        default:
        }
        return result;
    }
    
    /** 
     * Returns number of bytes used to store one PCM sample 
     */
    public int getBytesPerSample() {
        // Any depth other than 16 counts as 1 byte.
        int result = 1;
        switch(bitsPerSample) {
        case 16:
            result = 2;
        default:
        }
        return result;
    }
}
