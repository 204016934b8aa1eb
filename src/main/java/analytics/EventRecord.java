/*
 * Request for an event keyed by "event-content-id"; event types and ratings become named
 * attributes, and clearEventTypes repeats removal until none remains.
 */
package analytics;

public class EventRecord extends AbstractNavRequest {
	public EventRecord() {
		setSource((byte)0);
	}

	@Override
	protected String getIdKey() {
		return "event-content-id";
	}

	public void setEventType(String value) {
		addAttribute(new Pair3("event-type", value));
	}

	public void clearEventTypes() {
		while (removeAttributeByName("event-type")) {
		}
	}

	public void setRating(String value) {
		addAttribute(new Pair3("rating", value));
	}
}
