/*
 * Wraps the app's widget location provider: last-location and one-shot requests go straight to it,
 * while startTracking registers a WrappedLocationListener in the caller's place. A map from each
 * caller's listener to its wrapper lets cancelLocationRequest cancel the delegate with the same
 * object it started with. The controller is told when tracking starts and when cancelAll runs.
 */
package com.jalnetec.app.nexgen.nav;

import com.evridor.common.data.Location;
import com.evridor.navigation.widget.LocationProvider;
import com.evridor.navigation.widget.LocationProvider.LocationListener;
import com.jalnetec.app.nexgen.actions.MainActions;
import com.jalnetec.app.nexgen.core.NavigationApp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

class TrackingLocationProvider implements LocationProvider {
    final NKUIWrapper access;

    private LocationProvider mDelegate;
    /**
     * Keys are callers' listeners and values their wrappers, at most one wrapper per listener.
     */
    private Map mListenerMap;

    public TrackingLocationProvider(NKUIWrapper access) {
        this.access = access;
        mDelegate = NavigationApp.getInstance().getWidgetLocationProvider();
        mListenerMap = new HashMap();
    }

    public void cancelAll() {
        MainActions.getInstance().getController().onTrackingCancelled();
        Set<LocationListener> listenerSet = mListenerMap.keySet();
        // iterate over a copy, cancelling removes entries from the map
        for (LocationListener listener : new ArrayList<LocationListener>(listenerSet)) {
            cancelLocationRequest(listener);
        }
    }

    @Override
    public void cancelLocationRequest(LocationListener listener) {
        // Null or unknown listeners are ignored, including those used only for one-shot requests,
        // which are never stored.
        if (listener != null) {
            LocationListener internal = (LocationListener) mListenerMap.get(listener);
            if (internal != null) {
                mDelegate.cancelLocationRequest(internal);
                mListenerMap.remove(listener);
            }
        }
    }

    @Override
    public Location requestLastLocation() {
        return mDelegate.requestLastLocation();
    }

    @Override
    public void requestOneShotLocation(LocationListener listener, int accuracy) {
        // Passes the caller's listener straight through, unmapped, so cancelLocationRequest cannot
        // cancel it.
        mDelegate.requestOneShotLocation(listener, accuracy);
    }

    @Override
    public void startTracking(LocationListener listener) {
        // Cancels any earlier tracking for the same listener first, so a repeat call replaces the
        // wrapper rather than leaving two active.
        cancelLocationRequest(listener);

        LocationListener transient_listener = new WrappedLocationListener(this, listener);
        mListenerMap.put(listener, transient_listener);
        mDelegate.startTracking(transient_listener);
        // Called on every start, repeats included.
        MainActions.getInstance().getController().onTrackingStarted();
    }
}
