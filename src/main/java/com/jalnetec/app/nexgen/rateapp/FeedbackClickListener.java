/*
 * Handles the rate dialog's feedback button: it opens feedback, logs the feedback action, closes
 * the dialog and turns the rate prompt off by setting both counters to -1.
 */
package com.jalnetec.app.nexgen.rateapp;

import android.content.DialogInterface;

import com.jalnetec.app.nexgen.actions.MainActions;

class FeedbackClickListener implements DialogInterface.OnClickListener {	
	private final RateDialogTask task;
	
	FeedbackClickListener(RateDialogTask task) {
		this.task = task;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		MainActions.getInstance().getController().openFeedback();
		MainActions.getInstance().getController().logAction(RateAppManager.ACTION_FEEDBACK);
		dialog.dismiss();
		task.rateApp.disableRatePrompt();
	}

}
