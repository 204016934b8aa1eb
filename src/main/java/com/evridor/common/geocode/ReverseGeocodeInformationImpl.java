package com.evridor.common.geocode;

import com.evridor.common.LTKObject;
import com.evridor.common.data.MapLocation;

import analytics.AppConfig;
import analytics.LocationLogger;
import analytics.SourceProvider;

/**
 * ReverseGeocodeInformationImpl represents the information related to a reverse
 * geocode request. Developers can get a MapLocation in {@link #getMapLocation()}
 * method of this class to get the address. {@link #getResultCount()} always
 * returns 1. Besides, {@link #hasMoreResults()} is not supported, it will
 * always return false.
 */
class ReverseGeocodeInformationImpl implements LTKObject, ReverseGeocodeInformation {

    SourceProvider internalObject;
    MapLocation mapLocation;

    /**
     * The argument must be a SourceProvider, or the cast throws ClassCastException; null fails at
     * getSource() with NullPointerException.
     */
    public ReverseGeocodeInformationImpl(Object internalObject) {
        this.internalObject = (SourceProvider) internalObject;
        // The MapLocation is built once here, so every getMapLocation() call returns this same
        // instance.
        mapLocation = new MapLocation(this.internalObject.getSource());
    }

    /**
     * Get an Object represents the detail of the reverse geocode related
     * information.
     */
    public Object getInternalObject() {
        return internalObject;
    }

    /**
     * Both debug log entries are written before returning, since no work happens between them.
     */
    public MapLocation getMapLocation() {
        if (AppConfig.isDebug) {
            LocationLogger.logApiCall((byte) 0,
                    "ReverseGeocodeInformationImpl.getMapLocation()", "");
            LocationLogger.logApiCall((byte) 1,
                    "ReverseGeocodeInformationImpl.getMapLocation()", "");
        }
        return mapLocation;
    }

    /**
     * A reverse geocode yields a single location, so the count is fixed at 1 whatever the source
     * holds.
     */
    public int getResultCount() {
        if (AppConfig.isDebug) {
            LocationLogger.logApiCall((byte) 0,
                    "ReverseGeocodeInformationImpl.getResultCount()", "");
        }

        if (AppConfig.isDebug) {
            LocationLogger.logApiCall((byte) 1,
                    "ReverseGeocodeInformationImpl.getResultCount()", 1+ "");
        }
        return 1;
    }

    /**
     * Paging is not supported; this always returns false.
     */
    public boolean hasMoreResults() {
        if (AppConfig.isDebug) {
            LocationLogger.logApiCall((byte) 0,
                    "ReverseGeocodeInformationImpl.hasMoreResults()", "");
        }

        if (AppConfig.isDebug) {
            LocationLogger.logApiCall((byte) 1,
                    "ReverseGeocodeInformationImpl.hasMoreResults()", false + "");
        }
        return false;
    }

}
