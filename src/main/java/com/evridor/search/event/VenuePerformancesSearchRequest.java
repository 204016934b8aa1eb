/*
 * Builds a request for the performances at one venue chosen from a venue search's results. The
 * constructor validates its arguments, copies the venue search's EventVenueOverlay, points it at
 * the chosen venue and slice size, and pairs it with a ProfileRequest3. That ProfileRequest3 is
 * made from a VenuePerformanceSearch whose VenuePerformancesSearchListenerImpl reports to the
 * given listener. startRequest executes that overlay; cancelRequest and isRequestInProgress
 * delegate to the RequestPair.
 */
package com.evridor.search.event;

import com.evridor.common.LTKContext;
import com.evridor.common.LTKObject;
import com.evridor.common.data.EventPOI;
import com.evridor.search.SearchRequest;

import analytics.AndroidMapHost;
import analytics.Debug2;
import analytics.EventVenueOverlay;
import analytics.ItemWrapper;
import analytics.LocationLogger;
import analytics.ProfileRequest3;
import analytics.RequestPair;
import analytics.ServiceFactory;
import analytics.ValidationUtil;
import analytics.VenuePerformanceSearch;

public class VenuePerformancesSearchRequest extends SearchRequest implements LTKObject {
    
    /**
     * ProfileRequest3 as getRequest, copied EventVenueOverlay as getListener.
     */
    private RequestPair internalRequest;

    public VenuePerformancesSearchRequest(LTKContext context,
                                           VenueSearchInformation information,
                                           VenueSearchRequest request,
                                           int venueIndex,
                                           int sliceSize,
                                           VenuePerformancesSearchListener listener){
        // sliceSize must be -1 or 1 to 50, and venueIndex must pass isIndexInRange against the
        // result count. Here information is reported before request when both are null, and a bad
        // index throws IndexOutOfBoundsException rather than IllegalArgumentException.
        if(context == null || information == null || sliceSize < -1 || sliceSize > 50 || sliceSize == 0 || listener == null ||
                request == null ||
                !ValidationUtil.isIndexInRange(information.getResultCount(), venueIndex)){
            if(context == null){
                throw new IllegalArgumentException("context is null");
            }
            else if(information == null){
                throw new IllegalArgumentException("information is null");
            }
            else if(sliceSize < -1 || sliceSize > 50 || sliceSize == 0){
                throw new IllegalArgumentException("sliceSize is incorrect");
            }
            else if(listener == null){
                throw new IllegalArgumentException("listener is null");
            }
            else if(request == null){
                throw new IllegalArgumentException("request is null");
            }
            else if(!ValidationUtil.isIndexInRange(information.getResultCount(), venueIndex)){
                throw new IndexOutOfBoundsException("venueIndex is invalid");
            }
        }
        else{
            RequestPair requestPair = (RequestPair) request.getInternalObject();
            EventPOI poi= information.getPOI(venueIndex);
            // A copy of the venue search's EventVenueOverlay is retargeted, so the
            // VenueSearchRequest passed in keeps its own venues and slice size.
            EventVenueOverlay query = (EventVenueOverlay)((EventVenueOverlay)requestPair.getListener()).copy();
            // The POI's internal object must be an ItemWrapper; its getRequest value is what
            // setVenue receives.
            query.setVenue(((ItemWrapper)poi.getInternalObject()).getRequest());
            // -1 becomes the default slice of 10; 1 to 50 pass through.
            query.setSliceSize(sliceSize == -1 ? 10 : sliceSize);
            
            // Wiring is done inline here rather than in a createInternalRequest helper; the
            // context's internal object must be an AndroidMapHost.
            VenuePerformancesSearchListenerImpl adapter = new VenuePerformancesSearchListenerImpl(this, listener);
            AndroidMapHost mapHost = (AndroidMapHost)context.getInternalObject();
            ProfileRequest3 profileRequest = ServiceFactory.createProfileRequest(new VenuePerformanceSearch(adapter), mapHost.getServiceContext());
            
            internalRequest = new RequestPair(profileRequest, query);
        }
    }	
	
    @Override
    public void cancelRequest() {
        if (Debug2.isDebug) {
            LocationLogger.logApiCall((byte) 0, "VenuePerformancesSearchRequest.cancelRequest()", "");
        }
        internalRequest.cancel();
        if (Debug2.isDebug) {
            LocationLogger.logApiCall((byte) 1, "VenuePerformancesSearchRequest.cancelRequest()", "");
        }
    }

    @Override
    public Object getInternalObject() {
        return internalRequest;
    }

    @Override
    public boolean isRequestInProgress() {
        if (Debug2.isDebug) {
            LocationLogger.logApiCall((byte) 0, "VenuePerformancesSearchRequest.isRequestInProgress()", "");
        }
        boolean result = internalRequest.isInProgress();
        if (Debug2.isDebug) {
            LocationLogger.logApiCall((byte) 1, "VenuePerformancesSearchRequest.isRequestInProgress()", "" + result);
        }
        return result;
    }

    @Override
    public void startRequest() {
        if (Debug2.isDebug) {
            LocationLogger.logApiCall((byte) 0, "VenuePerformancesSearchRequest.startRequest()", "");
        }
        ProfileRequest3 profileRequest3 = (ProfileRequest3) internalRequest.getRequest();
        profileRequest3.execute((EventVenueOverlay) internalRequest.getListener());
        if (Debug2.isDebug) {
            LocationLogger.logApiCall((byte) 1, "VenuePerformancesSearchRequest.startRequest()", "");
        }
    }

}
