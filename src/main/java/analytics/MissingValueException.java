package analytics;

/**
 * Thrown when an element has no value under the given key.
 */
public class MissingValueException extends ParseException {

	public MissingValueException(String message) {
		super(message);
	}
}
