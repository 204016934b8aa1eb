/*
 * Scheduled task that, when run, hands its stored NamedEntryList array to the owner's
 * sendPendingWifi.
 */
package analytics;

class ExecuteTask extends ScheduledTask {

    final AnalyticsManager owner;
    final NamedEntryList[] tasks;
    
    ExecuteTask(final AnalyticsManager owner, NamedEntryList[] tasks) {
        this.owner = owner;
        this.tasks = tasks;
    }
    
    @Override
    public void execute() {
        owner.sendPendingWifi(tasks);
    }
}
