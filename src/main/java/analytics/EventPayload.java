package analytics;

/**
 * Data that the native analytics side hands over with an event: the native handle it belongs to
 * and the event type; subclasses carry the values (StringArrayPayload).
 */
public abstract class EventPayload {
    private final long handle;
    private final String eventType;

    protected EventPayload(long handle, String eventType) {
        this.handle = handle;
        this.eventType = eventType;
    }

    public long getHandle() {
        return handle;
    }

    public String getEventType() {
        return eventType;
    }
}
