/*
 * Starts a server message check against the app's base URL and leaves completion to
 * CheckServerMessageListener. If the precondition fails, it completes at once. It consumes no
 * startup events.
 */
package com.jalnetec.app.nexgen.location.prompt;

import com.jalnetec.app.nexgen.core.NavigationApp;
import com.jalnetec.app.nexgen.startup.StartupEvent;

/**
 * Check for server message.
 * 
 */
public class CheckServerMessageTask extends SimpleTask {
	public CheckServerMessageTask(TaskHost controller) {
		super(new CheckServerMessageCondition(), controller);
	}

	private void startServerMessageCheck() {
		// Each check creates a fresh controller, bound to a listener for this task.
		NavigationApp.getInstance().createMessageController(
				new CheckServerMessageListener(this)).startCheckServerMessageStatus(
				NavigationApp.getInstance().getBaseUrl());
	}

	@Override
	public boolean handleEvent(StartupEvent message) {
		return false;
	}

	@Override
	public void execute() {
		if (checkPrecondition()) {
			startServerMessageCheck();
		} else {
			controller.completeTask();
		}
	}

}
