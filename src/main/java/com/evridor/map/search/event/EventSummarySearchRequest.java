package com.evridor.map.search.event;

import com.evridor.common.LTKContext;
import com.evridor.common.LTKObject;
import com.evridor.common.data.SearchRegion;
import com.evridor.map.search.SearchRequest;

import java.util.Date;

import analytics.AndroidMapHost;
import analytics.AppConfig;
import analytics.EventQuery;
import analytics.EventSummaryRequest;
import analytics.GpsPoint;
import analytics.GpsTime;
import analytics.LocationLogger;
import analytics.ProfileRequest3;
import analytics.RequestHandle;
import analytics.DataSource;
import analytics.ServiceFactory;
import analytics.ValueChecks;

/**
 * An EventSummarySearchRequest is a request for event summaries.
 * This request is initialized with the context, a search region, search text,
 * filters and a result callback. It is made active by the startRequest
 * method.
 */
public class EventSummarySearchRequest extends SearchRequest implements LTKObject {

  /**
   * Set once by createNativeRequest at the end of each constructor. The public methods dereference
   * it without a null check.
   */
  private RequestHandle nativeRequest;

  /**
   * Initialize an EventSummarySearchRequest for use. Use <code> startRequest()</code>
   * to make this request active.
   *
   * @param context
   *        The LTKContext.
   * @param searchRegion
   *        The mandatory region to search within.
   * @param text
   *        An event search string.
   * @param categories
   *        Category code(s) to filter by.
   * @param startDate
   *        The earliest date to return events for.
   * @param endDate
   *        The latest date to return events for.
   * @param filter
   *        The minimum rating to return.
   * @param sliceSize
   *        The number of event occurrence to return.
   * @param extendedConfiguration
   *        The extended configuration.
   * @param listener
   *        The listener for receiving callbacks related to this event summary search request.
   *
   * @throws IllegalArgumentException
   *         If the context, searchRegion, filter, extendedConfiguration,
   *         sliceSize or listener is incorrect.
   */
  public EventSummarySearchRequest(LTKContext context, SearchRegion searchRegion, String text,
                            String[] categories, Date startDate, Date endDate, String filter,
                            int sliceSize, int extendedConfiguration,
                            EventSummarySearchListener listener) {
    // Same combined-guard pattern: every condition here needs a matching throw below. getCenter
    // runs only after searchRegion has passed its null test.
    if (context == null || searchRegion == null || searchRegion.getCenter() == null
        || sliceSize < -1 || sliceSize > 50 || sliceSize == 0 || listener == null
        || !ValueChecks.isKnownType(extendedConfiguration)
        || !ValueChecks.isDefaultFilter(filter)) {
      if (context == null) {
        throw new IllegalArgumentException("context is null");
      }
      if (searchRegion == null) {
        throw new IllegalArgumentException("region is null");
      }
      if (searchRegion.getCenter() == null) {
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
      // The filter is checked last, so a bad filter is reported only when every other argument is
      // valid.
      if (!ValueChecks.isDefaultFilter(filter)) {
        throw new IllegalArgumentException("rating is incorrect.");
      }
    }

    // The region's center is required; the bounding box below is optional.
    EventQuery request = new EventQuery(new GpsPoint(searchRegion.getCenter().getLatitude(),
        searchRegion.getCenter().getLongitude()));
    request.setQueryText(text);
    
    // The box is applied only when the box and both of its corners are set. Otherwise the query
    // keeps just the center point.
    if((searchRegion.getBoundingBox() != null)
        && (searchRegion.getBoundingBox().getPoint1() != null)
        && (searchRegion.getBoundingBox().getPoint2() != null)) {
            request.setBoundingBox(new GpsPoint(searchRegion.getBoundingBox().getPoint1().getLatitude(),
                    searchRegion.getBoundingBox().getPoint1().getLongitude()),
                    new GpsPoint(searchRegion.getBoundingBox().getPoint2().getLatitude(),
                            searchRegion.getBoundingBox().getPoint2().getLongitude()));
        }

    // A null date leaves that bound unset. A given date is converted from epoch milliseconds
    // through GpsTime.
    if (null != startDate) {
      request.setDepartureTime(GpsTime.toGpsSecondsNow(startDate.getTime()));
    }
    if (null != endDate) {
      request.setMaxResults(GpsTime.toGpsSecondsNow(endDate.getTime()));
    }

    request.addKidFriendlyFilter(filter);

    // reset and the loop run only for a non-null array. An empty array still triggers reset but
    // adds no category.
    if (null != categories) {
      request.reset();
      for (int i = 0; i < categories.length; i++) {
        request.addCategory(categories[i]);
      }
    }

    // A sliceSize of -1 selects the default of 10; values from 1 to 50 pass through unchanged.
    request.setSliceSize(sliceSize == -1 ? 10 : sliceSize);

    // Only 2, 0 and 4 set the three flags. Any other value accepted by isKnownType leaves the
    // query's configuration as constructed.
    switch (extendedConfiguration) {
      case 2:
        request.setUseFlags(false, true, false);
        break;
      case 0:
        request.setUseFlags(false, false, false);
        break;
      case 4:
        request.setUseFlags(false, false, true);
        break;

      default:
        break;
    }

    // Client info comes from the host behind the context. The iterator constructor does not set it
    // and relies on the query taken from the earlier request.
    AndroidMapHost mapHost = (AndroidMapHost) context.getInternalObject();
    request.setLocale(mapHost.getClientInfo());
    createNativeRequest(context, listener, request);
  }

  /**
   * Initialize an EventSummarySearchRequest for use. Use <code> startRequest()</code>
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
  public EventSummarySearchRequest(LTKContext context, EventSummarySearchRequest searchRequest,
                            EventSummarySearchInformation searchInformation, byte iteratorCommand,
                            EventSummarySearchListener listener) {
    if (context == null || searchRequest == null || searchInformation == null || listener == null
        || iteratorCommand != 2 && iteratorCommand != 3) {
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
    // The earlier request's query is reused rather than rebuilt, so its region, text, dates and
    // filters carry into the next page.
    RequestHandle handle = (RequestHandle) searchRequest.getInternalObject();
    EventQuery request = (EventQuery) handle.getCallback();
    // Here searchInformation must wrap DataSource, unlike EventSearchRequest, which expects a
    // DataSource.
    request.setIteration(iteratorCommand, (DataSource) searchInformation.getInternalObject());

    createNativeRequest(context, listener, request);
  }

  /*
   * Create the native service request.
   */
  private void createNativeRequest(LTKContext context, EventSummarySearchListener listener,
                                   EventQuery request) {
    // Passing this makes callbacks report this request, not the one whose query is reused.
    EventSummarySearchListenerImpl listenerImpl = new EventSummarySearchListenerImpl(this, listener);

    // Create the Event Summary Search request
    AndroidMapHost mapHost = (AndroidMapHost) context.getInternalObject();
    EventSummaryRequest nativeSearch = new EventSummaryRequest(listenerImpl);
    ProfileRequest3 serviceRequest = ServiceFactory.createProfileRequest(nativeSearch,
                                                           mapHost.getConnection());

    // The handle pairs the service task with the query; startRequest executes the one with the
    // other.
    nativeRequest = new RequestHandle(serviceRequest, request);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void cancelRequest() {
    if (AppConfig.isDebug) {
        LocationLogger.logApiCall((byte) 0, "EventSummarySearchRequest.cancelRequest()", "");
    }
    nativeRequest.cancel();
    if (AppConfig.isDebug) {
        LocationLogger.logApiCall((byte) 1, "EventSummarySearchRequest.cancelRequest()", "");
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
        LocationLogger.logApiCall((byte) 0, "EventSummarySearchRequest.isRequestInProgress()", "");
    }
    boolean result = nativeRequest.isInProgress();
    if (AppConfig.isDebug) {
        LocationLogger.logApiCall((byte) 1,
                                  "EventSummarySearchRequest.isRequestInProgress()", "" + result);
    }
    return result;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void startRequest() {
    if (AppConfig.isDebug) {
        LocationLogger.logApiCall((byte) 0, "EventSummarySearchRequest.startRequest()", "");
    }
    ProfileRequest3 request = (ProfileRequest3) nativeRequest.getTask();
    request.execute((EventQuery) nativeRequest.getCallback());
    if (AppConfig.isDebug) {
        LocationLogger.logApiCall((byte) 1, "EventSummarySearchRequest.startRequest()", "");
    }
  }
}
