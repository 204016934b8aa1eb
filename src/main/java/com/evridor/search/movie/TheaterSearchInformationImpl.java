/*
 * Exposes a theater search result held in a DataSource as a POI for each entry, an entry count and
 * a flag for further results. Every accessor reads the DataSource stored by the constructor,
 * logging entry (code 0) and exit (code 1) when AppConfig.isDebug is set.
 */
package com.evridor.search.movie;

import com.evridor.common.data.EventPOI;

import analytics.AppConfig;
import analytics.DataSource;
import analytics.LocationLogger;

class TheaterSearchInformationImpl implements TheaterSearchInformation {
    private DataSource internalData;

    public TheaterSearchInformationImpl(Object info) {
        // The argument is cast to DataSource, so any other type fails here with
        // ClassCastException.
        internalData = (DataSource) info;

    }

    @Override
    public Object getInternalObject() {
        return internalData;
    }

    @Override
    public EventPOI getPOI(int index) {
        if (AppConfig.isDebug) {
            LocationLogger.logApiCall((byte) 0, "TheaterSearchInformationImpl.getPOI()", "" + index);
        }
        // No range check happens here: the index goes directly to getEntry, and each call wraps
        // the entry in a new EventPOI.
        EventPOI result = new EventPOI(internalData.getEntry(index));
        if (AppConfig.isDebug) {
            LocationLogger.logApiCall((byte) 1, "TheaterSearchInformationImpl.getPOI()", "");
        }
        return result;
    }

    @Override
    public int getResultCount() {
        if (AppConfig.isDebug) {
            LocationLogger.logApiCall((byte) 0, "TheaterSearchInformationImpl.getResultCount()", "");
        }
        int result = internalData.getCount();
        if (AppConfig.isDebug) {
            LocationLogger.logApiCall((byte) 1, "TheaterSearchInformationImpl.getResultCount()", ""
                    + result);
        }
        return result;
    }

    @Override
    public boolean hasMoreResults() {
        if (AppConfig.isDebug) {
            LocationLogger.logApiCall((byte) 0, "TheaterSearchInformationImpl.hasMoreResults()", "");
        }
        boolean result = internalData.hasMore();
        if (AppConfig.isDebug) {
            LocationLogger.logApiCall((byte) 1, "TheaterSearchInformationImpl.hasMoreResults()", ""
                    + result);
        }
        return result;
    }
}
