/*
 * Runs a geocode request: it writes the address, result slice and optional callback position into
 * the query, then turns the server's answer into a ResultList2 for a SearchCallback2. Each
 * lifecycle hook calls BaseRequest first, then notifies the listener, passing the responder.
 * onStarted, onError, onResult and onCompleted also reset the responder. The slice starts as the
 * request's range and is replaced by the slice the result returns.
 */
package analytics;

import com.jalnetec.core.NBException;

import java.util.Enumeration;
import java.util.Vector;

public class GeocodeRequest5 extends BaseRequest {
    private RouteRequest2 request;
    private SearchCallback2 listener;
    private GeocodeRequest3 responder;
    private Vector results2;
    private Range sliceRes;
    public static final String TYPE_STREET = "street";
    public static final String TYPE_INTERSECTION = "intersect";
    public static final String TYPE_AIRPORT = "airport";
    public static final String TYPE_PHONE = "phone";
    public static final String TYPE_FREEFORM = "freeform";

    /**
     * request must be non-null, since its range is read here.
     */
    GeocodeRequest5(RouteRequest2 request, GeocodeRequest3 responder, SearchCallback2 listener) {
        this.request = request;
        this.listener = listener;
        this.responder = responder;
        this.sliceRes = request.getRange();
    }

    @Override
    protected String requestName() {
        return "geocode";
    }

    @Override
    public void populateQuery(WrappedNode query) {
        WrappedNode addressNode;

        // Children go into the query in a fixed order: address, slice, then the callback position
        // only when the request has one.
        addressNode = SearchElementFactory.buildAddress(request.getLocation());
        query.addChild(addressNode);

        WrappedNode sliceNode = SearchElementFactory.buildSlice(sliceRes);
        query.addChild(sliceNode);

        if (request.getCallback() != null) {
            WrappedNode callbackNode = PositionXmlBuilder.toPositionElement(request.getCallback());
            query.addChild(callbackNode);
        }
        // When maps telemetry is enabled, the same location, range and callback are also logged.
        if (SdkConfig2.enableMaps) {
            TelemetryLogger.logGeocodeRequest(request.getLocation(), request.getRange(), request.getCallback());
        }
    }

    @Override
    public void onStarted(RequestHandler4 handler) {
        super.onStarted(handler);
        listener.onRequestCancelled(responder);
        responder.reset();
    }

    @Override
    public void onProgress(RequestHandler4 handler, int percentComplete) {
        super.onProgress(handler, percentComplete);
        listener.onRequestProgress(percentComplete, responder);
    }

    @Override
    public void onError(RequestHandler4 handler, NBException error) {
        super.onError(handler, error);
        listener.onRequestError(error, responder);
        responder.reset();
    }

    @Override
    public void onResult(RequestHandler4 handler, XmlNode resultNode) {
        // The slice from the response overwrites the one sent, so getSliceRes reports the server's
        // value after a result.
        this.sliceRes = SearchElementFactory.parseSlice(XmlElementUtil.getChild(resultNode, "sliceres"));
        // Capacity is the count of all children, not only locmatch ones, so it can exceed the
        // number of results.
        this.results2 = new Vector(resultNode.getChildCount());
        Enumeration children = resultNode.getChildren("locmatch");
        while (children.hasMoreElements()) {
            XmlNode child = (XmlNode) children.nextElement();
            LocationInfo locInfo = LocationConverter2.parseLocationInfo(child);
            this.results2.addElement(locInfo);
        }

        ResultList2 resultList = new ResultList2();
        resultList.setItems(this.results2);
        resultList.setFilter(this.sliceRes);
        // The responder is reset before the listener sees the results, and onRequestComplete
        // follows onSearchResult.
        responder.reset();
        listener.onSearchResult(resultList, responder);
        listener.onRequestComplete(responder);
    }

    Range getSliceRes() {
        return sliceRes;
    }

    @Override
    public void onCompleted(RequestHandler4 handler) {
        super.onCompleted(handler);
        listener.onRequestTimedOut(responder);
        responder.reset();
    }
}
