/*
 * Unchecked exception carrying only a message, so callers need not declare it.
 */
package analytics;

public class ToolkitException extends RuntimeException {
	public ToolkitException(String exceptionMessage) {
		super(exceptionMessage);
	}
}
