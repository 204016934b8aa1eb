package com.jalnetec.app.nexgen.location.prompt;

import com.jalnetec.app.nexgen.startup.StartupEvent;

/**
 * Runs the host's post action, then completes.
 */
public class ResetTask extends SimpleTask {

	public ResetTask(TaskHost controller) {
		super(new ResetTaskCondition(), controller);
	}

	@Override
	public boolean handleEvent(StartupEvent message) {
		return false;
	}

	@Override
	public void execute() {
		if (checkPrecondition()) {
			controller.updateUserAgent();
		}
		// Completes even when the precondition fails, so the user-agent update is the only step skipped.
		controller.completeTask();
	}
}
