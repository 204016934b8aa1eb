package analytics;

import java.util.Timer;

/**
 * This provider will provide cached only location reading.
 */
public class CachedLocationProvider extends AbstractLocationProvider {
    /**
     * Timer to cause timeout event.
     */
    private Timer timeoutTimer = null;
    
    private LocationListener2 locationListener;
    
    /**
     * Receives the session callbacks registered in tryCache.
     */
    IntListener cacheCallback;

    /**
     * Constructor.
     * @param listener The application callback.
     */
    public CachedLocationProvider(LocationListener2 listener) {
        super(listener);
        cacheCallback = new LocationCallbackAdapter(this);
        locationListener = new LocationListener3(this);
        // Used as the base timeout delay for startTimeout.
        timeout = getTimeoutSeconds();
    }

    /**
     * Returns true only when a session was obtained and registered. Any exception gives false.
     */
    private boolean tryCache() {
        boolean result = false;
        try {
            LocationProvider2 provider = LocationProvider2.getInstance((NetworkConfig) null);
            session = super.getSessionOrDefault();
            if(session != null && provider != null) {
                session.onLocationResolved(cacheCallback, super.getProviderName());
                result = true;
            }
        } catch(Exception e) {
           result = false;
        }      
        return result;
    }
    
    private void scheduleTimeout() {
        timeoutTimer = new Timer();
        // This second timer uses the power level as its delay.
        timeoutTimer.schedule(new CachedProviderTimeoutTask(this), super.getPowerLevel());
    }    

    final void cancelTimeout3() {
        if(timeoutTimer != null) {
          timeoutTimer.cancel();
          timeoutTimer = null;
        }
    }
    
    /**
     * Start the request.
     * @return true if request started, false otherwise.
     */
    @Override
    public boolean start() {
        boolean result = false;        
            // A fresh enough cached fix ends start() at once, with no session and no timers.
            if(tryLastKnown(getIntervalSeconds())) {
                //We are done
                result = true;
            }
            else {
                result = tryCache();
                if(result) {
                    //If the session isn't started and there are problems with the provider,
                    //we should return an error
                    //If one of the services starts, then we return true
                    boolean sessionAvailable;
                    boolean retryStatus = false;
                    boolean providerAvailable;
                    
                    startTimeout();
                    
                    LocationProvider2 provider = LocationProvider2.getInstance((NetworkConfig) null);
                    if(provider != null) {
                        if(provider.isAvailable()) {
                            // The one-shot listener is added only when the provider is available
                            // and tracking. Every other branch sets failed so that later errors
                            // are reported.
                            if(provider.isTracking()) {
                                retryStatus = provider.addOneShotListener(locationListener, getPowerLevel());
                                scheduleTimeout();
                            }
                            else {
                                failed = true;
                                // notify current status without depending on provider status listener
                                super.notifyStateChanged();
                                retryStatus = false;
                            }
                        }
                        else {
                            failed = true;
                            retryStatus = false;
                        }
                    }
                    else {
                        failed = true;
                        retryStatus = false;
                    }
                    
                    // The session starts even when the provider path failed. start() succeeds if
                    // either one started.
                    sessionAvailable = session.locate();                
                    
                    providerAvailable = retryStatus;

                    // The error is reported only when both paths failed.
                    if (!providerAvailable && !sessionAvailable) {
                        //Failed to start both provider and session
                        if(listener != null) {
                            listener.onLocationError(ServiceException.mapErrorCode(9030));
                        }
                        //Making it explicit that we return false in this case
                        result = false;
                    }
                    else {
                        //started at least one of them
                        result = providerAvailable || sessionAvailable;
                    }
                }
            }
        return result;
    }
    
    /**
     * Stop the request.
     * @return true if request is stopped, false otherwise.
     */
    @Override
    public boolean stop() {

        // Own timer and provider listener are removed before super.stop() nulls the listener.
        cancelTimeout3();
  
        LocationProvider2 provider = LocationProvider2.getInstance((NetworkConfig) null);
    
            if(provider != null){
                provider.removeListener(locationListener);
            }

        // AbstractLocationProvider.stop() will cancel current timer and cancel session
        return super.stop();
    }
}
