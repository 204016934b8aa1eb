package analytics;

/**
 * Maps a byte array to a double score; each implementation defines the range.
 */
public interface ByteScorer
{
    public double score(byte[] ab);
}
