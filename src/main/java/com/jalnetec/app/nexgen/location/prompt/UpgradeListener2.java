/*
 * Completes the host's current task when the upgrade controller reports that its upgrade check has
 * finished.
 */
package com.jalnetec.app.nexgen.location.prompt;

import com.evridor.messagekit.upgrade.UpgradeListener;

/**
 * UpgradeListener instance to handle upgrade completion.
 * 
 */
class UpgradeListener2 implements UpgradeListener {
	final UpgradeTask task;

	UpgradeListener2(UpgradeTask task) {
		this.task = task;
	}

	@Override
	public void onUpgradeComplete() {
		task.controller.completeTask();
	}
}
