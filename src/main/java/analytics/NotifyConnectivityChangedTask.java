/*
 * Scheduled task whose execute step calls notifyConnectivityChanged on the NetworkStatusMonitor
 * given at construction.
 */
package analytics;

class NotifyConnectivityChangedTask extends ScheduledTask
{
	final  NetworkStatusMonitor owner;
	
	NotifyConnectivityChangedTask(NetworkStatusMonitor psObj)
	{
		this.owner = psObj;			
	}
	
	@Override
	public void execute()
	{
		this.owner.notifyConnectivityChanged();
	}
}
