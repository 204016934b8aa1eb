package analytics;

/**
 * Maps a byte array to a double score; each implementation defines the range.
 */
public interface ByteScorer
{
    public double score(byte[] ab);

    /** The play time of audio bytes, which is their score. */
    default double getPlaytime(byte[] audio) {
        return score(audio);
    }
}
