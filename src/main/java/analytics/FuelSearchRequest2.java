/*
 * Drives one FuelSearchTask and relays its callbacks to a ResultCallback3. deliver creates and
 * starts the task under the object's lock, and the task reports back through onStarted,
 * onProgress, onError, onResult and onCompleted. Unless the task was cancelled, onResult parses
 * the reply into a PoiSearchResult with its exhaustion state and iteration metadata. It then sends
 * that result wrapped in a FuelSearchResult, followed by a completion callback.
 */
package analytics;

import com.jalnetec.core.NBException;
import com.jalnetec.core.NavSessionManager;

/**
 * Runs one fuel search at a time. deliver sets requestInProgress, and error, result, completion or cancel
 * clear it.
 */
public class FuelSearchRequest2 extends AsyncRequest3 implements ContentListener {

    private ResultCallback3 listener;
    private FuelSearchTask  searchTask;

    public FuelSearchRequest2(ResultCallback3 callback, NavSessionManager aSession) {
        listener = callback;
    }

    public void release() {
        searchTask = null;
        listener = null;
    }

    @Override
    public void onStarted(RequestHandler4 task) {
        listener.onRequestCancelled(this);
    }

    @Override
    public void onProgress(RequestHandler4 task, int value) {
        listener.onRequestProgress(value, this);
    }

    @Override
    public void onError(RequestHandler4 task, NBException e) {
        this.requestInProgress = false;
        listener.onRequestError(e, this);
    }

    @Override
    public synchronized void onResult(RequestHandler4 task, XmlNode root) {
        // The task argument must be a FuelSearchTask. The result of a cancelled task is dropped
        // without any listener callback.
        if (!((FuelSearchTask) task).isCancelled()) {
            try {
                requestInProgress = false;
                // Parsing uses the searchTask field set by deliver, not the task argument.
                PoiSearchResult result = ResultParser.parseProxMatchResults(root, searchTask);
                result.setState(ResponseHeader.readExhaustionState(root));
                result.setMetadata(getIterValue(root));
                listener.onResult(new FuelSearchResult(result), this);
                listener.onRequestComplete(this);
            } catch (Exception e) {
                Log2.log("Internal Exception on Fuel Search Handling", 4L, (byte) 2);
                Log2.logThrowable(e, 4L, (byte) 2);
                // A failure in parsing or in the listener is logged and reported as an NBException
                // with code 66 that wraps the cause.
                listener.onRequestError(new NBException(66, e), this);
            }
        }
    }

    @Override
    public synchronized void deliver(StringRequest request) {
        // A second deliver before the first request ends throws instead of replacing searchTask.
        if (requestInProgress)
            throw new IllegalStateException("Another request is in progress");
        requestInProgress = true;
        searchTask = new FuelSearchTask(request, this);
        // The listener hears onRequestStart before the task is started, so it sees the start
        // before any callback from the task.
        listener.onRequestStart(this);
        searchTask.start();

    }

    @Override
    public void onCompleted(RequestHandler4 task) {
        this.requestInProgress = false;
        listener.onRequestTimedOut(this);
    }

    @Override
    public synchronized void cancelRequest() {
        // Cancels only a live task. requestInProgress is cleared either way, so a later deliver is
        // accepted.
        if (requestInProgress && searchTask != null) {
            searchTask.cancel();
            searchTask = null;
        }
        requestInProgress = false;
    }
}
