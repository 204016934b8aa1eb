/*
 * Runs speech detection for one chunk and then advances the start and end state that lives on the
 * shared SpeechDetector: bosSent, eosSent and possibleEndCount. In low-latency mode it uses the
 * spectral detector, otherwise the energy detector. The silence counter grows by one per call, so
 * it counts consecutive silent chunks only when tasks run in chunk order.
 */
package analytics;

/**
 * Runs speech detection for one audio chunk and reports the start and end
 * of speech to the detector's listener.
 */
class ChunkProcessTask extends ScheduledTask {
    final SpeechDetector detector;
    private ByteBlock chunk;

    public ChunkProcessTask(SpeechDetector detector, ByteBlock chunk) {
        this.detector = detector;
        this.chunk = chunk;
    }

    @Override
    public void execute() {
        SpeechDetector.LOG.log("Chunk processing Started: " + chunk.getKind() + " "
                + System.currentTimeMillis());
        boolean speechDetected;
        if (detector.settings.isLowLatency()) {
            speechDetected = detector.detectSpectralSpeech(chunk);
        } else {
            speechDetected = detector.detectEnergySpeech(chunk);
        }

        SpeechDetector.LOG.log("Chunk processing Ended: " + chunk.getKind() + " "
                + System.currentTimeMillis());

        boolean bos = false; // bos is detected i.e. speech is just started
        if (speechDetected) {
            if (!detector.bosSent) {
                detector.bosSent = true;
                bos = true;
                SpeechDetector.LOG.log("BOS is detected: " + chunk.getKind());
            }
            // Any speech chunk restarts the end-of-speech silence count.
            detector.possibleEndCount = 0;
        } else if (detector.bosSent) {
            // With the defaults (3000 ms end timeout, 100 ms chunks) the limit is 30. The first 30
            // silent chunks after speech only count up, and the 31st marks the end.
            if (detector.possibleEndCount < detector.getEndSilenceChunks()) {
                SpeechDetector.LOG.log("Possible end of speech: " + detector.possibleEndCount
                        + " (" + detector.getEndSilenceChunks() + ")");
                ++detector.possibleEndCount;
            } else {
                detector.eosSent = true;
                SpeechDetector.LOG.log("EOS is detected: " + chunk.getKind());
            }
        }

        // This ends the utterance whether or not speech is present, once getKind reaches the max
        // chunk count: 10000 / 100 = 100 with the defaults.
        if (chunk.getKind() >= detector.getMaxSpeechChunks()) {
            detector.eosSent = true;
            SpeechDetector.LOG.log("EOS is detected due to MAX chunk number: " + chunk.getKind());
        }

        // End takes priority, and the detector is stopped before the listener hears onSpeechEnd.
        if (detector.eosSent) {
            detector.stop();
            detector.listener.onSpeechEnd(chunk.getKind());
        } else if (detector.bosSent) {
            // Start is reported here when the no-speech timeout is enabled, one chunk early, or
            // when speech begins at chunk 0. Otherwise it was already reported at chunk 0.
            if (bos && (detector.settings.isNoSpeechTimeoutEnabled() || chunk.getKind() == 0)) {
                detector.listener.onSpeechStart(Math.max(0, chunk.getKind() - 1));
            }
        } else {
            // With the timeout disabled, start is reported at chunk 0 before any speech is found.
            if (!detector.settings.isNoSpeechTimeoutEnabled() && chunk.getKind() == 0) {
                detector.listener.onSpeechStart(0);
            } else if (detector.settings.isNoSpeechTimeoutEnabled()) {
                // Example: a 5000 ms no-speech timeout with 100 ms chunks gives 50, and the window
                // size is 2. The reset first fires at chunk 53, since 50 < 53 - 2, while at chunk
                // 52 the test is 50 < 50.
                if (detector.getNoSpeechChunks() < chunk.getKind() - detector.getWindowSize()) {
                    detector.stop();
                    detector.listener.onReset();
                }
            }
        }
    }
}
