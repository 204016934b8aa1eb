/*
 * Turns a stream of audio chunks into speech start and end events. For 16-bit mono audio of type
 * 0, processAudioChunk hands each chunk to the executor as a ChunkProcessTask. That task's execute
 * calls detectEnergySpeech or detectSpectralSpeech and drives the bosSent, eosSent and
 * possibleEndCount state kept here. For any other format it reports start on the first chunk and
 * end at the max chunk count, with no analysis. Window size, timeouts and max duration become
 * chunk counts by dividing SpeechSettings values by the short chunk length.
 */
package analytics;

import java.util.Vector;

/**
 * The speech state detection engine.
 * <p/>
 * The purpose of the speech state detection engine is to analyse Audio data detect starts/ends of speech
 * <p/>
 * Events of the speech state detection are received by the internal listener.
 */
public class SpeechDetector {

    /** Log of the class. */
    static ErrorLogger LOG = Log2.createTrace(4194304L);
    final SpeechSettings settings;
    private final AudioFormat audioFormat;
    final SpeechDetectorListener listener;
    /**
     * Lowest window-averaged chunk level; the energy detector compares each chunk's level against
     * it.
     */
    private double minNoiseAmplitude;
    /**
     * Running sum of chunk levels within the current window, cleared after each window closes.
     */
    private double frameAmplitudeSum;
    /**
     * Passed to onLevelsUpdated. Entry 0 is the level given to near-silent or empty chunks, and
     * entry 1 is 0.
     */
    private double[] noiseFloor;
    private double currentAmplitude;
    /**
     * Spectra of the first window of chunks, held only until the spectral thresholds are built.
     */
    private Vector chunkBuffer;
    private boolean speechDetected;
    /**
     * Set after the energy detector sees a drop-out; from then on, returning to speech takes
     * redetectionCount chunks.
     */
    private boolean redetecting;
    private int redetectionCount;
    /**
     * Consecutive silent and speech chunk counts in spectral mode; each is zeroed when a chunk of
     * the other class arrives.
     */
    private int silentChunkCount;
    private int speechChunkCount;
    /**
     * Per-frequency-bin thresholds, valid once thresholdReady is true.
     */
    private double[] thresholds;
    private boolean thresholdReady;
    /**
     * Stays null for an unsupported format, and stop and processAudioChunk check for that.
     */
    KeyedStore executor;
    /**
     * These three are read and written directly by ChunkProcessTask.
     */
    boolean bosSent;
    boolean eosSent;
    int possibleEndCount;
    private double maxAmplitude;

    public SpeechDetector(SpeechDetectorListener listener, AudioFormat audioFormat, SpeechSettings settings) {
        this.listener = listener;
        this.audioFormat = audioFormat;
        this.settings = settings;

        chunkBuffer = new Vector();

        // Only a supported format gets a max amplitude, a noise floor and an executor.
        if (isSupportedFormat()) {
            maxAmplitude = NumberCodec2.pow(2, audioFormat.getBitDepth() - 1) - 1;

            noiseFloor = new double[2];
            noiseFloor[0] = toDecibels(1);
            noiseFloor[1] = 0;

            executor = SessionFactory.createSession("Speech Processor");
            executor.flush();
        }
    }

    private double toDecibels(int sampleValue) {
        return 20 * NumberCodec2.exp(sampleValue / maxAmplitude);
    }

    /**
     * Averages absolute sample values using integer division. Samples 3, -5 and 4 sum to 12,
     * giving an average of 4.
     */
    private double computeAverageAmplitude(ByteBlock chunk) {
        PcmSampleReader sampleReader = new PcmSampleReader(chunk.getData(), chunk.getLength(),
                audioFormat.getBitDepth(), audioFormat.getChannels());

        int average = 0;
        int sampleAmplitude;
        int sampleCount = 0;
        while ((sampleAmplitude = sampleReader.readSample()) != PcmSampleReader.END_OF_STREAM) {
            average += Math.abs(sampleAmplitude);
            ++sampleCount;
        }
        double result;
        // An empty chunk, or an average of 1 or less, maps to noiseFloor[0]. Samples summing to 5
        // over 3 samples average 1 and so take this path.
        if ((sampleCount == 0) || (average / sampleCount <= 1)) {
            result = noiseFloor[0];
        } else {
            result = toDecibels(average / sampleCount);
        }
        return result;
    }

    final int getEndSilenceChunks() {
        return settings.getEndSpeechTimeout() / settings.getShortChunkLength();
    }

    /**
     * Reads the chunk's samples into a buffer and returns the half magnitudes of their FFT. An
     * empty array signals a length the check below rejects.
     */
    private double[] computeSpectrum(ByteBlock chunk) {

        PcmSampleReader sampleReader = new PcmSampleReader(chunk.getData(), chunk.getLength(),
                audioFormat.getBitDepth(), audioFormat.getChannels());

        // One entry per sample: a 512-byte 16-bit chunk gives 256 entries.
        double[] result = new double[chunk.getLength() / sampleReader.getBytesPerSample()];

        // the FFT needs a power-of-two number of samples
        if (NumberCodec2.log(result.length) % NumberCodec2.log(2) != 0) {
            LOG.log("Chunk length is not applicable for FFT!!!");
            return new double[0];
        }

        int sample;
        int i = 0;
        while ((sample = sampleReader.readSample()) != PcmSampleReader.END_OF_STREAM) {
            result[i] = sample;
            ++i;
        }

        Complex[] spectrum = FourierTransform.fft(result);
        double[] out = FourierTransform.computeHalfMagnitudes(spectrum);

        return out;
    }

    final int getNoSpeechChunks() {
        return settings.getNoSpeechTimeout() / settings.getShortChunkLength();
    }

    final boolean detectEnergySpeech(ByteBlock chunk) {
        double previousAmplitude = currentAmplitude;
        currentAmplitude = computeAverageAmplitude(chunk);
        listener.onLevelsUpdated(currentAmplitude, noiseFloor);

        // Chunks are grouped into windows by getKind. With window size 2, kinds 0 and 1 form one
        // window, which is averaged at kind 1.
        if (((chunk.getKind() + 1) % getWindowSize()) == 0) {
            frameAmplitudeSum += currentAmplitude;
            frameAmplitudeSum = frameAmplitudeSum / getWindowSize();
            // The minimum is replaced only by a smaller window average.
            if (minNoiseAmplitude > frameAmplitudeSum) {
                minNoiseAmplitude = frameAmplitudeSum;
                LOG.log("minNoiseAmplitude: " + minNoiseAmplitude);
            }
            frameAmplitudeSum = 0;
        } else {
            frameAmplitudeSum += currentAmplitude;
        }

        // Classification waits until the noise minimum is nonzero; until then the previous result
        // is returned.
        if (minNoiseAmplitude != 0) {

            if (!speechDetected) {
                double snd = currentAmplitude / minNoiseAmplitude;
                LOG.log("SNd: " + snd);

                // After a drop-out, redetectionCount must reach speechEndCount before speech is
                // set again. It is zeroed only on reaching that count, so the chunks it counts
                // need not be consecutive.
                if (snd < settings.getSpeechThreshold()) {
                    if (redetecting) {
                        ++redetectionCount;
                        LOG.log("redetectionCount: " + redetectionCount);
                        if (redetectionCount == settings.getSpeechEndCount()) {
                            speechDetected = true;
                            redetectionCount = 0;
                        }
                    } else {
                        speechDetected = true;
                    }
                }
            } else {
                // A chunk is a drop-out when its level falls below the midpoint of the previous
                // chunk's level and the noise minimum.
                if (currentAmplitude < (previousAmplitude + minNoiseAmplitude) / 2) {
                    speechDetected = false;
                    this.redetecting = true;
                }
            }
        }

        LOG.log("speechDetected: " + speechDetected);
        return speechDetected;
    }

    final int getMaxSpeechChunks() {
        // The cast is needed because max duration is a long; 10000 / 100 = 100 chunks with the
        // defaults.
        return (int) (settings.getMaxSpeechDuration() / settings.getShortChunkLength());
    }

    final boolean detectSpectralSpeech(ByteBlock chunk) {
        int windowSize = getWindowSize();

        // Learning phase: the first windowSize chunks only add their spectra. In low-latency mode
        // that is 320 / 32 = 10 chunks.
        if ((chunkBuffer.size() < windowSize) && !thresholdReady) {
            chunkBuffer.addElement(computeSpectrum(chunk));
        } else if ((chunkBuffer.size() == windowSize) && !thresholdReady) {

            // The chunk that arrives after the buffer is full builds the thresholds. It is not
            // buffered, but it is classified below.
            double[] mean = new double[(((double[]) chunkBuffer.firstElement()).length)];
            thresholds = new double[mean.length];

            for (int frPointIndex = 0; frPointIndex < thresholds.length; frPointIndex++) {
                for (int chunkIndex = 0; chunkIndex < windowSize; chunkIndex++) {
                    mean[frPointIndex] += ((double[]) chunkBuffer.elementAt(chunkIndex))[frPointIndex];
                }
                mean[frPointIndex] = mean[frPointIndex] / windowSize;
            }

            double[] sd = new double[mean.length];

            for (int frPointIndex = 0; frPointIndex < sd.length; frPointIndex++) {
                for (int chunkIndex = 0; chunkIndex < windowSize; chunkIndex++) {
                    sd[frPointIndex] += (((double[]) chunkBuffer.elementAt(chunkIndex))[frPointIndex] - mean[frPointIndex])
                            * (((double[]) chunkBuffer.elementAt(chunkIndex))[frPointIndex] - mean[frPointIndex]);
                }
                // Population standard deviation per bin, dividing by windowSize.
                sd[frPointIndex] = Math.sqrt(sd[frPointIndex] / windowSize);
            }

            for (int frPointIndex = 0; frPointIndex < thresholds.length; frPointIndex++) {
                // A bin with mean 10 and deviation 2 gets a threshold of 10 + 2.33 * 2 = 14.66.
                thresholds[frPointIndex] = mean[frPointIndex] + 2.33 * sd[frPointIndex];
            }

            thresholdReady = true;
            chunkBuffer.removeAllElements();
        }

        if (thresholdReady) {

            double[] vectorX = computeSpectrum(chunk);
            // An empty spectrum flags end of speech, and ChunkProcessTask acts on it.
            if (vectorX.length == 0) {
                eosSent = true;
            }

            int above_threshold = 0;
            for (int i = 0; i < Math.min(vectorX.length, thresholds.length); i++) {
                if (vectorX[i] > thresholds[i]) {
                    ++above_threshold;
                }
            }

            listener.onLevelsUpdated(above_threshold, new double[]{0, vectorX.length});
            LOG.log("above_threshold: " + above_threshold);

            // A chunk counts as speech when at least speechStartCount bins (20 by default) exceed
            // their thresholds. The returned state changes only after speechEndCount (3 by
            // default) consecutive chunks of one class.
            if (above_threshold >= settings.getSpeechStartCount()) {
                silentChunkCount = 0;
                ++speechChunkCount;
                if (speechChunkCount == settings.getSpeechEndCount()) {
                    speechDetected = true;
                    speechChunkCount = 0;
                }
            } else {
                speechChunkCount = 0;
                ++silentChunkCount;
                if (silentChunkCount == settings.getSpeechEndCount()) {
                    speechDetected = false;
                    silentChunkCount = 0;
                }
            }
        }
        LOG.log("speechDetected: " + speechDetected);
        return speechDetected;
    }

    /**
     * Short chunks per long chunk, by integer division: 200 / 100 = 2 by default, 320 / 32 = 10 in
     * low-latency mode.
     */
    final int getWindowSize() {
        return settings.getLongChunkLength() / settings.getShortChunkLength();
    }

    private boolean isSupportedFormat() {
        return (audioFormat.getAudioType() == 0)
                && (audioFormat.getBitDepth() == 16)
                && (audioFormat.getChannels() == 1);

    }

    /**
     * Passes the executor a DetectorStartTask, whose execute clears that executor. Does nothing
     * when the format is unsupported.
     */
    public void stop() {
        if (executor != null) {
            executor.remove(new DetectorStartTask(this));
        }
    }

    /**
     * Process audio data: On ByteBlock event
     */
    public void processAudioChunk(ByteBlock chunk) {

        // Without analysis, start is reported on the first chunk and end once getKind reaches the
        // max chunk count. Nothing is reported after that.
        if (!isSupportedFormat()) {
            if (!bosSent) {
                bosSent = true;
                listener.onSpeechStart(chunk.getKind());
            } else if (!eosSent) {
                if (chunk.getKind() >= getMaxSpeechChunks()) {
                    eosSent = true;
                    listener.onSpeechEnd(chunk.getKind());
                }
            }
        } else {
            if (executor != null) {
                // For supported formats, detection and all listener calls happen in the task's
                // execute.
                executor.contains(new ChunkProcessTask(this, chunk));
            }
        }
    }
}
