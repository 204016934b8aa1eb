/*
 * Routes a click on the highway-sign screen's back image to the activity's normal back handling.
 */
package com.jalnetec.app.nexgen.preference;

import android.view.View;

class HighwayBackClickListener implements View.OnClickListener {
	final HighwaySignActivity activity;

	HighwayBackClickListener(HighwaySignActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
