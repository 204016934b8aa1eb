/*
 * Button listener that closes the dialog and then starts the task's billing check, so this button
 * runs billing rather than skipping it.
 */
package com.jalnetec.app.nexgen.location.prompt;

import com.jalnetec.app.nexgen.cards.DialogBuilder2;
import com.jalnetec.app.nexgen.cards.DialogButtonListener;

/**
 * DialogListener to handle dialog dismissal.
 */
class BillingNoDialogListener implements DialogButtonListener {
	final DebugBillingTask task;

	BillingNoDialogListener(DebugBillingTask task) {
		this.task = task;
	}

	@Override
	public void onClick(DialogBuilder2 dialog, int which) {
		dialog.dismiss();
		task.startBillingCheck();
	}
}
