package analytics;

import com.jalnetec.core.NBException;

/**
 * Reverse geocode request that reports the found location to a listener.
 * 
 * 
 */
public class ReverseGeocodeRequest3 extends BaseRequest {

    // listener
    private DataCallback2 listener;

    // request object that is finished when the request ends
    private GeocodeRequest4 callback;

    // request details
    private MapMarker request;

    // result
    private Location2 result;

    @Override
    protected String requestName() {
        return "reverse-geocode";
    }

    // Constructors

    ReverseGeocodeRequest3(MapMarker requestData, GeocodeRequest4 request, DataCallback2 callback) {
        // The parameter names cross over: callback is stored as listener, and request as the
        // object that is finished.
        this.listener = callback;
        this.request = requestData;
        this.callback = request;
    }

    @Override
    public void onStarted(RequestHandler4 t) {
        super.onStarted(t);

        listener.onRequestCancelled(callback);
        callback.finish();
    } // end of onStarted(RequestHandler4)

    @Override
    public void onProgress(RequestHandler4 t, int percent) {
        super.onProgress(t, percent);

        listener.onRequestProgress(percent, callback);
    } // end of onProgress(RequestHandler4, int)

    @Override
    public void onError(RequestHandler4 t, NBException ex) {
        super.onError(t, ex);

        listener.onRequestError(ex, callback);
        callback.finish();
    } // end of onError(RequestHandler4, NBException)

    @Override
    public void onResult(RequestHandler4 t, XmlNode resultEl) {
        LocationConverter2 parser;
        XmlNode locationEl;
        NBException ex;

        // Search for the expected data and parse it.
        locationEl = XmlElementUtil.getChild(resultEl, "location");
        if (locationEl != null) {
            parser = new LocationConverter2(locationEl);
            if (parser != null) {
                result = parser.toLocation();
            } // end if
            listener.onResult(new SourceWrapper(result), callback);
            listener.onRequestComplete(callback);
        } // end if
        else {
            // End the request and inform of the problem.
            ex = new NBException(2009);
            // Calls super.onError rather than this.onError, so callback.finish runs only once,
            // below, on both branches.
            super.onError(t, ex);
            listener.onRequestError(ex, callback);
        } // end else
        // Runs after either outcome, once the listener has been told.
        callback.finish();
    } // end of onResult(RequestHandler4, XmlNode)

    @Override
    public void populateQuery(WrappedNode body) {
        WrappedNode positionEl;
        String label;

        label = request.getLabel();
        if (label != null) {
            // The label is sent as the "language" value and is omitted when null.
            XmlUtils.putString(body, "language", label);
        } // end if
        FloatAttributes.writeFloat(body, "scale", request.getScale());
        positionEl = new WrappedNode("position");
        XmlUtils.putString(positionEl, "variant", "point");
        // The position is sent as a "point" variant built from the request's latitude and
        // longitude.
        positionEl.addChild(new GeoPoint(request.getLatitude(), request.getLongitude()).toQueryParams());
        body.addChild(positionEl);

        // avoid-local-road is an empty flag element, present only when the request is enabled.
        if (request.isEnabled()) {
            new WrappedNode("avoid-local-road", body);
        } // end if

        // want-compact-address is always added, after all other elements.
        body.addChild(new WrappedNode("want-compact-address"));
    } // end of populateQuery(WrappedNode)

    // Returns the parsed location
    public Location2 buildQuery() {
        // Null until a response with a location element has been parsed.
        return result;
    } // end of buildQuery()

    @Override
    public void onCompleted(RequestHandler4 requestHandler) {
        super.onCompleted(requestHandler);

        listener.onRequestTimedOut(callback);
        callback.finish();
    }
} // end of class ReverseGeocodeRequest3
