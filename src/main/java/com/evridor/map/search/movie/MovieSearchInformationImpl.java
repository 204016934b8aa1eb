/*
 * Wraps a movie search result held in a DataSource and exposes it through MovieSearchInformation:
 * two counts, a more-results flag, POIs by index and event content by index. Every getter reads
 * the wrapped source on each call and keeps no cache, so values follow the source's state. When
 * AppConfig.isDebug is set, each getter logs once before reading, with byte 0 and its argument,
 * and once after, with byte 1 and, for the counts and the flag, the result.
 */
package com.evridor.map.search.movie;

import com.evridor.common.LTKObject;
import com.evridor.common.data.EventContent;
import com.evridor.common.data.EventPOI;

import analytics.AppConfig;
import analytics.DataSource;
import analytics.LocationLogger;

/**
 * An implementation of interface MovieSearchInformation.
 */
class MovieSearchInformationImpl implements LTKObject, MovieSearchInformation {

    /**
     * Set once by the constructor and read by every getter; getInternalObject hands it out as a
     * plain Object.
     */
    private DataSource searchResult;

    /**
     * The cast throws ClassCastException for anything that is not a DataSource; a null passes the
     * cast and only fails when a getter dereferences it.
     */
    public MovieSearchInformationImpl(Object searchResult) {
        this.searchResult = (DataSource) searchResult;
    }

    @Override
    public int getResultCount() {
        if (AppConfig.isDebug) {
            LocationLogger.logApiCall((byte) 0, "MovieSearchInformationImpl.getResultCount()", "");
        }
        
        // Reads getTotal, while getPOICount reads getCount of the same source, so the two counts
        // come from different calls and may differ.
        int ret = searchResult.getTotal();
        
        if (AppConfig.isDebug) {
            LocationLogger.logApiCall((byte) 1, "MovieSearchInformationImpl.getResultCount()", "" + ret);
        }
        
        return ret;
    }

    @Override
    public boolean hasMoreResults() {
        if (AppConfig.isDebug) {
            LocationLogger.logApiCall((byte) 0, "MovieSearchInformationImpl.hasMoreResults()", "");
        }
        
        boolean ret = searchResult.hasMore();
        
        if (AppConfig.isDebug) {
            LocationLogger.logApiCall((byte) 1, "MovieSearchInformationImpl.hasMoreResults()", "" + ret);
        }

        return ret;
    }

    @Override
    public int getPOICount() {
        if (AppConfig.isDebug) {
            LocationLogger.logApiCall((byte) 0, "MovieSearchInformationImpl.getPOICount()", "");
        }
        
        int ret = searchResult.getCount();
        
        if (AppConfig.isDebug) {
            LocationLogger.logApiCall((byte) 1, "MovieSearchInformationImpl.getPOICount()", "" + ret);
        }

        return ret;
    }

    @Override
    public EventPOI getPOI(int index) {
        if (AppConfig.isDebug) {
            LocationLogger.logApiCall((byte) 0, "MovieSearchInformationImpl.getPOI()", "" + index);
        }
        
        EventPOI ret = null;
        
        // getEntry(index) is called twice, once to test and once to wrap; a null entry makes the
        // method return null instead of an EventPOI.
        if (searchResult.getEntry(index) != null) {
            ret = new EventPOI(searchResult.getEntry(index));
        }
        
        if (AppConfig.isDebug) {
            LocationLogger.logApiCall((byte) 1, "MovieSearchInformationImpl.getPOI()", "");
        }

        return ret;
    }

    @Override
    public EventContent getEventContent(int n) {
        if (AppConfig.isDebug) {
            LocationLogger.logApiCall((byte) 0, "MovieSearchInformationImpl.getEventContent()", "" + n);
        }
        
        // Unlike getPOI there is no null test: whatever getChild(n) returns is passed straight to
        // the EventContent constructor.
        EventContent ret = new EventContent(searchResult.getChild(n));
        
        if (AppConfig.isDebug) {
            LocationLogger.logApiCall((byte) 1, "MovieSearchInformationImpl.getEventContent()", "");
        }

        return ret;
    }
    
    /*
     * Inherited from com.evridor.common.LTKObject
     */
    
    @Override
    public Object getInternalObject() {
        return searchResult;
    }
}
