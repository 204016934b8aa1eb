package com.jalnetec.app.nexgen.location.prompt;

import com.jalnetec.app.nexgen.startup.StartupEvent;

/**
 * Will delay progression if the activity stays for less than DELAY_MS
 * milliseconds.
 * 
 */
public class DelayTask extends SimpleTask {
	/**
	 * Minimum total time in milliseconds, counted from the host's start time.
	 */
	private static final long DELAY_MS = 3000;

	public DelayTask(TaskHost controller) {
		super(new DelayTaskCondition(), controller);
	}

	@Override
	public boolean handleEvent(StartupEvent message) {
		return false;
	}

	@Override
	public void execute() {
		if (checkPrecondition()) {
			long now = System.nanoTime();
			// Elapsed nanoseconds become rounded milliseconds. For example, 1,200,400,000 ns gives
			// 1200, leaving 1800 of the 3000 ms.
			long diff = Math.round(((now - controller.getStartTime()) / 1000000.0));
			long delay = DELAY_MS - diff;

			// If no delay is left we can exit immediately.
			if (delay > 0) {
				controller.postDelayed(new DelayTaskRunnable(this), delay);
			} else {
				controller.completeTask();
			}
		} else {
			controller.completeTask();
		}
	}
}
