/*
 * Opens the issue-type choice dialog when the issue-type button on the feedback screen is tapped.
 */
package com.jalnetec.app.nexgen.feedback;

import android.view.View;

class IssueTypeClickListener implements View.OnClickListener {

	final FeedbackActivity activity;

	IssueTypeClickListener(FeedbackActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		
		activity.showIssueTypeDialog();
	}

}
