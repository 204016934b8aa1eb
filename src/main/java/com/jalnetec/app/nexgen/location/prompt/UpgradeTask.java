/*
 * Creates an upgrade controller bound to UpgradeListener2 and starts its check. Completion comes
 * through that listener, or at once if the precondition fails.
 */
package com.jalnetec.app.nexgen.location.prompt;

import com.evridor.messagekit.upgrade.UpgradeController;
import com.jalnetec.app.nexgen.core.NavigationApp;
import com.jalnetec.app.nexgen.startup.StartupEvent;

/**
 * Checks for upgrade.
 * 
 */
public class UpgradeTask extends SimpleTask {
	/**
	 * Controller to perform upgrade.
	 */
	UpgradeController upgradeController;

	public UpgradeTask(TaskHost controller) {
		super(new UpgradeTaskCondition(), controller);
	}

	private void startUpgradeCheck() {
		upgradeController = NavigationApp.getInstance().createUpgradeController(new UpgradeListener2(this));
		upgradeController.checkUpgrade();
	}

	@Override
	public boolean handleEvent(StartupEvent message) {
		return false;
	}

	@Override
	public void onResume() {
		// The controller is null until execute has started a check, so earlier resumes are
		// ignored. After that, each resume is forwarded to the controller.
		if (upgradeController != null) {
			upgradeController.activityResume();
		}
	}

	@Override
	public void execute() {
		if (checkPrecondition()) {
			startUpgradeCheck();
		} else {
			controller.completeTask();
		}
	}
}
