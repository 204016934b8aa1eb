package analytics;

import java.io.ByteArrayOutputStream;

/**
 * A section of the TPS encoder's output: bytes collected in memory, with big-endian int and long
 * writes. flush lets a subclass write out what it still holds before the bytes are read.
 */
abstract class ByteStreamWriter {
    protected ByteArrayOutputStream buffer = new ByteArrayOutputStream();

    protected void writeInt(int v) {
        buffer.write(v >>> 24);
        buffer.write(v >>> 16);
        buffer.write(v >>> 8);
        buffer.write(v);
    }

    protected void writeLong(long v) {
        writeInt((int) (v >>> 32));
        writeInt((int) v);
    }

    /** Writes out anything held back; nothing by default. */
    protected void flush() {
    }

    public byte[] toByteArray() {
        flush();
        return buffer.toByteArray();
    }

    /** The size of the bytes as toByteArray returns them. */
    public int size() {
        flush();
        return buffer.size();
    }

    public void reset() {
        buffer.reset();
    }
}
