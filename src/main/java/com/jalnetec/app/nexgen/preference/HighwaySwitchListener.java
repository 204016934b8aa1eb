/*
 * Stores each flip of the highway-signs switch in the "highway_signs" setting and then resets the
 * navigation state of the app.
 */
package com.jalnetec.app.nexgen.preference;

import android.widget.CompoundButton;

import com.jalnetec.app.nexgen.core.NavigationApp;

class HighwaySwitchListener implements CompoundButton.OnCheckedChangeListener {
	final HighwaySignActivity activity;

	HighwaySwitchListener(HighwaySignActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		PreferenceUIController.getInstance().getCallback().setBoolean("highway_signs", isChecked);
		NavigationApp.getInstance().resetState();
	}
}
