/*
 * Scheduled task whose execute step calls notifyNetworkStarted on the NetworkStatusMonitor given
 * at construction.
 */
package analytics;

class NotifyNetworkStartedTask extends ScheduledTask
{
	final  NetworkStatusMonitor owner;
	
	NotifyNetworkStartedTask(NetworkStatusMonitor psObj)
	{
		this.owner = psObj;			
	}
	
	@Override
	public void execute()
	{
		this.owner.notifyNetworkStarted();
	}
}
