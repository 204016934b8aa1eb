/*
 * Scheduled task that appends one callback to the runtime's callbacks list.
 */
package analytics;

class AddCallbackTask extends ScheduledTask {
	final SdkRuntime owner;
	final Task callback;

	AddCallbackTask(SdkRuntime r, Task c) {
		owner = r;
		callback = c;
	}

	@Override
	public void execute() {
		owner.callbacks.addElement(callback);
		// Only the first callback, when the list grows from empty to one entry, triggers the
		// scheduler call.
		if (owner.callbacks.size() == 1) {
			owner.scheduler.containsSince(LayerUpdateAction.of(1000), 1000L);
		}
	}

}
