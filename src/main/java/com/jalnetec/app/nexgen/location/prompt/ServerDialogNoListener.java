/*
 * Button listener that completes the host's current task. Unlike the billing listeners, it does
 * not dismiss the dialog itself.
 */
package com.jalnetec.app.nexgen.location.prompt;

import com.jalnetec.app.nexgen.cards.DialogBuilder2;
import com.jalnetec.app.nexgen.cards.DialogButtonListener;

/**
 * DialogListener to handle dialog dismissal.
 */
class ServerDialogNoListener implements DialogButtonListener {
	final DebugServerTask task;

	ServerDialogNoListener(DebugServerTask task) {
		this.task = task;
	}

	@Override
	public void onClick(DialogBuilder2 dialog, int which) {
		task.controller.completeTask();
	}
}
