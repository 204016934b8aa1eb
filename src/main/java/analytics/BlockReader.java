package analytics;

import java.io.IOException;
import java.io.InputStream;

/**
 * Convenience class that reads one block of data from a provided
 * input stream and returns the content as a compact byte array.
 * In addition, it can provide a count of the number of
 * blocks expected, given the block size provided on construction.
 */
public class BlockReader {

    // the data stream to read from
    private InputStream stream;
    /**
     * Must be positive: zero makes countBlocks divide by zero, and a negative value makes readAll
     * fail to allocate.
     */
    private int blockSize;

    /**
     * Constructs an instance with a source of input data
     * and a read buffer size (block size).
     *
     * @param stream The stream to read from
     * @param size   The block size
     */
    public BlockReader(InputStream stream, int size) {
        this.stream = stream;
        this.blockSize = size;

    }

    /**
     * Copies the first length bytes into an exactly sized array.
     */
    private byte[] truncate(byte[] buf, int length) {
        byte[] trunc = new byte[length];
        System.arraycopy(buf, 0, trunc, 0, length);
        return trunc;
    }

    /**
     * Reads until the block of the size passed to the constructor
     * is full or the stream returns -1.
     *
     * @return the data read, truncated if the stream ended early.
     * @throws IOException if any error occurs reading the source stream.
     */
    public byte[] readAll() throws IOException {
        // read may return fewer bytes than asked, so this loops until the block is full or the
        // stream ends. A stream already at its end yields a zero-length array, and the stream is
        // never closed.
        int len = 0;
        int res = 0;
        byte[] block = new byte[blockSize];

        while (len < block.length) {
            res = stream.read(block, len, (block.length - len));
            if (res == -1) {
                block = truncate(block, len);
                break;
            } else {
                len += res;
            }
        }

        return block;
    }

    /**
     * Returns a count of the number of reads that would be
     * required to read the data stream. This is based on the
     * <i>blockSize</i> property, where each block
     * is the size of the block, up to and including the
     * final block, which contains the remaining bytes
     * read.
     * For example, consider a data stream of 100 bytes
     * and a block size of 10. This will cause the stream
     * to be read in 10 reads of 10 bytes each. The number
     * of blocks would be 10. let's consider a stream of 123 bytes
     * using the same block size. In this case, the data stream
     * would be read in 12 blocks of size 10 and 1 block of size
     * 3, for a total of 13 blocks of data.
     *
     * @return the number of blocks that would be used to read
     *         the data stream, given the provided block size
     * @throws IOException if a problem occurs reading the stream.
     */
    public int countBlocks() throws IOException {
        // Based on available(), the bytes readable without blocking right now. For example, 123
        // bytes with block size 10 gives 12 full blocks plus 1, which is 13.
        int size = stream.available();
        int blocks = size / blockSize;
        blocks += (size % blockSize != 0) ? 1 : 0;
        return blocks;
    }
}
