/*
 * Starts geocoding requests through one static GeocodeRequest that all methods share, so at most
 * one request is tracked at a time across all callers. Each request method checks that slot first.
 * If the stored request reports that it is still in progress, the call is logged and dropped, and
 * its callback is never handed to any request. Otherwise a new request replaces the stored one and
 * is started. cancelRequest cancels the stored request and empties the slot.
 */
package com.evridor.search.ui.internal.location;

import com.evridor.common.LTKContext;
import com.evridor.common.data.Address;
import com.evridor.common.geocode.GeocodeInformation;
import com.evridor.common.geocode.GeocodeListener;
import com.evridor.common.geocode.GeocodeRequest;
import com.evridor.common.util.Logt;

public class GeoCodeEngine {

    private static String TAG = GeoCodeEngine.class.getSimpleName();

    private static GeocodeRequest geocodeRequest;

    public static void cancelRequest() {
        if (geocodeRequest != null) {
            Logt.d(TAG, "[cancelRequest]cancel request");
            geocodeRequest.cancelRequest();
        }

        // Clearing runs even when nothing was stored, so after this call the next request method
        // always builds and starts a fresh request.
        geocodeRequest = null;
    }

    public static void requestGeoCode(LTKContext ctx, Address address, GeocodeListener callback) {
        if (geocodeRequest != null && geocodeRequest.isRequestInProgress()) {
            Logt.d(TAG, "[requestGeoCode]there is a Geocode request in progress");
        } else {
            Logt.d(TAG, "[requestGeoCode]send geocode request");
            // create the Geocode request
            geocodeRequest = new GeocodeRequest(ctx, address, -1, callback);

            // call start request
            geocodeRequest.startRequest();
        }
    }

    public static void requestGeoCode(LTKContext ctx, String freeFormAddress, GeocodeListener callback) {
        if (geocodeRequest != null && geocodeRequest.isRequestInProgress()) {
            Logt.d(TAG, "[requestGeoCode]there is a Geocode request in progress");
        } else {
            Logt.d(TAG, "[requestGeoCode]send geocode request");
            // create the Geocode request
            geocodeRequest = new GeocodeRequest(ctx, freeFormAddress, -1, callback);

            // call start request
            geocodeRequest.startRequest();
        }
    }

    /**
     * Uses the same gate as requestGeoCode but builds the request from earlier geocode information
     * and passes 2 instead of -1; requestPrev passes 3. A stored request that has finished does
     * not block and is simply replaced.
     */
    public static void requestNext(LTKContext ctx, GeocodeInformation geocodeInformation, GeocodeListener callback) {
        if (geocodeRequest != null && geocodeRequest.isRequestInProgress()) {
            Logt.d(TAG, "[requestNext]Another Geocode request is in progress");
        } else {
            Logt.d(TAG, "[requestNext]send request");
            // create the Geocode request
            geocodeRequest = new GeocodeRequest(ctx, geocodeInformation, 2, callback);
            // call start request
            geocodeRequest.startRequest();
        }
    }

    public static void requestPrev(LTKContext ctx, GeocodeInformation geocodeInformation, GeocodeListener callback) {
        if (geocodeRequest != null && geocodeRequest.isRequestInProgress()) {
            Logt.d(TAG, "[requestPrev]Another Geocode request is in progress");
        } else {
            Logt.d(TAG, "[requestPrev]send request");
            // create the Geocode request
            geocodeRequest = new GeocodeRequest(ctx, geocodeInformation, 3, callback);
            // call start request
            geocodeRequest.startRequest();
        }
    }


}
