/*
 * Wraps one raw reverse-geocode record from the service as a single-result answer. The constructor
 * casts the record to SourceProvider and builds a MapLocation from its source once, and the
 * getters return those stored objects. getResultCount always yields 1 and hasMoreResults always
 * yields false, so callers see exactly one result and no further pages. When
 * AppConfig.loggingEnabled is set, the public getters record their calls through LocationLogger.
 */
package com.evridor.search.reversegeocode;

import com.evridor.common.LTKObject;
import com.evridor.common.data.MapLocation;

import analytics.AppConfig;
import analytics.LocationLogger;
import analytics.SourceProvider;

class ReverseGeocodeInformationImpl implements LTKObject, ReverseGeocodeInformation {
    // holds the raw data record
    SourceProvider rawResult;
    // the mapLocation object
    MapLocation mapLocation;

    public ReverseGeocodeInformationImpl(Object mapMarker) {
        // The argument must be a SourceProvider: any other type makes the cast throw
        // ClassCastException, and a null makes the next line throw NullPointerException when it
        // calls getSource.
        this.rawResult = (SourceProvider) mapMarker;
        mapLocation = new MapLocation(this.rawResult.getSource());
    }

    /*
     * @see
     * com.evridor.common.LTKObject#getInternalObject()
     */
    @Override
    public Object getInternalObject() {
        // Returns the raw record passed to the constructor, not the MapLocation built from it.
        return rawResult;
    }

    /*
     * @see
     * com.evridor.search.reversegeocode.ReverseGeocodeInformation#getMapLocation()
     */
    @Override
    public MapLocation getMapLocation() {
        
        if (AppConfig.loggingEnabled) {
                LocationLogger.logApiCall((byte) 0, "ReverseGeocodeInformationImpl.getMapLocation()", "");
                LocationLogger.logApiCall((byte) 1, "ReverseGeocodeInformationImpl.getMapLocation()", "");
            }
        return mapLocation;
    }

    public int getResultCount() {
        int count = 0;
        if (AppConfig.loggingEnabled) {
                LocationLogger.logApiCall((byte) 0, "ReverseGeocodeInformationImpl.getResultCount()", "");
            }
            count = 1;
        if (AppConfig.loggingEnabled) {
                LocationLogger.logApiCall((byte) 1, "ReverseGeocodeInformationImpl.getResultCount()", "" + count);
            }

        return count;
    }

    /*
     * @see
     * com.evridor.search.reversegeocode.ReverseGeocodeInformation#hasMoreResults()
     */
    @Override
    public boolean hasMoreResults() {
        boolean hasMoreResult = false;
        if (AppConfig.loggingEnabled) {
                LocationLogger.logApiCall((byte) 0, "ReverseGeocodeInformationImpl.hasMoreResults()", "");
            }
            hasMoreResult = false;
        if (AppConfig.loggingEnabled) {
                LocationLogger.logApiCall((byte) 1, "ReverseGeocodeInformationImpl.hasMoreResults()", "" + hasMoreResult);
            }

        return hasMoreResult;
    }
}
