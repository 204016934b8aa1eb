package analytics;

import com.jalnetec.core.NavSessionManager;

/**
 * Stand-in written for the missing factory of analytics upload requests: the request that sends
 * the queued analytics records ("analytics-events") for the analytics manager.
 */
public class UploadRequest {

    private UploadRequest() {
    }

    public static AnalyticsRequest create(AnalyticsManager2 manager, NavSessionManager session) {
        if (manager == null || session == null) {
            throw new IllegalArgumentException("null manager or session");
        }
        return new AnalyticsRequest(manager, session);
    }
}
