package com.evridor.map.search.event;

import com.evridor.common.LTKContext;
import com.evridor.common.LTKObject;
import com.evridor.common.data.SearchRegion;
import com.evridor.map.search.SearchRequest;

import java.util.Date;

import analytics.AndroidMapHost;
import analytics.AppConfig;
import analytics.EventVenueOverlay;
import analytics.GpsPoint;
import analytics.GpsTime;
import analytics.LocationLogger;
import analytics.ProfileRequest3;
import analytics.RequestHandle;
import analytics.DataSource;
import analytics.ServiceFactory;
import analytics.ValueChecks;
import analytics.EventSearchRequest2;

/**
 * A VenueSearchRequest is a request for Venue Search.
 * This request is initialized with the context, a search region, search text,
 * dates and a result callback. It is made active by the startRequest
 * method.
 */
public class VenueSearchRequest extends SearchRequest implements LTKObject {

  /**
   * Set once by createNativeRequest at the end of each constructor. The public methods dereference
   * it without a null check.
   */
  private RequestHandle nativeRequest;

  /**
   * Initialize a VenueSearchRequest for use. Use <code> startRequest()</code>
   * to make this request active.
   *
   * @param context
   *        The LTKContext.
   * @param searchRegion
   *        The mandatory region to search within.
   * @param text
   *        A search string.
   * @param startDate
   *        The earliest date to return events for.
   * @param endDate
   *        The latest date to return events for.
   * @param sliceSize
   *        The number of event occurrence to return.
   * @param extendedConfiguration
   *        The extended configuration.
   * @param listener
   *        The listener for receiving callbacks related to this venue search request.
   *
   * @throws IllegalArgumentException
   *         If the context, searchRegion, extendedConfiguration,
   *         sliceSize or listener is incorrect.
   */
  public VenueSearchRequest(LTKContext context, SearchRegion searchRegion, String text,
                            Date startDate, Date endDate, int sliceSize,
                            int extendedConfiguration, VenueSearchListener listener) {
    // Every condition in this guard needs a matching throw below. getCenter is evaluated only
    // after searchRegion has passed its null test.
    if (context == null || searchRegion == null || searchRegion.getCenter() == null
        || sliceSize < -1 || sliceSize > 50 || sliceSize == 0 || listener == null
        || !ValueChecks.isKnownType(extendedConfiguration)) {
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
        // Checked last, so a bad extendedConfiguration is reported only when every other argument
        // is valid.
        throw new IllegalArgumentException("extendedConfiguration is incorrect.");
      }
    }

    // The region's center is required and seeds the query. The bounding box is optional.
    EventVenueOverlay request = new EventVenueOverlay(new GpsPoint(searchRegion.getCenter().getLatitude(),
      searchRegion.getCenter().getLongitude()));
    request.setQueryText(text);
    
    AndroidMapHost mapHost = (AndroidMapHost) context.getInternalObject();
    // Unlike EventSummarySearchRequest, client info is set here before the region and dates are
    // applied.
    request.setLocale(mapHost.getClientInfo());
    
    // The box is applied only when the box and both of its corners are set. Otherwise only the
    // center point constrains the search.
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

    // A sliceSize of -1 selects the default of 10. For example, -1 gives 10 and 50 stays 50.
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

    createNativeRequest(context, listener, request);
  }

  /**
   * Initialize a VenueSearchRequest for use. Use <code> startRequest()</code>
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
   *        The listener for receiving callbacks related to this venue
   *        search request.
   *
   * @throws IllegalArgumentException
   *         If the context, searchRequest, searchInformation, listener is null;
   *         if the iteratorCommand is not 2 or 3.
   */
  public VenueSearchRequest(LTKContext context, VenueSearchRequest searchRequest,
                            VenueSearchInformation searchInformation, byte iteratorCommand,
                            VenueSearchListener listener) {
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

    // The earlier request's query is reused rather than rebuilt, so its region, text and dates
    // carry into the next page.
    RequestHandle handle = (RequestHandle) searchRequest.getInternalObject();
    EventVenueOverlay request = (EventVenueOverlay) handle.getCallback();
    // searchInformation must wrap DataSource; any other internal object fails this cast.
    request.setIteration(iteratorCommand, (DataSource) searchInformation.getInternalObject());
    
    createNativeRequest(context, listener, request);
  }

  /*
   * Create the native service request.
   */
  private void createNativeRequest(LTKContext context, VenueSearchListener listener,
                                   EventVenueOverlay request) {
    // Passing this makes callbacks report this request, not the one whose query is reused.
    VenueSearchListenerImpl listenerImpl = new VenueSearchListenerImpl(this, listener);

    // Create the Event Venue Search request
    AndroidMapHost mapHost = (AndroidMapHost) context.getInternalObject();
    EventSearchRequest2 nativeSearch = new EventSearchRequest2(listenerImpl);
    ProfileRequest3 serviceRequest = ServiceFactory.createProfileRequest(nativeSearch, mapHost.getConnection());

    // The handle pairs the task with the venue query; startRequest executes the one with the
    // other.
    nativeRequest = new RequestHandle(serviceRequest, request);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void cancelRequest() {
    if (AppConfig.isDebug) {
        LocationLogger.logApiCall((byte) 0, "VenueSearchRequest.cancelRequest()", "");
    }
    nativeRequest.cancel();
    if (AppConfig.isDebug) {
        LocationLogger.logApiCall((byte) 1, "VenueSearchRequest.cancelRequest()", "");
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
        LocationLogger.logApiCall((byte) 0, "VenueSearchRequest.isRequestInProgress()", "");
    }
    boolean result = nativeRequest.isInProgress();
    if (AppConfig.isDebug) {
        LocationLogger.logApiCall((byte) 1,
                                  "VenueSearchRequest.isRequestInProgress()", "" + result);
    }
    return result;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void startRequest() {
    if (AppConfig.isDebug) {
        LocationLogger.logApiCall((byte) 0, "VenueSearchRequest.startRequest()", "");
    }
    ProfileRequest3 request = (ProfileRequest3) nativeRequest.getTask();
    request.execute((EventVenueOverlay) nativeRequest.getCallback());
    if (AppConfig.isDebug) {
        LocationLogger.logApiCall((byte) 1, "VenueSearchRequest.startRequest()", "");
    }
  }
}
