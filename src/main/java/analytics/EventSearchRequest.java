/*
 * Runs one event search at a time and turns the XML reply into a DataKey for a TrafficListener2.
 * execute sets the in-progress flag, creates an EventSearchTask with this object as its
 * ContentListener, tells the listener the request started and starts the task. The task then
 * reports back through onProgress, onError, onResult, onCompleted or onStarted. onResult combines
 * parseResults with the reply's viewport and status and delivers the DataKey. The searchRequest
 * field also acts as a guard: once it is null, a late onResult is ignored.
 */
package analytics;

import com.jalnetec.core.NBException;
import com.jalnetec.core.NavSessionManager;

import java.util.Enumeration;

public class EventSearchRequest
        extends ProfileRequest3
        implements ContentListener {
    private EventSearchTask searchRequest;
    private TrafficListener2 listener;

    public EventSearchRequest(TrafficListener2 l, NavSessionManager ns) {
        listener = l;
    }

    /**
     * Walks the reply's direct children once, in order, comparing names without regard to case and
     * skipping unknown ones. proxmatchIndex counts only proxmatch children. For the children
     * proxmatch, proxmatch-summary, proxmatch, the two POIs get positions 0 and 1 in their match
     * info, which is built from the current search task.
     */
    private DataKey parseResults(XmlNode data) {

        DataKey result = new DataKey();
        Enumeration children = data.getAllChildren();
        int proxmatchIndex = 0;
        while (children.hasMoreElements()) {
            XmlNode match = (XmlNode) children.nextElement();
            String type = match.getName();
            if (type.equalsIgnoreCase("proxmatch")) {
                ItemWrapper poiItem = ResultParser.parseOrderedPoi(match);
                poiItem.setUserData(ResultParser.buildMatchInfo(searchRequest,
                        proxmatchIndex));
                result.addProxMatch(poiItem);
                proxmatchIndex++;
            } else if (type.equalsIgnoreCase("proxmatch-summary")) {
                result.setSummary(EventParser.parseEvent(match));
            } else if (type.equalsIgnoreCase("proxmatch-content")) {
                // Each proxmatch-content merges its event-content details with the key/value pairs
                // of its search-filter child. A missing filter adds no pairs, because the
                // KeyValueList constructor skips a null node.
                XmlNode eventNode = XmlElementUtil.getChild(match, "event-content");
                MapRequestParams details = EventXmlCodec
                        .parseEventContent(eventNode);
                XmlNode filterNode = XmlElementUtil.getChild(match, "search-filter");
                KeyValueList params = new KeyValueList(filterNode);
                details.mergeArgs(params);
                result.addContent(details);
            }
        }

        return result;
    }

    /**
     * Reports cancellation to the listener and drops the task reference, so any onResult that
     * follows returns without delivering anything. requestInProgress is left unchanged here.
     */
    @Override
    public void onStarted(RequestHandler4 handler) {
        listener.onRequestCancelled(this);
        searchRequest = null;
    }

    @Override
    public void onProgress(RequestHandler4 handler, int type) {
        listener.onRequestProgress(type, this);
    }

    @Override
    public void onError(RequestHandler4 handler, NBException exception) {
        // Clearing the flag lets execute start a new search after a failure.
        requestInProgress = false;
        listener.onRequestError(exception, this);
    }

    @Override
    public synchronized void onResult(RequestHandler4 handler, XmlNode node) {
        try {
            // A null task means no search was started, the previous one was already delivered, or
            // onStarted has run. In each of these cases the reply is discarded.
            if (null == searchRequest) {
                return;
            }

            // The flag is cleared before parsing, so a parse failure reported by the catch below
            // still leaves the handler free for another execute.
            requestInProgress = false;
            DataKey result = parseResults(node);
            BoundingBox2 mapView = parseViewport(node);
            result.setViewport(mapView);
            short status = parseStatus(node);
            result.setStatus(status);
            listener.onTrafficUpdate(result, this);

            listener.onRequestComplete(this);
            // The task reference is dropped only after delivery, so a repeated onResult for the
            // same search is ignored.
            searchRequest = null;

        } catch (Exception e) {
            Log2.log("Internal Exception on Event Search Handling",
                    32L, (byte) 2);
            Log2.logThrowable(e, 32L, (byte) 2);
            listener.onRequestError(new NBException(66, e),
                    this);
        }
    }

    @Override
    public synchronized void execute(BaseRouteOptions args) {
        if (requestInProgress) {
            throw new IllegalStateException("Another request is in progress");
        }
        // The flag and the task are both in place before onRequestStart and start run, so
        // callbacks can rely on them.
        requestInProgress = true;
        searchRequest = new EventSearchTask(args, this);
        listener.onRequestStart(this);
        searchRequest.start();
    }

    @Override
    public void onCompleted(RequestHandler4 handler) {
        requestInProgress = false;
        listener.onRequestTimedOut(this);
    }

    @Override
    public synchronized void cancelRequest() {
        // requestInProgress is cleared even when nothing was running.
        if (requestInProgress) {
            // The task is cancelled only while a request is flagged. Its reference is kept, so the
            // guard in onResult does not block a reply that still arrives.
            if (null != searchRequest) {
                searchRequest.cancel();
            }
        }
        requestInProgress = false;
    }

    @Override
    public boolean isRequestInProgress() {
        return requestInProgress;
    }

    /** The map area of the results (the reply's "box"), or null. */
    private BoundingBox2 parseViewport(XmlNode node) {
        return BoundingBox2.parse(XmlElementUtil.getChild(node, "box"));
    }

    /** 1 while the server has more results ("iter-result" not exhausted), else 0. */
    private short parseStatus(XmlNode node) {
        if (XmlElementUtil.getChild(node, "iter-result") == null) {
            return 0;
        }
        return (short) (ResponseHeader.readExhaustionState(node).isAvailable() ? 1 : 0);
    }
}
