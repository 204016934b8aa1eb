package analytics;

final class Adler32Checksum {
    /**
     * Largest prime below 65536, as the Adler-32 standard uses.
     */
    private static final int MOD_ADLER = 65521;

    /**
     * Largest block whose sums cannot overflow 32 bits before the modulo. Sums are held in longs
     * here, but the reduction happens per block anyway.
     */
    private static final int NMAX = 5552;

    /**
     * Updates the checksum with a range of bytes.
     *
     * @param adler
     * Lower 16 bits are sum, upper 16 bits are check sum
     * @param buffer
     * Bytes to update the checksum with
     * @param offset
     * Start of the area to update the checksum with
     * @param length
     * Number of bytes to update the checksum with
     */
    long update(long adler, byte[] buffer, int offset, int length) {
        if (buffer == null)
            return 1;
        long s1 = adler & 0xffff;
        long s2 = (adler >> 16) & 0xffff;
        int k;
        while (length > 0) {
            k = length < NMAX ? length : NMAX;
            length -= k;
            // Unrolled sixteen bytes per pass; the remainder of the block is handled below.
            while (k >= 16) {
                s1 += buffer[offset++] & 0xff;
                s2 += s1;
                s1 += buffer[offset++] & 0xff;
                s2 += s1;
                s1 += buffer[offset++] & 0xff;
                s2 += s1;
                s1 += buffer[offset++] & 0xff;
                s2 += s1;
                s1 += buffer[offset++] & 0xff;
                s2 += s1;
                s1 += buffer[offset++] & 0xff;
                s2 += s1;
                s1 += buffer[offset++] & 0xff;
                s2 += s1;
                s1 += buffer[offset++] & 0xff;
                s2 += s1;
                s1 += buffer[offset++] & 0xff;
                s2 += s1;
                s1 += buffer[offset++] & 0xff;
                s2 += s1;
                s1 += buffer[offset++] & 0xff;
                s2 += s1;
                s1 += buffer[offset++] & 0xff;
                s2 += s1;
                s1 += buffer[offset++] & 0xff;
                s2 += s1;
                s1 += buffer[offset++] & 0xff;
                s2 += s1;
                s1 += buffer[offset++] & 0xff;
                s2 += s1;
                s1 += buffer[offset++] & 0xff;
                s2 += s1;
                k -= 16;
            }
            if (k != 0) {
                do {
                    s1 += buffer[offset++] & 0xff;
                    s2 += s1;
                } while (--k != 0);
            }
            s1 %= MOD_ADLER;
            s2 %= MOD_ADLER;
        }
        // e.g. starting from 1 with the single byte 97: s1 = 98, s2 = 98, result 0x00620062.
        return (s2 << 16) | s1;
    }
}
