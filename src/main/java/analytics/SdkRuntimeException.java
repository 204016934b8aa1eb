package analytics;

/**
 * A runtime exception carrying a message.
 */

public class SdkRuntimeException extends RuntimeException {

    /**
     * constructor for SdkRuntimeException.
     * @param msg String message.
     */

    public SdkRuntimeException(String msg) {
        super(msg);
    }
}
