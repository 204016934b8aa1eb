/*
 * Presents a venue search result as indexed places, a count and a more-results flag, each read
 * directly from the wrapped DataSource. None of the getters checks the stored result for null, so
 * it must be set to a DataSource before use.
 */
package com.evridor.search.event;

import com.evridor.common.data.EventPOI;

import analytics.AppConfig;
import analytics.DataSource;
import analytics.LocationLogger;

class VenueSearchInformationImpl implements VenueSearchInformation {

    private DataSource result;

    public VenueSearchInformationImpl(Object internalObject) {
        // Casts at construction, so a wrong type fails here rather than in a getter.
        result = (DataSource) internalObject;
    }

    @Override
    public Object getInternalObject() {
        return result;
    }

    @Override
    public EventPOI getPOI(int index) {
        if (AppConfig.isDebug) {
            LocationLogger.logApiCall((byte) 0,
                    "VenueSearchInformationImpl.getPOI()", "" + index);
        }
        // Always builds an EventPOI, even when getEntry returns null. The index is not checked
        // here; getResultCount reads getCount, which is the bound the event view uses when it
        // loops over getEntry.
        EventPOI eventPoi = new EventPOI(result.getEntry(index));
        if (AppConfig.isDebug) {
            LocationLogger.logApiCall((byte) 1,
                    "VenueSearchInformationImpl.getPOI()", "");
        }
        return eventPoi;
    }

    @Override
    public int getResultCount() {
        if (AppConfig.isDebug) {
            LocationLogger.logApiCall((byte) 0,
                    "VenueSearchInformationImpl.getResultCount()", "");
        }
        // In this class the result count is the number of entries, unlike the photo-count sum in
        // EventSearchInformationImpl.
        int ret = result.getCount();

        if (AppConfig.isDebug) {
            LocationLogger.logApiCall((byte) 1,
                    "VenueSearchInformationImpl.getResultCount()", "" + ret);
        }
        return ret;
    }

    @Override
    public boolean hasMoreResults() {
        if (AppConfig.isDebug) {
            LocationLogger.logApiCall((byte) 0,
                    "VenueSearchInformationImpl.hasMoreResults()", "");
        }

        // The value comes straight from the DataSource and is only logged in debug mode.
        boolean hasMoreResults = result.hasMore();

        if (AppConfig.isDebug) {
            LocationLogger.logApiCall((byte) 1,
                    "VenueSearchInformationImpl.hasMoreResults()", ""
                    + hasMoreResults);
        }
        return hasMoreResults;
    }
}
