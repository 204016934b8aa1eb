/*
 * Sends a traffic-notify request for a map session and feeds the reply back into that session.
 * populateQuery writes a traffic-record-identifier holding navigation progress and the job status
 * tag, then either asks for extended pronunciation data or lists the cached voice keys. A reply
 * stores returned audio files and phonetics in the session's RouteReply, installs a
 * TrafficFlowSummary as the location filter and reports to whichever callbacks were given. Errors
 * and completion report an empty remote reply with no local data.
 */
package analytics;

import com.jalnetec.core.NBException;

import java.util.Enumeration;

public class TrafficNotify extends BaseRequest {

    /**
     * Each constructor sets only one of the two callbacks, and notifyCallbacks skips whichever one
     * is null.
     */
    public TrafficNotify(MapSession session, JobStatus status,
            CompletionListener completionListener) {

        this.status = status;
        this.completionListener = completionListener;
        this.mapSession = session;

    }

    public TrafficNotify(MapSession session, JobStatus status, MapRequestTask task) {

        this.status = status;
        this.requestTask = task;
        this.mapSession = session;

    }

    /**
     * The completion listener hears every outcome. The request task fires only when the remote
     * reply is not empty and local data exists, so the error and completion paths, which pass
     * (true, false), never reach it.
     */
    private void notifyCallbacks(boolean isEmptyRemote, boolean hasLocalData) {
        if (completionListener != null) {
            completionListener.onComplete(isEmptyRemote, hasLocalData);
        }
        if ((requestTask != null) && !isEmptyRemote && hasLocalData) {
            requestTask.onComplete();
        }
    }

    @Override
    protected String requestName() {
        return "traffic-notify";
    }

    @Override
    public void onError(RequestHandler4 source, NBException e) {
        super.onError(source, e);
        notifyCallbacks(true, false);
    }

    @Override
    public void onResult(RequestHandler4 source, XmlNode resultNode) {
        // Once the session has finished (stopped) the reply is dropped and no callback fires.
        if (mapSession.isFinished()) {
            return;
        }
        else {
            // Store any files returned in this reply
            Enumeration fileNodes = resultNode.getChildren("file");
            if (fileNodes != null) {
                // The settings are cast to RouteReply; any other settings type throws
                // ClassCastException.
                RouteReply route = (RouteReply) mapSession.getSettings();
                while (fileNodes.hasMoreElements()) {
                    XmlNode fileNode = (XmlNode) fileNodes.nextElement();
                    // File nodes that lack either a name or a data child are skipped without a log
                    // entry.
                    if (fileNode.hasChild("name") && fileNode.hasChild("data")) {
                        String fileName = XmlUtils.getString(fileNode, "name");
                        if (SdkConfig2.enableNavigation) {
                            Log2.log("Downloaded through traffic notify: " + fileName,
                                    512L, (byte) 8);
                        }
                        route.addVoiceAudio(fileName, fileNode.getBytes("data"));
                    }
                }
            }
            // The summary is built from the reply's traffic-record-identifier child and set as the
            // location's filter before the callbacks run.
            TrafficFlowSummary trafficFlow = new TrafficFlowSummary(
                    XmlElementUtil.getChild(resultNode, "traffic-record-identifier"),
                    mapSession, null);
            ((RouteRegionProvider) mapSession.getLocation()).setFilter(trafficFlow);
            // isReplyNotReady is passed as the empty-remote flag, so the request task fires only
            // for a ready reply that has data.
            notifyCallbacks(trafficFlow.isReplyNotReady(), trafficFlow.hasData());
            RouteReply reply = (RouteReply) mapSession.getSettings();
            // The ambiguity flag is read from the location's calculated state after the new filter
            // is in place.
            reply.setAmbiguous(((RouteRegionProvider) mapSession.getLocation()).isCalculated());
            // Store any phonetics from the response in the RouteReply
            Enumeration nodes = resultNode.getChildren("pronun-list");
            if (nodes != null) {
                while (nodes.hasMoreElements()) {
                    XmlNode node = (XmlNode) nodes.nextElement();
                    reply.handlePhonetics(node);
                }
            }
        }
    }

    @Override
    public void populateQuery(WrappedNode parentNode) {
        writeTrafficRecord(parentNode);
    }

    private void writeTrafficRecord(WrappedNode parentNode) {
        WrappedNode identifier = new WrappedNode("traffic-record-identifier");
        // nav-progress goes inside the identifier ahead of the value element, and writeNavProgress
        // may leave it out.
        writeNavProgress(identifier);
        XmlUtils.putString(identifier, "value", status.getTag());
        parentNode.addChild(identifier);

        // Request extended pronunciation data when supported,
        // otherwise send the cache contents
        NavRequest navRequest = mapSession.getProfile();

        // When this feature flag is false, the cache contents are sent instead of the extended
        // pronunciation request.
        if (navRequest.getFeatures().getBoolean(ParamStore.PARAM_KEY_32)) {
            WrappedNode wantPron = new WrappedNode("want-extended-pronun-data");
            XmlUtils.putString(wantPron, "supported-phonetics-formats", navRequest.getPhoneticsFormats());
            parentNode.addChild(wantPron);
        }
        else {
            writeCacheContents(parentNode);
        }
    }

    /**
     * Writes nothing unless the session, its settings, the route id and the status are all
     * non-null; the route id becomes an attribute and the rest become child elements.
     */
    private void writeNavProgress(WrappedNode parentNode) {
        // failsafe check for critical elements
        if (mapSession != null && mapSession.getSettings() != null
                && mapSession.getSettings().getRouteId() != null && status != null) {
            WrappedNode navProg = new WrappedNode("nav-progress");
            navProg.setAttribute("route-id", mapSession.getSettings().getRouteId());
            XmlUtils.putString(navProg, "session-id", status.getTag());
            NumericXmlUtils.putLong(navProg, "position", status.getPosition());
            XmlUtils.putString(navProg, "state", status.getState());
            parentNode.addChild(navProg);
        }
    }

    /**
     * Lists one cache-item per voice key in the RouteReply, then a pronun-style pair naming the
     * route info; with null settings only the cache-contents node is created.
     */
    private void writeCacheContents(WrappedNode parentNode) {
        // add the <cache-contents>
        WrappedNode cacheContentsNode = new WrappedNode("cache-contents", parentNode);

        // add the <cache-item>'s
        if (mapSession.getSettings() != null) {
            Enumeration phoneticKeys = ((RouteReply) mapSession.getSettings()).getVoiceKeys();
            while (phoneticKeys.hasMoreElements()) {
                WrappedNode cacheItemNode = new WrappedNode("cache-item", cacheContentsNode);
                cacheItemNode.setAttribute("name", (String) phoneticKeys.nextElement());
            }
            // add the <pair>
            WrappedNode pairNode = new WrappedNode("pair", cacheContentsNode);
            pairNode.setAttribute("key", "pronun-style");
            pairNode.setAttribute("value", mapSession.getProfile().getRouteInfo().getName());
        }
    }

    /**
     * Always reports an empty remote reply with no local data to the completion listener, even
     * after onResult has already notified it.
     */
    @Override
    public void onCompleted(RequestHandler4 source) {
        super.onCompleted(source);
        notifyCallbacks(true, false);
    }

    private JobStatus status;
    private CompletionListener completionListener;
    private MapSession mapSession;
    private MapRequestTask requestTask;
}
