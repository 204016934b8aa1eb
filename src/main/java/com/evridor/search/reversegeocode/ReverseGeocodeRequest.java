/*
 * Builds a reverse-geocode request from a coordinate pair and routes it through the service. The
 * constructor validates its arguments, stores the coordinates in a MapMarker and creates a
 * RequestHandler3 whose callback is a ReverseGeocodeListenerImpl tied to this request and the
 * caller's listener. startRequest then sends the stored marker through that handler, and
 * cancelRequest and isRequestInProgress delegate to the same handler. The result arrives on the
 * listener, not as a return value.
 */
package com.evridor.search.reversegeocode;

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
 * Used to interact with the reverse geocoding service.
 * <p>
 * The purpose of this class is to convert a location to its address
 * description.
 * </p>
 */
public class ReverseGeocodeRequest implements LTKObject, LTKRequest {

    private LTKContext context;
    private ReverseGeocodeListener listener;
    private MapMarker searchParams;
    private RequestHandler3 requestHandle;

    /**
     * 
     * @param context
     *            LTKContext object
     * @param latitude
     *            The latitude of the location to be reverse geocoded
     * @param longitude
     *            The longitude of the location to be reverse geocoded
     * @param priority
     *            The priority flag of the reverse geocode
     * @param listener
     *            The listener of this request.
     */
    public ReverseGeocodeRequest(LTKContext context, double latitude, double longitude, boolean priority,
            ReverseGeocodeListener listener) {

        // Context is checked before listener, so when both are null the exception message names
        // the context.
        if (null == context) {

            throw new IllegalArgumentException("context is null");
        } else if (null == listener) {

            throw new IllegalArgumentException("listener is null");
        }

        this.context = context;
        this.listener = listener;

        
        {
            searchParams = new MapMarker(latitude, longitude);
            // The priority flag reaches the service as the marker's visible flag.
            searchParams.setVisible(priority);

            ReverseGeocodeListenerImpl internalListener = new ReverseGeocodeListenerImpl(this,
                    this.listener);

            // The context must wrap an AndroidMapHost, because its service context is needed to
            // create the handler; any other type fails the cast.
            AndroidMapHost ltkContext = (AndroidMapHost) this.context.getInternalObject();

            analytics.ReverseGeocodeRequest2 ser = new analytics.ReverseGeocodeRequest2(
                    internalListener);

            // The handler is created once here and reused by every later start, cancel and
            // progress query on this object.
            requestHandle = ServiceFactory.createRequestHandler3(ser, ltkContext.getServiceContext());

        }
    }

    @Override
    public void cancelRequest() {

        if (AppConfig.loggingEnabled) {
                LocationLogger.logApiCall((byte) 0, "ReverseGeocodeRequest.cancelRequest()", "");
            }
            requestHandle.cancelRequest();
        if (AppConfig.loggingEnabled) {
                LocationLogger.logApiCall((byte) 1, "ReverseGeocodeRequest.cancelRequest()", "");
            }

        return;
    }

    @Override
    public Object getInternalObject() {
        return requestHandle;
    }

    @Override
    public boolean isRequestInProgress() {
        boolean result = false;

        if (AppConfig.loggingEnabled) {
                LocationLogger.logApiCall((byte) 0, "ReverseGeocodeRequest.isRequestInProgress()", "");
            }
                result = requestHandle.isRequestInProgress();
            if (AppConfig.loggingEnabled) {
                LocationLogger.logApiCall((byte) 1, "ReverseGeocodeRequest.isRequestInProgress()", "" + result);
            }
        return result;
    }

    @Override
    public void startRequest() {

        if (AppConfig.loggingEnabled) {
                LocationLogger.logApiCall((byte) 0, "ReverseGeocodeRequest.startRequest()", "");
            }
            // Each call sends the same marker built in the constructor, and the outcome is
            // delivered through the listener given to the constructor.
            requestHandle.process(searchParams);
        if (AppConfig.loggingEnabled) {
                LocationLogger.logApiCall((byte) 1, "ReverseGeocodeRequest.startRequest()", "");
            }

        return;
    }
}
