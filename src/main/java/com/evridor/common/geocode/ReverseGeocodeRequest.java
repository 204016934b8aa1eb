package com.evridor.common.geocode;

import com.evridor.common.LTKContext;
import com.evridor.common.LTKObject;
import com.evridor.common.LTKRequest;

import analytics.AndroidMapHost;
import analytics.AppConfig;
import analytics.LocationLogger;
import analytics.MapMarker;
import analytics.RequestHandler3;
import analytics.ReverseGeocodeRequest2;
import analytics.ServiceFactory;

/**
 *  This asynchronously requests to reverse geocode a given coordinate.
 *
 */
public class ReverseGeocodeRequest implements LTKObject, LTKRequest {
  /**
   * These fields are set only when both context and listener are non-null; otherwise the
   * constructor throws before any is assigned.
   */
  private MapMarker query;
  private RequestHandler3 request;
  private LTKContext context;
  private ReverseGeocodeListener listener;

  /**
   * Constructs the ReverseGeocodeRequest object. After this request
   * {@link #startRequest()} should be called to process this request.
   *
   * @param context - Map Context for this request
   * @param lat - Latitude coordinate for the location to be reverse geocoded
   * @param lon - Longitude coordinate for the location to be reverse geocoded
   * @param visible - flag passed on to the query
   * @param listener - ReverseGeocodeListener object that will receive callback after this request
   */
  public ReverseGeocodeRequest(LTKContext context, double lat, double lon, boolean visible, ReverseGeocodeListener listener) {
    // Only context and listener are checked; lat and lon are passed on without any range check.
    if (context == null || listener == null) {
      if (context == null) {
        throw new IllegalArgumentException("context is null");
      } else if (listener == null) {
        throw new IllegalArgumentException("listener is null");
      }
    } else {
      this.context = context;
      this.listener = listener;
      // The query is built once here and reused by every startRequest call.
      query = new MapMarker(lat, lon);
      query.setVisible(visible);

      ReverseGeocodeListenerImpl jccListener = new ReverseGeocodeListenerImpl(this, this.listener);
      AndroidMapHost jccServiceProvider = (AndroidMapHost)this.context.getInternalObject();
      // The context's internal object must be an AndroidMapHost, or this cast throws
      // ClassCastException. The handler is only created here; nothing is sent until startRequest.
      request = ServiceFactory.createRequestHandler3(new ReverseGeocodeRequest2(jccListener), jccServiceProvider.getServiceContext());
    }
  }


  /* (non-Javadoc)
   * @see com.evridor.common.LTKRequest#cancelRequest()
   */
  @Override
  public void cancelRequest() {
    // In debug builds, log codes 0 and 1 bracket the call as entry and exit.
    if (AppConfig.isDebug) {
      LocationLogger.logApiCall((byte) 0, 
          "ReverseGeocodeRequest.cancelRequest()", "");
    }
    request.cancelRequest();
    if (AppConfig.isDebug) {
      LocationLogger.logApiCall((byte) 1, 
          "ReverseGeocodeRequest.cancelRequest()", "");
    }
  }

  /* (non-Javadoc)
   * @see com.evridor.common.LTKObject#getInternalObject()
   */
  @Override
  public Object getInternalObject() {
    return request;
  }

  /* (non-Javadoc)
   * @see com.evridor.common.LTKRequest#isRequestInProgress()
   */
  @Override
  public boolean isRequestInProgress() {
    if (AppConfig.isDebug) {
      LocationLogger.logApiCall((byte) 0, 
          "ReverseGeocodeRequest.isRequestInProgress()", "");
    }
    boolean isRequestInProgressValue = request.isRequestInProgress();
    if (AppConfig.isDebug) {
      LocationLogger.logApiCall((byte) 1, 
          "ReverseGeocodeRequest.isRequestInProgress()", "" +
              isRequestInProgressValue);
    }
    return isRequestInProgressValue;
  }


  /* (non-Javadoc)
   * @see com.evridor.common.LTKRequest#startRequest()
   */
  @Override
  public void startRequest() {
    if (AppConfig.isDebug) {
      LocationLogger.logApiCall((byte) 0, 
          "ReverseGeocodeRequest.startRequest()", "");
    }
    // Sends the query built in the constructor, including its visible flag.
    request.process(query);
    if (AppConfig.isDebug) {
      LocationLogger.logApiCall((byte) 1, 
          "ReverseGeocodeRequest.startRequest()", "");
    }
  }

}
