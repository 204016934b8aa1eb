package analytics;

/**
 * An SpeechDetectorListener.
 * <p/>
 * Listener used by the {@link analytics.SpeechDetector}
 * <p/>
 * Callback:
 * <ul>
 * <li><code>onReset()</code> - fired when speech is not detected within the
 * no-speech timeout;
 * <li><code>onLevelsUpdated(double, double[])</code> - fired when speech
 * level data available;
 * <li><code>onSpeechStart(int)</code> - fired when speech start detected;
 * <li><code>onSpeechEnd(int)</code> - fired when speech end detected;
 * </ul>
 */
public interface SpeechDetectorListener {
    public void onReset();

    /**
     * In energy mode these are the current level and the noise floor pair. In spectral mode they
     * are the count of bins above threshold and {0, bin count}.
     */
    public void onLevelsUpdated(double levelValue, double[] threshold);

    /**
     * The index may be 0 or one chunk before the detecting chunk.
     */
    public void onSpeechStart(int startChunkIndex);

    public void onSpeechEnd(int endChunkIndex);
}
