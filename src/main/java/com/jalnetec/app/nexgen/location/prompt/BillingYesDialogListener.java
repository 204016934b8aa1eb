/*
 * Button listener that closes the dialog and completes the current task directly, skipping the
 * billing check that the other button starts.
 */
package com.jalnetec.app.nexgen.location.prompt;

import com.jalnetec.app.nexgen.cards.DialogBuilder2;
import com.jalnetec.app.nexgen.cards.DialogButtonListener;

/**
 * DialogListener to handle dialog dismissal.
 */
class BillingYesDialogListener implements DialogButtonListener {
	final DebugBillingTask task;

	BillingYesDialogListener(DebugBillingTask task) {
		this.task = task;
	}

	@Override
	public void onClick(DialogBuilder2 dialog, int which) {
		dialog.dismiss();
		task.controller.completeTask();
	}
}
