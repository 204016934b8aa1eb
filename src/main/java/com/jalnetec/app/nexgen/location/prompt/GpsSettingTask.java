/*
 * Keeps prompting for location settings until the app reports ready, then completes. Execute and
 * each resume run the same readiness check. Dialog button events decide whether to open settings,
 * fall back to a no-location dialog, or dismiss the location prompt.
 */
package com.jalnetec.app.nexgen.location.prompt;

import com.jalnetec.app.nexgen.core.NavigationApp;
import com.jalnetec.app.nexgen.startup.DialogType;
import com.jalnetec.app.nexgen.startup.StartupEvent;

/**
 * GPS setting task shows the GPS setting prompt when location is not ready.
 */
public class GpsSettingTask extends SimpleTask {

	public GpsSettingTask(TaskHost controller) {
		super(new GpsSettingCondition(), controller);
	}

	private void checkGpsAndPrompt() {
		if (NavigationApp.getInstance().isReady()) {
			controller.completeTask();
		} else {
			// Prevents a second prompt from stacking when both execute and a resume find the app
			// not ready.
			if (!controller.isDialogShowing(DialogType.GPS_SETTING_DIALOG)) {
				controller.showDialog(DialogType.GPS_SETTING_DIALOG);
			}
		}
	}

	@Override
	public boolean handleEvent(StartupEvent message) {
		boolean isConsumed = true;
		switch (message) {
		case GPS_SETTING_OK:
			controller.hideDialog(DialogType.GPS_SETTING_DIALOG);

			// Completion is left to the host's openLocationSettings or a later readiness check.
			controller.openLocationSettings();
			break;
		case GPS_SETTING_CANCEL:
			controller.hideDialog(DialogType.GPS_SETTING_DIALOG);
			// While the app is running, cancelling leads to the no-location dialog instead of
			// completing.
			if (NavigationApp.getInstance().isRunning()) {
				controller.showDialog(DialogType.NO_AVAIL_LOC_DIALOG);
			} else {
				controller.completeTask();
			}
			break;
		case NO_AVAIL_LOC_OK:
		case NO_AVAIL_LOC_CANCEL:
			controller.hideDialog(DialogType.NO_AVAIL_LOC_DIALOG);
			controller.dismissLocationPrompt();
			break;
		default:
			isConsumed = false;
		}
		return isConsumed;
	}

	@Override
	public void onResume() {
		// While the no-location dialog is up, a resume must not reopen the GPS prompt over it.
		if (!controller.isDialogShowing(DialogType.NO_AVAIL_LOC_DIALOG)) {
			checkGpsAndPrompt();
		}
	}

	@Override
	public void execute() {
		if (checkPrecondition()) {
			checkGpsAndPrompt();
		} else {
			controller.completeTask();
		}
	}

}
