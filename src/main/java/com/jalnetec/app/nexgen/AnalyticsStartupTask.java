package com.jalnetec.app.nexgen;

import android.app.Activity;

import com.evridor.analytics.AnalyticsService;
import com.jalnetec.app.nexgen.devtools.OmnitureAnalyticsHandler;

/**
 * Startup task that registers the analytics plugin handler
 * and handles the analytics config event for the given activity.
 */
class AnalyticsStartupTask implements Runnable {

	final StartupActivity startupActivity;
	final Activity activity;
	
	AnalyticsStartupTask(StartupActivity sa, Activity act) {
		startupActivity = sa;
		activity = act;
	}
	
	@Override
	public void run() {
		// The handler is registered before the config event is handled so that it is already in
		// place when that event is processed. Each run adds a new handler instance.
		AnalyticsService.getInstance().addPluginHandler(new OmnitureAnalyticsHandler());
		AnalyticsService.getInstance().handleConfigAnalyticsEvent(activity);
	}

}
