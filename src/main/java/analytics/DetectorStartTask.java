package analytics;

/**
 * Clears the executor of a {@link analytics.SpeechDetector}; scheduled by
 * {@link analytics.SpeechDetector#stop()}.
 */
class DetectorStartTask extends ScheduledTask {
    final SpeechDetector detector;

    DetectorStartTask(SpeechDetector d) {
        detector = d;
    }

    @Override
    public void execute() {
        // executor is non-null here only when the detector's format is supported.
        detector.executor.clear();
    }

}
