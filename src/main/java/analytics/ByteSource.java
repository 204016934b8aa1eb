/*
 * Reads a varint length prefix from the InputReader, then exactly that many bytes.
 */
package analytics;

class ByteSource {
  private InputReader source;

  ByteSource(InputReader in) {
    source = in;
  }

  public byte[] readAll() {
    return readBytes(length());
  }

  protected byte[] readBytes(long length) {
    return source.readBytes((int) length);
  }

  protected long length() {
    return NumberCodec.readVarint(source);
  }
}
