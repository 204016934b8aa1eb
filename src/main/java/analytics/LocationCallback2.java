package analytics;

import com.jalnetec.core.NBException;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Callback for the "location" request. It forwards each outcome to the LocationReplyListener with
 * the originating handler, then releases both.
 */
class LocationCallback2 extends BaseRequest
{
    ResponseContainer serviceType;
    LocationReplyListener callback;
    BaseRequestHandler requestInfo;

    LocationCallback2(ResponseContainer serviceValue,
            LocationReplyListener dispatcher, BaseRequestHandler request)
    {
        serviceType = serviceValue;
        requestInfo = request;
        callback = dispatcher;
    }

    /**
     * Runs after every terminal event. Afterwards callback and requestInfo are null, so this
     * object can handle only one terminal event.
     */
    private void buildQuery()
    {
        requestInfo.reset();

        requestInfo = null;
        callback = null;
    }
    
    @Override
    protected String requestName()
    {
        return "location";
    }

    @Override
    public void onError(RequestHandler4 context, NBException e)
    {
        if (SdkConfig2.enableDebug)
            TelemetryLogger.logCellIdReplyError(e.getErrorCode());
        // The listener is told before buildQuery runs, because buildQuery nulls the requestInfo
        // passed to it.
        super.onError(context, e);
        callback.onRequestError(e, requestInfo);
        buildQuery();
    }
    
    @Override
    public void onCompleted(RequestHandler4 context)
    {
        if (SdkConfig2.enableDebug)
            TelemetryLogger.logCellIdReplyError(4101);
        super.onCompleted(context);
        callback.onRequestTimedOut(requestInfo);
        buildQuery();
    }

    @Override
    public void onProgress(RequestHandler4 context, int i)
    {
        super.onProgress(context, i);
        // Progress does not release anything, so more events may follow.
        callback.onRequestProgress(i, requestInfo);
    }

    @Override
    public void onStarted(RequestHandler4 context)
    {
        if (SdkConfig2.enableDebug)
            TelemetryLogger.logCellIdReplyError(25);
        super.onStarted(context);
        callback.onRequestCancelled(requestInfo);
        buildQuery();
    }

    @Override
    public void onResult(RequestHandler4 context, XmlNode xmlNode)
    {
        boolean positionReceived = false;
        NetworkLocation location = null;
        
        boolean useLocationService = 
            XmlElementUtil.hasChild(xmlNode, "use-location-setting");

        // The listener decides whether to process the reply based on whether it carries
        // "use-location-setting". A rejected reply is still released at the end.
        if (callback.acceptsUpdates(useLocationService))
        {
            if (XmlElementUtil.hasChild(xmlNode, "networklocation-position"))
            {
                location = XmlRequestBuilder.parseLocation(
                                XmlElementUtil.getChild(xmlNode, "networklocation-position"));
                
                if (SdkConfig2.enableDebug)
                    TelemetryLogger.logCellIdReplyFor(location);
                
                callback.handleLocation(location, requestInfo);
                // Passed to onTilesReceived so the listener knows whether this same reply also
                // carried a position.
                positionReceived = true;
            }

            // Position and error are checked independently, so one reply can deliver both.
            if (XmlElementUtil.hasChild(xmlNode, "networklocation-error"))
            {
                int errorCode = XmlRequestBuilder.parseResultCode(
                                    XmlElementUtil.getChild(xmlNode, "networklocation-error"));
                
                if (SdkConfig2.enableDebug)
                    TelemetryLogger.logCellIdReplyError(errorCode);
     
                callback.reportError(
                        XmlRequestBuilder.parseResultCode(
                                          XmlElementUtil.getChild(xmlNode, "networklocation-error")),
                                         requestInfo);
            }

            if (XmlElementUtil.hasChild(xmlNode, "confidence-value"))
            {
            }

            // Each "location-tile" child becomes a TileRecordSet. tile-x and tile-y are narrowed
            // from long to int.
            Enumeration tileElements = xmlNode.getChildren("location-tile");
            Vector tiles = new Vector();
            while (tileElements.hasMoreElements())
            {
                XmlNode tileElement = (XmlNode)tileElements.nextElement();
                TileRecordSet tileRecord = new TileRecordSet((int)NumericXmlUtils.getLong(
                                                          tileElement, "tile-x"),
                                                          (int)NumericXmlUtils.getLong(tileElement,
                                                          "tile-y"),
                                                   tileElement.getBytes("db-fragment"));
                
                tiles.addElement(tileRecord);
            }

            // The listener hears about tiles only if there is at least one.
            if (tiles.size() > 0)
            {
                callback.handleLocations(tiles, requestInfo, positionReceived);
            }
        }

        buildQuery();
    }

    @Override
    public void populateQuery(WrappedNode request)
    {
        XmlRequestBuilder.addNetworkNodes(request, serviceType);
    }
}
