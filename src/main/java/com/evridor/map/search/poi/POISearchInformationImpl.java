/*
 * Wraps a local POI search result held in a RecordCollection and exposes it through
 * POISearchInformation. Getters read the collection on each call, logging around the read when
 * AppConfig.isDebug is set. getInternalObject hands the collection back, and the paging
 * constructor of POISearchRequest casts it to RecordCollection to continue the search.
 */
package com.evridor.map.search.poi;

import com.evridor.common.data.POI;

import analytics.AppConfig;
import analytics.LocationLogger;
import analytics.RecordCollection;

/**
 * An implementation of interface POISearchInformation.
 */
class POISearchInformationImpl implements POISearchInformation {

    private RecordCollection searchResult;

    public POISearchInformationImpl(Object paramObj) {
        // A non-RecordCollection argument throws ClassCastException here; null passes and fails in
        // the first getter.
        searchResult = (RecordCollection) paramObj;
    }

    @Override
    public int getResultCount() {
        if (AppConfig.isDebug) {
            LocationLogger.logApiCall((byte) 0, "POISearchInformationImpl.getResultCount()", "");
        }

        int ret = searchResult.getCount();

        if (AppConfig.isDebug) {
            LocationLogger.logApiCall((byte) 1, "POISearchInformationImpl.getResultCount()", "" + ret);
        }

        return ret;
    }

    @Override
    public boolean hasMoreResults() {
        if (AppConfig.isDebug) {
            LocationLogger.logApiCall((byte) 0, "POISearchInformationImpl.hasMoreResults()", "");
        }
        
        boolean ret = searchResult.hasMore();
        
        if (AppConfig.isDebug) {
            LocationLogger.logApiCall((byte) 1, "POISearchInformationImpl.hasMoreResults()", "" + ret);
        }

        return ret;
    }

    @Override
    public POI getPOI(int index) {
        if (AppConfig.isDebug) {
            LocationLogger.logApiCall((byte) 0, "POISearchInformationImpl.getPOI()", "" + index);
        }
        
        // The item at index is wrapped in a new POI on every call, without a null test.
        POI ret = new POI(searchResult.getItem(index));

        if (AppConfig.isDebug) {
            LocationLogger.logApiCall((byte) 1, "POISearchInformationImpl.getPOI()", "");
        }
        
        return ret;
    }
    
    @Override
    public Object getInternalObject() {
        return searchResult;
    }
    
    /**
     * Not an interface override: returns what getRawData gives for the collection, bypassing the
     * POI wrappers.
     */
    public Object getRawResult() {
        return searchResult.getRawData();
    }
}
