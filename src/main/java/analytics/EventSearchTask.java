package analytics;

/**
 * The proxpoi query of an event search (EventSearchRequest), built from its search options.
 */
public class EventSearchTask extends ProxPoiRequest {
    public EventSearchTask(BaseRouteOptions options, ContentListener listener) {
        super(options, listener);
    }
}
