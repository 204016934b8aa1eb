package com.jalnetec.app.nexgen.location;

import com.evridor.common.LTKContext;
import com.evridor.location.Location;
import com.evridor.location.LocationConfig;
import com.evridor.location.LocationException;
import com.evridor.location.LocationListener;
import com.evridor.search.ui.internal.utils.DateTimeUtil;
import com.jalnetec.app.nexgen.core.NavigationApp;
import com.jalnetec.app.nexgen.core.TaskExecutor;
import com.jalnetec.app.nexgen.core.util.AppLog;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Wrapper of the location service that allows us to hook the request 
 * listener to a different Runnable launcher.
 * 
 */
public class GpsLocationManager {

	/**
	 * Definition for accuracy level for GPS signal.
	 */
    public static int MODE_COARSE = 0;
    /**
     * These are not final, and the mode is passed as the provider's second argument in
     * requestSingleFix.
     */
    public static int MODE_FINE = 1;
    public static int MODE_BEST = 2;
    
	/**
	 * For how long we will use a cached GPS fix.
	 */
    public static int CACHED_FIX_MAX_AGE_MS = 60 * 1000;
    
    /**
     * For how long we'll actually use a GPS fix.
     */
    public static int MAX_FIX_AGE_SECONDS = 60;
           
    /**
     * UIHandler for the context that uses this class.
     */
	TaskExecutor uiHandler;

	/**
	 * Latest location information when using a server for location information.
	 */
	Location serverFix;
	
	/**
	 * Log tag.
	 */
	static String TAG = GpsLocationManager.class.getSimpleName();
	
	/**
	 * Latest location information from the GPS fix.
	 */
	private Location lastFix;
	
	/**
	 * Provider name to use to get the location information.
	 */
	private String providerName;
	
	/**
	 * Location service that driven by the provider name.
	 */
	private LocationService provider;
	
	/**
	 * Context to accept and use the location information.
	 */
	private LTKContext context;
	
	/**
	 * Time of the last fix. 
	 */
	private long lastFixTime;
	
	/**
	 * Time of the last tracking location information.
	 */
	private long lastTrackingTime = 0;

	/**
	 * Pending listeners that wait for the location information. 
	 */
	Map pendingRequests = new HashMap();

    /**
     * Construct the manager with a <code>LTKContext</code>, provider name, and an ui handler.
     * 
     * @param context The LTKContext LBSE will use for location based service.
     * @param providerName The location provider's name.
     * @param uiTaskHandler The TaskExecutor that will change UI based on the location information.
     */
	GpsLocationManager(LTKContext context, String providerName, TaskExecutor uiTaskHandler) {
        // updateProvider runs while provider is still null, so cancelAllListeners touches
        // nothing.
        this.context = context;
        this.uiHandler = uiTaskHandler;
        updateProvider(providerName);
	}
	
	/**
	 * Set the last fix of the GPS signal.
	 * 
	 * @param newFix New GPS fix.
	 */
	synchronized void setLastFix(Location newFix) {
		lastFix = newFix;
		lastFixTime = System.currentTimeMillis();
	}

	/**
	 * Cancel all listeners that waiting for the location information of the GPS.
	 */
	private void cancelAllListeners() {
        if (provider == null) {
            return;
        }
        // Detaches from the current provider but keeps the map entries, so resumeTracking can
        // reattach the tracking ones to the new provider.
        for (Iterator it = pendingRequests.values().iterator(); it.hasNext(); ) {
          DelegatingLocationListener listener = (DelegatingLocationListener) it.next();
          try {
              if (listener instanceof DelegatingListener) {
            	  AppLog.debug(TAG, "[cancelAllListeners]LS-CANCEL: stopTrackingFix ");
                  provider.stopTracking(listener);
              } else {
            	  AppLog.debug(TAG, "[cancelAllListeners]LS-CANCEL: cancelGetLocation ");
                  provider.cancelRequest(listener);
              }
          } catch (LocationException le) {
        	  AppLog.error(TAG, "[cancelAllListeners]exception in cancel request", le);
          }
        }
	}
	
	/**
	 * Restart the tracking of the GPS after we updated the provider.
	 */
	private void resumeTracking()
	{
        // Only DelegatingListener entries are restarted. Other entries stay in the map without a
        // new request.
        for (Iterator it = pendingRequests.values().iterator(); it.hasNext(); ) {
          DelegatingLocationListener listener = (DelegatingLocationListener) it.next();
          try {
              if (listener instanceof DelegatingListener) {
                  provider.startTracking(listener);
                  lastTrackingTime = System.currentTimeMillis();
              }
          } catch (LocationException le) {
        	  AppLog.error(TAG, "[cancelAllListeners]exception in cancel request", le);
          }
        }
	}
	/**
	 * Check whether the GPS is enabled. If we are using the mock GPS, it will always return true. 
	 * 
	 * @return If the GPS is enabled now. 
	 */
	private boolean isGpsEnabled()
	{
		// Returns true when the provider name ends with ".gps". Otherwise the result is
		// NavigationApp.isReady().
		boolean retValue = false;
		if (!isMockGps())
		{
			AppLog.debug(TAG, "[isGPSEnable]use mock gps");
			retValue = true;
		} else {
			retValue = NavigationApp.getInstance().isReady();
		}
		return retValue;
	}
	
	/**
	 * Check the provider name used in this class. A name ending with ".gps" is
	 * played back by the mock provider.
	 * 
	 * @return true when the provider name does not end with ".gps".
	 */
	private boolean isMockGps()
	{
		return !(providerName.endsWith(".gps"));
	}
	
	/**
	 * Whether the last fix is fresh. 
	 * 
	 * @return The result of whether the fix is fresh.
	 */
	private boolean hasFreshFix() 
	{
		// Age is measured by local receive time. Example: received at 10000 ms, still fresh at
		// 69999 and stale at 70000.
		return lastFix != null && System.currentTimeMillis() -
		lastFixTime < CACHED_FIX_MAX_AGE_MS;
	}

	/**
	 * Get the latest GPS fix information if using the server for location information. 
	 * 
	 * @return The latest server location information.
	 */
    Location getLatestFix()
    {
        //only use the GPS fix directly if it's not too old
        //otherwise query the server for one
        if (serverFix != null
                && (DateTimeUtil.getGpsServerTimeFromJavaTime(System.currentTimeMillis()) - serverFix.getGpsTime())
                <= MAX_FIX_AGE_SECONDS)
        {
            return serverFix;
        }
        else
        {
            // Asynchronous: LastFixRecorder updates serverFix later, so this call still returns
            // the old value, which may be stale or null.
            if (this.provider != null) {
                this.provider.requestLastFix(new LastFixRecorder(this));
            }
            return serverFix;
        }
    }

    /**
     * Request to start the GPS tracking with the listener.
     * This will keep the request and the GPS will send the 
     * updated GPS information to the listener.
     * 
     * @param listener Tracking listener that wait for updating GPS signal. 
     */
    void requestTrackingFix(LocationListener listener)
    {
        if (provider == null || !isGpsEnabled()) {
        	AppLog.debug(TAG, "[requestTrackingFix]gps is not enable");
            // The listener is told on the caller's thread, not through uiHandler.
            listener.onLocationError(9033);
        } else {
            try {
                // Detaches any earlier wrapper for this listener, so the map holds at most one
                // entry per listener.
                cancelLocationRequest(listener);
                AppLog.info(TAG, "[requestTrackingFix]Starting request trackign fix");
                DelegatingListener delegator = new DelegatingListener(this, listener);
                provider.startTracking(delegator);
                // Stored only after startTracking succeeds, so a failed start leaves no entry.
                pendingRequests.put(listener, delegator);
                lastTrackingTime = System.currentTimeMillis();
            }
            catch (LocationException le)
            {
            	AppLog.error(TAG, "[requestTrackingFix]Exception in requestSingleFix, NBI code = " + le.getErrorCode());
                listener.onLocationError(le.getErrorCode());
            }
        }
    }

    /**
     * Send a one shot location request.
     * 
     * @param listener The listener that wait for the result of the request. 
     * @param mode The accuracy level of the GPS request.
     */
    void requestSingleFix(LocationListener listener, int mode)
    {
    	requestSingleFix(listener, mode, false);
    }
    
    /**
     * Send a one shot location request.
     * 
     * @param listener The listener that wait for the result of the request. 
     * @param mode The accuracy level of the GPS request.
     * @param allowCachedFix Use the cached fix if we have one.
     */
    void requestSingleFix(LocationListener listener, int mode, boolean allowCachedFix)
    {
    	// A cached fix is delivered synchronously on the caller's thread, and no map entry is
    	// made.
    	if (allowCachedFix && hasFreshFix()) {
    		AppLog.info(TAG, "[requestSingleFix]Using cached fix: " + lastFix);
    		listener.locationUpdated(lastFix);
    	} else if (provider == null || !isGpsEnabled()) {
    		AppLog.debug(TAG, "[requestSingleFix]gps is not enable");
            listener.onLocationError(9033);
        } else {
            try {
            	AppLog.info(TAG, "[requestSingleFix]Starting requestSingleFix with mode " + mode);
                cancelLocationRequest(listener);
                AutoRemoveListener rl = new AutoRemoveListener(this, listener);
                provider.requestOneShot(rl, mode);
                pendingRequests.put(listener, rl);
            }
            catch (LocationException le)
            {
            	AppLog.error(TAG, "[requestSingleFix]Exception in requestSingleFix, NBI code = " + le.getErrorCode());
                listener.onLocationError(le.getErrorCode());
            }
        }
    }

    
    /**
     * Update the GPS SDK object to the current provider.
     * 
     * @param providerName Providing name that we request for the location information.
     */
    void updateProvider(String providerName) {
    	AppLog.debug(TAG, "[updateProvider]start");
        /*
         * clear any outstanding listeners. the other option would be to moved
         * them to the new service.
         */
        cancelAllListeners();
        this.providerName = providerName;
        LocationConfig locConfig = LocationConfig.createLocationConfig();
        if (!isMockGps())
        {
	    	AppLog.debug(TAG, "[updateProvider]use mock gps");
        	// This singleton ignores the name after the first call. The setToken below applies it
        	// and restarts the playback thread.
        	provider = EmulatorGpsProvider.getInstance(providerName);
        } 
        else
        {
        	locConfig.setLocationFilename("Real GPS");
        	try
        	{
	            provider = LocationProviderWrapper.getInstance(context, locConfig);
        	}
        	catch(Exception e)
        	{
        		provider = null;
        		AppLog.error(TAG, "[updateProvider]error in initialize location provider", e);
        		// Returns with provider null and no resume. Tracking entries stay in
        		// pendingRequests.
        		return;
        	}
        }
        provider.setToken(providerName);
        resumeTracking();
    }

    /**
     * Get the last gps fix information. 
     * 
     * @return The last gps fix information.
     */
    Location getLastFix() {
    	return lastFix;
    }
    
    /**
     * Cancel the location request.
     * 
     * @param ll The pending location listener.
     */
    void cancelLocationRequest(LocationListener ll) {
        DelegatingLocationListener listener = (DelegatingLocationListener) pendingRequests.get(ll);
        if (listener == null) {
        	AppLog.debug(TAG, "[cancelLocationRequest]LS-CANCEL: No match for key " + ll + " in " + pendingRequests.keySet());
        } else {
            try {
                // The wrapper is cancelled before it is detached from the provider.
                listener.cancel();
                if (listener instanceof DelegatingListener) {
                	AppLog.debug(TAG, "[cancelLocationRequest]LS-CANCEL: stopTrackingFix ");
                    provider.stopTracking(listener);
                } else {
                	AppLog.debug(TAG, "[cancelLocationRequest]LS-CANCEL: cancelGetLocation ");
                    provider.cancelRequest(listener);
                }
                // Removed only after the provider call succeeds. On LocationException the entry
                // stays, and the original listener gets the error.
                pendingRequests.remove(ll);
            } catch (LocationException e) {
            	AppLog.error(TAG, "[cancelLocationRequest]Exception in cancelRequest, NBI code = " + e.getErrorCode());
                listener.onLocationError(e.getErrorCode());
            }
        }
    }

    /**
     * Get the last time when we received a gps fix information.
     * 
     * @return The time of the last fix.
     */
	long getLastFixTime() {
		return lastFixTime;
	}

	/**
	 * Stop the gps tracking and cancel all listeners that waiting for the location information.
	 */
	synchronized void shutdown() {
		for (Iterator it = pendingRequests.values().iterator(); it.hasNext(); ) {
		  DelegatingLocationListener listener = (DelegatingLocationListener) it.next();
		  listener.cancel();
		  try {
		      if (provider == null) {
		    	  AppLog.debug(TAG, "[shutdown]LS-CANCEL: no provider");
		      } else if (listener instanceof DelegatingListener) {
		    	  AppLog.debug(TAG, "[shutdown]LS-CANCEL: stopTrackingFix ");
		          provider.stopTracking(listener);
		      } else {
		    	  AppLog.debug(TAG, "[shutdown]LS-CANCEL: cancelGetLocation ");
		          provider.cancelRequest(listener);
		      }
		  } catch (LocationException le) {
			  AppLog.error(TAG, "[shutdown]exception in cancel request", le);
		  }
		}
		pendingRequests.clear();
		// Clearing provider and the fix fields resets every cached state. hasFreshFix is false
		// until a new fix is set.
		provider = null;
		lastFix = null;
		lastFixTime = 0;
		serverFix = null;
	}

}
