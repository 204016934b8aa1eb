/*
 * Routes a click on the settings header's back icon to the activity's normal back handling.
 */
package com.jalnetec.app.nexgen.preference;

import android.view.View;

class PreferenceBackClickListener implements View.OnClickListener {
	final PreferenceActivity activity;

	PreferenceBackClickListener(PreferenceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
