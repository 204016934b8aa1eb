package com.jalnetec.app.nexgen.location.prompt;

import com.jalnetec.app.nexgen.startup.StartupEvent;

/**
 *  This task waits for ENTER_BUTTON_PRESSED event.
 */
public class EnterButtonTask extends SimpleTask {

	public EnterButtonTask(TaskHost controller) {
		super(new EnterButtonCondition(), controller);
	}

	@Override
	public boolean handleEvent(StartupEvent message) {
		boolean completeTask = false;

		// A short press asks for a refresh only in FTT mode or on this version's first start. That
		// must be read before the clear calls below reset it.
		if (message == StartupEvent.ENTER_BUTTON_PRESSED) {
			boolean isRefreshNeeded = false;
			if (controller.isFttMode() || controller.isVersionFirstBoot()) {
				isRefreshNeeded = true;
			}

			controller.clearFirstBoot();
			controller.clearVersionFirstBoot();

			controller.setRefreshNeeded(isRefreshNeeded);
			controller.persistState();

			completeTask = true;
		} else if (message == StartupEvent.ENTER_BUTTON_LONG_PRESSED) {
			controller.clearFirstBoot();
			controller.clearVersionFirstBoot();

			controller.persistState();

			completeTask = true;
		}

		if (completeTask) {
			controller.completeTask();
		}
		return completeTask;
	}

	@Override
	public void execute() {
		if (checkPrecondition()) {
			if (controller.isFttMode() || controller.isVersionFirstBoot()
					|| !controller.getPrivacyPolicy().equals("0")) {
				controller.showEnterButton();
			} else {
				controller.completeTask();
			}
		} else {
			controller.completeTask();
		}
	}
}
