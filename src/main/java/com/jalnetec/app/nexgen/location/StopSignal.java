/*
 * Holds a stop flag guarded by its own monitor. EmulatedGpsThread also waits and notifies on this
 * object, which cuts its interval wait short.
 */
package com.jalnetec.app.nexgen.location;

class StopSignal
{
	private boolean stopRequested;
	final EmulatedGpsThread owner;

	public StopSignal(EmulatedGpsThread owner, boolean initialValue) 
	{
		this.owner = owner;
		setStopRequested(initialValue);
	}
	public synchronized void setStopRequested(boolean stopRequested)
	{
		this.stopRequested = stopRequested;
	}
	public synchronized boolean isStopRequested()
	{
		return stopRequested;
	}
}
