/*
 * Builds a fuel price search around a region's center, either as a new query or as the next or
 * previous page of an earlier one. Both public constructors end in submitRequest. That method
 * wires a FuelSearchListenerImpl into an async service request and stores it with the query as
 * activeRequest. Nothing is sent until startRequest delivers the stored query. cancelRequest,
 * isRequestInProgress and startRequest all use activeRequest, which the package-private
 * no-argument constructor leaves null.
 */
package com.evridor.search.fuel;

import com.evridor.common.LTKContext;
import com.evridor.common.LTKObject;
import com.evridor.common.data.SearchRegion;
import com.evridor.search.SearchRequest;

import analytics.AndroidMapHost;
import analytics.AppConfig;
import analytics.AsyncRequest3;
import analytics.FuelSearchHandler;
import analytics.GpsPoint;
import analytics.LocationLogger;
import analytics.ProxInfo;
import analytics.RequestPair;
import analytics.ServiceFactory;
import analytics.StringRequest;
import analytics.ValidationUtil;

public class FuelSearchRequest extends SearchRequest implements LTKObject {

    /**
     * It indicates Diesel fuel type.
     */
    public static final String FUEL_DIESEL = "d";
    /**
     * It indicates Ethanol fuel type.
     */
    public static final String FUEL_ETHANOL = "e";
    /**
     * It indicates Gasoline fuel type.
     */
    public static final String FUEL_GASOLINE = "r";
    /**
     * Pairs the async service request (getRequest) with the query to send (getListener). It is set
     * by submitRequest and returned by getInternalObject, where the paging constructor reads it
     * back from an earlier request.
     */
    private RequestPair activeRequest;

    FuelSearchRequest() {
    }

    public FuelSearchRequest(LTKContext context, SearchRegion searchRegion,
            String searchExpression, String fuelType, int sliceSize,
            int extendedConfiguration, FuelSearchListener listener) {

        // Valid input passes this combined test without entering the chain; invalid input gets an
        // exception naming only the first failing argument, in this order. sliceSize must be -1 or
        // between 1 and 50, so 0 and 51 fail while 50 passes. fuelType must exactly equal one of
        // the three constants, so null or "D" is rejected. searchExpression is not checked.
        if (context == null || searchRegion == null || searchRegion.getCenter() == null ||
                !(sliceSize == -1 ||
                (sliceSize > 0 && sliceSize <= 50)) || listener == null || !ValidationUtil.isKnownType(extendedConfiguration) || !isValidFuelType(fuelType)) {

            if (context == null) {
                throw new IllegalArgumentException("context is null");
            } else if (searchRegion == null) {
                throw new IllegalArgumentException("region is null");
            } else if (searchRegion.getCenter() == null) {
                throw new IllegalArgumentException("center of region is null");
            } else if (!(sliceSize == -1 ||
                    (sliceSize > 0 && sliceSize <= 50))) {
                throw new IllegalArgumentException("sliceSize is incorrect");
            } else if (listener == null) {
                throw new IllegalArgumentException("listener is null");
            } else if (!ValidationUtil.isKnownType(extendedConfiguration)) {
                throw new IllegalArgumentException("extendedConfiguration is incorrect.");
            } else if (!isValidFuelType(fuelType)) {
                throw new IllegalArgumentException("fuelType is incorrect.");
            }
        }

        GpsPoint gpsPoint = new GpsPoint(searchRegion.getCenter().getLatitude(), searchRegion.getCenter().getLongitude());
        if (sliceSize == -1) {
            // -1 selects the default page size of 10, so a valid limit always lies between 1 and
            // 50.
            sliceSize = 10;
        }
        StringRequest request = new StringRequest(gpsPoint, "atlasbook-standard");
        request.setText(fuelType);
        request.setName(searchExpression);
        request.setLimit(sliceSize);

        // The context's internal object must be an AndroidMapHost, otherwise the cast throws
        // ClassCastException.
        AndroidMapHost host = (AndroidMapHost) context.getInternalObject();
        request.setLocale(host.getLocale());

        // Bounds are set only when the box and both of its corners exist; otherwise the query
        // carries only the center point.
        if (searchRegion.getBoundingBox() != null && searchRegion.getBoundingBox().getPoint1() != null && searchRegion.getBoundingBox().getPoint2() != null) {
            request.setBounds(new GpsPoint(searchRegion.getBoundingBox().getPoint1().getLatitude(),
                    searchRegion.getBoundingBox().getPoint1().getLongitude()),
                    new GpsPoint(searchRegion.getBoundingBox().getPoint2().getLatitude(),
                    searchRegion.getBoundingBox().getPoint2().getLongitude()));
        }

        // The fuel type is also set through setText above, so the query holds it in two places.
        request.setFuelType(fuelType);
        // Only 0, 2 and 4 set flags here. Any other value that ValidationUtil accepts leaves the
        // query's flags as they were.
        switch (extendedConfiguration) {
            case 0:
                request.setFlags(false, false, false);
                break;
            case 2:
                request.setFlags(false, true, false);
                break;
            case 4:
                request.setFlags(false, false, true);
                break;
        }

        submitRequest(context, listener, request);
    }

    /**
     * Paging constructor: instead of building a new query, it takes the query held by the earlier
     * request's RequestPair, sets the iteration on it and submits it again.
     */
    public FuelSearchRequest(LTKContext context, FuelSearchRequest request,
            FuelSearchInformation information, byte iteratorCommand,
            FuelSearchListener listener) {
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        } else if (request == null) {
            throw new IllegalArgumentException("request is null");
        } else if (listener == null) {
            throw new IllegalArgumentException("listener is null");
        } else if (information == null) {
            throw new IllegalArgumentException("information is null");
        } else if (!(iteratorCommand == 2 || iteratorCommand == 3)) {
            throw new IllegalArgumentException("invalid iteratorCommand");
        }

        Object object = request.getInternalObject();
        // The earlier request must have been built by a public constructor. One made with the
        // no-argument constructor has a null internal object and fails this instanceof test.
        if (!(object instanceof RequestPair)) {
            throw new IllegalArgumentException(
                    "request parameter is invalid.");
        }

        StringRequest query = (StringRequest) ((RequestPair) object).getListener();

        // The information's internal object is cast to ProxInfo, so an incompatible type throws
        // ClassCastException here.
        query.setIteration(iteratorCommand,
                (ProxInfo) information.getInternalObject());

        submitRequest(context, listener, query);
    }

    private void submitRequest(LTKContext context, FuelSearchListener listener,
            StringRequest request) {
        // The wrapper is given this instance, so the listener later receives this request object
        // rather than an earlier one.
        FuelSearchListenerImpl l = new FuelSearchListenerImpl(this, listener);
        AndroidMapHost host = (AndroidMapHost) context.getInternalObject();
        AsyncRequest3 req = ServiceFactory.createAsyncRequest3(
                new FuelSearchHandler(l),
                host.getServiceContext());

        // Replaces any previous pair; cancel, progress and start then act only on this request.
        activeRequest = new RequestPair(req, request);
    }

    /**
     * Matching uses equals on the constants, so a null fuelType returns false instead of throwing.
     */
    private static boolean isValidFuelType(String fuelType) {
        return FUEL_DIESEL.equals(fuelType) || FUEL_ETHANOL.equals(fuelType) || FUEL_GASOLINE.equals(fuelType);
    }

    @Override
    public void cancelRequest() {
        if (AppConfig.isDebug) {
            LocationLogger.logApiCall((byte) 0,
                    "FuelSearchRequest.cancelRequest()", "");
        }

        // Throws NullPointerException when activeRequest was never set.
        activeRequest.cancel();

        if (AppConfig.isDebug) {
            LocationLogger.logApiCall((byte) 1,
                    "FuelSearchRequest.cancelRequest()", "");
        }
    }

    @Override
    public Object getInternalObject() {
        return activeRequest;
    }

    @Override
    public boolean isRequestInProgress() {
        if (AppConfig.isDebug) {
            LocationLogger.logApiCall((byte) 0,
                    "FuelSearchRequest.isRequestInProgress()", "");
        }

        // Reports the state of the stored async request.
        boolean progress = activeRequest.isInProgress();
        if (AppConfig.isDebug) {
            LocationLogger.logApiCall((byte) 1,
                    "FuelSearchRequest.isRequestInProgress()", "" + progress);
        }

        return progress;
    }

    /**
     * Sends the stored query through the stored async request. Results arrive later through
     * FuelSearchListenerImpl.onResult.
     */
    @Override
    public void startRequest() {
        if (AppConfig.isDebug) {
            LocationLogger.logApiCall((byte) 0,
                    "FuelSearchRequest.startRequest()", "");
        }

        ((AsyncRequest3) activeRequest.getRequest()).deliver(
                (StringRequest) activeRequest.getListener());

        if (AppConfig.isDebug) {
            LocationLogger.logApiCall((byte) 1,
                    "FuelSearchRequest.startRequest()", "");
        }
    }
}
