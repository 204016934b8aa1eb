package analytics;

class StartTask extends ScheduledTask
{
	final  NetworkStatusMonitor owner;
	
	StartTask(NetworkStatusMonitor psObj)
	{
		this.owner = psObj;			
	}
	
	@Override
	public void execute()
	{
		this.owner.notifyConnectivityChanged();
	}
}
