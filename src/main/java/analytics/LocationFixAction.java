/*
 * Scheduled task that asks the owning TimedLocationRequest for a new fix.
 */
package analytics;

class LocationFixAction extends ScheduledTask {
	final LocationFixTask task;
	
	LocationFixAction(final LocationFixTask task) {
		this.task = task;
	}
	public void execute() {
		task.owner.requestFix();
	}
}
