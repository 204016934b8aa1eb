package com.jalnetec.app.nexgen.location.prompt;

/**
 * Runnable to notify the completion of task to perform delay.
 */
class DelayTaskRunnable implements Runnable {
	final DelayTask task;

	DelayTaskRunnable(DelayTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		// Runs once the remaining delay has passed and ends the task.
		task.controller.completeTask();
	}
}
