/*
 * Lifecycle and runnable-posting contract. NBDispatcher uses a PlatformDispatcher through this
 * interface for start, suspend, resume, interrupt and end.
 */
package com.evridor.connector.dispatch;

public abstract interface IDispatcher {
	public static final int PRIORITY_NORMAL = 0;
	public static final int PRIORITY_HIGH = 1;

	public abstract void end();

	public abstract void interrupt();

	public abstract boolean isRunning();

	public abstract boolean isSuspended();

	public abstract void putRunnableEvent(Runnable proxy);

	public abstract void resume();

	public abstract void start();

	public abstract void suspend();
}
