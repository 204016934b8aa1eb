/*
 * Closes the dialog when its button is pressed; the feedback activity uses it for the OK button of
 * its validation alerts.
 */
package com.jalnetec.app.nexgen.feedback;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener {

	final FeedbackActivity activity;

	DismissListener(FeedbackActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
