/*
 * Serves location requests from the search UI through a GpsLocationManager held in a static field,
 * so every instance shares the engine set by the latest constructor call or setEngine. Each
 * request wraps the caller's listener and registers the wrapper with the engine. The wrapper is
 * recorded in the static listeners map, keyed by the caller's listener, so cancelLocationRequest
 * can find it. requestSearchCenter prefers the map camera position, then the engine's last fix,
 * then fixed coordinates.
 */
package com.jalnetec.app.nexgen.location;

import com.evridor.common.data.Coordinates;
import com.evridor.common.data.Location;
import com.evridor.map3d.model.CameraParameters;
import com.evridor.search.ui.common.LocationProvider;
import com.jalnetec.app.nexgen.core.NavigationApp;
import com.jalnetec.app.nexgen.core.util.AppLog;

import java.util.HashMap;
import java.util.Map;

public class SearchLocationProvider implements LocationProvider {

    private static final String tag = "SearchLocationProvider";
    private static GpsLocationManager engine;
    /**
     * The map is static, so all instances share it; a caller listener that is registered twice
     * keeps only its newest wrapper.
     */
    static Map listeners = new HashMap();

    SearchLocationProvider(GpsLocationManager engine) {
        AppLog.info(tag, "Initialize LocationEngine");
        SearchLocationProvider.engine = engine;
    }

    public static void setEngine(GpsLocationManager adapter) {
        engine = adapter;
    }

    /**
     * For example, mode 2 gives MODE_BEST, while any other value, say -1, becomes MODE_COARSE.
     */
    private int toPriority(int mode) {
        switch (mode) {
        case 0:
            return GpsLocationManager.MODE_COARSE;
        case 1:
            return GpsLocationManager.MODE_FINE;
        case 2:
            return GpsLocationManager.MODE_BEST;
        default:
            return GpsLocationManager.MODE_COARSE;
        }
    }

    @Override
    public void cancelLocationRequest(LocationProvider.LocationListener listener) {
        // Without an engine, the call only logs and prints the stack trace of a
        // NullPointerException that it throws and catches itself. Nothing reaches the caller and
        // the request is dropped.
        if (engine == null) {
            // throw exception
            try {
                AppLog.verbose(tag, "requestOneShotLocation, LocationEngine has not been initiallized");
                throw new NullPointerException("LocationEngine has not been initiallized");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            com.evridor.location.LocationListener lsner =
                    (com.evridor.location.LocationListener) listeners.get(listener);
            // A listener that is unknown or already cancelled is skipped, so a second cancel does
            // nothing.
            if (lsner != null) {
                engine.cancelLocationRequest(lsner);
                listeners.remove(listener);
            }
        }

    }

    @Override
    public Location requestLastLocation() {
        com.evridor.location.Location location = NavigationApp.getInstance().getLocation();
        NavigationApp.getInstance().getStartTime();
        return location;
    }

    @Override
    public void requestOneShotLocation(LocationProvider.LocationListener listener, int aLocationMode) {
        // As in cancel, a missing engine means the caller's listener is never registered, so it
        // gets no fix or error from this call.
        if (engine == null) {
            // throw exception
            try {
                AppLog.verbose(tag, "requestOneShotLocation, LocationEngine has not been initiallized");
                throw new NullPointerException("LocationEngine has not been initiallized");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            LocationForwarder forwarder = new LocationForwarder(this, listener);
            engine.requestSingleFix(forwarder, toPriority(aLocationMode));
            listeners.put(listener, forwarder);
        }
    }

    @Override
    public Location requestSearchCenter() {
        CameraParameters cp = NavigationApp.getInstance().getCameraParameters();
        // A missing camera and a camera without a position both fall back to the same location.
        if (cp == null) {
            return getFallbackLocation();
        }
        Coordinates coordinates = cp.getPosition();
        if (coordinates == null) {
            return getFallbackLocation();
        }
        Location result = new Location();
        result.setLatitude(coordinates.getLatitude());
        result.setLongitude(coordinates.getLongitude());
        return result;
    }

    @Override
    public void startTracking(LocationProvider.LocationListener listener) {
        if (engine == null) {
            // throw exception
            try {
                AppLog.verbose(tag, "requestOneShotLocation, LocationEngine has not been initiallized");
                throw new NullPointerException("LocationEngine has not been initiallized");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            AnalyticsLocationListener lsner = new AnalyticsLocationListener(this, listener);
            engine.requestTrackingFix(lsner);
            listeners.put(listener, lsner);
        }
    }

    private Location getFallbackLocation() {
        Location lastFix = engine.getLastFix();
        // With no fix yet, a new Location with fixed default coordinates is used, so this method
        // never returns null.
        if (lastFix == null) {
            lastFix = new Location();
            lastFix.setLatitude(33.604);
            lastFix.setLongitude(-117.689);
        }

        return lastFix;
    }

}
