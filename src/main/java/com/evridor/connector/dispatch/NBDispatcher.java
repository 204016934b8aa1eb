/*
 * Process-wide dispatcher that turns request callbacks, PIM updates and runnables into events and
 * queues them on an EventDispatchWorker. Start, suspend, resume, interrupt, end and the state
 * queries go straight to the PlatformDispatcher the worker was built with. All request events go
 * through one reused NBRequestEvent: each put method locks it, fills the fields its arguments
 * cover, enqueues it, and resets it before releasing the lock. getDispatcher creates the instance
 * lazily. destroy drops the instance and its parts, so the next getDispatcher call builds a fresh
 * one.
 */
package com.evridor.connector.dispatch;

import com.jalnetec.core.NBException;
import com.jalnetec.core.NBRequest;

import java.util.Vector;

public class NBDispatcher implements IAppDispatcher {

	private IDispatcher platformDispatcher = new PlatformDispatcher();
	/**
	 * The worker receives the same platform dispatcher that handles the lifecycle calls here.
	 */
	private EventDispatchWorker eventQueue = new EventDispatchWorker(
			platformDispatcher);
	/**
	 * Shared by every put method and used only while holding its own lock.
	 */
	private NBRequestEvent nbRequestEvent = new NBRequestEvent(true);

	private static NBDispatcher instance;

	/**
	 * Synchronized so that two first callers cannot each create an instance.
	 */
	public static synchronized IAppDispatcher getDispatcher() {
		if (null == instance) {
			instance = new NBDispatcher();
		}
		return instance;
	}

	private IInvocationHandler appInvocationHandler; 
	
	public void setAppInvocationHandler(IInvocationHandler handler) {
		appInvocationHandler = handler;
	}
	
	public IInvocationHandler getAppInvocationHandler() {
		return appInvocationHandler;
	}

	private NBDispatcher() {

	}

	public void clearPimQueue() {
		eventQueue.clearPimQueue();
	}

	/**
	 * After this, the methods of this object would dereference null fields, so callers must get a
	 * new dispatcher through getDispatcher.
	 */
	public void destroy() {
		instance = null;
		platformDispatcher = null;
		eventQueue = null;
		nbRequestEvent = null;
	}

	public void end() {
		platformDispatcher.end();
	}

	public void interrupt() {
		platformDispatcher.interrupt();
	}

	public boolean isRunning() {
		return platformDispatcher.isRunning();
	}

	public boolean isSuspended() {
		return platformDispatcher.isSuspended();
	}

	public void putNBEvent(IAppRequestListener nbListener, int sub) {
		synchronized (nbRequestEvent) {
			nbRequestEvent.listener = nbListener;
			nbRequestEvent.eventSubType = sub;
			eventQueue.enqueue(nbRequestEvent.getEventType(), nbRequestEvent);
			// reset runs inside the lock, so the next caller starts from cleared fields rather
			// than this call's values.
			nbRequestEvent.reset();
		}
	}

	public void putNBRequestEvent(NBRequest nbRequest,
			IAppRequestListener nbListener, int nbEvtType) {
		synchronized (nbRequestEvent) {
			nbRequestEvent.listener = nbListener;
			nbRequestEvent.NBHandler = nbRequest;
			nbRequestEvent.eventSubType = nbEvtType;
			eventQueue.enqueue(nbRequestEvent.getEventType(), nbRequestEvent);
			nbRequestEvent.reset();
		}
	}

	public void putNBRequestEvent(NBRequest nbRequest,
			IAppRequestListener nbListener, int nbEvtType, int status) {
		synchronized (nbRequestEvent) {
			nbRequestEvent.NBHandler = nbRequest;
			nbRequestEvent.listener = nbListener;
			nbRequestEvent.eventSubType = nbEvtType;
			// status is stored in the progress field.
			nbRequestEvent.progress = status;
			eventQueue.enqueue(nbRequestEvent.getEventType(), nbRequestEvent);
			nbRequestEvent.reset();
		}
	}

	public void putNBRequestEvent(NBRequest nbRequest,
			IAppRequestListener nbListener, int nbEvtType, NBException nbe) {
		synchronized (nbRequestEvent) {
			nbRequestEvent.NBHandler = nbRequest;
			nbRequestEvent.listener = nbListener;
			nbRequestEvent.eventSubType = nbEvtType;
			nbRequestEvent.exception = nbe;
			eventQueue.enqueue(nbRequestEvent.getEventType(), nbRequestEvent);
			nbRequestEvent.reset();
		}
	}

	public void putNBRequestEvent(NBRequest nbRequest,
			IAppRequestListener nbListener, int nbEvtType, NBException nbe,
			int length, Object nbData) {
		synchronized (nbRequestEvent) {
			nbRequestEvent.NBHandler = nbRequest;
			nbRequestEvent.listener = nbListener;
			nbRequestEvent.eventSubType = nbEvtType;
			nbRequestEvent.exception = nbe;
			// length also goes into progress.
			nbRequestEvent.progress = length;
			nbRequestEvent.nbData = nbData;
			eventQueue.enqueue(nbRequestEvent.getEventType(), nbRequestEvent);
			nbRequestEvent.reset();
		}
	}

	public void putNBRequestEvent(NBRequest nbRequest,
			IAppRequestListener nbListener, int nbEvtType, Object nbData) {
		synchronized (nbRequestEvent) {
			nbRequestEvent.NBHandler = nbRequest;
			nbRequestEvent.listener = nbListener;
			nbRequestEvent.eventSubType = nbEvtType;
			nbRequestEvent.nbData = nbData;
			eventQueue.enqueue(nbRequestEvent.getEventType(), nbRequestEvent);
			nbRequestEvent.reset();
		}
	}

	/**
	 * Each PIM event is a new object, so no lock is taken.
	 */
	public void putPimEvent(boolean hasher, Vector pimEvents,
			Vector newPimEvents, Vector modifiedPimEvents) {
		PimEvent pimEvent = new PimEvent(hasher, pimEvents, newPimEvents,
				modifiedPimEvents);
		eventQueue.enqueue(pimEvent.getEventType(), pimEvent);
	}

	public void putRequestEvent() {
	}

	/**
	 * Each runnable is wrapped in its own RunEvent before it is queued.
	 */
	public void putRunnableEvent(Runnable runnable) {
		RunEvent runEvt = new RunEvent(runnable);
		eventQueue.enqueue(runEvt.getEventType(), runEvt);
	}

	public void resume() {
		platformDispatcher.resume();
	}

	public void start() {
		platformDispatcher.start();
	}

	public void suspend() {
		platformDispatcher.suspend();
	}
}
