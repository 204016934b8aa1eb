/*
 * Abstract route section that adds an integer kind, fixed at construction, and leaves priority, an
 * attribute table, localized text and the ready, cached and remote checks to subclasses.
 */
package analytics;

import java.util.Hashtable;

public abstract class AbstractLocalizedItem extends RouteSection {

	protected int kind;

	protected AbstractLocalizedItem(String name, long start, long length, int kind) {
		super(name, start, length);
		this.kind = kind;
	}

	public int getKind() {
		return kind;
	}

	public abstract int getPriority();

	public abstract Hashtable getAttributes();

	public abstract String getLocalized(String format);

	public abstract boolean isReady();

	public abstract boolean isCached();

	public abstract boolean isRemote();
}
