/*
 * Routes the analytics base class's lifecycle callbacks to the Omniture library: tracking starts
 * when analytics is configured for an activity, pending hits are flushed on pause, and network
 * state is refreshed on resume.
 */
package com.jalnetec.app.nexgen.devtools;

import android.app.Activity;

import com.evridor.analytics.AnalyticsHandler;
import com.qualania.pdi.Omniture.Omniture;

public class OmnitureAnalyticsHandler extends AnalyticsHandler{

	@Override
	public void handleConfigAnalyticsEvent(Activity activity) {
		Omniture.startTracking(activity);
	}

	@Override
	public void handleAppPauseEvent() {
		Omniture.flushPendingHits();
	}

	@Override
	public void handleAppResumeEvent() {
		Omniture.refreshNetworkState();
	}
}
