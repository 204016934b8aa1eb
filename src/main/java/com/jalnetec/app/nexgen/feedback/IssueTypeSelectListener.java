/*
 * Stores the tapped row index as the feedback activity's selected issue, shows its label on the
 * issue button, then closes the dialog.
 */
package com.jalnetec.app.nexgen.feedback;

import android.content.DialogInterface;

class IssueTypeSelectListener implements DialogInterface.OnClickListener {

	final FeedbackActivity activity;
	IssueTypeSelectListener(FeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		activity.selectedIssue = which;
		activity.updateIssueTypeText();
		dialog.dismiss();
	}

}
