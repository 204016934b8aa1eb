/*
 * Requests a location through the host without checking a precondition. Completion is left to
 * FastFixLocationListener, which finishes on either an update or an error.
 */
package com.jalnetec.app.nexgen.location.prompt;

import com.jalnetec.app.nexgen.startup.StartupEvent;
import com.jalnetec.app.nexgen.core.util.AppLog;

/**
 * This task requests a quick location fix.
 */
public class FastFixRequestTask extends SimpleTask {
	/**
	 * Package-visible so the listener logs under the same tag.
	 */
	static String TAG = "FastFixRequestTask";
	public FastFixRequestTask(TaskHost controller) {
		super(new FastFixRequestCondition(), controller);
	}

	@Override
	public boolean handleEvent(StartupEvent message) {
		return false;
	}

	@Override
	public void execute() {
		AppLog.info(TAG, "start request fast fix");
		controller.requestLocation(new FastFixLocationListener(this), 0);
	}

}
