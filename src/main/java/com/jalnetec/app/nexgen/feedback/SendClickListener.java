/*
 * Validates and sends feedback when Send is tapped. Without a chosen issue, or with the Other
 * issue and an empty message, it shows an alert and stays on the screen; otherwise it hands the
 * screen id, issue code and text to the main controller, shows a thank-you toast and leaves the
 * screen.
 */
package com.jalnetec.app.nexgen.feedback;

import android.view.View;
import android.widget.Toast;

import com.evridor.common.util.StringUtil;
import com.jalnetec.app.nexgen.actions.MainActions;
import com.vznavigator.SCHI545.R;

class SendClickListener implements View.OnClickListener {

	final FeedbackActivity activity;

	SendClickListener(FeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		if (activity.selectedIssue == -1) {
			activity.showAlert(activity.getResources().getString(R.string.IDS_PLEASE_SELECT_A_SPECIAL_ISSUE));
		} else if (activity.issueTypes[activity.selectedIssue].equals(activity.getResources().getString(R.string.IDS_OTHER)) &&
				activity.messageText.getText().toString().length() == 0) {
			activity.showAlert(activity.getResources().getString(R.string.IDS_PLEASE_ENTER_DESCRIPTION));
		} else {
			String email = activity.emailInput.getText().toString();

			String contactInfo = "";
			if (!StringUtil.stringEmpty(email)) {
				contactInfo = activity.emailPrefix + email + activity.emailSeparator;
			}

			MainActions.getInstance().getController().showMessage(activity.screenId,
					activity.getIssueTypeCode(), contactInfo.concat(activity.messageText.getText().toString()));
			CharSequence thkPrefixTxt = activity.getResources().getString(R.string.IDS_REPORT_SENT_THANK_YOU_FOR);
			Toast.makeText(activity, thkPrefixTxt, Toast.LENGTH_SHORT).show();
				   	    
			activity.onBackPressed();
		}
	}

}
