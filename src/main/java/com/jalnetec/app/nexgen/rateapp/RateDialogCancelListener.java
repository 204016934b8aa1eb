/*
 * Treats cancelling the rate dialog, such as pressing back, like choosing later, so both counters
 * start over.
 */
package com.jalnetec.app.nexgen.rateapp;

import android.content.DialogInterface;

class RateDialogCancelListener implements DialogInterface.OnCancelListener {

	final RateDialogTask task;

	RateDialogCancelListener(RateDialogTask task) {
		this.task = task;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		dialog.dismiss();
		task.rateApp.resetCounts();
	}
}
