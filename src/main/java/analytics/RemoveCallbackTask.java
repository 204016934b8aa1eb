/*
 * Scheduled task that removes one callback from the runtime's callbacks list.
 */
package analytics;

class RemoveCallbackTask extends ScheduledTask {
	final SdkRuntime owner;
	final Task callback;

	RemoveCallbackTask(SdkRuntime r, Task c) {
		owner = r;
		callback = c;
	}

	@Override
	public void execute() {
		owner.callbacks.removeElement(callback);
		// Emptying the list calls touch on the scheduler.
		if (owner.callbacks.isEmpty()) {
			owner.scheduler.touch(LayerUpdateAction.of(1000));
		}
	}

}
