/*
 * Contract for running a Runnable now or after a delay, and for removing one.
 */
package com.jalnetec.app.nexgen.location;

public interface RunnableScheduler
{
	public abstract void post(Runnable launcher);

	public abstract void postDelayed(Runnable launcher, long delay);

	public abstract void remove(Runnable launcher);
	
}
