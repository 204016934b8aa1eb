/*
 * Event payload that stores a string array along with the handle and event type given to its base
 * class.
 */
package analytics;

public class StringArrayPayload extends EventPayload {
	private String[] values;

	public StringArrayPayload(long handle, String eventType, String[] values) {
		super(handle, eventType);
		this.values = values;
	}

	/**
	 * @return the values
	 */
	public String[] getValues() {
		return this.values;
	}

}
