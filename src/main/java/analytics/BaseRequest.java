/*
 * Base for requests that a session queues, that are encoded as a flag byte, an id byte and a
 * serialized query tree, and whose replies come back as tasks posted to the runtime's scheduler. A
 * caller's start() or execute() queues the request through enqueue. When the transport calls
 * start() again on the queued request, pendingSince marks it active, and isTimedOut compares the
 * clock with the req_timeout setting. processResponse or setWorker encodes the query built from
 * requestName and populateQuery. postReply and postProgress wrap results in NetTask objects that
 * later call handleReply or setProgress. handleReply sends success to onReply and failures to the
 * report methods, which call the net-event log and the runtime's error listener; all but
 * onStreamError also call one of the hook methods.
 */
package analytics;

import com.jalnetec.core.ErrorListener;
import com.jalnetec.core.NBException;
import com.jalnetec.jni.NativeRequest;

import java.util.Hashtable;
import java.util.Vector;

public abstract class BaseRequest implements ContentListener, RequestHandler4 {

    /**
     * Vector set by the transport through setResults; start() takes this request's presence in it
     * as meaning already queued, so while it is null every start() enqueues.
     */
    private Vector results;

    private NativeRequest nativeRequest;

    /**
     * Trace logger for this request; the query and reply dumps go to it only when navigation
     * logging is on and Log2 reports the same category enabled.
     */
    protected ErrorLogger logger = Log2.createTrace(1152921504606846976L);

    /**
     * Session that queues and cancels this request; its params supply the compression switch, name
     * aliases and req_timeout, and its connection is handed to the serializer.
     */
    private ResponseReader session;

    /**
     * Held only from processResponse until the next reply, timeout or no-response error; the last
     * two restart it before dropping it.
     */
    private SpeechRecognizer connection;

    /**
     * Send start time in milliseconds; nonzero means active. start() sets it on a queued request,
     * while onReply and resume() clear it.
     */
    private long pendingSince;

    /**
     * Time of the last reply or progress update; once nonzero, isTimedOut measures from it instead
     * of pendingSince.
     */
    private long lastActivity;

    /**
     * Highest progress posted in the current run, so postProgress skips updates that do not rise.
     */
    private float lastProgress;

    /**
     * Header byte sent first in every encoded request; pause() sets bit 1 and complete() clears
     * it.
     */
    private byte flags;

    /**
     * -1 means no id is set. Until setId stores another value, hasId is false and
     * getId throws.
     */
    private int id = -1;

    /**
     * Returned by isValid; nothing here changes it from true.
     */
    private boolean retryable = true;
    /**
     * Set by cancel(); volatile, so reads on other threads see the latest value.
     */
    private volatile boolean cancelled;

    /**
     * Invocation context for the header; buildHeader creates a default one when none was set.
     */
    private InvocationContext2 paramSet;

    /**
     * When true, buildElement takes getCustomQuery instead of building the element from
     * requestName and populateQuery.
     */
    protected boolean queryOverride;

    /**
     * Uses the runtime's transport as the session.
     */
    public BaseRequest() {
        this(SdkRuntime.getInstance().getTransport());
    }

    public BaseRequest(ResponseReader session) {
        this.session = session;
        connection = null;
        // When the session parameters ask for compression, each new request starts with flag bit 1 set.
        if (session.getParams().isCompression()) {
            pause();
        }
    }

    /**
     * Wraps the element from buildElement in a query node; encodeRequest serializes the result.
     */
    private XmlNode buildQuery() {
        WrappedNode query = new WrappedNode("query");
        query.addChild(buildElement());
        if (SdkConfig2.enableNavigation
        && Log2.isCategoryEnabled(1152921504606846976L)) {
            logger.logVerbose(query.toString());
        }
        return query;
    }

    /**
     * Base name: the query element is named this plus "-query", and getName may map it to an
     * alias.
     */
    protected abstract String requestName();

    @Override
    public void setProgress(float progress) {
        // Recording activity keeps isTimedOut from firing while progress keeps arriving. Progress
        // is scaled to a whole percent, so 0.425 becomes 42.
        lastActivity = System.currentTimeMillis();
        onProgress(this, (int) (progress * 100));
    }

    @Override
    public void setRequest(NativeRequest request) {
        nativeRequest = request;
    }

    /**
     * Server-error path: the onError hook runs first, then a net-event result with code 5, then
     * the runtime's error listener.
     */
    protected void onServerError(NBException error) {
        if (SdkConfig2.enableNavigation) logger.logError(String.valueOf(error));
        if (SdkConfig2.enableNavigation) logger.logVerbose(this + ".onServerError");
        onError(this, error);
        if (SdkConfig2.enableMaps) {
            LogRecorder.logNetEventResult(getName(), id, 5, error != null ? error.getErrorCode() : 0);
        }
        ErrorListener listener = SdkRuntime.getInstance().getEventHandler();
        if (listener != null) listener.onNBError(error);
    }

    @Override
    public void setResults(Vector results) {
        this.results = results;
    }

    /**
     * Success path of handleReply; a subclass extends it to read the reply.
     */
    protected void onReply(XmlNode reply) {
        if (SdkConfig2.enableNavigation
                && Log2.isCategoryEnabled(1152921504606846976L)) {
            logger.logVerbose(this + ".onReply");
            logger.logVerbose(reply.toString());
        }
        // Clearing pendingSince makes isActive false, so isTimedOut stops reporting this request.
        pendingSince = 0;
        onResult(this, reply);
    }


    public void setParamSet(InvocationContext2 params) {
        this.paramSet = params;
    }

    /**
     * onStarted, onProgress, onError and onCompleted do nothing here; subclasses override the ones
     * they need.
     */
    @Override
    public void onStarted(RequestHandler4 request) {}

    @Override
    public void onProgress(RequestHandler4 request, int percent) {}

    @Override
    public void onError(RequestHandler4 request, NBException error) {}

    @Override
    public void handleReply(RequestResult2 response) {
        // The connection is dropped before the response is looked at, so reportTimeout and
        // setError find no connection to restart.
        connection = null;
        lastActivity = System.currentTimeMillis();
        try {
            if (!response.isFailure()) {
                XmlNode reply = response.getResponse();
                onReply(reply);
                // In debug builds the reply is compacted after it is handled, and a collection is
                // requested when less than 500 KB (512000 bytes) is free.
                if (SdkConfig2.enableDebug) {
                    reply.compact();
                    if (Runtime.getRuntime().freeMemory() < 500 * 1024)
                        System.gc();
                }
            } else {
                // Only the first matching status is handled: no response, then internal error,
                // stream error, server error.
                if (response.isNoResponse()) {
                    reportTimeout();
                } else if (response.isInternalError()) {
                    reportError(response.getInternalError());
                } else if (response.isStreamError()) {
                    onStreamError(response.getStreamError());
                } else if (response.isServerError()) {
                    onServerError(response.getServerError());
                }
            }
        } catch (Exception e) {
            // Exceptions thrown by the handlers stop here and are logged only under navigation
            // logging, so they never reach the task that called handleReply.
            if (SdkConfig2.enableNavigation)
            Log2.logThrowable(e, 1152921504606846976L, (byte) 1);
        }
    }

    @Override
    public void processResponse(SpeechRecognizer connection) throws SdkIoException {
        // The connection is kept so that a timeout or a no-response error can restart it. The
        // logged count is the size that processAudio returns for the encoded bytes.
        this.connection = connection;
        int requestSize = connection.processAudio(getName(), encodeRequest());
        if (SdkConfig2.enableMaps) {
            LogRecorder.logNetEventCounts(getName(), id, requestSize, 0);
        }
    }

    /**
     * Subclasses add their parameters to the element named after requestName plus "-query".
     */
    public abstract void populateQuery(WrappedNode node);

    @Override
    public boolean hasId(byte id) {
        // Only the low byte is compared, to match the byte that getId sends.
        return this.id != -1 && (byte)this.id == id;
    }

    @Override
    public void setId(byte id) {
        // A byte of -1 widens to the int -1, so it reads back as no id.
        this.id = id;
    }

    @Override
    public void setError(NBException error) {
        // Connection-error path: a RequestParams3 found as custom data gets this request's query
        // name as its path, then the hook, a net-event result with code 3 and the listener run.
        DebugLog.logFlag1152921504606846976Level1(error);
        if (error != null && error.getCustomData() != null && error.getCustomData() instanceof RequestParams3) {
            ((RequestParams3) error.getCustomData()).setPath(requestName()+"-query");
        }
        if (SdkConfig2.enableNavigation) logger.logVerbose(this + ".onConnectionError");
        if (error != null) {
            switch (error.getErrorCode()) {
            // For this code, any held connection is restarted and released, as reportTimeout does.
            case NBException.NETWORK_NO_RESPONSE:
                if (connection != null) {
                    connection.start();
                    connection = null;
                }
                break;
            default:
                break;
            }
        }
        onError(this, error);
        if (SdkConfig2.enableMaps) {
            LogRecorder.logNetEventResult(getName(), id, 3, error !=null? error.getErrorCode() : 0);
        }
        ErrorListener listener = SdkRuntime.getInstance().getEventHandler();
        if (listener != null) listener.onNBError(error);
    }

    protected WrappedNode getCustomQuery() {
        return null;
    }

    protected void onStreamError(NBException error) {
        if (SdkConfig2.enableNavigation) logger.logVerbose(this + ".onStreamError");
        if (SdkConfig2.enableMaps) {
            LogRecorder.logNetEventResult(getName(), id, 3, error !=null? error.getErrorCode() : 0);
        }
        ErrorListener listener = SdkRuntime.getInstance().getEventHandler();
        if (listener != null) listener.onNBError(error);
    }

    @Override
    public boolean isTimedOut(long since) {
        // An inactive request never times out. The start point is since if it is positive, else
        // lastActivity if set, else pendingSince. For example, with req_timeout "30" and
        // lastActivity 31000 ms ago, the result is true.
        if (!isActive()) return false;
        long now = System.currentTimeMillis();
        long timeout = getTimeoutMillis();
        if (since > 0) {
            if (now - since > timeout)
                return true;
        } else if (lastActivity > 0) {
            if (now - lastActivity > timeout)
                return true;
        } else if (now - pendingSince > timeout)
            return true;
        return false;
    }

    @Override
    public void postProgress(RequestResult2 response) {
        // Progress is posted only when it rises; enqueue sets it back to 0 so a new run reports
        // again.
        if (response.getProgress() > lastProgress) {
            lastProgress = response.getProgress();
            // The task copies the progress and calls setProgress when it executes.
            SdkRuntime.postData(new NetTask(this, response, NetTask.KIND_PROGRESS), this);
        }
    }

    @Override
    public void reportError(NBException error) {
        // Internal-error path: same path rewrite as setError and the stack trace under navigation
        // logging, then the hook, net-event code 5 and the listener.
        if (SdkConfig2.enableNavigation&& error != null) error.printStackTrace();
        if (error != null && error.getCustomData() != null && error.getCustomData() instanceof RequestParams3) {
            ((RequestParams3) error.getCustomData()).setPath(requestName()+"-query");
        }
        if (SdkConfig2.enableNavigation) {
        	logger.logVerbose(this + ".onInternalError");
            if (SdkConfig2.enableNavigation)
                Log2.logThrowable(error, 1152921504606846976L, (byte) 1);
        }
        onError(this, error);
        if (SdkConfig2.enableMaps) {
            LogRecorder.logNetEventResult(getName(), id, 5, error !=null? error.getErrorCode() : 0);
        }
        ErrorListener listener = SdkRuntime.getInstance().getEventHandler();
        if (listener != null) listener.onNBError(error);
    }

    public boolean abort() {
        boolean success = session.cancelRequest(this);
        // Cancels the request: the session drops it from its queue and the runtime drops its
        // pending tasks even if the session no longer held it; reportCancelled runs only when
        // it did.
        SdkRuntime.getInstance().getScheduler().removeByTarget(this);
        if (success) {
            reportCancelled();
        }
        return success;
    }

    @Override
    public NativeRequest getRequest() {
        return nativeRequest;
    }

    @Override
    public Vector getResults() {
        return results;
    }

    protected byte[] encodeRequest() {
        if (SdkConfig2.enableDebug) {
            if (Runtime.getRuntime().freeMemory() < 500 * 1024)
                System.gc();
        }
        // The serializer is bound to the session's connection and is released in the finally
        // block, even when writing or getId throws.
        TreeSerializer writer = new TreeSerializer(session.getConnection());
        try {
            writer.write(buildQuery());
            // Layout: byte 0 flags, byte 1 id, then the tree, e.g. 40 encoded bytes give 42.
            // getId throws if no id has been set.
            byte[] output = new byte[writer.encodedSize() + 2];
            output[0] = getFlags();
            output[1] = getId();
            writer.writeTo(output, 2);
            return output;
        } finally {
            writer.release();
        }
    }

    /**
     * Subclasses can override this to send a different header byte.
     */
    protected byte getFlags() {
        return flags;
    }

    @Override
    public byte getId() {
        if (id == -1)
            throw new IllegalStateException("ID required before being set");
        return (byte)id;
    }

    @Override
    public boolean isActive() {
        // True from start() on a queued request until onReply or resume().
        return pendingSince > 0;
    }

    /** Sends the request: the name that its callers give start(). */
    public void execute() {
        start();
    }

    @Override
    public void start() {
        // A caller sends a request with start(): one not yet in the session's queue is queued
        // there. The transport calls start() again on the queued request as it writes it.
        if (results == null || !results.contains(this)) {
            enqueue();
            return;
        }
        // A second start() while active throws instead of resetting the send time.
        if (isActive())
            throw new IllegalStateException("request already pending");
        pendingSince = System.currentTimeMillis();
    }

    @Override
    public void pause() {
        // Sets bit 1, as the constructor does for sessions that ask for compression.
        flags |= 1;
    }

    @Override
    public void resume() {
        // Clears both times, so the request is inactive and isTimedOut returns false until it is
        // started again.
        pendingSince = 0;
        lastActivity = 0;
    }

    @Override
    public void complete() {
        // Clears only bit 1 and leaves the other flag bits as they are.
        flags &= ~1;
    }

    @Override
    public String getName() {
        String defaultName = requestName();
        // When the session's extra params map the base name, the mapped string is the wire name;
        // with no entry, or no table, the base name is used.
        Hashtable names = session.getParams().getExtraParams();
        if (names != null) {
            String alias = (String)names.get(defaultName);
            if (alias == null)
                alias = defaultName;
            return alias;
        } else
            return defaultName;
    }

    @Override
    public WrappedNode buildElement() {
        // With queryOverride set, the element comes from getCustomQuery, which returns null unless
        // a subclass overrides it.
        if (!queryOverride) {
            String name = requestName() + "-query";
            WrappedNode element = new WrappedNode(name);
            populateQuery(element);
            return element;
        } else {
            return getCustomQuery();
        }
    }

    @Override
    public void reportCancelled() {
        // Called by abort only when the session still held the request; it runs the onStarted
        // hook.
        onStarted(this);
    }

    @Override
    public void reportTimeout() {
        // Restarts and drops any held connection, then runs the onCompleted hook, logs net-event
        // code 4 and passes a new no-response error to the listener.
        if (connection != null)
            connection.start();
        connection = null;
        if (SdkConfig2.enableNavigation) logger.logVerbose(this + ".onTimedout");
        onCompleted(this);
        if (SdkConfig2.enableMaps) {
            LogRecorder.logNetEventResult(getName(), id, 4, NBException.NETWORK_NO_RESPONSE);
        }
        ErrorListener listener = SdkRuntime.getInstance().getEventHandler();
        if (listener != null) listener.onNBError(new NBException(NBException.NETWORK_NO_RESPONSE));
    }

    @Override
    public void onCompleted(RequestHandler4 request) { }

    @Override
    public int getTimeoutMillis() {
        // req_timeout is in whole seconds: "30" gives 30000 ms. A value that parseInt rejects,
        // null included, throws NumberFormatException.
        return Integer.parseInt(session.getParams().getSetting("req_timeout")) *
            1000;
    }

    @Override
    public void postReply(RequestResult2 response) {
        // Counts the reply's result code in the net-event log when maps logging is on.
        if (SdkConfig2.enableMaps) {
            LogRecorder.logNetEventCounter(getName(), id, response.getResultCode(), 1);
        }
        // The reply is not handled here; handleReply runs when the posted task executes.
        SdkRuntime.postData(new NetTask(this, response, NetTask.KIND_REPLY), this);
    }

    public void enqueue() {
        // Resets progress so that the first update of the new run posts, then queues on the
        // session and notifies the runtime with the base name.
        lastProgress = 0F;
        session.setRequest(this);
        SdkRuntime.getInstance().notifyMessage(requestName());
    }

    @Override
    public boolean isValid() {
        return retryable;
    }

    @Override
    public WrappedNode buildHeader() {
        // The default context is created once with every field set to "default" and then stored,
        // so later calls reuse it.
        if (paramSet != null) {
            return paramSet.toXml();
        } else {
            paramSet = new InvocationContext2();
            paramSet.setSourceModule("default");
            paramSet.setScreenId("default");
            paramSet.setInputSource("default");
            paramSet.setInvocationMethod("default");
            return paramSet.toXml();
        }
    }

    /**
	 * @return the paramSet
	 */
	public InvocationContext2 getParamSet() {
		return this.paramSet;
	}

    /** Marks the request as dropped by its caller; its reply is then ignored by the caller. */
    public void cancel() {
        // Unlike abort, this sets only the flag and leaves the request queued.
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void setWorker(RequestQueue3.RequestThread worker) {
        // Encodes now, so the flags and id must be final before this call, and hands the bytes and
        // wire name to the worker.
        worker.setRequest(this, getName(), encodeRequest());
    }
}
