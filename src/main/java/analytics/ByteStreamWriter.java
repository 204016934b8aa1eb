package analytics;

import java.io.ByteArrayOutputStream;

/**
 * A section of the TPS encoder's output: bytes collected in memory, with int and long
 * writes as varints. flush lets a subclass write out what it still holds before the bytes are read.
 */
abstract class ByteStreamWriter {
    protected ByteArrayOutputStream buffer = new ByteArrayOutputStream();

    // Numbers go out as varints, the form TemplateDecoder and ByteSource read back.
    protected void writeInt(int v) {
        writeLong(v);
    }

    protected void writeLong(long v) {
        byte[] packed = NumberCodec.packVarint(v);
        buffer.write(packed, 0, packed.length);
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
