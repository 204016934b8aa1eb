/*
 * Builds an event-summary search as a RequestPair of a ProfileRequest3 and an EventQuery. The
 * first constructor creates a fresh query from a region centre, an optional bounding box,
 * categories or forecasts, times, a filter, a slice size and a flag set. The second reuses a
 * previous summary search's query and advances it with setIteration and the previous result's
 * DataSource. Both end in createInternalRequest, which wires an EventSummarySearchListenerImpl for
 * this request into an EventSummaryRequest service; startRequest then executes the stored query,
 * and cancelRequest and isRequestInProgress delegate to the pair.
 */
package com.evridor.search.event;

import com.evridor.common.LTKContext;
import com.evridor.common.LTKObject;
import com.evridor.common.data.SearchRegion;
import com.evridor.search.SearchRequest;

import java.util.Date;

import analytics.AndroidMapHost;
import analytics.Debug2;
import analytics.EventQuery;
import analytics.EventSummaryRequest;
import analytics.GpsPoint;
import analytics.GpsTime;
import analytics.LocationLogger;
import analytics.ProfileRequest3;
import analytics.RequestPair;
import analytics.DataSource;
import analytics.ServiceFactory;
import analytics.ValidationUtil;

public class EventSummarySearchRequest extends SearchRequest implements LTKObject {
    
    /**
     * ProfileRequest3 as getRequest, EventQuery as getListener; getInternalObject exposes it so
     * the iteration constructor and EventSearchRequest can read the query.
     */
    private RequestPair internalRequest;
    
    public EventSummarySearchRequest(LTKContext context,
                                     SearchRegion region,
                                     String category,
                                     String[] forecasts,
                                     Date startTime,
                                     Date endTime,
                                     String predefinedID,
                                     int sliceSize,
                                     int extendedConfiguration,
                                     EventSummarySearchListener listener){
        // region and its centre are required; category, forecasts, startTime, endTime and the
        // bounding box may be null. sliceSize must be -1 or 1 to 50, extendedConfiguration must
        // pass isKnownType and predefinedID must pass isPredefinedFilter. The branches below
        // re-test in order to pick the message, and a rejected predefinedID reports "rating is
        // incorrect.".
        if(context == null || region == null || region.getCenter()==null || sliceSize<-1 || sliceSize > 50 || sliceSize == 0 || listener == null
             || !ValidationUtil.isKnownType(extendedConfiguration) || !ValidationUtil.isPredefinedFilter(predefinedID)){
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
            else if(!ValidationUtil.isPredefinedFilter(predefinedID)){
                throw new IllegalArgumentException("rating is incorrect.");
            }
            
        }
        else{
            EventQuery query = new EventQuery(new GpsPoint(region.getCenter().getLatitude(), region.getCenter().getLongitude()));
            
            query.addCategory(category);
            
            // The box is applied only when it and both corners are non-null; otherwise the query
            // keeps just the centre.
            if(region.getBoundingBox()!=null && region.getBoundingBox().getPoint1()!=null && region.getBoundingBox().getPoint2()!=null){
                GpsPoint boundingBox1 = new GpsPoint(region.getBoundingBox().getPoint1().getLatitude(), region.getBoundingBox().getPoint1().getLongitude());
                GpsPoint boundingBox2 = new GpsPoint(region.getBoundingBox().getPoint2().getLatitude(), region.getBoundingBox().getPoint2().getLongitude());
                query.setBoundingBox(boundingBox1, boundingBox2);
            }
            
            // Each Date goes in as epoch milliseconds from getTime and is converted with
            // GpsTime.toGpsSecondsNow, then cast to long; a null time skips its setter.
            if(startTime != null){
                long timeInMiliSecond = startTime.getTime();
                query.setDepartureTime((long) GpsTime.toGpsSecondsNow(timeInMiliSecond));
            }
            if(endTime != null){
                long timeInMiliSecond = endTime.getTime();
                query.setMaxResults((long) GpsTime.toGpsSecondsNow(timeInMiliSecond));
            }
            
            query.addKidFriendlyFilter(predefinedID);
            
            if(forecasts!=null){
                // if array added, clear its contents to reload it
                query.reset();
                // Forecast codes are added in array order after the reset; an empty array still
                // calls reset and adds nothing.
                for(int i=0; i < forecasts.length; ++i){
                    query.addCategory(forecasts[i]);
                }
            }
            
            // -1 selects the default slice of 10, e.g. sliceSize -1 sends 10 and sliceSize 25
            // sends 25.
            query.setSliceSize(sliceSize == -1 ? 10 : sliceSize);
            
            // Only 0, 2 and 4 call setUseFlags; any other value that passed isKnownType leaves the
            // query's flags as they were.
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
            
            AndroidMapHost mapHost = (AndroidMapHost)context.getInternalObject();
            // The context's internal object must be an AndroidMapHost; its parser info sets the
            // query's locale, and createInternalRequest casts it again for the service context.
            query.setLocale(mapHost.getParserInfo());
            
            createInternalRequest(context, listener, query);
        }
    }

    /**
     * The adapter is given this request, so the listener is answered with this
     * EventSummarySearchRequest.
     */
    private void createInternalRequest(LTKContext context, EventSummarySearchListener listener, EventQuery query) {
        EventSummarySearchListenerImpl adapter = new EventSummarySearchListenerImpl(this, listener);
        AndroidMapHost mapHost = (AndroidMapHost)context.getInternalObject();
        ProfileRequest3 profileRequest = ServiceFactory.createProfileRequest(new EventSummaryRequest(adapter), mapHost.getServiceContext());
        
        internalRequest = new RequestPair(profileRequest, query);
    }
    
    public EventSummarySearchRequest(LTKContext context,
                                             EventSummarySearchRequest previousRequest,
                                             EventSummarySearchInformation previousInformation,
                                             byte iteratorCommand,
                                             EventSummarySearchListener listener){
        // Same check order as the other iteration constructors: context, previousRequest,
        // previousInformation, listener, then iteratorCommand, of which only 2 or 3 is accepted.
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
            // The previous pair's query is reused without copy() and changed by setIteration, then
            // paired with a new ProfileRequest3.
            EventQuery query = (EventQuery)requestPair.getListener();
            DataSource dataSource = (DataSource)previousInformation.getInternalObject();
            
            // previousInformation must hold DataSource, or the cast above throws
            // ClassCastException.
            query.setIteration(iteratorCommand, dataSource); 
            createInternalRequest(context, listener, query);
        }
    }

    @Override
    public void cancelRequest() {
        if (Debug2.isDebug) {
            LocationLogger.logApiCall((byte) 0, "EventSummarySearchRequest.cancelRequest()", "");
        }
        internalRequest.cancel();
        if (Debug2.isDebug) {
            LocationLogger.logApiCall((byte) 1, "EventSummarySearchRequest.cancelRequest()", "");
        }
    }

    @Override
    public Object getInternalObject() {
        return internalRequest;
    }

    @Override
    public boolean isRequestInProgress() {
        if (Debug2.isDebug) {
            LocationLogger.logApiCall((byte) 0, "EventSummarySearchRequest.isRequestInProgress()", "");
        }
        boolean result = internalRequest.isInProgress();
        if (Debug2.isDebug) {
            LocationLogger.logApiCall((byte) 1, "EventSummarySearchRequest.isRequestInProgress()", "" + result);
        }
        return result;
    }

    @Override
    public void startRequest() {
        if (Debug2.isDebug) {
            LocationLogger.logApiCall((byte) 0, "EventSummarySearchRequest.startRequest()", "");
        }
        ProfileRequest3 profileRequest3 = (ProfileRequest3) internalRequest.getRequest();
        profileRequest3.execute((EventQuery) internalRequest.getListener());
        if (Debug2.isDebug) {
            LocationLogger.logApiCall((byte) 1, "EventSummarySearchRequest.startRequest()", "");
        }
    }

}
