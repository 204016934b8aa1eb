/*
 * Wraps a search result as a read-only view of events, places and counts, and returns null items
 * or zero counts when no result is held. Each accessor calls the stored DataSource once. When
 * AppConfig.isDebug is set, that call is bracketed by an entry log (code 0) and an exit log (code
 * 1). The constructor casts its argument, so the only values it accepts are a DataSource or null.
 * The subclass for event summaries reads the protected field directly.
 */
package com.evridor.search.event;

import com.evridor.common.data.EventContent;
import com.evridor.common.data.EventPOI;

import analytics.AppConfig;
import analytics.DataSource;
import analytics.LocationLogger;

class EventSearchInformationImpl implements EventSearchInformation {

    /**
     * Protected so EventSummarySearchInformationImpl can read it. It may be null, and every
     * accessor in this class checks for that before using it.
     */
    protected DataSource result;

    public EventSearchInformationImpl(Object result) {
        // The cast happens here, so a wrong type throws ClassCastException at construction rather
        // than in a later getter.
        this.result = (DataSource) result;
    }

    @Override
    public EventContent getEventContent(int index) {
        if (AppConfig.isDebug) {
            LocationLogger.logApiCall((byte) 0,
                    "EventSearchInformationImpl.getEventContent()", ""
                    + index);
        }

        // A null result gives null instead of an EventContent. The index is passed through
        // unchecked, so any range handling is left to getChild.
        EventContent ret = (result == null) ? null : new EventContent(
                result.getChild(index));

        if (AppConfig.isDebug) {
            LocationLogger.logApiCall((byte) 1,
                    "EventSearchInformationImpl.getEventContent()", "");
        }

        return ret;
    }

    @Override
    public int getEventContentCount() {
        int ret = 0;

        if (AppConfig.isDebug) {
            LocationLogger.logApiCall((byte) 0,
                    "EventSearchInformationImpl.getEventContentCount()", "");
        }

        if (result != null) {
            // Reads getTotal, not getCount, so this count can differ from getPOICount, which reads
            // getCount on the same result.
            ret = result.getTotal();
        }

        if (AppConfig.isDebug) {
            LocationLogger.logApiCall((byte) 1,
                    "EventSearchInformationImpl.getEventContentCount()", ""
                    + ret);
        }

        return ret;
    }

    @Override
    public Object getInternalObject() {
        return this.result;
    }

    @Override
    public EventPOI getPOI(int index) {
        if (AppConfig.isDebug) {
            LocationLogger.logApiCall((byte) 0,
                    "EventSearchInformationImpl.getPOI()", "" + index);
        }
        // Places come from getEntry, the same entries that getPOICount counts and getResultCount
        // iterates over.
        EventPOI ret = (result == null) ? null : new EventPOI(result.getEntry(index));
        if (AppConfig.isDebug) {
            LocationLogger.logApiCall((byte) 1,
                    "EventSearchInformationImpl.getPOI()", "");
        }

        return ret;
    }

    @Override
    public int getPOICount() {
        int ret = 0;

        if (AppConfig.isDebug) {
            LocationLogger.logApiCall((byte) 0,
                    "EventSearchInformationImpl.getPOICount()", "");
        }

        if (result != null) {
            ret = result.getCount();
        }

        if (AppConfig.isDebug) {
            LocationLogger.logApiCall((byte) 1,
                    "EventSearchInformationImpl.getPOICount()", "" + ret);
        }
        return ret;
    }

    @Override
    public int getResultCount() {
        int ret = 0;

        if (AppConfig.isDebug) {
            LocationLogger.logApiCall((byte) 0,
                    "EventSearchInformationImpl.getResultCount()", "");
        }

        if (result != null) {
            // Sums the photo counts of all entries. For example, three entries with 2, 0 and 5
            // photos return 7, and no entries return 0. getCount is read again on every pass of
            // the loop.
            for (int i = 0; i < result.getCount(); i++) {
                // Each entry and its wrapped object must be non-null, or this line throws
                // NullPointerException.
                ret += result.getEntry(i).getWrapped().getPhotoCount();
            }
        }

        if (AppConfig.isDebug) {
            LocationLogger.logApiCall((byte) 1,
                    "EventSearchInformationImpl.getResultCount()", "" + ret);
        }
        return ret;
    }

    @Override
    public boolean hasMoreResults() {
        // This local shadows the field, so the field has to be reached through this.result below.
        boolean result = false;
        if (AppConfig.isDebug) {
            LocationLogger.logApiCall((byte) 0,
                    "EventSearchInformationImpl.hasMoreResults()", "");
        }

        if (this.result != null) {
            result = this.result.hasMore();
        }

        if (AppConfig.isDebug) {
            LocationLogger.logApiCall((byte) 1,
                    "EventSearchInformationImpl.hasMoreResults()", ""
                    + result);
        }
        return result;
    }
}
