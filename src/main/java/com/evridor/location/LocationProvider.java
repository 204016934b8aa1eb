package com.evridor.location;

import com.evridor.common.LTKContext;

import java.util.Vector;

import analytics.AndroidMapHost;
import analytics.CacheEventListener;
import analytics.ConfigLookup;
import analytics.LocationListener2;
import analytics.LocationServiceApi;
import analytics.NetworkConfig;
import analytics.ResultStore2;
import analytics.ServiceException;

/**
 * Process-wide singleton built by getInstance. Fixes, errors and state changes arrive through
 * ProviderCallback and are fanned out to the one-shot and continuous listener lists.
 */
public class LocationProvider {

	/**
	 * Value: 0 The fix being requested may be fast. With this setting location
	 * fix may be obtained by looking up the existing location server's cache.
	 * 
	 */
	public final static int LOCATION_FIX_FAST = 0;

	/**
	 * Value: 1 The fix being requested may be normal (default). With this
	 * setting location fix may be obtained with just GPS or network setting
	 */
	public final static int LOCATION_FIX_NORMAL = 1;

	/**
	 * Value: 2 The API forces the fix being requested to be accurate. With this
	 * setting location fix will be obtained always with network assistance, no
	 * local caching will be used
	 */
	public final static int LOCATION_FIX_ACCURATE = 2;

	/**
	 * The state of the API has not been defined yet.
	 */
	public final static int STATE_UNDEFINED = 0;

	/**
	 * The API initialize pending.
	 */
	public final static int STATE_INITIALIZE_PENDING = 1;

	/**
	 * The API destroy pending.
	 */
	public final static int STATE_DESTROY_PENDING = 2;

	/**
	 * The API is ready to accept commands.
	 */
	public final static int STATE_INITIALIZED = 3;

	/**
	 * In this state location fix is being provided from cellular / network.
	 */
	public final static int STATE_TRACKING_NETWORK = 4;

	/**
	 * In this state the location fix is being provided from an external GPS
	 * device
	 */
	public final static int STATE_TRACKING_GPS = 5;

	/**
	 * Application is in suspended state
	 */
	public final static int STATE_SUSPENDED = 6;

	/**
	 * Application was in suspended state and is currently resumed
	 */
	public final static int STATE_RESUME = 7;

	/**
	 * The location provider is temporarily unavailable for serving location
	 * fix. Few possible reasons of such interruption being: 1) Network error
	 * due to congestion and bandwidth 2) Service blocked due to application
	 * licensing problems
	 * 
	 */
	public final static int STATE_TEMPORARILY_UNAVAILABLE = 8;

	/**
	 * The location provider will not provide any location fix further. If a
	 * provider has been permanently disabled, any callbacks of
	 * ProviderStateMonitor interface will report this state to the registered
	 * clients.
	 */
	public final static int STATE_OUT_OF_SERVICE = 9;
	
	/**
	 * Cleared by onDestroy, so the next getInstance call builds a fresh provider.
	 */
	private static  LocationProvider instance = null;

	/**
	 * FixDeliveryTask and ErrorDeliveryTask remove one-shot listeners once they are served.
	 * Continuous listeners stay until stopReceivingFixes, cancelGetLocation or onDestroy.
	 */
	Vector oneShotListeners = new Vector();
	Vector continuousListeners = new Vector();
	/**
	 * ProviderCallback writes this under the provider's monitor, and FixDeliveryTask reads it
	 * under the same monitor.
	 */
	Location lastLocation = null;
	int lastErrorCode = 0;
	int state = STATE_UNDEFINED;
	
	LocationServiceApi internalProvider = null;
	private analytics.AndroidMapHost internalContext = null;
	private analytics.ConfigLookup engine = null;
	private NetworkConfig settings = null;
	
	/**
	 * ProviderCallback posts these tasks to the main loop. Each task reads the provider's shared
	 * fields when it runs, not when it is posted.
	 */
	Runnable stateNotifier = new StateChangeTask(this);
	Runnable errorNotifier = new ErrorDeliveryTask(this);
	Runnable fixNotifier = new FixDeliveryTask(this);

	/**
	 * Applies the optional config to the shared NetworkConfig and then builds the engine;
	 * getInstance ensures ltkContext is not null. Any exception while building the engine or
	 * wiring the context is printed and swallowed, so the provider can exist with a null engine.
	 */
	private LocationProvider(LTKContext ltkContext,
			LocationConfig locationConfig) {
		
		this.settings = NetworkConfig.getInstance();
		//apply the settings, in case there is any
		if (locationConfig != null) {
			this.settings.setOfflineMode(locationConfig.getCollectWiFiProbes());
			this.settings.setUserAgent(locationConfig.getLocationFilename());
			this.settings.setCompressionEnabled(locationConfig.isEmulationMode());
			this.settings.setDebugMode(locationConfig.isRoaming());
			this.settings.setRetryCount(locationConfig.getEmuPlayStart());
			this.settings.setCacheEnabled(locationConfig.isWarmUpFix());
			this.settings.setOfflineMode(locationConfig.getCollectWiFiProbes());
			this.settings.setRetryEnabled(locationConfig.getUseOwnNetworkLocation());
			this.settings.setSecureMode(locationConfig.getAllowMockLocation());
			this.settings.setLogEnabled(locationConfig.isLoopMode());
		}
		//the API key is always passed along
		this.settings.setProxyHost(ltkContext.getAPIKey());
		try
		{
			this.engine = analytics.ConfigLookup.forConfig(this.settings);
			
			internalContext = (analytics.AndroidMapHost) ltkContext
					.getInternalObject();
	
			// refresh the result store whenever the cache is cleared
			if (internalContext != null) {
				// The callback reads internalProvider only when an event fires, so it is not
				// affected by internalProvider being assigned further down.
				internalContext.addCallback(new CacheEventListener() {
	
					@Override
					public void onClearCache() {
						if (internalProvider != null) {
							ResultStore2 resultStore = internalProvider.getResultStore();
							if (resultStore != null) {
								
								resultStore.refresh();
							}
						}
					}
	
					@Override
					public void onContextDestroy() {
						// Tearing down the context also tears down this provider and clears the
						// singleton.
						onDestroy();
					}
	
					@Override
					public void onLowMemory() {
					}

					@Override
					public void onStartLingerTimer() {
					}

					@Override
					public void onCancelLingerTimer() {
					}
				});
	
				internalProvider = internalContext.getPlatform();
				
				if (internalProvider != null) {
					ResultStore2 resultStore = internalProvider.getResultStore();
					if (resultStore != null) { 
						// The store is refreshed only when a session already exists.
						if(! internalProvider.getSession().isEmpty())	{
							resultStore.refresh();
						}
					}
				}
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * The callback field initializer runs before any constructor body, so this never returns null,
	 * not even inside the constructor.
	 */
	private LocationListener2 getCallback()
	{
		return callback;
	}

	public static LocationProvider getInstance(LTKContext ltkContext,
			LocationConfig locationConfig) {
		
		// The context is fixed by the first call. Later calls ignore ltkContext, even when it is
		// null.
		if( instance == null	)	{
			
			if( ltkContext == null )	{
				throw new IllegalArgumentException( "context can't be null!");
			}

			instance = new LocationProvider(ltkContext, locationConfig);
		}

		// On every call, a changed location file name in the given config rebuilds the engine;
		// other config values are applied only on the first call. If the rebuild fails, the
		// exception is printed, the previous engine stays and the previous name is restored.
		if( (locationConfig != null) &&
			( instance != null ) &&
			( instance.settings != null ) &&
			( ! (instance.settings.getUserAgent().equals(locationConfig.getLocationFilename()) ) )
			)	{
			//the location file has changed, rebuild the engine with the new setting
			String previousName = instance.settings.getUserAgent();
			instance.settings.setUserAgent(locationConfig.getLocationFilename());
			try {
				instance.engine = ConfigLookup.forConfig(instance.settings);
			} catch (ServiceException e) {
				instance.settings.setUserAgent(previousName);
				e.printStackTrace();
			}
		}
		return instance;
	}

	public void cancelGetLocation(LocationListener listener)
			throws LocationException {
		if (listener == null) {
			throw new LocationException(
					LocationException.LTK_ERROR_9002);
		}
		// Each loop repeats because removeElement drops only the first match, so every occurrence
		// is taken off both lists.
		while (oneShotListeners != null && oneShotListeners.removeElement(listener)) {}
		while (continuousListeners != null && continuousListeners.removeElement(listener)) {}

	}

	/**
	 * Always returns 2.
	 */
	public int getApiLevel() {
		return (2);
	}
	

	/**
	 * Throws LTK_ERROR_9002 when the listener is null or there is no engine, and also when the
	 * request raises a ServiceException. The listener is queued before the request, so it stays
	 * queued even if the request fails.
	 */
	public void getLastLocationFix(LocationListener listener)
			throws LocationException {
		if( (listener == null) || 
			(engine == null) 
		  )	{
			throw new LocationException( LocationException.LTK_ERROR_9002 );
		}
		try {
			if ( oneShotListeners == null ) {
				this.getCallback().onLocationError( LocationException.LTK_NETWORK_ERROR2000 );
			} else {
				this.oneShotListeners.addElement(listener);
				engine.requestFix( this.getCallback() );
			}
		} catch (ServiceException e) {
			e.printStackTrace();
			throw new LocationException(LocationException.LTK_ERROR_9002);
		}
	}

	public void getOneFix(LocationListener listener, int fixType)
			throws LocationException {
		// fixType must lie from LOCATION_FIX_FAST to LOCATION_FIX_ACCURATE, that is 0 to 2.
		if ((listener == null) || (fixType < LOCATION_FIX_FAST || fixType > LOCATION_FIX_ACCURATE)) {
			throw new LocationException(LocationException.LTK_ERROR_9002);
		}
		// Without an engine the call returns silently and the listener is not queued. A
		// ServiceException is printed, the listener is dequeued and a LocationException is thrown.
		if( engine != null )	{
			try {
				if( oneShotListeners == null )	{
					this.getCallback().onLocationError( LocationException.LTK_NETWORK_ERROR2000 );
				} else	{				
					oneShotListeners.addElement(listener);
					engine.requestFix( this.getCallback(), fixType);
				}
			} catch (ServiceException e) {
				e.printStackTrace();
				if( oneShotListeners != null )	{
					oneShotListeners.removeElement(listener);
				}
				throw new LocationException(LocationException.LTK_ERROR_9002);
			}
		}
	}

	public int getState() {
		// Reports the engine's state; the state field set by providerStateChanged is not read
		// here.
		return( ( engine != null )?engine.getState():STATE_UNDEFINED );
	}

	/**
	 * Clears both listener lists, stops and unregisters the callback, shuts the engine down and
	 * clears the singleton. ServiceExceptions are ignored, so shutdown is always reached.
	 */
	public void onDestroy() {
		//remove listeners
		oneShotListeners.removeAllElements();
		continuousListeners.removeAllElements();
		
		//cancel any pending requests
		if (engine != null) {
			try {
				
				engine.stopContinuous( this.getCallback() );
				
			} catch (ServiceException e) {
				//can't throw exception
			}
			
			try	{
				engine.unregister( this.getCallback() );
			}
			catch( ServiceException e )	{
				//can't throw exception
				
			}
			
			engine.shutdown();
			engine = null;
		}
		
		this.internalProvider = null;
		
		instance = null;
	}

	public void startReceivingFixes(LocationListener listener)
			throws LocationException {
		if (listener == null) {
			throw new LocationException(LocationException.LTK_ERROR_9002);
		}
		if( engine != null )	{
			boolean wasRegistered = ( continuousListeners != null ) && continuousListeners.contains(listener);
			try {
				if( continuousListeners == null )	{
					this.getCallback().onLocationError( LocationException.LTK_NETWORK_ERROR2000 );
				} else	{
					// A listener already registered is not added a second time, but
					// startContinuous is requested on every call.
					if( ! continuousListeners.contains(listener)	)	{
						continuousListeners.addElement(listener);
					}
					engine.startContinuous(this.getCallback());
				}
			} catch (ServiceException e) {
				e.printStackTrace();
				if( ! wasRegistered && continuousListeners != null )	{
					continuousListeners.removeElement(listener);
				}
				throw new LocationException(LocationException.LTK_ERROR_9002);
			}
		}
	}

	public void stopReceivingFixes(LocationListener listener)
			throws LocationException {
		if (listener == null) {
			throw new LocationException(LocationException.LTK_ERROR_9002);
		}
		// Without an engine the call returns silently and the listener stays registered.
		if( engine != null )	{
			try {
				//remove it from the list, if it exists
				if( continuousListeners != null )	{
					// stopContinuous is called only when no other continuous listeners
					// remain.
					continuousListeners.removeElement(listener);
				}
				//in case list has been destroyed, still stop any pending work
				if( continuousListeners == null || continuousListeners.isEmpty() )	{
					engine.stopContinuous( this.getCallback());
				}
			} catch (ServiceException e) {
				e.printStackTrace();
			} 
		}
	}	
		
	/**
	 * Assigned before any constructor body runs, regardless of where it appears in the class.
	 */
	private LocationListener2 callback = new ProviderCallback (this);
}
