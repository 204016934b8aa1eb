package com.jalnetec.app.nexgen.devtools;

import android.app.Activity;

import com.evridor.analytics.AnalyticsHandler;
import com.qualania.pdi.Omniture.Omniture;

/**
 * Each lifecycle callback forwards to a single static Omniture call, passing the activity only on
 * configuration.
 */
public class OmnitureAnalyticsHandler extends AnalyticsHandler{

	@Override
	public void handleConfigAnalyticsEvent(Activity activity) {
		Omniture.a(activity);
	}

	@Override
	public void handleAppPauseEvent() {
		Omniture.f();
	}

	@Override
	public void handleAppResumeEvent() {
		Omniture.g();
	}
}
