package com.evridor.map.search.event;

import com.evridor.common.LTKContext;
import com.evridor.common.LTKObject;
import com.evridor.map.search.SearchRequest;

import analytics.AndroidMapHost;
import analytics.AppConfig;
import analytics.DataSource;
import analytics.EventQuery;
import analytics.EventSearchRequest2;
import analytics.LocationLogger;
import analytics.Pair3;
import analytics.ProfileRequest3;
import analytics.RequestHandle;
import analytics.ServiceFactory;
import analytics.ValueChecks;

/**
 * An EventSearchRequest is a request for event occurrences.
 * It is made active by the startRequest method.
 */
public class EventSearchRequest extends SearchRequest implements LTKObject {

  /**
   * Set once by createNativeRequest at the end of each constructor. cancelRequest,
   * isRequestInProgress, startRequest and getInternalObject all dereference it without a null
   * check.
   */
  private RequestHandle nativeRequest;

  /**
   * Initialize an EventSearchRequest for use. Use <code> startRequest()</code>
   * to make this request active.
   *
   * @param context
   *        The LTKContext.
   * @param searchRequest
   *        The original search request.
   * @param searchInformation
   *        The search information.
   * @param iteratorCommand
   *        The iterator command, 2 or 3.
   * @param listener
   *        The listener for receiving callbacks related to this event
   *        search request.
   *
   * @throws IllegalArgumentException
   *         If the context, searchRequest, searchInformation, listener is null;
   *         if the iteratorCommand is not 2 or 3.
   */
  public EventSearchRequest(LTKContext context, EventSearchRequest searchRequest,
                            EventSearchInformation searchInformation, byte iteratorCommand,
                            EventSearchListener listener) {
    // This single combined guard lets valid input skip the per-field checks below. Every condition
    // tested here must also have a matching throw below, or bad input would fall through silently.
    if (context == null || searchRequest == null || searchInformation == null || listener == null
        || iteratorCommand != 2 && iteratorCommand != 3) {
      // When several arguments are wrong, this order picks the message: context is reported first
      // and iteratorCommand last.
      if (context == null) {
        throw new IllegalArgumentException("context is null");
      }
      if (searchRequest == null) {
        throw new IllegalArgumentException("request is null");
      }
      if (searchInformation == null) {
        throw new IllegalArgumentException("information is null");
      }
      if (listener == null) {
        throw new IllegalArgumentException("listener is null");
      }
      if (iteratorCommand != 2 && iteratorCommand != 3) {
        throw new IllegalArgumentException("invalid iteratorCommand");
      }
    }

    // The query is taken from the earlier request's handle rather than rebuilt. The iterator
    // command is therefore applied on top of that request's existing search settings.
    RequestHandle handle = (RequestHandle) searchRequest.getInternalObject();
    EventQuery request = (EventQuery) handle.getCallback();
    // searchInformation must wrap a DataSource; any other internal object fails this cast with
    // ClassCastException.
    request.setIteration(iteratorCommand, (DataSource) searchInformation.getInternalObject());

    createNativeRequest(context, listener, request);
  }

  /**
   * Initialize an EventSearchRequest for use. Use <code> startRequest()</code>
   * to make this request active.
   *
   * @param context
   *        The LTKContext.
   * @param searchInformation
   *        The event summary searchInformation.
   * @param searchRequest
   *        The original eventsummary search request.
   * @param index
   *        The index of the event summary
   * @param sliceSize
   *        The number of event occurrence to return.
   * @param listener
   *        The listener for receiving callbacks related to this event search request.
   *
   * @throws IllegalArgumentException
   *         If the context, searchRequest, searchInformation or listener is null;
   *         if the sliceSize is 0, less than -1 or bigger than 50.
   * @throws IndexOutOfBoundsException
   *         If the index is not valid for searchInformation.getResultCount().
   */
  public EventSearchRequest(LTKContext context, EventSummarySearchInformation searchInformation,
                            EventSummarySearchRequest searchRequest, int index, int sliceSize,
                            EventSearchListener listener) {
    // sliceSize accepts only -1 or 1 to 50. The index test comes after the null test on
    // searchInformation, so short-circuiting keeps getResultCount from running on null.
    if (context == null || searchInformation == null || sliceSize < -1 || sliceSize > 50
        || sliceSize == 0 || listener == null || searchRequest == null
      || !ValueChecks.isIndexInRange(
          searchInformation.getResultCount(), index)) {
      if (context == null) {
        throw new IllegalArgumentException("context is null");
      }
      if (searchRequest == null) {
        throw new IllegalArgumentException("request is null");
      }
      if (searchInformation == null) {
        throw new IllegalArgumentException("information is null");
      }
      if (sliceSize < -1 || sliceSize > 50 || sliceSize == 0) {
        throw new IllegalArgumentException("sliceSize is incorrect");
      }
      if (listener == null) {
        throw new IllegalArgumentException("listener is null");
      }
      // This is reached only when every earlier check passed, so searchInformation is non-null
      // here.
      if (!ValueChecks.isIndexInRange(
                 searchInformation.getResultCount(), index)) {
        throw new IndexOutOfBoundsException("eventIndex is invalid");
      }
    }

    RequestHandle handle = (RequestHandle) searchRequest.getInternalObject();
    // A copy of the summary request's query, so that the summary request keeps its own.
    EventQuery request = (EventQuery) ((EventQuery) handle.getCallback()).copy();
    // reset runs before any field is set; moving it lower could discard the category, times and
    // parameters added below.
    request.reset();
    request.addCategory(searchInformation.getEventSummary(index).getCategory().getCode());
    // The summary's time is used unconverted for both the start and the end bound. This narrows
    // the search to that single time value.
    long time = searchInformation.getEventSummary(index).getTime();
    request.setDepartureTime(time);
    request.setMaxResults(time);
    request.getCriteria().addAttribute(new Pair3(
    		"proxmatch", "1"));
    // The summary's count is sent as a decimal string, so a count of 7 becomes "7".
    request.getCriteria().addAttribute(new Pair3(
    		"count", String.valueOf(searchInformation.getEventSummary(index).getCount())));
    // A sliceSize of -1 selects the default of 10. For example, -1 gives 10 while 25 stays 25.
    request.setSliceSize(sliceSize == -1 ? 10 : sliceSize);
    
    createNativeRequest(context, listener, request);
  }

  /*
   * Create the native service request.
   */
  private void createNativeRequest(LTKContext context, EventSearchListener listener,
                                   EventQuery request) {
    // Passing this makes listener callbacks report this request, not the one the query was taken
    // from.
    EventSearchListenerImpl listenerImpl = new EventSearchListenerImpl(this, listener);

    // Create the Event Search request
    AndroidMapHost mapHost = (AndroidMapHost) context.getInternalObject();
    EventSearchRequest2 nativeSearch = new EventSearchRequest2(listenerImpl);
    ProfileRequest3 serviceRequest = ServiceFactory.createProfileRequest(nativeSearch,
                                                           mapHost.getConnection());

    // The handle pairs the service task with the query; startRequest later executes the one with
    // the other.
    nativeRequest = new RequestHandle(serviceRequest, request);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void cancelRequest() {
    if (AppConfig.isDebug) {
        LocationLogger.logApiCall((byte) 0, "EventSearchRequest.cancelRequest()", "");
    }
    nativeRequest.cancel();
    if (AppConfig.isDebug) {
        LocationLogger.logApiCall((byte) 1, "EventSearchRequest.cancelRequest()", "");
    }
  }

  @Override
  public Object getInternalObject() {
    return nativeRequest;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean isRequestInProgress() {
    if (AppConfig.isDebug) {
        LocationLogger.logApiCall((byte) 0, "EventSearchRequest.isRequestInProgress()", "");
    }
    boolean result = nativeRequest.isInProgress();
    if (AppConfig.isDebug) {
        LocationLogger.logApiCall((byte) 1,
                                  "EventSearchRequest.isRequestInProgress()", "" + result);
    }
    return result;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void startRequest() {
    if (AppConfig.isDebug) {
        LocationLogger.logApiCall((byte) 0, "EventSearchRequest.startRequest()", "");
    }
    ProfileRequest3 request = (ProfileRequest3) nativeRequest.getTask();
    request.execute((EventQuery) nativeRequest.getCallback());
    if (AppConfig.isDebug) {
        LocationLogger.logApiCall((byte) 1, "EventSearchRequest.startRequest()", "");
    }
  }
}
