/*
 * Applies the OK of the share-settings dialog: the wifi box goes to setTracking and the traffic
 * box to setNightMode. The registered settings activity then refreshes, so the share summary shows
 * the new state.
 */
package com.jalnetec.app.nexgen.preference;

import android.content.DialogInterface;
import android.widget.CheckBox;

import com.jalnetec.app.nexgen.core.NavigationApp;

class SharedSettingsClickListener implements DialogInterface.OnClickListener {
	final PreferenceUIController controller;
	final CheckBox wifiBox;
	final CheckBox trafficBox;

	SharedSettingsClickListener(PreferenceUIController controller, CheckBox wifiBox, CheckBox trafficBox) {
		this.controller = controller;
		this.wifiBox = wifiBox;
		this.trafficBox = trafficBox;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		NavigationApp.getInstance().setTracking(wifiBox.isChecked());
		NavigationApp.getInstance().setNightMode(trafficBox.isChecked());
		// Needs the controller to still have a registered activity.
		controller.activity.refreshSettings();
	}
}
