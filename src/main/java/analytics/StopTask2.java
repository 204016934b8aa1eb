package analytics;

class StopTask2 extends ScheduledTask
{
	final  NetworkStatusMonitor owner;
	
	StopTask2(NetworkStatusMonitor psObj)
	{
		this.owner = psObj;			
	}
	
	@Override
	public void execute()
	{
		this.owner.notifyNetworkStarted();
	}
}
