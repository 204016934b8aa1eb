/*
 * Decides when to ask the user to rate the app, using two countdowns kept in settings: navigation
 * starts count from 10 and arrivals from 2. recordEvent lowers the named counter, never below 0,
 * and shows the dialog when an arrival leaves both counters at 0. onRateEvent shows the dialog
 * whenever both counters are 0. The dialog's buttons then either reset the counters or set both to
 * -1, which stops later prompts until the counts are set again.
 */
package com.jalnetec.app.nexgen.rateapp;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

import com.jalnetec.app.nexgen.ActivityStack;
import com.jalnetec.app.nexgen.raterequest.AppRateRules;
import com.jalnetec.app.nexgen.settings.Settings2;
import com.jalnetec.app.nexgen.preference.PreferenceUIController;

public class RateAppManager implements AppRateRules {

	private static final String KEY_START_NAV = "AppRateStartNavCountv10";
	private static final String KEY_ARRIVAL = "AppRateArrivalCountv10";
	private static final int TIMES_IN_NAVIGATION = 10;
	private static final int TIMES_ARRIVED = 2;
	private static final String MARKET_URI = "market://details?id=com.example.app";

	private Settings2 store;
	static String ACTION_NOW = "rateapp:now";
	static String ACTION_FEEDBACK = "rateapp:feedback";
	static String ACTION_LATER = "rateapp:later";

	public RateAppManager() {
		store = PreferenceUIController.getInstance().getCallback();
	}

	private int defaultCountFor(String key) {
		// Keys other than the two counters default to -1, so recordEvent ignores them unless a
		// value was stored.
		int defaultCount = -1;
		if (key.equalsIgnoreCase(KEY_START_NAV)) {
			defaultCount = TIMES_IN_NAVIGATION;
		} else if (key.equalsIgnoreCase(KEY_ARRIVAL)) {
			defaultCount = TIMES_ARRIVED;
		}
		return defaultCount;
	}
	private void decrementCount(String key) {
		int count = getCount(key);
		// Clamps at 0: a count of 1 stores 0, and a count of 0 stays 0.
		store.setInt(key, (count - 1) <= 0 ? 0 : count - 1);
	}
	private void showRateDialog() {
		Activity activity = ActivityStack.getInstance().peekTop();
		// The dialog runs later on the calling thread's looper, with the top activity as its
		// context.
		new Handler().post(new RateDialogTask(this, activity));
	}
	final void openStore() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(MARKET_URI));
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ActivityStack.getInstance().peekTop().getApplicationContext()
				.startActivity(intent);
	}
	@Override
	public void onRateEvent() {
		if (getCount(KEY_START_NAV) != -1
				&& getCount(KEY_ARRIVAL) != -1
				&& (getCount(KEY_START_NAV) == 0 && getCount(KEY_ARRIVAL) == 0))
			showRateDialog();
	}
	public void setCount(int value, String action) {
		store.setInt(action, value);
	}
	@Override
	public void recordEvent(String category) {
		if (getCount(category) != -1) {
			decrementCount(category);
			// Any arrival that leaves both counters at 0 shows the dialog, including repeat
			// arrivals once both already sit at 0.
			if (getCount(KEY_START_NAV) == 0 && getCount(KEY_ARRIVAL) == 0
					&& category.equalsIgnoreCase(KEY_ARRIVAL)) {
				showRateDialog();
			}
		}
	}
	public int getCount(String key) {
		store.hasSetting(key);
		int defaultCount = defaultCountFor(key);
		return store.getInt(key, defaultCount);
	}
	public void resetCounts() {		
		store.setInt(KEY_START_NAV, TIMES_IN_NAVIGATION);
		store.setInt(KEY_ARRIVAL, TIMES_ARRIVED);
	}

	// A count of -1 turns the rate prompt off
	public void disableRatePrompt() {
		store.setInt(KEY_START_NAV, -1);
		store.setInt(KEY_ARRIVAL, -1);		
	}


}
