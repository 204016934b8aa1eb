/*
 * Plays back a GPS fix file as a location service. One shared instance starts an
 * EmulatedGpsThread, which passes fixes to onFix and waits 1000 ms before each one. Listeners sit
 * in two lists, one for one-shot requests and one for tracking. onFix sends each fix to both lists
 * and drops a one-shot listener after its first delivery. release and setToken replace the
 * playback thread, while shutdown only empties the lists.
 */
package com.jalnetec.app.nexgen.location;

import com.evridor.location.Location;
import com.evridor.location.LocationException;
import com.evridor.location.LocationListener;
import com.jalnetec.app.nexgen.core.util.AppLog;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * <p>An implementation of LocationService that starts a thread and gives it
 * a file of GPS fixes.  The thread then playsback the fixes over and
 * over in a loop, providing a (nearly) continous stream of fixes.</p>
 *
 */
public class EmulatorGpsProvider implements LocationConsumer, LocationService
{
	private EmulatedGpsThread emulatorThread;
	private String sourceName;
	private static LocationService instance;
	private ArrayList listeners = new ArrayList(); //for one-shot requests
	private ArrayList secondaryListeners = new ArrayList(); //for tracking requests
	private static String TAG = "EmulatorGPSProviderImpl";

	/**
	 * The name is used only on the first call; later calls return the existing instance whatever
	 * name they pass.
	 */
	public static LocationService getInstance(String name)
	{
		if (instance == null)
		{
			instance = new EmulatorGpsProvider(name);
		}
		return instance;
	}

	private EmulatorGpsProvider(String name)
	{
		sourceName = name;
		startThread();
	}

	private void startThread() {
		long period = 1000;
		// Long.MIN_VALUE and Long.MAX_VALUE accept every record in the file, and 1000 is the wait
		// in milliseconds before each fix.
		emulatorThread = new EmulatedGpsThread(sourceName, Long.MIN_VALUE, Long.MAX_VALUE, period, this);
		emulatorThread.start();
	}

	/**
	 * stops the running playback thread and starts a new one.
	 */
	public void release()
	{
		if (emulatorThread != null)
		{
			// Clearing the listener first means the old thread delivers nothing more once it sees
			// the change; requestStop then blocks until that thread has ended.
			emulatorThread.clearListener();
			emulatorThread.requestStop();
		}
		startThread();
	}

	/**
	 * each time this callback delivers a fix, it removes the corresponding
	 * one-shot listener.
	 *
	 * @see com.jalnetec.app.nexgen.location.LocationConsumer#onFix(com.evridor.location.Location)
	 */
	public void onFix(Location location)
	{
		if (location != null) {
			try {
				ArrayList currentListeners;
				ArrayList currentSecondary;
				synchronized (this) {
					// Copies are taken under the lock, so the callbacks run without holding it and
					// can call cancelRequest or register listeners without disturbing the
					// iteration.
					currentListeners = new ArrayList(this.listeners);
					currentSecondary = new ArrayList(secondaryListeners);
				}
				for (Iterator it = currentListeners.iterator(); it.hasNext();) {
					LocationListener listener = (LocationListener)it.next();
					listener.locationUpdated(location);
					// This is what makes the first list one-shot: the listener is removed after
					// its first fix.
					cancelRequest(listener);
				}
				for (Iterator it = currentSecondary.iterator(); it.hasNext();) {
					LocationListener listener = (LocationListener)it.next();
					listener.locationUpdated(location);
				}
			}
			catch (LocationException e) {
				AppLog.error(TAG,"Exception in locationUpdated");
				e.printStackTrace();
			}
		}
	}

	public void detachListener(LocationListener listener) throws LocationException {
		cancelRequest(listener);
	}
	

	public void requestOneShot(LocationListener listener, int timeoutMs) 
	{
		synchronized (this) { listeners.add(listener); }
	}

	public synchronized void shutdown() {
		try {
			// Index 0 is taken each time because cancelRequest shrinks the list, and the loops end
			// when both lists are empty. The playback thread keeps running.
			while (!listeners.isEmpty()) {
				cancelRequest((LocationListener) listeners.get(0));
			}
			while (!secondaryListeners.isEmpty()) {
				cancelRequest((LocationListener) secondaryListeners.get(0));
			}
		}
		catch(LocationException e) {
			AppLog.error(TAG,"Exception in shutdown");
			e.printStackTrace();
		}
	}

	public void startTracking(LocationListener listener) 
	{
		synchronized (this) { secondaryListeners.add(listener); }
	}
	public void setToken(String serverSpec) {
		this.sourceName = serverSpec;
		this.release();
	}
	public void stop() {
		shutdown();		
	}
	/**
	 * Only the first entry that is the same object is removed from each list, so a listener added
	 * twice stays registered once. A listener that is not found changes nothing.
	 */
	public synchronized void cancelRequest(LocationListener listener) throws LocationException {
		for (int i = 0; i != listeners.size(); i++) {
			if (listeners.get(i) == listener) {
				listeners.remove(i);
				break;
			}
		}
		for (int i = 0; i != secondaryListeners.size(); i++) {
			if (secondaryListeners.get(i) == listener) {
				secondaryListeners.remove(i);
				break;
			}
		}
	}
	public synchronized void stopTracking(LocationListener listener) {	
		for (int i = 0; i != listeners.size(); i++) {
			if (listeners.get(i) == listener) {
				listeners.remove(i);
				break;
			}
		}
		for (int i = 0; i != secondaryListeners.size(); i++) {
			if (secondaryListeners.get(i) == listener) {
				secondaryListeners.remove(i);
				break;
			}
		}
	}
	public void requestLastFix(LocationListener listener) {
		
	}
}
