/*
 * Presents a venue performance search result as a single place plus a more-results flag, both read
 * from the wrapped DataSource. The stored result must be non-null before either getter is called,
 * because neither getter checks it.
 */
package com.evridor.search.event;

import com.evridor.common.data.EventPOI;

import analytics.AppConfig;
import analytics.DataSource;
import analytics.ItemWrapper;
import analytics.LocationLogger;

class VenuePerformancesSearchInformationImpl implements VenuePerformancesSearchInformation {

    private DataSource result;

    public VenuePerformancesSearchInformationImpl(Object internalObject) {
        // The cast fixes the type here: anything other than a DataSource or null throws
        // ClassCastException.
        result = (DataSource) internalObject;
    }

    @Override
    public Object getInternalObject() {
        return result;
    }

    @Override
    public EventPOI getPOI() {
		if (AppConfig.isDebug) {
			LocationLogger.logApiCall((byte) 0,
					"VenuePerformancesSearchInformationImpl.getPOI()", "");
		}
        EventPOI returnValue = null;
        // Only the first entry is used. An empty result returns null without calling getEntry, and
        // a null first entry also gives null.
        if (result.getCount() > 0) {
            ItemWrapper itemWrapper = result.getEntry(0);
            if (itemWrapper != null) {
                returnValue = new EventPOI(itemWrapper);
            }
        }
		if (AppConfig.isDebug) {
			LocationLogger.logApiCall((byte) 1,
					"VenuePerformancesSearchInformationImpl.getPOI()", "");
		}
        return returnValue;
    }

    @Override
    public boolean hasMoreResults() {
		if (AppConfig.isDebug) {
			LocationLogger.logApiCall((byte) 0,
					"VenuePerformancesSearchInformationImpl.hasMoreResults()", "");
		}
        // Passes the flag straight through, so paging depends entirely on the DataSource.
        boolean hasMoreResults = result.hasMore();
		if (AppConfig.isDebug) {
			LocationLogger.logApiCall((byte) 1,
					"VenuePerformancesSearchInformationImpl.hasMoreResults()", "" + hasMoreResults);
		}
        return hasMoreResults;
    }
}
