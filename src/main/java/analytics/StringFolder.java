package analytics;

public final class StringFolder
{
  private StringFolder()
  {
  }

  // Sums the bytes of the concatenated input into a 16-byte buffer.
  public static String foldBytes(String key, String long1, String long2)
  {
    byte[] bytes = (key + long1 + long2).getBytes();
    byte[] folded = new byte[16];
    int i = 0;
    while (i < bytes.length)
    {
      // Byte i adds into slot i mod 16, so bytes 0, 16 and 32 share slot 0, and sums wrap within a
      // byte.
      int n = i % 16;
      folded[n] += bytes[i];
      ++i;
    }
    return new String(folded);
  }
}
