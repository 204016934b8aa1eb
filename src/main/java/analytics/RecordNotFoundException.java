package analytics;

/**
 * Thrown when a store holds no record of the given name.
 */
public class RecordNotFoundException extends MissingValueException {

	public RecordNotFoundException(String message) {
		super(message);
	}
}
