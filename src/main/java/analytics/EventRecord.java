package analytics;

public class EventRecord extends AbstractNavRequest {
	public EventRecord() {
		setMode((byte)0);
	}

	@Override
	protected String getIdKey() {
		return "event-content-id";
	}

	public void setEventType(String value) {
		addPair(new Pair3("event-type", value));
	}

	public void clearEventTypes() {
		// Removes every "event-type" pair, since setEventType adds a pair rather than replacing
		// one.
		while (removePair("event-type")) {
		}
	}

	public void setRating(String value) {
		addPair(new Pair3("rating", value));
	}
}
