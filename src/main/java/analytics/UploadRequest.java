package analytics;

import com.jalnetec.core.NavSessionManager;

/**
 * Factory of analytics upload requests: the request that sends the queued analytics records
 * ("analytics-events") and reports to the analytics manager.
 */
public class UploadRequest {

    private UploadRequest() {
    }

    public static ServerReplyListener create(AnalyticsManager2 manager, NavSessionManager session) {
        return new AuthRequest3(manager, session);
    }
}
