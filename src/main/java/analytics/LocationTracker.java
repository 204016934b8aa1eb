/*
 * Combines a shared GpsLocationProvider with a GpsLocationProvider2 polling worker behind one
 * LocationSource. Worker callbacks come back here and go on to a single StatusListener2. start,
 * stop and requestLocation only queue tasks on a private LooperThread, so the worker is driven
 * from that thread. getInstance keeps one tracker per process until release clears it.
 */
package analytics;

import android.content.Context;
import android.provider.Settings;

public class LocationTracker implements LocationSource, StatusListener2 {
	private static final int SOURCE_ID = 0x1;
	private static LocationTracker instance = null;

	GpsLocationProvider2 pollingWorker = null;
	GpsLocationProvider provider = null;
	StatusListener2 listener = null;
	Context context = null;

	FlagHolder config = null;
	private long lastFixTime = -1;
	private boolean active = false;

	LooperThread looper = null;

	public LocationTracker(Context context, FlagHolder config){
		this.context = context;
		this.config = config;
		if (looper == null) {
			looper = new LooperThread();
		}
		if (looper != null) {
			// The looper is started before any task can be posted to it.
			looper.start();
		}
		// The worker gets this tracker as its listener, so its fixes and status arrive in
		// onDataReceived, onStatusChanged, onProgress and onFailed.
		initComponents();
	}

	public static LocationTracker getInstance(Context context, FlagHolder config){
		if (instance == null){
			instance = new LocationTracker(context, config);
		}
		return instance;
	}

	/**
	 * Once release has nulled the looper, nothing is posted; this poll form gives no sign of that,
	 * while postRefresh and postStop return false.
	 */
	private static void postPoll(LocationTracker invoker){
		PollTask task = new PollTask(invoker);
		if (invoker.looper != null) {
			invoker.looper.post(task);
		}
	}

	private static boolean postRefresh(LocationTracker invoker){
		boolean result = false;
		RefreshTask2 task = new RefreshTask2(invoker);
		if (invoker.looper != null) {
			invoker.looper.post(task);
			result = true;
		}
		return result;
	}

	private static boolean postStop(LocationTracker invoker){
		boolean result = false;
		StopTask task = new StopTask(invoker);
		if (invoker.looper != null){
			invoker.looper.post(task);
			result = true;
		}
		return result;
	}

	/**
	 * Only missing parts are created, so calling this again from setStatusListener keeps the
	 * provider and worker already in place.
	 */
	private void initComponents(){
		if (provider == null) {
			provider = GpsLocationProvider.getInstance(context, config);
		}
		if (pollingWorker == null) {
			pollingWorker = new GpsLocationProvider2(this, context, config);
		}
	}

	@Override
	public void onStatusChanged(int flags) {
		if (listener != null) {
			listener.onStatusChanged(flags);
		}
	}

	@Override
	public void requestLocation(long arg0) {
		postPoll(this);
	}

	/**
	 * Each non-null fix is stamped with SOURCE_ID 1 and saved as the provider's target, so
	 * getLastLocation returns it afterwards; a null fix is dropped without being forwarded.
	 */
	@Override
	public void onDataReceived(SegmentStats arg0) {
		if (arg0 != null) {
			arg0.setSourceId(SOURCE_ID);
			if (provider != null) {
				provider.setTarget(arg0);
			}
			if (listener != null) {
				listener.onDataReceived(arg0);
			}
		}
	}

	@Override
	public boolean start() {
		// True means the refresh task was queued, not that updates have begun.
		return postRefresh(this);
	}

	@Override
	public boolean stop(){
		return postStop(this);
	}

	/**
	 * A null listener is refused with false and the current listener is kept.
	 */
	@Override
	public boolean setStatusListener(StatusListener2 arg0) {
		boolean result = false;
		if (arg0 == null) {
			return result;
		}
		// This locks on the class object, which is shared by every tracker.
		synchronized (LocationTracker.class) {
			listener = arg0;
			initComponents();
			result = true;
		}
		return result;
	}

	@Override
	public void onProgress(int arg0) {
		if (listener != null) {
			listener.onProgress(arg0);
		}
	}

	@Override
	public long getLastFixTime() {
		// After release the provider is null, so the last cached value is returned; it is -1 if it
		// was never read.
		if (provider != null) {
			lastFixTime = provider.getElapsed();
		}
		return lastFixTime;
	}

	@Override
	public void onFailed(int code) {
		if (listener != null) {
			listener.onFailed(code);
		}
	}

	@Override
	public SegmentStats getLastLocation() {
		return (provider != null) ? provider.getTarget() : null;
	}

	@Override
	public boolean isAvailable() {
		// The flag is reset on each call, so a released tracker reports false.
		active = false;
		if (provider != null){
			active = provider.isActive();
		}
		return active;
	}

	@Override
	public int getState() {
		return (provider != null)? provider.getStep(): 0;
	}

	@Override
	public boolean isTracking() {
		return (provider != null) ? provider.isPaused() : false;
	}

	@Override
	public int getProviderStatus() {
		return (provider != null) ? provider.getRemaining() : 0;
	}

	@Override
	public boolean isMockLocationEnabled() {
		// Only the value 1 in the secure "mock_location" setting counts as enabled; if the setting
		// is absent, the default 0 is used.
		return Settings.Secure.getInt(context.getContentResolver(), "mock_location", 0) == 1;
	}

	@Override
	public void release(){
		// The listener is cleared first so that no callback is forwarded during teardown.
		listener = null;
		if (looper != null){
			looper.destroy();
			// With the looper gone, later start and stop calls return false.
			looper = null;
		}
		if (provider != null){
			provider.advance();
			provider = null;
		}
		if (pollingWorker != null){
			pollingWorker.stopUpdates();
			pollingWorker.release();
			pollingWorker = null;
		}
		// Clearing the singleton makes the next getInstance build a new tracker.
		instance = null;
	}

}
