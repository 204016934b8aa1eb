package analytics;

/**
 * Thrown when an element value cannot be read as the type asked for.
 */
public class ParseException extends RuntimeException {

	public ParseException(String message) {
		super(message);
	}
}
