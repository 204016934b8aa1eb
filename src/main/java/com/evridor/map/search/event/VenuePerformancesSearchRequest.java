package com.evridor.map.search.event;

import com.evridor.common.LTKContext;
import com.evridor.common.LTKObject;
import com.evridor.common.data.EventPOI;
import com.evridor.map.search.SearchRequest;

import analytics.AndroidMapHost;
import analytics.AppConfig;
import analytics.EventVenueOverlay;
import analytics.ItemWrapper;
import analytics.LocationLogger;
import analytics.ProfileRequest3;
import analytics.RequestHandle;
import analytics.ServiceFactory;
import analytics.ValueChecks;
import analytics.VenuePerformanceSearch;

/**
 * A VenuePerformancesSearchRequest is a request for the performances of a venue.
 * It is made active by the startRequest method.
 */
public class VenuePerformancesSearchRequest extends SearchRequest implements LTKObject {

  /**
   * Set once at the end of the constructor. The public methods dereference it without a null
   * check.
   */
  private RequestHandle nativeRequest;

  /**
   * Initialize a VenuePerformancesSearchRequest for use. Use <code> startRequest()</code>
   * to make this request active.
   *
   * @param context
   *        The LTKContext.
   * @param searchInformation
   *        The search information.
   * @param venueSearchRequest
   *        The original venue search request.
   * @param venueIndex
   *        The index of the venue in searchInformation to
   *        perform search.
   * @param sliceSize
   *        The number of event occurrence to return.
   * @param listener
   *        The listener for receiving callbacks related to this event search request.
   *
   * @throws IllegalArgumentException
   *         If the context, searchInformation,
   *         listener, venueSearchRequest is null; if the sliceSize is incorrect.
   * @throws IndexOutOfBoundsException
   *         If the index is not valid for searchInformation.getResultCount().
   */
  public VenuePerformancesSearchRequest(LTKContext context, VenueSearchInformation searchInformation,
                                        VenueSearchRequest venueSearchRequest, int venueIndex,
                                        int sliceSize, VenuePerformancesSearchListener listener) {
    // Unlike the event requests, this order reports searchInformation and sliceSize problems
    // before a null venueSearchRequest. Each condition here needs a matching throw below.
    if (context == null || searchInformation == null || sliceSize < -1 || sliceSize > 50
        || sliceSize == 0 || listener == null || venueSearchRequest == null
        || !ValueChecks.isIndexInRange(
            searchInformation.getResultCount(), venueIndex)) {
      if (context == null) {
        throw new IllegalArgumentException("context is null");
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
      if (venueSearchRequest == null) {
        throw new IllegalArgumentException("request is null");
      }
      // Index validity is judged against searchInformation.getResultCount(). searchInformation is
      // known to be non-null by this point.
      if (!ValueChecks.isIndexInRange(
                 searchInformation.getResultCount(), venueIndex)) {
        throw new IndexOutOfBoundsException("venueIndex is invalid");
      }
    }

    RequestHandle handle = (RequestHandle) venueSearchRequest.getInternalObject();
    // venueIndex has already been validated, so getPOI is called within range.
    EventPOI venuePOI = searchInformation.getPOI(venueIndex);
    // A copy of the venue search's query is pointed at a single venue's place. The performances
    // search therefore runs for that one venue, and the venue search keeps its own.
    EventVenueOverlay venueRequest = (EventVenueOverlay) ((EventVenueOverlay) handle.getCallback()).copy();

    // The POI's internal object must be an ItemWrapper; any other type fails this cast.
    venueRequest.setVenue(((ItemWrapper)venuePOI.getInternalObject()).getRequest());
    // A sliceSize of -1 becomes 10; values from 1 to 50 are set on the copied query as given.
    venueRequest.setSliceSize(sliceSize == -1 ? 10 : sliceSize);
    
    // Callbacks report this request, not the venue search whose query is copied.
    VenuePerformancesSearchListenerImpl listenerImpl = new VenuePerformancesSearchListenerImpl(
      this, listener);

    // Create the Venue Performance Search request
    AndroidMapHost mapHost = (AndroidMapHost) context.getInternalObject();
    VenuePerformanceSearch nativeSearch = new VenuePerformanceSearch(listenerImpl);
    ProfileRequest3 serviceRequest = ServiceFactory.createProfileRequest(nativeSearch,
      mapHost.getConnection());

    // The handle pairs the task with the venue query for startRequest.
    nativeRequest = new RequestHandle(serviceRequest, venueRequest);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void cancelRequest() {
    if (AppConfig.isDebug) {
        LocationLogger.logApiCall((byte) 0,
                                  "VenuePerformancesSearchRequest.cancelRequest()", "");
    }
    nativeRequest.cancel();
    if (AppConfig.isDebug) {
        LocationLogger.logApiCall((byte) 1,
                                  "VenuePerformancesSearchRequest.cancelRequest()", "");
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
        LocationLogger.logApiCall((byte) 0,
                                  "VenuePerformancesSearchRequest.isRequestInProgress()", "");
    }
    boolean result = nativeRequest.isInProgress();
    if (AppConfig.isDebug) {
        LocationLogger.logApiCall((byte) 1,
                                  "VenuePerformancesSearchRequest.isRequestInProgress()",
                                  "" + result);
    }
    return result;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void startRequest() {
    if (AppConfig.isDebug) {
        LocationLogger.logApiCall((byte) 0,
                                  "VenuePerformancesSearchRequest.startRequest()", "");
    }
    ProfileRequest3 request = (ProfileRequest3) nativeRequest.getTask();
    request.execute((EventVenueOverlay) nativeRequest.getCallback());
    if (AppConfig.isDebug) {
        LocationLogger.logApiCall((byte) 1, 
                                  "VenuePerformancesSearchRequest.startRequest()", "");
    }
  }

}
