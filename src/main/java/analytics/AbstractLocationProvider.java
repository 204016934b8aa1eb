package analytics;

import java.util.Timer;

/**
 * Base class of the location providers. The provider parameters are read from
 * the {@link NetworkConfig}.
 * 
 */
public abstract class AbstractLocationProvider {
    /**
     * Set by subclasses. stop() cancels it if running and then drops it.
     */
    protected LocationCallback session = null;
    
    protected LocationListener2 listener = null;

    protected SegmentStats lastFix = null;

    protected long fixTime = 0L;

    protected boolean repeating = false;

    protected LocationListener2 secondaryListener = null;

    protected boolean useCache = false;
    
    /**
     * Marks a timeout rather than a plain error. handleError reports only when this and useCache
     * are both set.
     */
    protected boolean failed = false;
    
    /**
     * Passed unchanged to Timer.schedule as a delay in milliseconds.
     */
    protected long timeout = 0L;
    
    protected Timer timer = null;
    
    protected boolean cancelled = false;
    
    private int errorCode = 0;
    /**
     * Default constructor with the listener instance to receive the fix report
     * 
     * @param _loc
     *            listener for report.
     */
    public AbstractLocationProvider(final LocationListener2 _loc) {
        listener = _loc;

        // enable caching based on setting 42
        if (SdkRuntime.getInstance().getSettings().isEnabled(42)) {
            // Cache mode is enabled only by setting 42.
            useCache = true;
        }
    }   

    /**
     * An error occurred.
     * 
     */
    public void handleError(int errorCode) {
        // The code is always stored. When the provider has not failed or caching is off, nothing
        // is reported and the provider is not stopped.
        this.errorCode = errorCode;
        //If there was a timeout and caching is enabled, report the error and stop
        if (useCache && failed) {
            cancelTimeout();

            if (listener != null) {
                
                // 9035 passes through unchanged. Every other code is reported as the mapped 9030.
                listener
                .onLocationError(this.errorCode != 9035 ? ServiceException
                        .mapErrorCode(9030) : 9035);
            }

            stop();
        }
    }

    /**
     * Set secondary listener.
     * 
     * @param _loc
     *            secondary listener.
     */
    public void setSecondaryListener(final LocationListener2 _loc) {
        secondaryListener = _loc;
    }

    /**
     * Report a location fix.
     * 
     * @param _fix
     *            location fix.
     */
    public void reportFix(final SegmentStats _fix) {
        if (null != _fix && null != listener) {
            listener.onLocationReceived(_fix);
        }
    }

    /**
     * Start providing location to the listener.
     * 
     * @return true when any location would be reported, otherwise, false.
     */
    public abstract boolean start();

    /**
     * get last location and report.
     * 
     * @param _e
     *            the limit the last fix time must be below
     * @return true when the last location was reported otherwise false
     */
    protected boolean tryLastKnown(final long _e) {
        // lastFix is updated even when it is not reported, so a later timeout task can deliver it.
        LocationProvider2 provider = LocationProvider2.getInstance((NetworkConfig) null);
        boolean returnCached = false;
        if(provider != null) {
           lastFix = provider.getLastLocation();

           // A cached fix is reported only when its time is below the limit and both the fix and
           // the listener exist.
           if(provider.getLastFixTime() < _e) {
               if(lastFix != null && listener != null) {
                   returnCached = true;
                   // report the cached fix
                   notifyLocation(lastFix);
               }
           }
        }

        return returnCached;
    }

    /**
     * Always reports the mapped 9030 and stops, whatever maxAge is.
     */
    public void onTimeout(int maxAge) {            
        cancelTimeout();
        if(listener != null) {
            listener.onLocationError(ServiceException.mapErrorCode(9030));
        }
        stop();        
    }
    /**
     * call back the listener with new location.
     * 
     * @param _lcn
     *            location to report.
     */
    public void notifyLocation(final SegmentStats _lcn) {
        if (listener != null) {
            listener.onLocationReceived(_lcn);
        }
    }

    /**
     * Convenient method to cancel the session.
     * 
     * @return if the session is cancelled.
     */
    public boolean stop() {
        // The order matters: the listener must be removed from the provider before the reference
        // is nulled. Afterwards every notify call is dropped. The method always returns true.
        cancelTimeout();
        
        cancelled = true;
        
        if(session != null && session.hasPendingJob()) {
            session.cancel();
        }
        
        session = null;
                
        LocationProvider2 provider = LocationProvider2.getInstance((NetworkConfig) null);
        if(provider != null) {
            provider.removeListener(listener);
        }
        
        listener = null;
        return true;
    }

    /**
     * Get the accuracy level from the configuration.
     * 
     * @return accuracy requirement.
     */
    public int getAccuracyLevel() {
        // Each getter below reads a differently named NetworkConfig field. The mapping is fixed
        // here.
        return getConfig().getConnectTimeout();
    }

    /**
     * Passes the error code through unchanged.
     * 
     * @param _errorCode
     *            error code
     * @return mapped error code
     */
    protected int normalizeError(final int _errorCode) {
        // Every code, including these two, is returned unchanged.
        if (_errorCode == 9030) {
            return 9030;
        } else if (_errorCode == 4003) {
            return 4003;
        }

        return _errorCode;
    }

    /**
     * Get the timeout from the configuration.
     * 
     * @return timeout.
     */
    public int getTimeoutSeconds() {
        return getConfig().getReadTimeout();
    }

    /**
     * Get the maximal allowed age of a fix from the configuration.
     * 
     * @return max age.
     */
    public int getMaxAge() {
        return getConfig().getSendTimeout();
    }

    /**
     * Get the interval from the configuration.
     * 
     * @return interval.
     */
    public int getIntervalSeconds() {
        return getConfig().getResponseTimeout();
    }

    /**
     * Gets the count of fixes from the configuration.
     * 
     * @return The number of fixes
     */
    public int getFixCount() {
        return getConfig().getRetryInterval();
    }

    /**
     * Gets the power level from the configuration.
     * 
     * @return The power level
     */
    public int getPowerLevel() {
        return getConfig().getRetryDelay();
    }

    /**
     * Gets the minimum distance from the configuration.
     * 
     * @return The minimum distance
     */
    public int getMinDistance() {
        return getConfig().getPollInterval();
    }

    /**
     * Gets the maximum retry count from the configuration.
     * 
     * @return The maximum number of retries
     */
    public int getMaxRetries() {
        return getConfig().getSessionTimeout();
    }

    /**
     * get the fall back timeout.
     * 
     * @return fallback timeout
     */
    public int getFallbackTimeout() {
        return getConfig().getBufferTimeout();
    }

    /**
     * get the retry count.
     * 
     * @return retry count
     */
    public int getRetryCount() {
        return getConfig().getSocketTimeout();
    }

    /**
     * Gets the satellite mode.
     * 
     * @return The satellite mode.
     */
    public int getSatelliteMode() {
        return getConfig().getCacheTimeout();
    }

    /**
     * the core provider name.
     * 
     * @return provider name
     */
    public String getProviderName() {
        return getConfig().getProxyHost();
    }

    /**
     * provider service context.
     * 
     * @return provider service context, or null if unavailable.
     */
    public LocationServiceApi getServiceContext() {
        LocationServiceApi context = null;

        try {
            // Any exception leaves the context null. Callers must handle null.
            context = SdkRuntime.getInstance().getConfig();
        } catch (Exception e) {
            // ignore the error
        }

        return context;
    }

    /**
     * Get the configured session, or a default session if not configured.
     * 
     * @return the session instance, never be null.
     */
    public LocationCallback getSessionOrDefault() {
        NetworkConfig config = getConfig();

        // The context session is tried only when a config exists and retries are disabled.
        // Otherwise, or when it is null, the factory session is used.
        boolean defaultSession = true;
        if (config != null) {
            defaultSession = config.isRetryEnabled();
        }

        LocationCallback session = null;

        if (!defaultSession) {
            LocationServiceApi context = getServiceContext();
            session = null == context ? null : context.getLocationCallback();
        }

        if (null == session) {
            session = SessionFactory2.create();
        }

        return session;
    }

    /**
     * Get the used configuration, falling back to the default one.
     * 
     * @return the configuration instance
     */
    protected NetworkConfig getConfig() {
        NetworkConfig config = null;

        try {
            // A lookup or cast failure falls back to the shared default config.
            LocationProvider3 provider = (LocationProvider3) ConfigLookup
                    .lookup((NetworkConfig) null);
            if (null != provider) {
                config = provider.getConfig();
                if (null != config) {
                    return config;
                }
            }
        } catch (Exception e) {
            config = null;
        }

        if (null == config) {
            config = NetworkConfig.getInstance();
        }

        return config;
    }

    /**
     * get the secondary listener.
     * 
     * @return secondary listener.
     */
    public LocationListener2 getSecondaryListener() {
        return secondaryListener;
    }
    
    protected void startTimeout() {
        // Cancelling first ensures at most one timeout is pending.
        cancelTimeout();        
        timer = new Timer();
        timer.schedule(new AbstractProviderTimeoutTask(this), timeout);
    }

    protected void cancelTimeout() {
        // The timer is nulled so that repeated calls do nothing.
        if(timer != null) {
            //attempt to cancel current timer if one exists
            timer.cancel();
            timer = null;
        }
    }
    
    /**
     * get positioner.
     * 
     * @return positioner.
     */
    public NavigationState3 getPositioner() {
        LocationServiceApi c = getServiceContext();

        return c != null ? c.getPositioner((LicenseListListener) null) : null;

    }

    /**
     * get the status.
     * 
     * @return status.
     */
    public Transaction getStatus() {
        LocationServiceApi c = getServiceContext();
        return c != null ? c.getStatus() : null;
    }
    
    protected void notifyStateChanged() {
        if(listener != null) {
            // Reports state code -46.
            listener.providerStateChanged(-46);
        }
    }
}
