/*
 * Runs one map tile source request. It names the REST request, adds the source's query node, and
 * passes each lifecycle callback on to the MapTileListener. The MaptileRequest is cleared after
 * start, error, result and completion. onResult parses the reply into a MapTileSourceList that is
 * kept for getResult.
 */
package analytics;

import com.jalnetec.core.NBException;

public class TileRequestCallback extends BaseRequest {

    private MapTileSourceList result;

    private MapTileListener listener;

    private MaptileRequest request;

    private MapTileSourceQuery source;

    TileRequestCallback(MapTileListener listener, MaptileRequest r,
            MapTileSourceQuery source) {
        this.listener = listener;
        request = r;
        this.source = source;
        queryOverride = true;
    }

    /**
     * returns the name of the REST request.
     */
    @Override
    protected String requestName() {
        return "maptile-source";
    }

    @Override
    public void onStarted(RequestHandler4 connection) {
        super.onStarted(connection);
        listener.onRequestCancelled(request);
        request.clearRequest();
    }

    @Override
    public void onProgress(RequestHandler4 connection, int progress) {
        super.onProgress(connection, progress);
        listener.onRequestProgress(progress, request);
    }

    @Override
    public void onError(RequestHandler4 connection, NBException exception) {
        super.onError(connection, exception);
        listener.onRequestError(exception, request);
        request.clearRequest();
    }

    @Override
    public void onResult(RequestHandler4 connection, XmlNode rest) {
        // The result is stored before the listener is told, so getResult already returns it inside
        // the listener's callbacks. onResult is always followed by onRequestComplete.
        result = MapTileSourceList.fromXml(rest);
        listener.onResult(result, request);
        listener.onRequestComplete(request);
        request.clearRequest();
    }

    @Override
    public void populateQuery(WrappedNode parent) {
        // With a parent, the source's query node is added as its child. With null, nothing is
        // attached anywhere.
        if (parent != null) {
            parent.addChild(source.toQueryNode());
        } else {
            getCustomQuery();
        }
    }

    MapTileSourceList getResult() {
        return result;
    }

    @Override
    public void onCompleted(RequestHandler4 request) {
        super.onCompleted(request);
        listener.onRequestTimedOut(this.request);
        this.request.clearRequest();
    }

    @Override
    public WrappedNode getCustomQuery() {
        return source.toQueryNode();
    }
}
