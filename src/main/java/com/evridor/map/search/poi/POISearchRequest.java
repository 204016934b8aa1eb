/*
 * Builds and runs one local POI search, either a first search around a region or a follow-up page
 * of an earlier one. Both public constructors validate their arguments, prepare a
 * PoiDetailRequest, create a SearchRequest2 task whose response handler wraps a
 * POISearchListenerImpl bound to this request, and store task and request together in a
 * RequestHandle. Nothing is sent until startRequest executes the task; cancelRequest and
 * isRequestInProgress delegate to the same handle. getInternalObject exposes that handle so a
 * later paging request can reach the base request's PoiDetailRequest.
 */
package com.evridor.map.search.poi;

import com.evridor.common.LTKContext;
import com.evridor.common.LTKObject;
import com.evridor.common.data.SearchRegion;
import com.evridor.map.search.SearchRequest;

import analytics.AndroidMapHost;
import analytics.AppConfig;
import analytics.GpsPoint;
import analytics.LocalSearchResponseHandler;
import analytics.LocationLogger;
import analytics.PoiDetailRequest;
import analytics.RecordCollection;
import analytics.RequestHandle;
import analytics.SearchRequest2;
import analytics.ServiceFactory;
import analytics.ValueChecks;

/**
 * A POISearchRequest instance is used to spawn a local search session and provide control
 * over that session.
 */
public class POISearchRequest extends SearchRequest implements LTKObject {

    /**
     * Search type name given to the PoiDetailRequest of every first-page search.
     */
    private static final String SEARCH_TYPE = "nbi-search";

    /**
     * Pairs the task with its PoiDetailRequest; getTask and getCallback return them for
     * startRequest and for paging.
     */
    private RequestHandle searchSession;

    protected POISearchRequest() {
    }

    public POISearchRequest(LTKContext context, SearchRegion region, String searchKeyword, String[] filters, int sliceSize, int extendedConfiguration,
            POISearchListener listener) {
        // One combined test keeps the valid path to a single branch; on failure the checks below
        // run in order and throw for the first broken argument. Valid sliceSize is -1 or 1 to 50:
        // 0 fails, and so do 51 and -2. searchKeyword and filters are not checked, and a null
        // filters array just means no filters.
        if (context == null || region == null || region.getCenter() == null || sliceSize < -1 || sliceSize > 50 || sliceSize == 0 || listener == null
                || !ValueChecks.isKnownType(extendedConfiguration)) {
            if (context == null) {
                throw new IllegalArgumentException("context is null");
            }
            if (region == null) {
                throw new IllegalArgumentException("region is null");
            }
            if (region.getCenter() == null) {
                throw new IllegalArgumentException("center of region is null");
            }
            if (sliceSize < -1 || sliceSize > 50 || sliceSize == 0) {
                throw new IllegalArgumentException("sliceSize is incorrect");
            }
            if (listener == null) {
                throw new IllegalArgumentException("listener is null");
            }
            if (!ValueChecks.isKnownType(extendedConfiguration)) {
                throw new IllegalArgumentException("extendedConfiguration is incorrect.");
            }
        }

        // -1 selects the default slice size
        if (sliceSize == -1) {
            sliceSize = 10;
        }
        // The center's latitude and longitude are copied into a new GpsPoint that anchors the
        // query.
        PoiDetailRequest request = new PoiDetailRequest(new GpsPoint(region.getCenter().getLatitude(), region
                .getCenter().getLongitude()), SEARCH_TYPE);
        request.setQueryText(searchKeyword);
        // The context's internal object must be an AndroidMapHost, or the cast throws; its search
        // setting supplies the locale.
        request.setLocale(((AndroidMapHost) context.getInternalObject()).getSearchSetting());
        request.setSliceSize(sliceSize);
        // The box is set only when it and both corners are present; otherwise the search carries
        // the center alone.
        if (region.getBoundingBox() != null && region.getBoundingBox().getPoint1() != null && region.getBoundingBox().getPoint2() != null) {
            request.setBoundingBox(new GpsPoint(region.getBoundingBox().getPoint1().getLatitude(), region.getBoundingBox().getPoint1().getLongitude()), new GpsPoint(region
                    .getBoundingBox().getPoint2().getLatitude(), region.getBoundingBox().getPoint2().getLongitude()));
        }

        request.setInfoType("d");

        if (filters != null) {
            // Filters are added in array order, one addFilter call each.
            for (int i = 0; i < filters.length; i++) {
                request.addFilter(filters[i]);
            }
        }

        // Only 0, 2 and 4 set the three flags, turning on none, the second, or the third. Any
        // other value that passes isKnownType makes no setUseFlags call and leaves the flags as
        // PoiDetailRequest already has them.
        switch (extendedConfiguration) {
        case 0:
            request.setUseFlags(false, false, false);
            break;
        case 2:
            request.setUseFlags(false, true, false);
            break;
        case 4:
            request.setUseFlags(false, false, true);
            break;
        }
        
        // The listener captures this before construction ends, so callbacks report this object as
        // the request.
        POISearchListenerImpl searchListener = new POISearchListenerImpl(this, listener);
        AndroidMapHost host = (AndroidMapHost) context.getInternalObject();
        SearchRequest2 task = ServiceFactory.createSearchRequest2(new LocalSearchResponseHandler(searchListener), host.getServiceContext());
        
        // Only stores the pair; the search is sent by startRequest.
        searchSession = new RequestHandle(task, request);
    }

    /**
     * Follow-up search built on the base request's PoiDetailRequest, stepped from the previous
     * result. iterator must be 2 or 3; any other byte is rejected.
     */
    public POISearchRequest(LTKContext context, POISearchRequest baseRequest, POISearchInformation prevPOISearch,
            byte iterator, POISearchListener listener) {
        if (context == null || baseRequest == null || prevPOISearch == null || listener == null
                || (iterator != 2 && iterator != 3)) {
            if (context == null) {
                throw new IllegalArgumentException("context is null");
            }
            if (baseRequest == null) {
                throw new IllegalArgumentException("request is null");
            }
            if (prevPOISearch == null) {
                throw new IllegalArgumentException("information is null");
            }
            if (listener == null) {
                throw new IllegalArgumentException("listener is null");
            }
            if (iterator != 2 && iterator != 3) {
                throw new IllegalArgumentException("invalid iteratorCommand");
            }
        }

        // setIteration is applied to the PoiDetailRequest held in the base request's handle, with
        // the previous result's RecordCollection, so prevPOISearch's internal object must be a
        // RecordCollection, as POISearchInformationImpl provides, or the cast throws.
        PoiDetailRequest request = (PoiDetailRequest) ((RequestHandle) baseRequest.getInternalObject()).getCallback();
        request.setIteration(iterator, (RecordCollection) (prevPOISearch.getInternalObject()));
        // A new listener and task give this page its own session, separate from the base
        // request's.
        POISearchListenerImpl searchListener = new POISearchListenerImpl(this, listener);
        AndroidMapHost host = (AndroidMapHost) context.getInternalObject();
        SearchRequest2 task = ServiceFactory.createSearchRequest2(new LocalSearchResponseHandler(searchListener), host.getServiceContext());
        searchSession = new RequestHandle(task, request);
    }

    @Override
    public void cancelRequest() {
        if (AppConfig.isDebug) {
            LocationLogger.logApiCall((byte) 0, "POISearchRequest.cancelRequest()", "");
        }

        searchSession.cancel();

        if (AppConfig.isDebug) {
            LocationLogger.logApiCall((byte) 1, "POISearchRequest.cancelRequest()", "");
        }
    }

    @Override
    public boolean isRequestInProgress() {
        if (AppConfig.isDebug) {
            LocationLogger.logApiCall((byte) 0, "POISearchRequest.isRequestInProgress()", "");
        }

        boolean ret = searchSession.isInProgress();

        if (AppConfig.isDebug) {
            LocationLogger.logApiCall((byte) 1, "POISearchRequest.isRequestInProgress()", "" + ret);
        }

        return ret;
    }

    /**
     * Executes the stored task with the stored PoiDetailRequest; results return through the
     * handler built in the constructor, whose POISearchListenerImpl reports to the listener's
     * onLocalSearch.
     */
    @Override
    public void startRequest() {
        if (AppConfig.isDebug) {
            LocationLogger.logApiCall((byte) 0, "POISearchRequest.startRequest()", "");
        }

        ((SearchRequest2) searchSession.getTask()).execute((PoiDetailRequest) searchSession.getCallback());

        if (AppConfig.isDebug) {
            LocationLogger.logApiCall((byte) 1, "POISearchRequest.startRequest()", "");
        }
    }

    /**
     * Returns the RequestHandle, which the paging constructor casts to reach this request's
     * PoiDetailRequest.
     */
    @Override
    public Object getInternalObject() {
        return searchSession;
    }

}
