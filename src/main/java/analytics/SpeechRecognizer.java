package analytics;

/**
 * This interface provides high level API for speech recognition process
 */
public interface SpeechRecognizer {
    
    /**
     * Processes a buffer of audio data.
     * @param language The language code to use
     * @param buffer The audio data
     * @return the processing result
     * @throws SdkIoException if error has occurred, while processing audio data
     */
    public int processAudio(String language, byte[] buffer) throws SdkIoException;
    
    /** 
     * Prepares the recognizer for a new transaction
     */
    public void start();
    
    /**
     * Stops the recognition process
     */
    public void stop();

}
