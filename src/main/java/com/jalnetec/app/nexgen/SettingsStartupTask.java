/*
 * When run, gets the DialogPresenter singleton's callback and calls startTasks on it with true and
 * false.
 */
package com.jalnetec.app.nexgen;

import com.jalnetec.app.nexgen.dialogs.DialogPresenter;

/**
 * Startup task run for {@link StartupActivity}.
 */
class SettingsStartupTask implements Runnable {

	final StartupActivity startupActivity;
	
	SettingsStartupTask(StartupActivity sa) {
		startupActivity = sa;
	}
	
	@Override
	public void run() {
		DialogPresenter.getInstance().getCallback().startTasks(true, false);
	}

}
