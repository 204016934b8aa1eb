/*
 * Show listener that completes the host's current task as soon as the dialog appears, without
 * waiting for a button press.
 */
package com.jalnetec.app.nexgen.location.prompt;

import com.jalnetec.app.nexgen.cards.DialogBuilder2;
import com.jalnetec.app.nexgen.cards.DialogShowListener;

/**
 * DialogListener to handle dialog dismissal.
 */
class ServerDialogCancelListener implements DialogShowListener {
	final DebugServerTask task;

	ServerDialogCancelListener(DebugServerTask task) {
		this.task = task;
	}

	@Override
	public void onShow(DialogBuilder2 dialog) {
		task.controller.completeTask();
	}
}
