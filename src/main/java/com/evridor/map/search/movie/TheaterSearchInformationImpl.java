/*
 * Wraps a theater search result held in a DataSource and exposes it through
 * TheaterSearchInformation. Each getter reads the source on every call; with AppConfig.isDebug set
 * it logs byte 0 before and byte 1 after, adding the result for the count and the flag.
 */
package com.evridor.map.search.movie;

import com.evridor.common.data.EventPOI;

import analytics.AppConfig;
import analytics.DataSource;
import analytics.LocationLogger;

/**
 * An implementation of interface TheaterSearchInformation.
 */
class TheaterSearchInformationImpl implements TheaterSearchInformation {

    private DataSource searchResult;

    /**
     * A non-DataSource argument throws ClassCastException here, while null passes and only fails
     * later inside a getter.
     */
    public TheaterSearchInformationImpl(Object searchResult) {
        this.searchResult = (DataSource) searchResult;
    }

    @Override
    public int getResultCount() {
        if (AppConfig.isDebug) {
            LocationLogger.logApiCall((byte) 0, "TheaterSearchInformationImpl.getResultCount()", "");
        }
        
        // The result count here comes from getCount, whereas the movie wrapper's getResultCount
        // uses getTotal.
        int ret = searchResult.getCount();
        
        if (AppConfig.isDebug) {
            LocationLogger.logApiCall((byte) 1, "TheaterSearchInformationImpl.getResultCount()", "" + ret);
        }
        
        return ret;
    }

    @Override
    public boolean hasMoreResults() {
        if (AppConfig.isDebug) {
            LocationLogger.logApiCall((byte) 0, "TheaterSearchInformationImpl.hasMoreResults()", "");
        }
        
        boolean ret = searchResult.hasMore();
        
        if (AppConfig.isDebug) {
            LocationLogger.logApiCall((byte) 1, "TheaterSearchInformationImpl.hasMoreResults()", "" + ret);
        }

        return ret;
    }

    @Override
    public EventPOI getPOI(int index) {
        if (AppConfig.isDebug) {
            LocationLogger.logApiCall((byte) 0, "TheaterSearchInformationImpl.getPOI()", "" + index);
        }
        
        // No null test: whatever getEntry(index) returns, null included, is passed to the EventPOI
        // constructor.
        EventPOI ret = new EventPOI(searchResult.getEntry(index));
        
        if (AppConfig.isDebug) {
            LocationLogger.logApiCall((byte) 1, "TheaterSearchInformationImpl.getPOI()", "");
        }

        return ret;
    }

    @Override
    public Object getInternalObject() {
        // Hands out the wrapped DataSource itself, typed as Object.
        return searchResult;
    }
}
