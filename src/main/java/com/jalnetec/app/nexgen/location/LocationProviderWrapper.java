/*
 * Adapts the library LocationProvider to the LocationService interface as a single shared
 * instance. Each request method passes its listener straight to the matching provider call.
 * release and setToken do nothing here.
 */
package com.jalnetec.app.nexgen.location;

import com.evridor.common.LTKContext;
import com.evridor.location.LocationConfig;
import com.evridor.location.LocationException;
import com.evridor.location.LocationListener;
import com.evridor.location.LocationProvider;

public class LocationProviderWrapper implements LocationService {

    private static LocationProviderWrapper instance;
    
    private LocationProvider provider;
    
    private LocationProviderWrapper(LTKContext context, LocationConfig config) {
        provider = LocationProvider.getInstance(context, config);
    }

    /**
     * Only the first call builds the instance and its provider; later calls return that same
     * instance and ignore their context and config arguments.
     */
    public static LocationProviderWrapper getInstance(LTKContext context, LocationConfig config) {
        if (instance == null) {
            instance = new LocationProviderWrapper(context, config);
        }
        
        return instance;
    }
    
    @Override
    public void release() {
    }

    @Override
    public void requestOneShot(LocationListener listener, int mode)
            throws LocationException {
        // The mode value goes to getOneFix unchanged; no mapping happens here.
        provider.getOneFix(listener, mode);
    }

    @Override
    public void startTracking(LocationListener listener)
            throws LocationException {
        provider.startReceivingFixes(listener);
    }

    @Override
    public void setToken(String token) {
    }

    @Override
    public void cancelRequest(LocationListener listener)
            throws LocationException {
        provider.cancelGetLocation(listener);
    }

    @Override
    public void stopTracking(LocationListener listener)
            throws LocationException {
        provider.stopReceivingFixes(listener);
    }

    @Override
    public void requestLastFix(LocationListener aListener) {
        // Unlike the other request methods, a LocationException here is printed and swallowed
        // rather than passed to the caller, which matches the interface declaring no throws clause
        // for this method.
        try {
            provider.getLastLocationFix(aListener);
        } catch (LocationException e) {
            e.printStackTrace();
        }
    }

}
