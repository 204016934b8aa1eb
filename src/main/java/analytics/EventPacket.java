package analytics;

/**
 * The events handed to the native analytics engine in one call: collected with addEvent and
 * encoded by build as a TPS "analytics-events" element, with the template library of the
 * current transport.
 */
public class EventPacket {
    private final WrappedNode events = new WrappedNode("analytics-events");

    public void addEvent(AnalyticsEvent event) {
        events.addChild(event.toPacket());
    }

    public byte[] build() {
        return TreeSerializer.serialize(SdkRuntime.getInstance().getTransport().getConnection(), events);
    }
}
