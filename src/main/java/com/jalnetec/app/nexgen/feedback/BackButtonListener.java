/*
 * Routes a tap on the feedback screen's header back icon to the activity's back handling, so it
 * behaves like the system back key.
 */
package com.jalnetec.app.nexgen.feedback;

import android.view.View;

class BackButtonListener implements View.OnClickListener {

	final FeedbackActivity activity;
	BackButtonListener(FeedbackActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		
		activity.onBackPressed();
	}

}
