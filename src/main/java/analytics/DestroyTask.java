/*
 * Scheduled task that logs, then runs the manager's handleDestroy teardown when executed.
 */
package analytics;

class DestroyTask extends ScheduledTask
{
	final EnhancedDataManager manager;

	@Override
	public void execute() {
		manager.logInfo("Dispatcher: onDestroy");
		manager.handleDestroy();
	}

	DestroyTask(EnhancedDataManager enhancedDataManager) {
		super();
		this.manager = enhancedDataManager;
	}
}
