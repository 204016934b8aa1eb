/*
 * Package-private setters that fill in one recognition result, whose fields are declared in
 * SpeechResultBase.
 */
package analytics;

/**
 * SpeechResult is the container that keeps data of a single speech recognition result
 */
class SpeechResult extends SpeechResultBase {

    void setConfidence(int confidence) {
        this.confidence = confidence;
    }

    void setStartTime(long startTime) {
        // The start time is converted from GPS seconds through GpsTime, while setEndTime stores
        // its value unchanged.
        this.startTime = GpsTime.fromGpsSeconds(startTime);
    }

    void setText(String text) {
        this.text = text;
    }

    void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    void setLanguage(String language) {
        this.language = language;
    }

    void setTranscript(String transcription) {
        this.transcript = transcription;
    }

    void setSpeaker(String speaker) {
        this.speaker = speaker;
    }

}
