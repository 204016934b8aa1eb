/*
 * CachedConfigState.onSuccess schedules this task; when it runs, it stores the config and wakes
 * run by locking and notifying that state's own monitor.
 */
package analytics;

class CachedConfigTask extends ScheduledTask {
	final CachedConfigState state;
	final MultiLayerRecord config;

	CachedConfigTask(CachedConfigState state, MultiLayerRecord config) {
		this.state = state;
		this.config = config;
	}

	@Override
	public void execute() {
		synchronized (state) {
			state.configReady = true;
			state.config = config;
			state.notifyAll();
		}
	}
}
