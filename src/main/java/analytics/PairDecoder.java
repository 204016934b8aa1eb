package analytics;

/**
 * Splits each big-endian 16-bit sample into two values built from its alternating bits, storing
 * them in primary and secondary at the sample index. An odd trailing byte is ignored.
 */
public class PairDecoder
{
  private static final int BYTES_PER_SAMPLE = 2;
  public int count;
  public int[] primary;
  public int[] secondary;
  
  public PairDecoder(byte[] data)
  {
    int sampleCount = data.length / 2;
    count = sampleCount;
    primary = new int[sampleCount];
    secondary = new int[sampleCount];
    for (int i = 0; i < sampleCount; i++) {
      decodePair(i * 2, i, data);
    }
  }
  
  private void decodePair(int i, int id, byte[] data)
  {
    int word = ((data[i] & 0xFF) << 8 | data[(i + 1)] & 0xFF) & 0xFFFF;
    int p = 0;int q = 0;
    // bits of the word alternate between p and q, each packed from the top bit down
    int bit = 32768;
    for (int mask = 32768; mask > 0; mask >>= 1)
    {
      if ((mask & word) > 0) {
        p |= bit;
      }
      mask >>= 1;
      if ((mask & word) > 0) {
        q |= bit;
      }
      bit >>= 1;
    }
    // Each loop pass consumes two bits, so p and q gain eight bits at positions 15 down to 8 and
    // are then scaled by 1.25. Word 0x8000 gives p = 32768, which is stored as 40960.
    primary[id] = (p + (p >> 2));
    secondary[id] = (q + (q >> 2));
  }
}
