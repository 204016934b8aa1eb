package analytics;

/**
 * Thrown by an element that lacks the attribute asked for; callers that read optional values catch it as a missing value or record.
 */
public class MissingAttributeException extends RecordNotFoundException {

	public MissingAttributeException(String message) {
		super(message);
	}
}
