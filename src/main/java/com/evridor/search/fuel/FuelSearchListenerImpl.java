/*
 * Delivers the async fuel search result to the caller's listener. onResult wraps the
 * AbstractItemList in a FuelSearchInformationImpl and passes it with the request captured at
 * construction, with debug codes 2 and 3 around the call.
 */
package com.evridor.search.fuel;

import analytics.AbstractItemList;
import analytics.AppConfig;
import analytics.AsyncRequest3;
import analytics.LocationLogger;
import analytics.RequestListenerAdapter;
import analytics.ResultCallback3;

class FuelSearchListenerImpl extends RequestListenerAdapter
        implements ResultCallback3 {

    /**
     * The adapter keeps these as mRequest and mListener, and onResult casts them back to these
     * types.
     */
    public FuelSearchListenerImpl(FuelSearchRequest request,
            FuelSearchListener listener) {
        super(request, listener);
    }

    /**
     * The request argument is ignored; the listener gets the stored FuelSearchRequest.
     */
    @Override
    public void onResult(AbstractItemList result, AsyncRequest3 request) {
        if (AppConfig.isDebug) {
            LocationLogger.logApiCall((byte) 2,
                    "FuelSearchListenerImpl.onFuelSearch()", "");
        }

        ((FuelSearchListener) mListener).onFuelSearch(
                new FuelSearchInformationImpl(result),
                (FuelSearchRequest) mRequest);

        if (AppConfig.isDebug) {
            LocationLogger.logApiCall((byte) 3,
                    "FuelSearchListenerImpl.onFuelSearch()", "");
        }
    }
}
