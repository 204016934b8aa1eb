/*
 * Handles the rate button: it closes the dialog, logs the rate action, opens the app's store page
 * in a new task and then turns the rate prompt off.
 */
package com.jalnetec.app.nexgen.rateapp;

import android.content.DialogInterface;

import com.jalnetec.app.nexgen.actions.MainActions;

class RateClickListener implements DialogInterface.OnClickListener {

	private final RateDialogTask task;

	RateClickListener(RateDialogTask task) {
		this.task = task;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		dialog.dismiss();
		MainActions.getInstance().getController().logAction(RateAppManager.ACTION_NOW);
		task.rateApp.openStore();
		task.rateApp.disableRatePrompt();
	}
}
