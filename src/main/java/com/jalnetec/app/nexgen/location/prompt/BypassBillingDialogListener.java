/*
 * Show listener that dismisses the dialog as soon as it appears and starts the billing check, so
 * no button choice is waited for.
 */
package com.jalnetec.app.nexgen.location.prompt;

import com.jalnetec.app.nexgen.cards.DialogBuilder2;
import com.jalnetec.app.nexgen.cards.DialogShowListener;

/**
 * DialogListener to handle dialog dismissal.
 */
class BypassBillingDialogListener implements DialogShowListener {
	final DebugBillingTask task;

	BypassBillingDialogListener(DebugBillingTask task) {
		this.task = task;
	}

	@Override
	public void onShow(DialogBuilder2 dialog) {
		dialog.dismiss();
		task.startBillingCheck();
	}
}
