/*
 * Exception that carries only a message, passed up to ToolkitException.
 */
package analytics;

public class AttributeException extends ToolkitException {
	
	public AttributeException(String message)
	{
		super( message );
	}
}
