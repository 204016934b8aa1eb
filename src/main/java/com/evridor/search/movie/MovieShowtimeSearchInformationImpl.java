/*
 * Exposes a movie showtime search result held in a DataSource: the event content of its first
 * child, a POI for each entry, the entry count and whether more results can be fetched. Each
 * accessor reads the DataSource given to the constructor. When AppConfig.isDebug is set, each read
 * is bracketed by an entry log (code 0) and an exit log (code 1).
 */
package com.evridor.search.movie;

import com.evridor.common.LTKObject;
import com.evridor.common.data.EventContent;
import com.evridor.common.data.EventPOI;

import analytics.AppConfig;
import analytics.DataSource;
import analytics.LocationLogger;

class MovieShowtimeSearchInformationImpl implements LTKObject, MovieShowtimeSearchInformation {

    private DataSource internalData;

    /**
     * The argument must be a DataSource or the cast throws ClassCastException. A null is stored as
     * is and fails with NullPointerException on first use.
     */
    public MovieShowtimeSearchInformationImpl(Object info) {
        internalData = (DataSource) info;
    }

    @Override
    public EventContent getEventContent() {
        if (AppConfig.isDebug) {
            LocationLogger.logApiCall((byte) 0, "MovieShowtimeSearchInformationImpl.getEventContent()",
                    "");
        }
        EventContent result;
        // A total of 0 means there is no child to read, so null is returned instead of calling
        // getChild(0).
        if (internalData.getTotal() == 0) {
            result = null;
        } else {
            result = new EventContent(internalData.getChild(0));
        }
        if (AppConfig.isDebug) {
            LocationLogger.logApiCall((byte) 1, "MovieShowtimeSearchInformationImpl.getEventContent()",
                    "");
        }
        return result;
    }

    @Override
    public Object getInternalObject() {
        return internalData;
    }

    @Override
    public EventPOI getPOI(int index) {
        if (AppConfig.isDebug) {
            LocationLogger.logApiCall((byte) 0, "MovieShowtimeSearchInformationImpl.getPOI()", ""
                    + index);
        }
        // The index goes straight to getEntry with no range check here, so an out-of-range index
        // is handled by whatever the DataSource does. Each call builds a new EventPOI.
        EventPOI result = new EventPOI(internalData.getEntry(index));
        if (AppConfig.isDebug) {
            LocationLogger.logApiCall((byte) 1, "MovieShowtimeSearchInformationImpl.getPOI()", "");
        }
        return result;
    }

    @Override
    public int getResultCount() {
        if (AppConfig.isDebug) {
            LocationLogger.logApiCall((byte) 0, "MovieShowtimeSearchInformationImpl.getResultCount()",
                    "");
        }
        int result = internalData.getCount();
        if (AppConfig.isDebug) {
            LocationLogger.logApiCall((byte) 1, "MovieShowtimeSearchInformationImpl.getResultCount()", ""
                    + result);
        }
        return result;
    }

    @Override
    public boolean hasMoreResults() {
        if (AppConfig.isDebug) {
            LocationLogger.logApiCall((byte) 0, "MovieShowtimeSearchInformationImpl.hasMoreResults()",
                    "");
        }
        boolean result = internalData.hasMore();
        if (AppConfig.isDebug) {
            LocationLogger.logApiCall((byte) 1, "MovieShowtimeSearchInformationImpl.hasMoreResults()",
                    "" + result);
        }
        return result;
    }

}
