/*
 * Makes the feedback Cancel button act like the back key, leaving the screen without sending
 * anything.
 */
package com.jalnetec.app.nexgen.feedback;

import android.view.View;

class CancelButtonListener implements View.OnClickListener {

	final FeedbackActivity activity;

	CancelButtonListener(FeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}

}
