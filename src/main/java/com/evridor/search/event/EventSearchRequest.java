/*
 * Builds one event-search request as a RequestPair of a ProfileRequest3 and an EventQuery. It
 * either iterates a previous event search with its result DataSource or narrows an event-summary
 * search to one chosen summary. Each constructor throws on the first bad argument, so an instance
 * always holds an internalRequest. createInternalRequest wires an EventSearchListenerImpl for this
 * request into an EventSearchRequest2 service; startRequest executes the stored query, and
 * cancelRequest and isRequestInProgress delegate to the pair.
 */
package com.evridor.search.event;

import com.evridor.common.LTKContext;
import com.evridor.common.LTKObject;
import com.evridor.search.SearchRequest;

import analytics.AndroidMapHost;
import analytics.DataSource;
import analytics.Debug2;
import analytics.EventQuery;
import analytics.EventSearchRequest2;
import analytics.LocationLogger;
import analytics.Pair3;
import analytics.ProfileRequest3;
import analytics.RequestPair;
import analytics.ServiceFactory;
import analytics.ValidationUtil;

public class EventSearchRequest extends SearchRequest implements LTKObject {
    
    /**
     * Holds the ProfileRequest3 as getRequest and the EventQuery as getListener; getInternalObject
     * exposes it so a later iteration request can reach the query.
     */
    private RequestPair internalRequest;
    
    public EventSearchRequest(LTKContext context,
                                      EventSearchRequest previousRequest,
                                      EventSearchInformation previousInformation,
                                      byte iteratorCommand,
                                      EventSearchListener listener){
        // The combined test is repeated branch by branch to pick a message, so when several
        // arguments are bad the first in this order wins, e.g. a null context with iteratorCommand
        // 5 reports "context is null". Only iteratorCommand 2 or 3 is accepted.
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
            // Unlike the summary constructor, no copy() is made here; the previous pair's query is
            // handed to setIteration and reused for the new request.
            EventQuery query = (EventQuery)requestPair.getListener();
            // previousInformation must hold a DataSource, or this cast throws ClassCastException.
            DataSource dataSource = (DataSource)previousInformation.getInternalObject();
            
            query.setIteration(iteratorCommand, dataSource); 
            createInternalRequest(context, listener, query);
        }
    }
    
    public EventSearchRequest(LTKContext context,
                               EventSummarySearchInformation information,
                               EventSummarySearchRequest request,
                               int eventIndex,
                               int sliceSize,
                               EventSearchListener listener){
        // sliceSize must be -1 or 1 to 50, and eventIndex must pass isIndexInRange against the
        // information's result count. A bad index throws IndexOutOfBoundsException and every other
        // failure throws IllegalArgumentException; request is reported before information when
        // both are null.
        if(context == null || information == null || sliceSize < -1 || sliceSize > 50 || sliceSize == 0 || listener == null||
                request == null ||
                !ValidationUtil.isIndexInRange(information.getResultCount(), eventIndex)){
            if(context == null){
                throw new IllegalArgumentException("context is null");
            }
            else if(request == null){
                throw new IllegalArgumentException("request is null");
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
            else if(!ValidationUtil.isIndexInRange(information.getResultCount(), eventIndex)){
                throw new IndexOutOfBoundsException("eventIndex is invalid");
            }
        }else{
            
            RequestPair requestPair = (RequestPair) request.getInternalObject();
            EventQuery query = (EventQuery)((EventQuery)requestPair.getListener()).copy();
            
            // Clears the copy of the summary request's query before narrowing it to the chosen
            // summary. The summary request keeps its own query.
            query.reset();
            
            query.addCategory(information.getEventSummary(eventIndex).getCategory().getCode());
            long timeInMiliSecond = information.getEventSummary(eventIndex).getTime();
            query.setDepartureTime(timeInMiliSecond);
            query.setMaxResults(timeInMiliSecond);
            
            query.getCriteria().addAttribute(new Pair3("proxmatch", "1"));
            // The summary's count is added as a string attribute, e.g. a summary of 7 events adds
            // "count" = "7" next to "proxmatch" = "1".
            query.getCriteria().addAttribute(new Pair3("count", String.valueOf(information.getEventSummary(eventIndex).getCount())));
            
            // -1 selects the default slice of 10; any other accepted value, 1 to 50, is used as
            // is.
            query.setSliceSize(sliceSize == -1 ? 10 : sliceSize);
            
            createInternalRequest(context, listener, query);
                 
        }
    }

    /**
     * The adapter is built with this request, so the listener gets this EventSearchRequest back;
     * the context's internal object must be an AndroidMapHost, whose service context goes to
     * ServiceFactory.
     */
    private void createInternalRequest(LTKContext context, EventSearchListener listener, EventQuery query) {
        EventSearchListenerImpl adapter = new EventSearchListenerImpl(this, listener);
        AndroidMapHost mapHost = (AndroidMapHost)context.getInternalObject();
        ProfileRequest3 profileRequest = ServiceFactory.createProfileRequest(new EventSearchRequest2(adapter), mapHost.getServiceContext());
        
        internalRequest = new RequestPair(profileRequest, query);
    }
    
    @Override
    public void cancelRequest() {
        if (Debug2.isDebug) {
            LocationLogger.logApiCall((byte) 0, "EventSearchRequest.cancelRequest()", "");
        }
        internalRequest.cancel();
        if (Debug2.isDebug) {
            LocationLogger.logApiCall((byte) 1, "EventSearchRequest.cancelRequest()", "");
        }
    }

    @Override
    public Object getInternalObject() {
        return internalRequest;
    }

    @Override
    public boolean isRequestInProgress() {
        if (Debug2.isDebug) {
            LocationLogger.logApiCall((byte) 0, "EventSearchRequest.isRequestInProgress()", "");
        }
        boolean result = internalRequest.isInProgress();
        if (Debug2.isDebug) {
            LocationLogger.logApiCall((byte) 1, "EventSearchRequest.isRequestInProgress()", "" + result);
        }
        return result;
    }

    @Override
    public void startRequest() {
        if (Debug2.isDebug) {
            LocationLogger.logApiCall((byte) 0, "EventSearchRequest.startRequest()", "");
        }
        ProfileRequest3 profileRequest3 = (ProfileRequest3) internalRequest.getRequest();
        profileRequest3.execute((EventQuery) internalRequest.getListener());
        if (Debug2.isDebug) {
            LocationLogger.logApiCall((byte) 1, "EventSearchRequest.startRequest()", "");
        }
    }
    
}
