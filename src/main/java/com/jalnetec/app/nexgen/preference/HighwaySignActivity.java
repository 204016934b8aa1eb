/*
 * Shows the single highway-signs switch and keeps it in step with the "highway_signs" setting,
 * which reads as true when unset. setupViews builds the whole screen and runs again when the
 * orientation changes, so the layout is inflated anew for the new configuration.
 */
package com.jalnetec.app.nexgen.preference;

import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.Switch;

import com.jalnetec.app.nexgen.BaseActivity;
import com.vznavigator.SCHI545.R;

public class HighwaySignActivity extends BaseActivity {

	private Switch highwaySwitch;
	/**
	 * The orientation the current views were built for, compared in onConfigurationChanged.
	 */
	private int orientation;

	private void setupViews() {
		setContentView(R.layout.highway_signs_content);

		orientation = getResources().getConfiguration().orientation;

		highwaySwitch = (Switch) findViewById(R.id.highway_switch);
		boolean value = PreferenceUIController.getInstance().getCallback().getBoolean("highway_signs", true);
		highwaySwitch.setChecked(value);

		// Attached after setChecked so that loading the stored value does not write it back or
		// reset the navigation state.
		highwaySwitch.setOnCheckedChangeListener(new HighwaySwitchListener(this));

		findViewById(R.id.imageView1).setOnClickListener(new HighwayBackClickListener(this));

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Only a change of orientation rebuilds the screen; other configuration changes keep the
		// current views.
		if (newConfig.orientation != orientation) {
			setupViews();
		}
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupViews();
	}
}
