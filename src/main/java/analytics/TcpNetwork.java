/*
 * Runs a queue of requests over one TCP connection. setRequest gives each request a one-byte id,
 * queues it and starts or wakes a triage thread. Each triage pass opens the connection when
 * requests wait, sends those not yet started and checks timeouts; once the queue has stayed empty
 * past the idle timeout, it closes the connection. Replies come in through addCallback for
 * progress and setCallback for the final reply; both match the reply to a queued request and
 * deliver it outside the locks, and a final reply that matches nothing is handled as an iden
 * reply. This object's monitor guards triage and the thread field, while the separate lock object
 * guards the queue.
 */
package analytics;

import com.jalnetec.core.NBException;
import com.jalnetec.core.NetworkResult;
import com.jalnetec.core.RequestCallback;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Vector;

public abstract class TcpNetwork implements RequestCallback, NetworkStatusListener, ResponseReader {
    protected String name;
    protected ErrorLogger logger;
    protected RequestConfig config;
    protected ApnConfig requestStats;
    /**
     * Set by scheduleTriage and cleared at the start of each runTriage pass; if it is set again
     * during a pass, runTriage recurses for another pass.
     */
    protected boolean triageRequested;
    /**
     * Time of the last reply, stamped by markActivity and reset to 0 by markIdle; checkTimeouts
     * passes it to each request's isTimedOut.
     */
    protected long lastActivity;
    /**
     * Non-null while the triage loop should run; TriageThread loops only while this field is
     * non-null, so clearing it ends the loop after the current wait.
     */
    Thread triageThread;
    private LocationServiceApi settings;
    private ContentSource environment;
    /**
     * Requests not yet finished. Each queued request holds this vector through setResults, and
     * removeRequest clears that reference; addError swaps in a rebuilt vector.
     */
    protected Vector pendingRequests;
    /**
     * Built on first use by getConnection and reused afterwards.
     */
    private ResultStore hostInfo;
    /**
     * Null whenever no connection is open; openConnection requires it null and setError always
     * clears it.
     */
    private Connection connection;
    /**
     * Time the queue became empty, or 0 when it is not idle; markIdle sets it only from 0, and
     * resetIdleTimer clears it when a request is queued.
     */
    private long idleSince;
    /**
     * Next candidate request id; advanceId moves it through 255 byte values, never -1.
     */
    private byte nextId;
    private boolean secure;
    /**
     * Guards pendingRequests and reply matching; where both locks are held, this object's monitor
     * is taken first.
     */
    private Object lock;
    /**
     * Auth token the request settings were last loaded with; buildIden reloads them when the
     * config's token has changed.
     */
    private String configVersion;

    protected TcpNetwork(LocationServiceApi settings, ContentSource environment, boolean secure) {
        this.pendingRequests = new Vector();
        this.nextId = 0;
        this.idleSince = 0L;
        this.lastActivity = 0L;
        this.triageRequested = false;
        this.lock = new Object();
        // The secure argument only configures ApnConfig; this field is set below from the
        // environment and decides whether the connection may reconnect.
        this.secure = false;
        this.logger = Log2.createTrace(1125899906842624L);
        this.settings = settings;
        this.environment = environment;
        this.config = environment.getConfig();
        this.requestStats = new ApnConfig(this.config, secure);
        this.configVersion = this.config.getAuthToken();
        SdkRuntime.getInstance().getStorage().addListener(this);
        this.secure = environment.isResourceEnabled(41);
        WrappedNode.useAltImpl = environment.isResourceEnabled(50);
    }

    /**
     * With no thread running, it starts one and tells the runtime to resume; otherwise notify
     * wakes the thread from its wait in TriageThread, so a pass runs at once instead of after the
     * full interval.
     */
    private synchronized void scheduleTriage() {
        if (SdkConfig2.enableNavigation) {
            this.checkDebugState();
        }

        this.triageRequested = true;
        if (!this.isTriageRunning()) {
            this.startTriageThread();
            SdkRuntime.getInstance().notifyResume();
        } else {
            this.notify();
        }

    }

    private void stopTriageIfRunning() {
        if (SdkConfig2.enableNavigation) {
            this.checkDebugState();
        }

        if (this.isTriageRunning()) {
            this.stopTriageThread();
        }

    }

    private void startTriageThread() {
        this.triageThread = new TriageThread(this);
        this.triageThread.start();
    }

    /**
     * Callers must hold this monitor, or notify throws IllegalMonitorStateException. Clearing the
     * field makes the TriageThread loop exit once notify has woken it.
     */
    private void stopTriageThread() {
        this.triageThread = null;
        this.notify();
    }

    private boolean isTriageRunning() {
        return this.triageThread != null;
    }

    private void refreshConfig() {
        this.configVersion = this.config.getAuthToken();
        this.requestStats.load(this.config);
    }

    private byte nextRequestId() {
        return this.findFreeId(0);
    }

    private void advanceId() {
        if (SdkConfig2.enableNavigation) {
            this.checkDebugState();
        }

        // Worked through: from 127 the sum 128 casts to -128, and counting goes on upward through
        // the negatives. When it reaches -1 it is reset to 0, so ids cycle through 255 values and
        // -1 is never handed out.
        this.nextId = (byte)((this.nextId + 1) % 255);
        if (this.nextId == -1) {
            this.nextId = 0;
        }

    }

    /**
     * Resumes every active request but leaves all of them in the queue.
     */
    private void flushPending() {
        for(int i = 0; i < this.pendingRequests.size(); ++i) {
            RequestHandler4 pending = (RequestHandler4)this.pendingRequests.elementAt(i);
            if (pending.isActive()) {
                pending.resume();
            }
        }

    }

    /**
     * Returns nextId if no queued request has it and advances past it; otherwise advances and
     * retries. Example: with nextId 0 and ids 0 and 1 in use, it returns 2 and leaves nextId at 3.
     * Once 256 checks have failed it throws, since only 255 ids exist.
     */
    private byte findFreeId(int attempt) {
        if (SdkConfig2.enableNavigation) {
            this.checkDebugState();
        }

        if (attempt > 255) {
            throw new IllegalStateException("all IDs are in use");
        } else {
            Enumeration requests = this.pendingRequests.elements();

            byte thisId;
            do {
                if (!requests.hasMoreElements()) {
                    thisId = this.nextId;
                    this.advanceId();
                    return thisId;
                }
            } while(!((RequestHandler4)requests.nextElement()).hasId(this.nextId));

            this.advanceId();
            return this.findFreeId(attempt + 1);
        }
    }

    /**
     * Calling notify succeeds only when the current thread owns this monitor, so the catch tells
     * whether the lock is held; when it is held, the call also wakes a thread waiting on the
     * monitor. Usable only when enableNavigation is set.
     */
    private void assertLockState(boolean isLocked) {
        if (!SdkConfig2.enableNavigation) {
            throw new IllegalStateException("assert in non-debug build");
        } else {
            boolean lockIsCurrentlyHeld;
            try {
                this.notify();
                lockIsCurrentlyHeld = true;
            } catch (IllegalMonitorStateException e) {
                lockIsCurrentlyHeld = false;
            }

            if (isLocked != lockIsCurrentlyHeld) {
                throw new IllegalMonitorStateException("want network " + (isLocked ? "locked" : "unlocked"));
            }
        }
    }

    private static boolean matchesRequest(RequestResult2 result, RequestHandler4 request) {
        // The raw reply data is decoded with the platform charset and compared with the request
        // name. The request id must equal the reply status code.
        return request.getName().equals(new String(result.getRawData())) && request.getId() == result.getStatusCode();
    }

    /**
     * A reply already tied to a request skips the search, but that request counts only while its
     * results reference is non-null, which removeRequest clears; a request already removed
     * therefore yields null. An untied reply is matched by name and id, then tied to the request
     * it matched.
     */
    private RequestHandler4 findPendingRequest(RequestResult2 result) {
        synchronized(this.lock) {
            if (result.getRequest() == null) {
                Enumeration requests = this.pendingRequests.elements();

                RequestHandler4 request;
                do {
                    if (!requests.hasMoreElements()) {
                        return null;
                    }

                    request = (RequestHandler4)requests.nextElement();
                } while(!matchesRequest(result, request));

                result.setRequest(request);
                return request;
            } else {
                return result.getRequest().getResults() != null ? result.getRequest() : null;
            }
        }
    }

    /**
     * Does nothing without an open connection. setError runs onFinish for a null error and
     * addError otherwise, and it always clears connection in its finally block, which the check
     * below requires.
     */
    private void endConnection(NBException error) {
        if (SdkConfig2.enableNavigation) {
            this.checkDebugState();
        }

        if (this.connection != null) {
            this.connection.closeWithError(error);
            this.setError(error);
        }

        if (this.connection != null) {
            throw new IllegalStateException("connEnd didn't close conn");
        }
    }

    /**
     * Under lock, a reply that matches a queued request removes it, and the request is returned
     * only if this call removed it. An unmatched reply is treated as an iden reply: its error
     * element or its client-guid becomes a NetworkResult that is dispatched to the runtime.
     */
    private RequestHandler4 processReply(RequestResult2 reply) {
        boolean needsProcessing = false;
        synchronized(this.lock) {
            RequestHandler4 pending = this.findPendingRequest(reply);
            if (pending != null) {
                needsProcessing = this.removeRequest(pending);
            } else {
                XmlNode response = reply.getResponse();
                if (SdkConfig2.enableNavigation) {
                    Log2.log("iden=" + String.valueOf(response), 2305843009213693952L, (byte)8);
                }

                byte[] clientGuid = null;
                if (response.hasChild("client-guid")) {
                    clientGuid = response.getChildBytes("client-guid");
                }

                NetworkResult result = null;
                XmlNode error = XmlElementUtil.getChild(response, "error");
                int errorCode;
                if (error != null) {
                    errorCode = NBException.getReplyErrorCode(error);
                    if (errorCode == 4046 || errorCode == 4026 || errorCode == 4040) {
                        // drop every pending request and report the reply error to each
                        while(this.pendingRequests.size() != 0) {
                            RequestHandler4 other = (RequestHandler4)this.pendingRequests.elementAt(0);
                            needsProcessing = this.removeRequest(other);
                            if (needsProcessing) {
                                other.reportError(new NBException(errorCode));
                            }
                        }

                        // The queue is empty by now, so getItems only clears triageThread and
                        // disconnects, without the connection-end callbacks.
                        this.getItems();
                    }

                    // Closes the connection with an error-response exception, so active valid
                    // requests receive it through addError.
                    if (errorCode == 4045) {
                        this.handleConnectionError(new NBException(NBException.NETWORK_ERROR_RESPONSE));
                    }

                    String code = XmlUtils.getStringOrEmpty(error, "code");
                    String description = XmlUtils.getStringOrEmpty(error, "description");
                    result = new NetworkResult(code, description);
                    if (SdkConfig2.enableMaps) {
                        LogRecorder.logNetErrorDetail("iden", reply.getStatusCode(), 5, errorCode);
                    }
                } else {
                    // Without an error, a client-guid is stored as the config payload and
                    // dispatched; a reply with neither dispatches nothing.
                    if (clientGuid != null) {
                        result = new NetworkResult(clientGuid);
                        this.config.setPayload(clientGuid);
                    }

                    if (SdkConfig2.enableMaps) {
                        LogRecorder.logNetEventCounter("iden", reply.getStatusCode(), reply.getResultCode(), 1);
                    }
                }

                if (result != null) {
                    SdkRuntime.getInstance().dispatchEvent(result);
                }
            }

            return needsProcessing ? pending : null;
        }
    }

    /**
     * Ending with an error fails active valid requests through setError and addError; when there
     * is an inner exception, it is logged in place of the wrapper.
     */
    private void handleConnectionError(NBException error) {
        this.endConnection(error);
        if (SdkConfig2.enableNavigation) {
            if (error.hasInnerException()) {
                this.logger.error("Connection error: " + String.valueOf(error.getInnerException()));
            } else {
                this.logger.error("Connection error: " + String.valueOf(error));
            }
        }

    }

    private void resetActivity() {
        this.lastActivity = 0L;
    }

    /**
     * Requires no open connection. This object becomes the connection's listener, and reconnecting
     * is allowed only when the secure flag is false.
     */
    private void openConnection() {
        if (SdkConfig2.enableNavigation) {
            this.checkDebugState();
        }

        if (this.connection != null) {
            throw new IllegalStateException("connection already open");
        } else {
            if (SdkConfig2.enableMaps) {
                LogRecorder.logNetworkConfigInfo(this.config.getAuthToken(), this.config.getVersion(), this.config.getPort(), this.config.getCarrier());
            }

            this.connection = new Connection(this);
            this.connection.setListener(this);
            this.connection.setReconnectable(!this.secure);
        }
    }

    private void endConnectionNormally() {
        this.endConnection((NBException)null);
    }

    private void resetIdleTimer() {
        this.idleSince = 0L;
    }

    /**
     * True once more than the idle timeout has passed since idleSince; with conn_idle_timeout 30
     * the limit is 30000 ms. If idleSince were 0, the difference would be the whole clock value
     * and this would be true, which is why runTriage calls markIdle first.
     */
    private boolean isIdle() {
        return System.currentTimeMillis() - this.idleSince > this.getRetryCount();
    }

    @Override
    public void onText(String text) {}

    @Override
    public void reset() {
        // cancelRequest removes element 0 each time, so the queue drains without any request being
        // notified.
        while(this.pendingRequests.size() != 0) {
            this.cancelRequest((RequestHandler4)this.pendingRequests.elementAt(0));
        }

    }

    /**
     * Connection-end callback. A null error means a normal end: onFinish resumes active requests,
     * which stay queued. Otherwise addError fails them. The finally block clears connection and
     * pauses the runtime even if a callback throws.
     */
    @Override
    public void setError(NBException err) {
        if (SdkConfig2.enableNavigation) {
            this.checkDebugState();
        }

        if (SdkConfig2.enableNavigation) {
            this.logger.debug("connection ending, " + String.valueOf(err));
        }

        try {
            if (err == null) {
                this.onFinish();
                if (SdkConfig2.enableMaps) {
                    LogRecorder.logNetEventText("finished", "onConnectionEnd", "TCPNetwork.java", 333);
                }
            } else {
                this.addError(err);
                if (SdkConfig2.enableMaps) {
                    LogRecorder.logNetEventText("failed (errorCode=" + String.valueOf(err.getErrorCode()) + ")", "onConnectionEnd", "TCPNetwork.java", 338);
                }
            }
        } finally {
            this.connection = null;
            SdkRuntime.getInstance().notifyPause();
        }

    }

    @Override
    public void onResult(NetworkResult result) {}

    @Override
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Handles send failures reported by the connection. The throwable becomes a request-failed
     * error carrying url, port, host and "send", the connection is ended with it, and triage
     * stops; stopTriageThread needs this monitor, hence the synchronized block.
     */
    @Override
    public void onError(Throwable err) {
        NBException error = new NBException(NBException.NETWORK_REQUEST_FAILED, err.getMessage());
        String host = null;
        if (this.connection != null) {
            host = this.connection.getHostName();
        }

        error.setCustomData(new RequestParams3(this.requestStats.getRequestUrl(), String.valueOf(this.requestStats.getPort()), host, "send"));
        this.handleConnectionError(error);
        synchronized(this) {
            this.stopTriageThread();
        }

        SdkRuntime.getInstance().notifyError(err);
    }

    /**
     * One triage pass under this monitor. With an empty queue, it closes an open connection once
     * the idle timeout has passed, or stops the thread when there is no connection. Otherwise it
     * opens a connection if needed, sends unstarted requests and checks timeouts. Any exception
     * ends the connection with a request-failed error.
     */
    protected synchronized void runTriage() {
        String host = null;

        try {
            // Cleared first, so a scheduleTriage call made during this pass sets it again and
            // triggers the recursive pass below.
            this.triageRequested = false;
            if (this.pendingRequests.isEmpty()) {
                if (this.connection != null) {
                    this.markIdle();
                    if (this.isIdle()) {
                        this.endConnectionNormally();
                    }
                } else {
                    this.stopTriageIfRunning();
                }
            } else {
                if (this.connection == null) {
                    this.openConnection();
                }

                try {
                    if (false) {
                        throw (SdkException5) null;
                    }
                    this.sendPending();
                } catch (SdkException5 e) {
                    NBException error = new NBException(NBException.NETWORK_REQUEST_FAILED, e);
                    host = null;
                    if (this.connection != null) {
                        host = this.connection.getHostName();
                    }

                    error.setCustomData(new RequestParams3(this.requestStats.getRequestUrl(), String.valueOf(this.requestStats.getPort()), host, "send"));
                    this.handleConnectionError(error);
                }

                this.checkTimeouts();
            }

            if (this.triageRequested) {
                this.runTriage();
            }
        } catch (Exception e) {
            NBException error = new NBException(NBException.NETWORK_REQUEST_FAILED, e);
            host = null;
            if (this.connection != null) {
                host = this.connection.getHostName();
            }

            error.setCustomData(new RequestParams3(this.requestStats.getRequestUrl(), String.valueOf(this.requestStats.getPort()), host, "send"));
            this.handleConnectionError(error);
            if (SdkConfig2.enableMaps) {
                LogRecorder.logNetEventText("Exception caught: " + e.getMessage(), "triage()", "TCPNetwork.java", 452);
            }
        }

    }

    /**
     * Returns whether the request was still queued; callers deliver a callback only when it was,
     * so each request is finished at most once. Clearing the request's results reference makes
     * findPendingRequest ignore it from then on, and emptying the queue starts the idle timer.
     */
    protected boolean removeRequest(RequestHandler4 req) {
        if (SdkConfig2.enableNavigation) {
            this.checkDebugState();
        }

        boolean removed = this.pendingRequests.removeElement(req);
        req.setResults((Vector)null);
        if (this.pendingRequests.isEmpty()) {
            this.markIdle();
        }

        return removed;
    }

    /**
     * A single timed-out request ends the whole connection with a no-response error, and through
     * addError that fails every active valid request, not just this one. The loop stops at the
     * first timed-out request, whose name and timeout go into the error.
     */
    protected void checkTimeouts() {
        if (SdkConfig2.enableNavigation) {
            this.checkDebugState();
        }

        boolean timedOut = false;
        RequestHandler4 request = null;

        for(int index = 0; index < this.pendingRequests.size(); ++index) {
            request = (RequestHandler4)this.pendingRequests.elementAt(index);
            // lastActivity is stamped by markActivity on every reply and reset to 0 by markIdle.
            if (request.isTimedOut(this.lastActivity)) {
                timedOut = true;
                break;
            }
        }

        if (timedOut) {
            NBException error = new NBException(NBException.NETWORK_NO_RESPONSE);
            String host = null;
            if (this.connection != null) {
                host = this.connection.getHostName();
            }

            error.setCustomData(new RequestParams3(this.requestStats.getRequestUrl(), String.valueOf(this.requestStats.getPort()), host, "send", (String)null, String.valueOf(request.getTimeoutMillis()), (String)null));
            if (SdkConfig2.enableNavigation) {
                Log2.log("Request timed out: " + request.getName() + " Pending time: " + request.getTimeoutMillis(), 1125899906842624L, (byte)8);
                StringBuffer buf = new StringBuffer("Pending requests: ");

                for(int i = 0; i < this.pendingRequests.size(); ++i) {
                    RequestHandler4 pending = (RequestHandler4)this.pendingRequests.elementAt(i);
                    buf.append(pending.getName() + "(" + pending.getTimeoutMillis() + ")");
                }

                Log2.log(buf, 1125899906842624L, (byte)8);
            }

            this.handleConnectionError(error);
        }

    }

    protected void sendPending() {
        if (SdkConfig2.enableNavigation) {
            this.checkDebugState();
        }

        // A copy: a request that fails to start is removed below, which would skip the next one.
        Enumeration requests = ((Vector) this.pendingRequests.clone()).elements();

        while(requests.hasMoreElements()) {
            RequestHandler4 request = (RequestHandler4)requests.nextElement();
            // Active requests have already been started and are skipped; only requests not yet
            // active are handed the connection and started.
            if (!request.isActive()) {
                try {
                    request.processResponse(this.connection);
                    request.start();
                } catch (Exception e) {
                    NBException error = new NBException(NBException.NETWORK_REQUEST_FAILED, e);
                    String host = null;
                    if (this.connection != null) {
                        host = this.connection.getHostName();
                    }

                    error.setCustomData(new RequestParams3(this.requestStats.getRequestUrl(), String.valueOf(this.requestStats.getPort()), host, "send"));
                    // A request that fails to start gets the error and leaves the queue; the rest
                    // of the copy is still sent.
                    request.reportError(error);
                    this.removeRequest(request);
                }

                if (SdkConfig2.enableMaps) {
                    LogRecorder.logNetEventText("sent: " + request.getName(), "triageOutput", "TCPNetwork.java", 371);
                }
            }
        }

    }

    /**
     * idleSince is stamped only when it is 0, so the idle timeout counts from when the queue first
     * became empty, not from the latest call.
     */
    protected void markIdle() {
        if (this.idleSince == 0L) {
            this.idleSince = System.currentTimeMillis();
        }

        this.resetActivity();
    }

    protected XmlNode buildIden() {
        // The request settings are reloaded only when the auth token differs from the one they
        // were last loaded with.
        if (!this.configVersion.equals(this.config.getAuthToken())) {
            this.refreshConfig();
        }
        XmlNode iden = IdenRequestBuilder.buildIdenRequest(this.environment, this.config);
        if (SdkConfig2.enableNavigation) {
            Log2.log("iden=" + String.valueOf(iden), 2305843009213693952L, (byte)8);
        }
        return iden;
    }

    @Override
    public void onConnectivityChanged() {
        if (SdkConfig2.enableNavigation) {
            this.logger.debug("Network Status changed.");
        }

        if (this.connection != null && this.connection.isConnected()) {
            // The connection is dropped without the end callbacks, so queued requests stay queued;
            // started ones are resumed, and all are sent again on the next triage.
            this.connection.disconnect();
            this.connection = null;
            this.flushPending();
        }

        // Triage is rescheduled only when requests are waiting and layer 1 or layer 0 of the tile
        // sources is active.
        if (!this.pendingRequests.isEmpty()) {
            TileSourceProvider tileSourceProvider = this.settings.getTileSources();
            LayerTuple bitmapSource = tileSourceProvider.getLayer((byte)1);
            LayerTuple vectorSource = tileSourceProvider.getLayer((byte)0);
            if (bitmapSource.isActive() || vectorSource.isActive()) {
                scheduleTriage();
            }
        }

    }

    @Override
    public void onNetworkConnectionStarted() {}

    /**
     * Picks a buffer length by request-name prefix, defaulting to 5120 for null, unmatched and
     * traffic-notify names. Some sizes apply only when enableDebug is off: a name starting with
     * map gets 6144 normally and 5120 in debug. message-status is tested before message, so it
     * gets 64 rather than 1024.
     */
    @Override
    public int indexOfName(String name) {
        int buflen = 5120;
        if (name == null) {
            ;
        } else if (name.startsWith("nav")) {
            if (!SdkConfig2.enableDebug) {
                buflen = 23552;
            }
        } else if (name.startsWith("map")) {
            if (!SdkConfig2.enableDebug) {
                buflen = 6144;
            }
        } else if (name.startsWith("vector-tile")) {
            buflen = 20480;
        } else if (name.startsWith("proxpoi")) {
            buflen = 3072;
        } else if (name.startsWith("sync-places-status")) {
            buflen = 512;
        } else if (name.startsWith("traffic-notify")) {
            ;
        } else if (name.startsWith("fileset-status")) {
            buflen = 256;
        } else if (name.startsWith("message-status")) {
            buflen = 64;
        } else if (name.startsWith("message")) {
            buflen = 1024;
        } else if (name.startsWith("fileset-download") && !SdkConfig2.enableDebug) {
            buflen = 10240;
        }

        return buflen;
    }

    /**
     * Retry interval in ms: 10000 unless retry_interval parses to at least 1. It doubles when
     * either layer is connected but unusable, then halves when either is active; with a setting of
     * 8000 and both conditions true, 8000 becomes 16000 and then 8000.
     */
    @Override
    public int getIntAt(int statusCode) {
        int timeout = 10000;

        try {
            int configRetry = Integer.parseInt(this.config.getSetting("retry_interval"));
            if (configRetry >= 1) {
                timeout = configRetry;
            }
        } catch (NumberFormatException ignored) {
        }

        TileSourceProvider provider = this.settings.getTileSources();
        LayerTuple sourceA = provider.getLayer((byte)1);
        LayerTuple sourceB = provider.getLayer((byte)0);
        if ((sourceA.isConnected() && !sourceA.isUsable()) || (sourceB.isConnected() && !sourceB.isUsable())) {
            timeout *= 2;
        }

        if (sourceA.isActive() || sourceB.isActive()) {
            timeout /= 2;
        }

        return timeout;
    }

    @Override
    public RequestConfig getParams() {
        return this.config;
    }

    @Override
    public ApnConfig getResponse() {
        return this.requestStats;
    }

    public int getPort() {
        return this.config.getPort();
    }

    @Override
    public ConnectionFactory getEventListener() {
        return this.settings.getConnectionFactory();
    }

    @Override
    public ResultStore getConnection() {
        if (this.hostInfo == null) {
            this.hostInfo = Converters.convert(this);
        }

        return this.hostInfo;
    }

    @Override
    public void onStart() {}

    @Override
    public void onFinish() {
        if (!this.pendingRequests.isEmpty()) {
            this.flushPending();
        }

    }

    /**
     * Cancels every queued request, resuming and returning each one the cancel removed, then
     * clears triageThread and disconnects. The connection-end callbacks are not called, so no
     * request is failed here.
     */
    @Override
    public Vector getItems() {
        Vector reqs = new Vector();

        while(this.pendingRequests.size() != 0) {
            RequestHandler4 request = (RequestHandler4)this.pendingRequests.elementAt(0);
            if (this.cancelRequest(request)) {
                request.resume();
                reqs.addElement(request);
            }
        }

        this.triageThread = null;
        if (this.connection != null) {
            this.connection.disconnect();
            this.connection = null;
        }

        return reqs;
    }

    @Override
    public void addError(NBException err) {
        if (SdkConfig2.enableNavigation) {
            this.checkDebugState();
        }

        // The queue is rebuilt. Active requests are resumed; valid ones get the error and leave
        // the queue, while the rest stay to be sent again.
        // The error callbacks run after the lock is released.
        Vector failed = new Vector();
        synchronized(this.lock) {
            Vector old = this.pendingRequests;
            this.pendingRequests = new Vector();
            Enumeration reqs = old.elements();

            while(reqs.hasMoreElements()) {
                RequestHandler4 request = (RequestHandler4)reqs.nextElement();
                if (request.isActive()) {
                    request.resume();
                    if (request.isValid()) {
                        failed.addElement(request);
                    } else {
                        this.pendingRequests.addElement(request);
                    }
                } else {
                    this.pendingRequests.addElement(request);
                }
            }
        }

        for(int i = 0; i < failed.size(); ++i) {
            ((RequestHandler4)failed.elementAt(i)).setError(err);
        }
    }

    @Override
    public void addCallback(RequestResult2 result) {
        if (SdkConfig2.enableNavigation) {
            // The caller must not hold this monitor. postProgress runs after the synchronized
            // block, so the request handles the reply with the network unlocked.
            this.assertLockState(false);
        }

        RequestHandler4 pending = null;
        synchronized(this) {
            // Any progress reply counts as activity and restarts the timeout clock that
            // checkTimeouts uses.
            this.markActivity();
            pending = this.findPendingRequest(result);
        }

        if (pending != null) {
            pending.postProgress(result);
        }

    }

    @Override
    public boolean cancelRequest(RequestHandler4 request) {
        synchronized(this.lock) {
            return this.removeRequest(request);
        }
    }

    @Override
    public void markActivity() {
        this.lastActivity = System.currentTimeMillis();
    }

    /**
     * Id assignment and queueing happen under lock nested inside this monitor, the same order
     * runTriage uses when it reaches lock through addError. The request receives the queue itself
     * as its results, which findPendingRequest treats as still pending.
     */
    @Override
    public void setRequest(RequestHandler4 request) {
        synchronized(this) {
            synchronized(this.lock) {
                request.setId(this.nextRequestId());
                this.pendingRequests.addElement(request);
                request.setResults(this.pendingRequests);
                this.resetIdleTimer();
            }

            this.scheduleTriage();
        }
    }

    @Override
    public void setCallback(RequestResult2 result) {
        if (SdkConfig2.enableNavigation) {
            this.assertLockState(false);
        }

        // postReply runs only when this reply removed the request, so each request gets it at
        // most once.
        RequestHandler4 pending = this.processReply(result);
        if (pending != null) {
            pending.postReply(result);
        }

        this.markActivity();
    }

    /**
     * Builds the bytes to send: the cached host info, followed by the iden request encoded against
     * it. The IOException declared by OutputStream.write is rethrown unchecked.
     */
    @Override
    public byte[] getData() {
        ByteArrayOutputStream buf = null;

        try {
            byte[] bytes;
            try {
                buf = new ByteArrayOutputStream();
                buf.write(this.getConnection().toBytes());
                buf.write(ResponseEncoder.encode(this.getConnection(), this.buildIden()));
                bytes = buf.toByteArray();
                return bytes;
            } catch (IOException e) {
                throw new RuntimeException("ByteArrayOutputStream IOException: " + e);
            }
        } finally {
            if (buf != null) {
                try {
                    buf.close();
                } catch (IOException ignored) {
                }
            }

        }
    }

    /**
     * Milliseconds the triage thread waits between passes when it is not notified.
     */
    @Override
    public int getStatus() {
        return 5000;
    }

    @Override
    public int getRetryCount() {
        // conn_idle_timeout is in seconds; a value that does not parse throws
        // NumberFormatException, and isIdle does not catch it.
        return Integer.parseInt(this.getParams().getSetting("conn_idle_timeout")) * 1000;
    }

    @Override
    public int getErrorCode() {
        return 5000;
    }

    @Override
    public InputStream getInputStream() {
        return this.environment.openStream();
    }

    /**
     * Empty hook that many methods call first when enableNavigation is set; subclasses may
     * override it.
     */
    protected void checkDebugState() {
    }

}
