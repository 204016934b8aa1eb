package analytics;

/**
 * A TPS reply that the template decoder cannot read (a component or template id that the
 * template library does not hold, or data that runs short).
 */
public class DecodeException extends RuntimeException {
    public DecodeException(String message) {
        super(message);
    }
}
