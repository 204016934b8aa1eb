package analytics;

import android.media.AudioRecord;
import android.media.MediaRecorder;

/**
 * Records audio on a separate thread (see RecordingRunnable) and hands raw and encoded blocks to
 * the listener.
 */
public class AudioRecorderImpl implements DataChannel, MailSender {

    /**
     * Creates a new AudioRecorderImpl object.
     */
    public AudioRecorderImpl() {
    }

    /**
     * Creates the recorder and its buffers, once.
     *
     * @param listener           Receives the recorded blocks and errors
     * @param windowSizeInFrames Size of the read buffer, in units of 16 bytes
     */
    @Override
    public void send(EventListener4 listener, int windowSizeInFrames) {
        // Runs only until setup succeeds, and later calls are ignored, including their listener.
        // After a failure, initialized stays false, so a later call tries again.
        if (!initialized) {
            this.listener = listener;
            // Example: 40 frames give 640 bytes, so encodedBufferSize is (640 / 320 + 1) * 32 =
            // 96.
            this.bufferSize = windowSizeInFrames * 16;
            int nExchangeSize = 32;

            // Room for one encoded frame per 320 bytes of raw audio, plus one
            encodedBufferSize = (bufferSize / 320 + 1) * nExchangeSize;

            final int minBuff = AudioRecord.getMinBufferSize(sampleRate, channelCount, encoding);
            final int recordBufferSize;

            // The recorder's own buffer is never smaller than the platform minimum. readBuffer
            // still uses bufferSize.
            if (bufferSize >= minBuff) {
                recordBufferSize = bufferSize;
            } else {
                recordBufferSize = minBuff;
            }

            try {
                Log2.log(getClass().getSimpleName() + ": ASRRecorder Buffer Size = " + bufferSize);
                recorder =
                        new AudioRecord(MediaRecorder.AudioSource.DEFAULT, sampleRate, channelCount, encoding,
                                        recordBufferSize);

                readBuffer = new byte[bufferSize];
                encodeBuffer = new byte[encodedBufferSize];

                initialized = true;
            } catch (IllegalArgumentException iae) {
                // Bad recorder arguments report code 3; any other failure reports code 2.
                this.listener.onRequestError2(new StatusException(3));
            } catch (Exception e) {
                this.listener.onRequestError2(new StatusException(2));
            }
        }
    }

    /**
     * Returns the AMR stream header for codec 1, null otherwise.
     *
     * @param af The format asked for.
     * @return The header bytes, or null.
     */
    @Override
    public byte[] read(AudioFormat af) {
        if (af.getCodec() == 1) {
            // Builds a new array on each call, so the caller may change it.
            return new byte[] { 0x23, 0x21, 0x41, 0x4D, 0x52, 0x0A }; // "#!AMR\n"
        }

        return null;
    }

    /**
     * Stops recording.
     */
    @Override
    public synchronized void close() {
        // Only clears the flag. The recording thread ends after its current read and then releases
        // the recorder itself.
        recording = false;
    }

    /**
     * Begins recording.
     */
    @Override
    public synchronized void open() {
        recordingThread = new Thread(new RecordingRunnable(this));
        // Set before start so the thread's loop does not exit at once. The handler is also
        // attached before start.
        recording = true;
        recordingThread.setUncaughtExceptionHandler(new RecordingExceptionHandler(this));
        recordingThread.start();
    }

    @Override
    public AudioFormat getInput() {
        return new AudioFormat(1);
    }

    @Override
    public AudioFormat getOutput() {
        // Codec 1 at 8000 Hz, 16-bit, one channel, matching the header returned by read.
        AudioFormat output = new AudioFormat(0);

        output.setCodec(1);
        output.setBitDepth(16);
        output.setChannels(1);
        output.setRate(8000);

        return output;
    }

    /**
     * Package-private so RecordingRunnable can use these fields directly.
     */
    EventListener4 listener;
    AudioRecord recorder;
    int frameIndex;
    boolean recording;
    int encodedBufferSize;
    int bufferSize;
    byte[] readBuffer;
    byte[] encodeBuffer;
    private static final int sampleRate = 8000;
    private static final int channelCount = 2;
    private static final int encoding = android.media.AudioFormat.ENCODING_PCM_16BIT;
    private boolean initialized;
    private Thread recordingThread;

    // The recorder interface speech recognition uses, on the same recording.

    /** One frame is 16 bytes, 1 ms at 8000 Hz 16-bit mono, so the window is one short chunk. */
    @Override
    public void init(AsrController controller, Object recorderSettings) {
        send(controller, ((SpeechSettings) recorderSettings).getShortChunkLength());
    }

    @Override
    public AudioFormat getRecordingFormat() {
        return getInput();
    }

    @Override
    public AudioFormat getEncodingFormat() {
        return getOutput();
    }

    @Override
    public void startRecording() {
        open();
    }

    @Override
    public void stopRecording() {
        close();
    }
}
