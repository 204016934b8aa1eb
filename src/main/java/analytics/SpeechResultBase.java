package analytics;

/**
 * Data of one speech recognition result that SpeechResult fills: recognized text, transcript,
 * language, speaker, confidence and the start and end times.
 */
public abstract class SpeechResultBase {

    protected int confidence;
    protected long startTime;
    protected long endTime;
    protected String text;
    protected String language;
    protected String transcript;
    protected String speaker;

    public int getConfidence() {
        return confidence;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getText() {
        return text;
    }

    public String getLanguage() {
        return language;
    }

    public String getTranscript() {
        return transcript;
    }

    public String getSpeaker() {
        return speaker;
    }
}
