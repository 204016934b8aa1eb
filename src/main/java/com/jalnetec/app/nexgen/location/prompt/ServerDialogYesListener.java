/*
 * Button listener that asks the host to show the environment settings dialog. The task completes
 * later, when DebugServerTask handles that dialog's dismiss event.
 */
package com.jalnetec.app.nexgen.location.prompt;

import com.jalnetec.app.nexgen.startup.DialogType;
import com.jalnetec.app.nexgen.cards.DialogBuilder2;
import com.jalnetec.app.nexgen.cards.DialogButtonListener;

/**
 * DialogListener that opens the environment settings dialog.
 */
class ServerDialogYesListener implements DialogButtonListener {
	final DebugServerTask task;

	ServerDialogYesListener(DebugServerTask task) {
		this.task = task;
	}

	@Override
	public void onClick(DialogBuilder2 dialog, int which) {
		task.controller.showDialog(DialogType.ENVIRONMENT_SETTINGS_DIALOG);
	}
}
