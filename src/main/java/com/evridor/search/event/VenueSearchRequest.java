/*
 * Builds a venue search as a RequestPair of a ProfileRequest3 and an EventVenueOverlay query. The
 * first constructor builds a fresh overlay from a region centre, an optional postal code or city,
 * a bounding box, times, a slice size and a flag set. The second reuses a previous venue search's
 * overlay and advances it with setIteration and the previous result's DataSource. Both finish in
 * createInternalRequest, which wires a VenueSearchListenerImpl for this request into an
 * EventSearchRequest2 service, and VenuePerformancesSearchRequest later copies this overlay
 * through getInternalObject.
 */
package com.evridor.search.event;

import com.evridor.common.LTKContext;
import com.evridor.common.LTKObject;
import com.evridor.common.data.SearchRegion;
import com.evridor.search.SearchRequest;

import java.util.Date;

import analytics.AndroidMapHost;
import analytics.Debug2;
import analytics.EventVenueOverlay;
import analytics.GpsPoint;
import analytics.GpsTime;
import analytics.LocationLogger;
import analytics.ProfileRequest3;
import analytics.RequestPair;
import analytics.DataSource;
import analytics.ServiceFactory;
import analytics.ValidationUtil;
import analytics.EventSearchRequest2;

public class VenueSearchRequest extends SearchRequest implements LTKObject {
    
    /**
     * ProfileRequest3 as getRequest, EventVenueOverlay as getListener; getInternalObject exposes
     * it for iteration and for VenuePerformancesSearchRequest.
     */
    private RequestPair internalRequest;

    public VenueSearchRequest(LTKContext context,
                               SearchRegion region,
                               String postalCodeOrCity,
                               Date startTime,
                               Date endTime,
                               int sliceSize,
                               int extendedConfiguration,
                               VenueSearchListener listener){
        // region and its centre are required; postalCodeOrCity, the times and the bounding box may
        // be null. sliceSize must be -1 or 1 to 50 and extendedConfiguration must pass
        // isKnownType, with no predefined filter check here. The branches below re-test in order
        // and throw the first failing message.
        if(context == null || region == null || region.getCenter()==null || sliceSize<-1 || sliceSize > 50 || sliceSize == 0 || listener == null
                || !ValidationUtil.isKnownType(extendedConfiguration)){
            if(context == null){
                throw new IllegalArgumentException("context is null");
            }
            else if(region ==null){
                throw new IllegalArgumentException("region is null");
            }
            else if(region.getCenter()==null){
                throw new IllegalArgumentException("center of region is null");
            }
            else if(sliceSize<-1 || sliceSize > 50 || sliceSize == 0){
                throw new IllegalArgumentException("sliceSize is incorrect");
            }
            else if(listener==null){
                throw new IllegalArgumentException("listener is null");
            }
            else if(!ValidationUtil.isKnownType(extendedConfiguration)){
                throw new IllegalArgumentException("extendedConfiguration is incorrect.");
            }
            
        }
        else{
            EventVenueOverlay query = new EventVenueOverlay(new GpsPoint(region.getCenter().getLatitude(), region.getCenter().getLongitude()));
            query.setPostalCodeOrCity(postalCodeOrCity);
            // The context's internal object must be an AndroidMapHost; its parser info sets the
            // overlay's locale, and createInternalRequest casts it again.
            AndroidMapHost mapHost = (AndroidMapHost)context.getInternalObject();
            query.setLocale(mapHost.getParserInfo());
            
            // The box is applied only when it and both corners are non-null.
            if(region.getBoundingBox()!=null && region.getBoundingBox().getPoint1()!=null && region.getBoundingBox().getPoint2()!=null){
                GpsPoint boundingBox1 = new GpsPoint(region.getBoundingBox().getPoint1().getLatitude(), region.getBoundingBox().getPoint1().getLongitude());
                GpsPoint boundingBox2 = new GpsPoint(region.getBoundingBox().getPoint2().getLatitude(), region.getBoundingBox().getPoint2().getLongitude());
                query.setBoundingBox(boundingBox1, boundingBox2);
            }
            
            // Dates go in as epoch milliseconds from getTime, are converted with
            // GpsTime.toGpsSecondsNow and cast to long; a null time skips its setter.
            if(startTime != null){
                long timeInMiliSecond = startTime.getTime();
                query.setDepartureTime((long) GpsTime.toGpsSecondsNow(timeInMiliSecond));
            }
            if(endTime != null){
                long timeInMiliSecond = endTime.getTime();
                query.setMaxResults((long) GpsTime.toGpsSecondsNow(timeInMiliSecond));
            }
            
            // -1 selects the default slice of 10, e.g. -1 sends 10 while 30 sends 30.
            query.setSliceSize(sliceSize == -1 ? 10 : sliceSize);
            
            // Only 0, 2 and 4 call setUseFlags; another value accepted by isKnownType leaves the
            // flags unchanged.
            switch (extendedConfiguration) {
                case 0:
                    query.setUseFlags(false, false, false);
                    break;
                case 2:
                    query.setUseFlags(false, true, false);
                    break;
                case 4:
                    query.setUseFlags(false, false, true);
                    break;
                default:
                    break;
            }
            
            createInternalRequest(context, listener, query);
        }
    }	
    
    public VenueSearchRequest(LTKContext context,
                                     VenueSearchRequest previousRequest,
                                     VenueSearchInformation previousInformation,
                                     byte iteratorCommand,
                                     VenueSearchListener listener){
        // Checks run in the order context, previousRequest, previousInformation, listener,
        // iteratorCommand, and the first failure is thrown; only iteratorCommand 2 or 3 passes.
        if(context == null || previousRequest == null || previousInformation == null || listener == null ||
                (iteratorCommand != 2 && iteratorCommand != 3)){
            
            if(context == null){
                throw new IllegalArgumentException("context is null");
            }
            else if(previousRequest == null){
                throw new IllegalArgumentException("request is null");
            }
            else if(previousInformation == null){
                throw new IllegalArgumentException("information is null");
            }
            else if(listener == null){
                throw new IllegalArgumentException("listener is null");
            }
            else if(iteratorCommand != 2 && iteratorCommand != 3){
                throw new IllegalArgumentException("invalid iteratorCommand");
            }
            
        }
        else{
            RequestPair requestPair = (RequestPair) previousRequest.getInternalObject();
            // The previous pair's overlay is reused without copy(), advanced by setIteration, then
            // paired with a new ProfileRequest3.
            EventVenueOverlay query = (EventVenueOverlay)requestPair.getListener();
            DataSource dataSource = (DataSource)previousInformation.getInternalObject();
            
            // previousInformation must hold DataSource, or the cast above throws
            // ClassCastException.
            query.setIteration(iteratorCommand, dataSource); 
            createInternalRequest(context, listener, query);
        }
    }
    
    /**
     * The adapter receives this request so the listener is answered with this VenueSearchRequest;
     * the service object is EventSearchRequest2, the same class EventSearchRequest uses.
     */
    private void createInternalRequest(LTKContext context, VenueSearchListener listener, EventVenueOverlay query) {
        VenueSearchListenerImpl adapter = new VenueSearchListenerImpl(this, listener);
        AndroidMapHost mapHost = (AndroidMapHost)context.getInternalObject();
        ProfileRequest3  profileRequest = ServiceFactory.createProfileRequest(new EventSearchRequest2(adapter), mapHost.getServiceContext());
        
        internalRequest = new RequestPair(profileRequest, query);
    }
    
    @Override
    public void cancelRequest() {
        if (Debug2.isDebug) {
            LocationLogger.logApiCall((byte) 0, "VenueSearchRequest.cancelRequest()", "");
        }
        internalRequest.cancel();
        if (Debug2.isDebug) {
            LocationLogger.logApiCall((byte) 1, "VenueSearchRequest.cancelRequest()", "");
        }
    }

    @Override
    public Object getInternalObject() {
        return internalRequest;
    }

    @Override
    public boolean isRequestInProgress() {
        if (Debug2.isDebug) {
            LocationLogger.logApiCall((byte) 0, "VenueSearchRequest.isRequestInProgress()", "");
        }
        boolean result = internalRequest.isInProgress();
        if (Debug2.isDebug) {
            LocationLogger.logApiCall((byte) 1, "VenueSearchRequest.isRequestInProgress()", "" + result);
        }
        return result;
    }

    @Override
    public void startRequest() {
        if (Debug2.isDebug) {
            LocationLogger.logApiCall((byte) 0, "VenueSearchRequest.startRequest()", "");
        }
        ProfileRequest3 profileRequest3 = (ProfileRequest3) internalRequest.getRequest();
        profileRequest3.execute((EventVenueOverlay) internalRequest.getListener());
        if (Debug2.isDebug) {
            LocationLogger.logApiCall((byte) 1, "VenueSearchRequest.startRequest()", "");
        }
    }

}
