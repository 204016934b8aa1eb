package analytics;

/**
 * The audio recorder speech recognition records with: it reports the raw format it records in
 * and, if it can encode, the encoded format it delivers.
 */
public interface MailSender {
   void init(AsrController controller, Object recorderSettings);

   AudioFormat getRecordingFormat();

   /** Null when the recorder cannot encode. */
   AudioFormat getEncodingFormat();

   void startRecording();

   void stopRecording();
}
