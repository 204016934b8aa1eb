/*
 * Declares a node with a settable name, a target and a Vector of children.
 */
package analytics;

import java.util.Vector;

public interface NamedNode {
	public String getName();
	public void setName(String name);
	public void setTarget(Target iTarget);
	public Vector getChildren();
}
