/*
 * Contract for the application dispatcher. It covers lifecycle control, running and suspended
 * queries, and posting request-status, PIM and runnable events. NBDispatcher implements it and
 * sends lifecycle calls to a platform IDispatcher.
 */
package com.evridor.connector.dispatch;

import com.jalnetec.core.NBException;
import com.jalnetec.core.NBRequest;

import java.util.Vector;

public abstract interface IAppDispatcher {
	public static final int PRIORITY_NORMAL = 0;
	public static final int PRIORITY_HIGH = 1;

	public abstract void clearPimQueue();

	public abstract void destroy();

	public abstract void end();

	public abstract void interrupt();

	public abstract boolean isRunning();

	public abstract boolean isSuspended();

	/**
	 * In NBDispatcher this sets only the listener and the sub-type on the request event.
	 */
	public abstract void putNBEvent(IAppRequestListener nbListener, int sub);

	public abstract void putNBRequestEvent(NBRequest nbRequest,
			IAppRequestListener nbListener, int nbEvtType);

	/**
	 * In NBDispatcher, status is stored in the event's progress field.
	 */
	public abstract void putNBRequestEvent(NBRequest nbRequest,
			IAppRequestListener nbListener, int nbEvtType, int status);

	public abstract void putNBRequestEvent(NBRequest nbRequest,
			IAppRequestListener nbListener, int nbEvtType, NBException nbe);

	/**
	 * In NBDispatcher, length goes to the progress field, the same field the status overload
	 * fills.
	 */
	public abstract void putNBRequestEvent(NBRequest nbRequest,
			IAppRequestListener nbListener, int nbEvtType, NBException nbe,
			int length, Object nbData);

	public abstract void putNBRequestEvent(NBRequest nbRequest,
			IAppRequestListener nbListener, int nbEvtType, Object nbData);

	/**
	 * NBDispatcher wraps these arguments in a new PimEvent on each call.
	 */
	public abstract void putPimEvent(boolean flag, Vector pimEvents,
			Vector newPimEvents, Vector modifiedPimEvents);

	public abstract void putRunnableEvent(Runnable proxy);

	public abstract void resume();

	public abstract void start();

	public abstract void suspend();
}
