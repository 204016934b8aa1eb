/*
 * Bridges the service's result callback to the public listener. When onResult fires, it wraps the
 * received SourceProvider in a ReverseGeocodeInformationImpl and hands it, with the originating
 * request, to the ReverseGeocodeListener.
 */
package com.evridor.search.reversegeocode;

import analytics.AppConfig;
import analytics.DataCallback2;
import analytics.LocationLogger;
import analytics.RequestHandler3;
import analytics.RequestListenerAdapter;
import analytics.SourceProvider;

class ReverseGeocodeListenerImpl extends RequestListenerAdapter implements DataCallback2 {
    ReverseGeocodeListenerImpl(ReverseGeocodeRequest request, ReverseGeocodeListener listener) {
        super(request, listener);
    }

    /**
     * mListener and mRequest are the objects given to the superclass constructor, cast back to the
     * types passed in there.
     */
    @Override
    public void onResult(SourceProvider mapMarker, RequestHandler3 requestHandler) {
        if (AppConfig.loggingEnabled) {
                LocationLogger.logApiCall((byte) 2, "ReverseGeocodeListenerImpl.onReverseGeocode()", "");
            }
            ((ReverseGeocodeListener) mListener).onReverseGeocode(new ReverseGeocodeInformationImpl(mapMarker),
                    (ReverseGeocodeRequest) mRequest);
        if (AppConfig.loggingEnabled) {
                LocationLogger.logApiCall((byte) 3, "ReverseGeocodeListenerImpl.onReverseGeocode()", "");
            }
    }
}
