package analytics;

/**
 * Thrown when a navigation value cannot be computed for the current route state.
 */
public class NavException extends RuntimeException {

	public NavException(String message) {
		super(message);
	}
}
