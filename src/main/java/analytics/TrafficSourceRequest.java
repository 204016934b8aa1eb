/*
 * Sends traffic-source metadata requests and rate-limits them using a persisted last-update time.
 * Each request stores the caller's listener and then either starts a MetadataRequest2 handled by a
 * RequestListener or, when the last update is recent, posts a NotifyEmptyTask that reports a null
 * result. UpdateTimeStore holds the last source id and time, and RequestListener updates it
 * whenever a reply arrives.
 */
package analytics;

import com.jalnetec.core.NavSessionManager;

public class TrafficSourceRequest implements ResultSource {
    private static final String LOG_PREFIX = "[TSM] ";

    NavSessionManager context;

    /**
     * This is replaced on every request, and RequestListener and NotifyEmptyTask read it only when
     * they fire, so a newer caller can receive callbacks from an older request.
     */
    ListCallback listener;

    UpdateTimeStore updateStore;

    private MetadataRequest2 activeRequest;

    private int requestType;

    private String routeId;

    private int recordMode;

    private int maxRoutes;

    private int maxRecords;

    private long minIntervalMillis;

    public TrafficSourceRequest(NavSessionManager context,
            long minIntervalMillis,
            int requestType,
            int recordMode,
            int maxRecords,
            int maxRoutes,
            String routeId) {
        this.minIntervalMillis = minIntervalMillis;
        this.context = context;
        this.requestType = requestType;
        this.recordMode = recordMode;
        this.maxRecords = maxRecords;
        this.maxRoutes = maxRoutes;
        this.routeId = routeId;
        updateStore = new UpdateTimeStore(this);
    }

    void logVerbose(Object msg) {
        DebugLog.logFlag8796093022208Level8(LOG_PREFIX +  msg);
    }

    final void logInfo(Object msg) {
        DebugLog.logFlag8796093022208Level1(LOG_PREFIX + msg);
    }

    private void logWarning(Object msg) {
        DebugLog.logFlag8796093022208Level4(LOG_PREFIX + msg);
    }

    @Override
    public void cancel() {
        // Only the most recently started request is cancelled, because earlier ones are no longer
        // referenced.
        if (activeRequest != null) {
            activeRequest.cancelRequest();
        }
    }

    @Override
    public void request(ListCallback requestListener) {
        requestWithFlag(requestListener, false);
    }

    @Override
    public void requestWithFlag(ListCallback requestListener, boolean sendNow) {
        this.listener = requestListener;

        long time = System.currentTimeMillis();

        // For example, with minIntervalMillis at 60000 and the last update 45000 ms ago, nothing
        // is sent unless sendNow is true.
        if (sendNow || (time - updateStore.getLastUpdateTime() >= minIntervalMillis)) {
            activeRequest = MetadataRequest2.create(new RequestListener(this), context);
            // The source id saved from the previous reply is sent with the request.
            TimedCount ttr = new TimedCount(updateStore.getTileSourceId(), requestType);
            ttr.setMaxRecords(maxRecords);
            ttr.setMode(recordMode);
            ttr.setMaxRoutes(maxRoutes);
            ttr.setRouteId(routeId);
            ttr.setWantedContent(new WantedContent((byte) -1, null, "USA"));
            activeRequest.start(ttr);
        }
        else {
            logVerbose("The last updated data is new enough, don't send TPS");
            if (requestListener != null) {
                // The empty result goes through the scheduler rather than a direct call, so the
                // listener hears of it asynchronously, as with a real request. Nothing is posted
                // for a null listener.
                SdkRuntime.getInstance().getScheduler().post(new NotifyEmptyTask(this));
            }
        }
    }
}
