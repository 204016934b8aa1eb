/*
 * In debug mode, and only when not offline, shows a dialog that names the current carrier server
 * and offers to change it; otherwise it completes at once. Choosing Yes opens the environment
 * settings dialog, and this task consumes that dialog's dismiss event to hide it and complete. The
 * No and show listeners complete the task themselves.
 */
package com.jalnetec.app.nexgen.location.prompt;

import com.jalnetec.app.nexgen.core.NavigationApp;
import com.jalnetec.app.nexgen.core.config.SettingsHolder;
import com.jalnetec.app.nexgen.startup.DialogType;
import com.jalnetec.app.nexgen.startup.StartupEvent;

/**
 * This class shows a debug popup which offers to change the server setting.
 * 
 */
public class DebugServerTask extends SimpleTask {

	public DebugServerTask(TaskHost controller) {
		super(new DebugServerCondition(), controller);
	}

	private void showServerDialog() {
		controller.getDialogBuilder().createDialog()
		.setTitle("Debug Tools")
		.setMessage("Server: " + NavigationApp.getInstance().getCarrier()
				+ "\nChange server setting or MDN?").setCancelable(true)
		.setNegativeButton("Yes", new ServerDialogYesListener(this))
		.setNeutralButton("No", new ServerDialogNoListener(this))
		.setOnShowListener(new ServerDialogCancelListener(this)).show();
	}

	@Override
	public boolean handleEvent(StartupEvent message) {
		boolean isComsumed = false;

		// Only the settings-dialog dismiss event is consumed. Any other event returns false and
		// does nothing.
		switch (message) {
		case ENVIRONMENT_SETTINGS_DIALOG_DISMISS:
			controller.hideDialog(DialogType.ENVIRONMENT_SETTINGS_DIALOG);

			controller.completeTask();

			isComsumed = true;
			break;
		}

		return isComsumed;
	}

	@Override
	public void execute() {
		// Only show server setting if in debug mode and not offline.
		if (checkPrecondition() && !SettingsHolder.isOffline()) {
			showServerDialog();
		} else {
			controller.completeTask();
		}
	}

}
