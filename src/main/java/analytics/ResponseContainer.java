/*
 * Mutable holder for a reply: a list of locations, a list of hints, an error message and cached,
 * complete and partial flags. All flags start false, and both lists start empty.
 */
package analytics;

import java.util.Vector;

public final class ResponseContainer {
	private String errorMessage;
	private Vector items;

	private boolean cached;
	private boolean complete;
	private boolean partial;

	private Vector hints;

	public ResponseContainer() {
		cached = false;
		complete = false;
		partial = false;
		errorMessage = null;
		hints = new Vector();
		items = new Vector();
	}

	/**
	 * Gives a container that holds exactly this one location, which may be null.
	 */
	public ResponseContainer(final AbstractLocation location) {
		this();
		items.addElement(location);
	}

	public int getCount() {
		return items.size();
	}

	/**
	 * The cast expects AbstractLocation; an index outside 0 to getCount()-1 throws from Vector.
	 */
	public AbstractLocation getItem(final int index) {
		return (AbstractLocation) items.elementAt(index);
	}

	public void setErrorMessage(final String message) {
		errorMessage = message;
	}

	public void addItem(final AbstractLocation location) {
		items.addElement(location);
	}

	public void addHint(final ItemInfo hint) {
		hints.addElement(hint);
	}

	public void setCached(final boolean cached) {
		this.cached = cached;
	}

	public void setComplete(final boolean complete) {
		this.complete = complete;
	}

	public boolean isCached() {
		return cached;
	}

	public void setPartial(final boolean partial) {
		this.partial = partial;
	}

	public boolean isComplete() {
		return complete;
	}

	public boolean isPartial() {
		return partial;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	/**
	 * Returns the internal vector itself, so any changes a caller makes show up in this container.
	 */
	public Vector getHints() {
		return hints;
	}
}
