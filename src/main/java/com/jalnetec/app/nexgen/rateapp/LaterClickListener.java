/*
 * Handles the rate dialog's later button: it logs the choice, closes the dialog and restores both
 * counters to their starting values, so the prompt can return.
 */
package com.jalnetec.app.nexgen.rateapp;

import android.content.DialogInterface;

import com.jalnetec.app.nexgen.actions.MainActions;

class LaterClickListener implements DialogInterface.OnClickListener {
	private final RateDialogTask task;

	LaterClickListener(RateDialogTask task) {
		this.task = task;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		MainActions.getInstance().getController().logAction(RateAppManager.ACTION_LATER);
		dialog.dismiss();
		task.rateApp.resetCounts();
	}
}
