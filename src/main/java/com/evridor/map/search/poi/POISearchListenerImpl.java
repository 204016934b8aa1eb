/*
 * Bridges a ResponseCallback3 callback to a POISearchListener: onCallback wraps the delivered
 * RecordCollection in a new POISearchInformationImpl and reports it, with the originating
 * POISearchRequest, through onLocalSearch. inputParams is not read.
 */
package com.evridor.map.search.poi;

import analytics.AppConfig;
import analytics.LocationLogger;
import analytics.RecordCollection;
import analytics.RequestListenerAdapter;
import analytics.ResponseCallback3;
import analytics.SearchRequest2;

/**
 * A helper class to implement POISearchListener
 */
class POISearchListenerImpl extends RequestListenerAdapter implements ResponseCallback3 {

    /**
     * POISearchRequest builds this with itself and its listener, then wraps it in a
     * LocalSearchResponseHandler for the search task.
     */
    public POISearchListenerImpl(POISearchRequest request, POISearchListener listener) {
        super(request, listener);
    }

    @Override
    public void onCallback(RecordCollection data, SearchRequest2 inputParams) {
        if (AppConfig.isDebug) {
            LocationLogger.logApiCall((byte) 2, "POISearchListenerImpl.onLocalSearch()", "");
        }

        POISearchInformation information = new POISearchInformationImpl(data);
        ((POISearchListener) mListener).onLocalSearch(information, (POISearchRequest) mRequest);

        if (AppConfig.isDebug) {
            LocationLogger.logApiCall((byte) 3, "POISearchListenerImpl.onLocalSearch()", "");
        }
    }
}
