package com.jalnetec.app.nexgen.location.prompt;

import com.evridor.analytics.AnalyticsService;
import com.evridor.appsupport.analytics.AnalyticsSessionListener;
import com.evridor.location.Location;
import com.jalnetec.app.nexgen.core.NavigationApp;
import com.jalnetec.app.nexgen.core.util.AppLog;

import java.util.Arrays;

/**
 * Logs the app session start event when analytics reports a new session.
 */
class InitSessionListener extends AnalyticsSessionListener {

    final InitializationTask task;

    InitSessionListener(InitializationTask tmp) {
        super();
        task = tmp;
    }

    @Override
    public void onSessionCreated(byte[] sessionIndex, byte[] sessionId) {
        /* to log application session start event. */
        Location location = NavigationApp.getInstance().getLocation();

        // With no current location, both coordinates are set to -999 so the start event is still
        // logged.
        if (location == null) {
            location = new Location();
            location.setLatitude(-999D);
            location.setLongitude(-999D);
        }

        // The first array is the session id (SessionListener2, OnSessionCreated); the second, the
        // session's key, is not logged.
        AppLog.info(InitializationTask.TAG, "onSessionCreated, newSessionId:" + Arrays.toString(sessionIndex));
        AnalyticsService.getInstance().handleLogAppSessionStartEvent(location);
    }
}
