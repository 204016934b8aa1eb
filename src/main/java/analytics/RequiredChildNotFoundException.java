/*
 * Unchecked exception whose message names the missing required child.
 */
package analytics;

public class RequiredChildNotFoundException extends RuntimeException {

	public RequiredChildNotFoundException(String childName) {
		super("required child not found: " + childName);
	}

}
