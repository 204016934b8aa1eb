/*
 * Adapts a reverse-geocode result callback. When onResult delivers a SourceProvider, it wraps it
 * in a ReverseGeocodeInformationImpl and hands it, together with the original request, to the
 * ReverseGeocodeListener given at construction.
 */
package com.evridor.common.geocode;

import analytics.AppConfig;
import analytics.DataCallback2;
import analytics.LocationLogger;
import analytics.RequestHandler3;
import analytics.RequestListenerAdapter;
import analytics.SourceProvider;

class ReverseGeocodeListenerImpl extends RequestListenerAdapter implements
        DataCallback2 {

    ReverseGeocodeListenerImpl(ReverseGeocodeRequest request,
            ReverseGeocodeListener requestListener) {
        super(request, requestListener);
    }

    @Override
    public void onResult(SourceProvider object,
            RequestHandler3 requestHandler) {
        // With debug on, the call is logged with code 2 before the listener runs and with code 3
        // after it returns, so the two entries bracket the listener's own work.
        if (AppConfig.isDebug) {
            LocationLogger.logApiCall((byte) 2,
                    "ReverseGeocodeListenerImpl.onReverseGeocode()", "");
        }
        ((ReverseGeocodeListener) mListener).onReverseGeocode(
                new ReverseGeocodeInformationImpl(object),
                (ReverseGeocodeRequest) mRequest);
        if (AppConfig.isDebug) {
            LocationLogger.logApiCall((byte) 3,
                    "ReverseGeocodeListenerImpl.onReverseGeocode()", "");
        }
    }
}
