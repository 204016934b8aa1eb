/*
 * Extends the event result view so it can read event summaries from the same DataSource. It also
 * redefines the result count as the number of summary items rather than the parent's sum of photo
 * counts. Null handling follows the parent: a null result gives a null item and a zero count.
 */
package com.evridor.search.event;

import com.evridor.common.data.EventSummary;

import analytics.AppConfig;
import analytics.LocationLogger;

class EventSummarySearchInformationImpl extends EventSearchInformationImpl
        implements EventSummarySearchInformation {

    public EventSummarySearchInformationImpl(Object internalObject) {
        super(internalObject);
    }

    @Override
    public EventSummary getEventSummary(int index) {
        if (AppConfig.isDebug) {
            LocationLogger.logApiCall((byte) 0,
                    "EventSummarySearchInformationImpl.getEventSummary()", "" + index);
        }

        // Reads through getItem, a different accessor from the parent's getChild and getEntry. A
        // null result returns null without touching the index.
        EventSummary eventSummary = result == null ? null : new EventSummary(result.getItem(index));
        
        if (AppConfig.isDebug) {
            LocationLogger.logApiCall((byte) 1,
                    "EventSummarySearchInformationImpl.getEventSummary()", "");
        }
        
        return eventSummary;
    }

    @Override
    public int getResultCount() {
        if (AppConfig.isDebug) {
            LocationLogger.logApiCall((byte) 0,
                    "EventSummarySearchInformationImpl.getResultCount()", "");
        }
        
        // Replaces the parent's photo-count sum with the item count, so four items return 4 no
        // matter how many photos they hold.
        int ret = result == null ? 0 : result.getItemCount();

        if (AppConfig.isDebug) {
            LocationLogger.logApiCall((byte) 1,
                    "EventSummarySearchInformationImpl.getResultCount()", "" + ret);
        }
        return ret;
    }
}
