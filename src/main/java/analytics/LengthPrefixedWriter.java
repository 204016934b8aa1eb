/*
 * Writes byte arrays to the inherited buffer, either raw or preceded by their length as an int.
 */
package analytics;

class LengthPrefixedWriter extends ByteStreamWriter
{

    protected void writeRaw(byte[] bytes)
    {
        buffer.write(bytes, 0, bytes.length);
    }

    protected void writeLengthPrefix(byte[] bytes)
    {
        writeInt(bytes.length);
    }

    /**
     * The int length is written before the bytes, so the length always comes first.
     */
    public void writeWithLength(byte[] bytes)
    {
        writeLengthPrefix(bytes);
        writeRaw(bytes);
    }
}
