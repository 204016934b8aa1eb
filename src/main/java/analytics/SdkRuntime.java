/*
 * Process-wide runtime that holds configuration, settings, the request transport, a task scheduler
 * and listener lists. initialize creates the single instance on its first call and runs init on
 * every call; getInstance throws until then and again after shutdown. postData routes tasks to the
 * scheduler under the instance lock, the same lock the synchronized instance methods take.
 * Notifications go to the session manager's RequestCallbacks unless settings resource 41 is
 * enabled, and state changes go to registered StateListeners.
 */
package analytics;

import com.jalnetec.core.ErrorListener;
import com.jalnetec.core.NavSessionManager;
import com.jalnetec.core.NetworkResult;
import com.jalnetec.core.RequestCallback;
import com.jalnetec.core.StateListener;

import java.util.Vector;

public class SdkRuntime {

	private static SdkRuntime instance;

	// Seconds elapsed since 1980-01-06 (the GPS epoch), taken at class load.
	public static final long GPS_TIME_BASE = System.currentTimeMillis() / 1000 - 315964800;

	protected ErrorLogger buffer = Log2.createTrace(1125899906842624L);

	private LocationServiceApi config;

	private ResponseReader transport;
	private String country = null;
	private Vector listeners = new Vector();
	private ContentSource settings;

	private int platformType;

	private NetworkStatusMonitor storage;

	private ErrorListener eventHandler;

	private Object userData;

	private NavSessionManager context;
	/**
	 * List changed by AddCallbackTask and RemoveCallbackTask; null after shutdown.
	 */
	Vector callbacks;

	private Vector tasks;

	private SdkRuntime(NavSessionManager sdkContext) {
		context = sdkContext;
		// The scheduler is created and flushed here, so it exists before init runs.
		callbacks = new Vector(1);
		tasks = new Vector(1);
		scheduler = SessionFactory.createSession("main");
		scheduler.flush();
	}

	/**
	 * Gets the single instance of the runtime.
	 * 
	 * @return single instance of the runtime
	 */
	public static synchronized SdkRuntime getInstance() {
		if (instance == null) {

			throw new RuntimeException("NBInternal not initialized");
		}
		return instance;
	}

	public static void post(ScheduledTask run) {
		postData(run, null);
	}

	KeyedStore scheduler;

	/**
	 * If the runtime is not initialized, the exception is printed and the task dropped; a null
	 * scheduler, as after shutdown, also drops it. A non-null targetKey goes through put,
	 * otherwise contains.
	 */
	public static void postData(ScheduledTask t, Object targetKey) {
		SdkRuntime rt = null;
		try
		{
			rt = SdkRuntime.getInstance();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		if (rt != null) {
			synchronized (rt) {
				try {
					KeyedStore sch = rt.getScheduler();
					if (sch != null) {
						if (targetKey != null) {
							sch.put(t, targetKey);
						} else {
							sch.contains(t);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	private void init(LocationServiceApi cfg, ContentSource prefs) {
		config = cfg;
		storage = new NetworkStatusMonitor(cfg.getConnectivity());
		settings = prefs;
		FileCache.init(cfg.getServiceLookup(), cfg.getCacheStorage());
		try {
			// A failing lookup leaves country unchanged, which is null on the first init.
			country = prefs.getStringResource(19);
		} catch (Exception ex) {
		}
		// getIntSetting returns -1 for a missing or non-numeric value, so any negative result
		// falls back to 4; for example "abc" gives -1, then 4.
		platformType = getIntSetting(11);
		platformType = (platformType < 0) ? 4 : platformType;
		// instantiate the Transport
		selectTransport();

	}

	/**
	 * Initializes the runtime.
	 * 
	 * @param cfg
	 *            the config
	 * @param prefs
	 *            the settings
	 * @param ctx
	 *            the session context
	 */
	public static void initialize(LocationServiceApi cfg, ContentSource prefs, NavSessionManager ctx) {
		// Only the first call creates the instance and keeps its ctx; later calls rerun init on it
		// with new config and settings, rebuilding the transport.
		if (instance == null) {
			instance = new SdkRuntime(ctx);
		}
		instance.init(cfg, prefs);
	}

	private static void setInstance(SdkRuntime i) {
		instance = i;
	}

	private void selectTransport() {
		Vector items = null;
		// Items registered on the previous transport are collected first and re-registered on the
		// new one, so rebuilding keeps them.
		if (transport != null) {
			items = transport.getItems();
			transport = null;
		}
		// Resource 50 takes precedence over 9; with neither enabled, ContextualRequest3 is used.
		if (settings.isResourceEnabled(50)) {
			transport = new NativeNetworkHandler(settings);
		} else if (settings.isResourceEnabled(9)) {
			transport = new DefaultRequest(config, settings);
		} else {
			transport = new ContextualRequest3(config, settings);
		}
		if (items != null) {
			for (int i = 0; i < items.size(); i++) {
				transport.setRequest((RequestHandler4) items.elementAt(i));
			}
		}
	}

	/**
	 * Returns -1 when the setting is missing, unparsable or its lookup throws.
	 */
	public int getIntSetting(int key) {
		int result = -1;
		try {
			result = Integer.parseInt(settings.getStringResource(key));
		} catch (Exception ex) {
		}
		return result;
	}

	public void dispatchEvent(NetworkResult event) {

		// Unlike the notify methods, this does not check resource 41.
		RequestCallback[] calbacks = context.getCallbacks();

		for (int i = 0; i < calbacks.length; i++) {
			calbacks[i].onResult(event);
		}

	}

	/**
	 * Adds the listener.
	 * 
	 * @param p
	 *            the p
	 */
	public synchronized void addListener(StateListener p) {
		listeners.addElement(p);
	}

	/**
	 * Sets the event handler.
	 * 
	 * @param l
	 *            the new event handler
	 */
	public void setEventHandler(ErrorListener l) {
		this.eventHandler = l;
	}

	public void setUserData(Object userData) {
		this.userData = userData;
	}

	/**
	 * Notify message.
	 * 
	 * @param message
	 *            the message
	 */
	public void notifyMessage(final String message) {
		// With resource 41 enabled, no callback receives the message.
		if (!settings.isResourceEnabled(41)) {
			RequestCallback[] calbacks = context.getCallbacks();
			for (int i = 0; i < calbacks.length; i++) {
				calbacks[i].onText(message);
			}
		}
	}

	/**
	 * Notify error.
	 * 
	 * @param message
	 *            the message
	 */
	public void notifyError(Throwable message) {
		if (!settings.isResourceEnabled(41)) {
			RequestCallback[] calbacks = context.getCallbacks();
			for (int i = 0; i < calbacks.length; i++) {
				calbacks[i].onError(message);
			}
		}
	}

	public synchronized void enqueueCallback(final Task t) {
		// The list is not changed here; an AddCallbackTask, whose execute appends t, is passed to
		// the scheduler's remove.
		scheduler.remove(new AddCallbackTask(this, t));
	}

	/**
	 * Runs under the instance lock, which addListener and removeListener also take.
	 */
	public synchronized void dispatchState(short state) {
		for (int i = 0, size = listeners.size(); i < size; ++i) {
			((StateListener) listeners.elementAt(i)).onStateChanged(state);
		}
	}

	public boolean checkDefaultPlatform(ContentSource prefs) {
		boolean defaultPlatform;
		String brewCheck = prefs.getStringResource(11);
		// Null or "4" in any letter case counts as the default platform, matching init's fallback
		// of 4.
		defaultPlatform = brewCheck == null || brewCheck.equalsIgnoreCase("4");
		return defaultPlatform;
	}

	public ResponseReader getTransport() {
		return transport;
	}

	public void handleError(Throwable t) {
		if (!settings.isResourceEnabled(41)) {
			context.notifyErrorCallbacks(t);
		}
	}

	/**
	 * Removes the listener.
	 * 
	 * @param l
	 *            the l
	 */
	public synchronized void removeListener(StateListener l) {
		listeners.removeElement(l);
	}

	/**
	 * Removes the callback.
	 * 
	 * @param task
	 *            the t
	 */
	public synchronized void removeCallback(Task task) {
		// As with enqueueCallback, the removal is wrapped in a RemoveCallbackTask and passed to
		// the scheduler's remove.
		scheduler.remove(new RemoveCallbackTask(this, task));
	}

	/**
	 * Gets the setting.
	 * 
	 * @param key
	 *            the key
	 * 
	 * @return the setting
	 */
	public boolean getBooleanSetting(int key) {
		// Any exception from the settings lookup yields false.
		boolean result = false;
		try {
			result = settings.isResourceEnabled(key);
		} catch (Exception ex) {
		}
		return result;
	}

	public LocationServiceApi getConfig() {
		return config;
	}

	public RequestConfig getDataStore() {
		// transport is null before init and after shutdown.
		return transport.getParams();
	}

	public ContentSource getSettings() {
		return settings;
	}

	public NavSessionManager getContext() {
		return context;
	}

	public void notifyResume() {
		if (!settings.isResourceEnabled(41)) {
			RequestCallback[] calbacks = context.getCallbacks();
			for (int i = 0; i < calbacks.length; i++) {
				calbacks[i].onStart();
			}
		}
	}

	public void notifyPause() {
		if (!settings.isResourceEnabled(41)) {
			RequestCallback[] calbacks = context.getCallbacks();
			for (int i = 0; i < calbacks.length; i++) {
				calbacks[i].onFinish();
			}
		}
	}

	public void pauseScheduler() {
		scheduler.reset();
	}

	public void resumeScheduler() {
		scheduler.close();
	}

	/**
	 * Order: scheduler cleared, transport released, listeners told state 1, then lists, storage,
	 * GlobalCache and references cleared; clearing instance last makes getInstance throw until
	 * initialize runs again.
	 */
	public synchronized void shutdown() {
		if (scheduler != null) {
			scheduler.clear();
			scheduler = null;
		}
		if (transport != null) {
			transport.getItems();
			transport = null;
		}

		this.dispatchState((short) 1);
		// getPendingCallbacks returns null from here on.
		callbacks.removeAllElements();
		callbacks = null;
		tasks.removeAllElements();
		storage.shutdown();
		storage = null;
		GlobalCache.shutdown();
		config = null;
		context = null;
		SdkRuntime.setInstance(null);

	}

	/**
	 * Gets the scheduler.
	 * 
	 * @return the scheduler
	 */
	public KeyedStore getScheduler() {
		return scheduler;
	}

	/**
	 * Gets the user data.
	 * 
	 * @return the user data
	 */
	public Object getUserData() {
		return userData;
	}

	public boolean usesDefaultPlatform() {
		return checkDefaultPlatform(settings);
	}

	public void notifyReady() {
		this.dispatchState((short) 2);
	}

	public String getCountry() {
		return country;
	}

	/**
	 * Gets the platform type.
	 * 
	 * @return the platform type
	 */
	public int getPlatformType() {
		return platformType;
	}

	/**
	 * Gets the storage.
	 * 
	 * @return the storage
	 */
	public NetworkStatusMonitor getStorage() {
		return storage;
	}

	public String getLanguage() {
		String result = settings.getStringResource(31);
		// Falls back to "en" when resource 31 is unset.
		return (result == null) ? "en" : result;
	}

	public LocalStorage getFeatureFlags() {
		return this.config.getLocalStorage();
	}

	public synchronized Vector getPendingCallbacks() {
		return callbacks;
	}

	/**
	 * Gets the event handler.
	 * 
	 * @return the event handler
	 */
	public ErrorListener getEventHandler() {
		return eventHandler;
	}

}
