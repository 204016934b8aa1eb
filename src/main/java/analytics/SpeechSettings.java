/*
 * Holds speech-detection parameters. Most are millisecond durations, which SpeechDetector divides
 * by shortChunkLength to get chunk counts. setLowLatency overwrites both chunk lengths, so a long
 * chunk length set before it is lost.
 */
package analytics;

/**
 * This class contains various setting for speech detection process
 */
public class SpeechSettings {

    /**
     * A zero no-speech timeout means the timeout is disabled.
     */
    private static final int DEFAULT_NO_SPEECH_TIMEOUT = 0;
    private static final int DEFAULT_END_SPEECH_TIMEOUT = 3000;
    private static final int DEFAULT_SHORT_CHUNK = 100;
    private static final int DEFAULT_LONG_CHUNK = 200;
    /**
     * The energy detector compares a chunk's level over the noise minimum against this value.
     */
    private static final double DEFAULT_SPEECH_THRESHOLD = 0.7;
    private static final long DEFAULT_MAX_SPEECH_DURATION = 10 * 1000; // 10sec
    /**
     * Minimum number of spectral bins above their thresholds for a chunk to count as speech.
     */
    private static final int DEFAULT_SPEECH_START_COUNT = 20;
    /**
     * Both detectors use this chunk count before changing the detected state.
     */
    private static final int DEFAULT_SPEECH_END_COUNT = 3;
    /**
     * Low latency uses 32 ms chunks in 320 ms windows, giving 10 chunks per window.
     */
    private static final int LOW_LATENCY_SHORT_CHUNK = 32;
    private static final int LOW_LATENCY_LONG_CHUNK = 320;

    private int noSpeechTimeout = DEFAULT_NO_SPEECH_TIMEOUT;
    private int endSpeechTimeout = DEFAULT_END_SPEECH_TIMEOUT;
    private int shortChunkLength = DEFAULT_SHORT_CHUNK;
    private int longChunkLength = DEFAULT_LONG_CHUNK;
    private double speechThreshold = DEFAULT_SPEECH_THRESHOLD;
    private long maxSpeechDuration = DEFAULT_MAX_SPEECH_DURATION;
    private int speechStartCount = DEFAULT_SPEECH_START_COUNT;
    private int speechEndCount = DEFAULT_SPEECH_END_COUNT;

    private boolean lowLatency = false;
    /**
     * Field initializers run in order, so this reads the default timeout of 0 and starts out
     * false.
     */
    private boolean noSpeechTimeoutEnabled = (noSpeechTimeout != 0);

    public int getNoSpeechTimeout() {
        return noSpeechTimeout;
    }

    public void setSpeechThreshold(double speechThreshold) {
        this.speechThreshold = speechThreshold;
    }

    public void setNoSpeechTimeout(int noSpeechTimeout) {
        if (noSpeechTimeout < 0) {
            throw new IllegalArgumentException("noSpeechTimeout can't be negative");
        }
        // Zero turns off the no-speech reset in ChunkProcessTask, and any positive value turns it
        // on.
        if (noSpeechTimeout == 0) {
            noSpeechTimeoutEnabled = false;
        } else {
            noSpeechTimeoutEnabled = true;
        }
        this.noSpeechTimeout = noSpeechTimeout;
    }

    public void setMaxSpeechDuration(long maxSpeechDuration) {
        this.maxSpeechDuration = maxSpeechDuration;
    }

    public void setLowLatency(boolean b) {
        this.lowLatency = b;
        // Either branch replaces any length set earlier through setLongChunkLength.
        if (b) {
            shortChunkLength = LOW_LATENCY_SHORT_CHUNK;
            longChunkLength = LOW_LATENCY_LONG_CHUNK;
        } else {
            shortChunkLength = DEFAULT_SHORT_CHUNK;
            longChunkLength = DEFAULT_LONG_CHUNK;
        }
    }

    public int getEndSpeechTimeout() {
        return endSpeechTimeout;
    }

    /**
     * Zero is allowed. getEndSilenceChunks then gives 0, so the first silent chunk after speech
     * ends it.
     */
    public void setEndSpeechTimeout(int endSpeechTimeout) {
        if (endSpeechTimeout < 0) {
            throw new IllegalArgumentException("endSpeechTimeout can't be negative");
        }
        this.endSpeechTimeout = endSpeechTimeout;
    }

    public int getShortChunkLength() {
        return shortChunkLength;
    }

    /**
     * Only validates the value; it stores nothing.
     */
    public void checkChunkPeriod(int chunkPeriod) {
        if (chunkPeriod < 0) {
            throw new IllegalArgumentException("chunkPeriod can't be negative");
        }
    }

    public int getPreRollLength() {
        return 0;
    }

    public void setLongChunkLength(int l) {
        this.longChunkLength = l;
    }

    public int getLongChunkLength() {
        return longChunkLength;
    }

    public void setSpeechStartCount(int c) {
        this.speechStartCount = c;
    }

    public int getSpeechStartCount() {
        return speechStartCount;
    }

    public void setSpeechEndCount(int c) {
        this.speechEndCount = c;
    }

    public int getSpeechEndCount() {
        return speechEndCount;
    }

    public double getSpeechThreshold() {
        return speechThreshold;
    }

    public boolean isLowLatency() {
        return lowLatency;
    }

    public boolean isNoSpeechTimeoutEnabled() {
        return noSpeechTimeoutEnabled;
    }

    public long getMaxSpeechDuration() {
        return maxSpeechDuration;
    }


}
