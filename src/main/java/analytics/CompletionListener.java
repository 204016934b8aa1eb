package analytics;

/**
 * The navigation controller's traffic processor (slot 1): update asks the server for traffic
 * along the route (a traffic-notify request) and onComplete takes its reply; updated tells that a
 * reply with traffic data has come in. tellanex.TrafficProcessor is the implementation.
 */
public abstract class CompletionListener extends BaseProcessor {
    public boolean updated;

    protected CompletionListener(ResourceSource2 source) {
        super(source);
    }

    /** Sends a traffic request for the current route. */
    public void update() {
        startTraffic();
    }

    /** Reply of the traffic-notify request. */
    public void onComplete(boolean isEmptyRemote, boolean hasLocalData) {
        updated = !isEmptyRemote && hasLocalData;
        onTrafficReply(isEmptyRemote, hasLocalData);
    }

    /** Where traffic along the route is shown. */
    public void setRouteRequest(ResultHandler handler) {
        setResultHandler(handler);
    }

    public abstract void startTraffic();

    public abstract void onTrafficReply(boolean notReady, boolean hasTraffic);

    public abstract void setResultHandler(ResultHandler handler);
}
