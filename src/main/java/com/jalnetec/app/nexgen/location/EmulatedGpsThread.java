package com.jalnetec.app.nexgen.location;

import com.evridor.location.Location;
import com.jalnetec.app.nexgen.core.util.AppLog;

/**
 * Plays a GpsFileSource back on its own thread. The StopSignal is both the stop flag and the
 * monitor the interval wait sleeps on.
 */
public class EmulatedGpsThread extends Thread
{
	private LocationConsumer listener;
	private long intervalMillis;
	private GpsFileSource source;
	private StopSignal stopSignal;
	private final static String TAG = "EmulatedGPSThread";
	public static final long TIME_SLACK_SECONDS = 2;

	/**
	 * when set, every delivered fix gets its location type changed to the mock type.
	 */
	public static boolean markFixesAsMock = false;
	
	/**
	 * allow or disable fix delivery processing. This does not stop reading from the 
	 * file but prevents it from calling the listener
	 */
	public static boolean deliverFixes = true;

	/**
	 * Wakes the interval wait early, then blocks the caller until run() returns. That can include
	 * a pending read or a reopen sleep in the source.
	 */
	public void requestStop()
	{
		AppLog.info(TAG, "Requesting GPS thread stop.");
		synchronized (stopSignal)
		{
			stopSignal.setStopRequested(true);
			stopSignal.notifyAll();
		}
		try
		{
			join();
		}
		catch (InterruptedException ie)
		{
			AppLog.warn(TAG, "InterruptedException while joining emulated GPS thread (" + ie.toString() + ").");
		}
	}

	public EmulatedGpsThread(String gpsFilename,
			long minGpsTime, long maxGpsTime,
			long intervalMillis, LocationConsumer listener)
	{
		this.listener = listener;
		this.stopSignal = new StopSignal(this, false);
		this.source = new GpsFileSource(gpsFilename, minGpsTime, maxGpsTime);
		this.intervalMillis = intervalMillis;
	}

	/**
	 * Seconds since the GPS epoch: Unix seconds minus the 315964800 s between the two epochs, with
	 * no leap-second correction.
	 */
	final long currentGpsSeconds()
	{
		return (System.currentTimeMillis() / 1000) - 315964800;
	}

	public void deliverFix(Location newLocation)
	{
		if (listener != null) {
			listener.onFix(newLocation);
		}
	}

	public void setListener(LocationConsumer listener)
	{
		this.listener = listener;
	}

	public void clearListener()
	{
		this.listener = null;
	}

	/**
	 * plays back the fixes from the file, one per interval, shifting their GPS times
	 * by an offset. the offset is computed from the first fix read so that this fix
	 * is stamped TIME_SLACK_SECONDS after the current time; all following fixes keep
	 * the same offset.
	 * 
	 * when the file goes back in time (which will happen when the file loops), a new
	 * offset is computed the same way.
	 * 
	 * the thread ends when the source has no more fixes or a stop was requested.
	 */
	@Override
	public void run()
	{
		try
		{
			AppLog.info(TAG, "Emulated GPS thread [" + source.describe() + "] starting.");
			long previousFixGpsTime = -1;
			long timeOffset = -1;

			while (true)
			{
				try
				{
					Location newLocation = source.nextFix();
					if (newLocation == null)
					{
						break;
					}
					if (newLocation != null)
					{
						if (newLocation.getGpsTime() < previousFixGpsTime)
						{
							/*
							 * the file has reported an earlier fix, compute
							 * a new offset.
							 */
							timeOffset = -1;
						}
						/*
						 * if no offset is set (start-up or a discontinuity was
						 * detected above), compute one so that this fix is
						 * stamped TIME_SLACK_SECONDS after now.
						 */
						long myGpsSeconds = currentGpsSeconds();
						long fixGapSeconds = 0;
						if (timeOffset == -1)
						{
							// Example: now 1000000000, file time 500 and slack 2 give an offset of
							// 999999502, so this fix is stamped 1000000002.
							timeOffset = myGpsSeconds - newLocation.getGpsTime() + TIME_SLACK_SECONDS;
						}
						else
						{
							fixGapSeconds = newLocation.getGpsTime() - previousFixGpsTime;
						}
						newLocation.setGpsTime(newLocation.getGpsTime() + timeOffset);
						// Keeps the unshifted file time, so the rewind check above always compares
						// file times with file times.
						previousFixGpsTime = newLocation.getGpsTime() - timeOffset;
						// With a zero or negative interval there is no wait and no stop check, so
						// the thread runs until the source returns null.
						if (intervalMillis > 0)
						{
							synchronized (stopSignal)
							{
								try
								{
									if (intervalMillis > 0) 
									{
										// wait() releases the monitor so requestStop can notify. A
										// stop seen after the wait drops the fix already read,
										// undelivered.
										stopSignal.wait(intervalMillis);
									}
								}
								catch (InterruptedException ie)
								{
									AppLog.warn(TAG, "Emulated GPS Thread Interrupted.");
								}
								if (stopSignal.isStopRequested())
								{
									AppLog.info(TAG, "Emulated GPS thread stopping as requested.");
									break;
								}
							}
						}
						// Replaces the type 1 that GpsFileSource sets on every fix.
						if (markFixesAsMock)
						{
							newLocation.setLocationType(2);
						}
						if (deliverFixes) {
							deliverFix(newLocation);
						}
					}
				}
				catch (Exception e)
				{
					// An exception while handling one fix is printed, and playback goes on with
					// the next one.
					e.printStackTrace();
				}
			}
			AppLog.info(TAG, "Emulated GPS thread [" + source.describe() + "] exiting.");
		} 
		catch (Throwable e) {
			e.printStackTrace();
			AppLog.error(TAG, "Exception in Emulated GPS Thread" + e);
		}
		finally 
		{
			AppLog.info(TAG, "Emulated GPS terminated");
		}
	}
}
