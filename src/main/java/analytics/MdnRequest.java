/*
 * Requests an MDN for a ServiceRequest, throttles one request type, and keeps the last known MDN
 * in a persistent store. process reads the stored times of recent type-1 requests. If five fall
 * within the last hour, it delivers a wait-time result without any network call; otherwise it
 * starts a RequestThread. That thread calls back into openConnection, getUdid, getMcc,
 * recordTimestamp and dispatch. Its results come back through the scheduler to updateInfo, which
 * reconciles the MDN with the cached one before calling the listener.
 */
package analytics;

import com.jalnetec.core.NBException;
import com.jalnetec.core.NavSessionManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.UUID;
import java.util.Vector;

/**
 * MdnRequest provides logic for MDN request
 */
public class MdnRequest extends DataRequest {

    // stores MDN value
    private static final String MDN_STORE_KEY = "mvs_mdn_store";

    // stores timestamps of last MDN requests from this device
    private static final String TIMESTAMPS_STORE_KEY = "mvs_timestamps_store";

    // time unit for throttling logic
    private static final long THROTTLE_WINDOW_MS = 60 * 60 * 1000; // one hour

    // max number of allowed requests during the window
    private static final long MAX_TIMESTAMPS = 5;

    /**
     * Persistent stores opened in the constructor: mdnStore holds the last MDN as string bytes,
     * and timestampStore holds the list encoded by storeTimestamps.
     */
    private FileCache mdnStore;
    private FileCache timestampStore;
    private final NavSessionManager networkManager;
    /**
     * Thread started by the latest process call; cancel stops it and clears this reference.
     */
    private RequestThread pendingThread;
    final RequestListener3 listener;

    public MdnRequest(NavSessionManager networkManager, RequestListener3 listener) {
        this.networkManager = networkManager;
        this.listener = listener;
        mdnStore = FileCache.open(MDN_STORE_KEY, true);
        timestampStore = FileCache.open(TIMESTAMPS_STORE_KEY, true);
    }

    
    private long getThrottleRemaining(ServiceRequest2 request, long now) {
        // Returns -1 when no wait is needed, and only non-secure type-1 requests can be throttled.
        // Example: with five stored timestamps and the oldest 20 minutes old, 3,600,000 + oldest -
        // now gives 2,400,000 ms, the time until that oldest entry leaves the hour window.
        long throttleTime = -1;

        switch (request.getRequestType()) {
            case 1:
                if (request.isSecure()) {
                    break;
                }
                Vector timestamps = loadTimestamps();
                if ((timestamps != null) && (timestamps.size() >= MAX_TIMESTAMPS)) {
                    long firstReqTimestamp = ((Long) timestamps.elementAt(0)).longValue();
                    if ((now - firstReqTimestamp) < THROTTLE_WINDOW_MS) {
                        throttleTime = THROTTLE_WINDOW_MS + firstReqTimestamp - now;
                    }
                }
                break;
            default:
        }

        return throttleTime;
    }

    HttpConstants openConnection(RequestParams5 requestParams) throws IOException {
        return getConnectionFactory().openHttp(requestParams);
    }

    void notifyError(final NBException error) {
        dispatch(new ErrorNotifyTask2(this, error));
    }

    private void storeMdn(String mdn) {
        // An empty or null MDN is never written, so the cached value survives a reply without one.
        // Bytes use the platform default charset, matching the decoding in loadMdn.
        if (StringUtils2.isEmpty(mdn) == false) {
            byte[] tmpBuf = mdn.getBytes();
            try {
                mdnStore.reset();
                mdnStore.read(tmpBuf, 0, tmpBuf.length);
            } catch (WrappedException e) {
                DebugLog.error("MDN can't be stored");
                DebugLog.exception(e);
            }
        }
    }

    private void storeTimestamps(Vector timestamps) {
        int timestampsCount = timestamps.size();
        DataOutputStream out = null;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            out = new DataOutputStream(baos);
            // Record layout is an int count followed by that many longs in DataOutputStream's
            // big-endian form, which loadTimestamps reads back; five timestamps take 4 + 5 × 8 =
            // 44 bytes.
            out.writeInt(timestampsCount);
            for (int i = 0; i < timestampsCount; i++) {
                out.writeLong(((Long) timestamps.elementAt(i)).longValue());
            }

            byte[] tmpBuf = baos.toByteArray();
            timestampStore.reset();
            timestampStore.read(tmpBuf, 0, tmpBuf.length);
        } catch (WrappedException e) {
            DebugLog.error("Timestamps can't be stored");
            DebugLog.exception(e);
        } catch (IOException e) {
            DebugLog.error("Timestamps can't be stored");
            DebugLog.exception(e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    void dispatch(ScheduledTask task) {
        SdkRuntime.getInstance().getScheduler().schedule(task);
    }

    void updateInfo(RequestInfo info, ServiceRequest2 request) {
        // A null info is replaced by one built from the request with type byte 4, so the
        // listener's onData is still called.
        if (info == null) {
            RequestBuilder infoBuilder = new RequestBuilder((byte) 4, request);
            info = infoBuilder.build();
        } else {
            // Only type-0 results are compared with the cached MDN; results of other types go
            // straight to the listener.
            switch (request.getRequestType()) {
                case 0:
                    String oldMdn = loadMdn();
                    String newMdn = info.getMdn();
                    // special case 1: there is no MDN in the cache
                    if (StringUtils2.isEmpty(oldMdn)) {
                        storeMdn(newMdn);
                        break;
                    }
                    // here oldMdn is never empty
                    if (StringUtils2.isEmpty(newMdn) == true) {
                        // The reply carried no MDN, so the listener gets a copy of info rebuilt
                        // with the cached MDN instead.
                        RequestBuilder infoBuilder = new RequestBuilder(info);
                        infoBuilder.withMdn(oldMdn);
                        info = infoBuilder.build();
                        break;
                    }
                    // here both oldMdn and newMdn have values
                    if (oldMdn.equals(newMdn) == false) {
                        // special case 2: mdn was changed, both old and new are
                        // not empty, but don't equal
                        listener.onMdnChanged();
                        storeMdn(newMdn);
                    }
                    break;
                default:
            }
        }
        listener.onData((RequestResult) info);
    }

    final String getUdid() {
        String udid = null;

        Transaction cellInfo = SdkRuntime.getInstance().getConfig().getCellInfo();
        if (cellInfo != null) {
            udid = cellInfo.getName();
        } 
        if (StringUtils2.isEmpty(udid) == true) {
            DebugLog.warn("UDID is empty. Use most sugnificant bits of random UUID");
            // The fallback is a fresh random value on each call, written as a signed decimal long,
            // so it may start with a minus sign and differs between requests.
            udid = Long.toString(UUID.randomUUID().getMostSignificantBits());
        }

        DebugLog.debug("Use UDID=" + udid);
        return udid;
    }

    final String getMcc(ServiceRequest2 serviceRequest) {
        String mcc = null;
        // A retry count other than -1 takes priority over cell info. Otherwise only a positive X
        // from the cell info target is used, and the result stays null when neither applies.
        if (serviceRequest.getRetryCount() != -1) {
            mcc = String.valueOf(serviceRequest.getRetryCount());
        } else {
            Transaction cellInfo = SdkRuntime.getInstance().getConfig().getCellInfo();
            if (cellInfo != null) {
                TileKey lac = cellInfo.getTarget();
                if (lac != null) {
                    int x = lac.getX();
                    if (x > 0) {
                        mcc = String.valueOf(x);
                    }
                }
            }
        }
        if (mcc != null) {
            // The decimal digits get a 0x prefix as they are, e.g. 310 becomes the string 0x310.
            mcc = "0x"+mcc;
        }
        DebugLog.debug("Use MCC=" + mcc);
        return mcc;
    }

    final void recordTimestamp(ServiceRequest2 request, long timestamp) {
        switch (request.getRequestType()) {
            case 1:
                Vector currentTimestamps = loadTimestamps();
                // Keeps at most five type-1 request times, oldest first. When five are stored, the
                // oldest is dropped before the new one is appended, so the throttle check sees the
                // five most recent.
                if (currentTimestamps == null) {
                    currentTimestamps = new Vector();
                } else if (currentTimestamps.size() >= MAX_TIMESTAMPS) {
                    currentTimestamps.removeElementAt(0);
                }
                currentTimestamps.addElement(new Long(timestamp));
                storeTimestamps(currentTimestamps);
            default:
        }
    }

    private String loadMdn() {
        String mdn = null;
        try {
            // When no complete record is found or the read fails, the method returns null and
            // updateInfo treats the cache as empty.
            ProgressSource matchResult = mdnStore.openCursor((ObjectComparator) null);
            if ((matchResult != null) && matchResult.isComplete()) {
                int progress = matchResult.getProgress();
                byte[] tmpBuf = mdnStore.readRecord(progress);
                if (tmpBuf != null) {
                    mdn = new String(tmpBuf);
                }
            }
        } catch (WrappedException e) {
            DebugLog.error("MDN can't be read");
            DebugLog.exception(e);
        }

        return mdn;
    }

    private Vector loadTimestamps() {
        Vector timestamps = null;
        DataInputStream in = null;

        try {
            ProgressSource matchResult = timestampStore.openCursor((ObjectComparator) null);
            if ((matchResult != null) && matchResult.isComplete()) {
                int progress = matchResult.getProgress();
                byte[] tmpBuf = timestampStore.readRecord(progress);
                if (tmpBuf != null) {
                    ByteArrayInputStream bais = new ByteArrayInputStream(tmpBuf);
                    in = new DataInputStream(bais);
                    // A short or damaged record raises IOException and the method returns null.
                    // The throttle check then sees no timestamps, and recordTimestamp starts a new
                    // list.
                    int timestampsCount = in.readInt();
                    Vector loaded = new Vector(timestampsCount);
                    for (int i = 0; i < timestampsCount; i++) {
                        loaded.addElement(new Long(in.readLong()));
                    }
                    timestamps = loaded;
                }
            }
        } catch (WrappedException e) {
            DebugLog.error("Timestamps can't be read");
            DebugLog.exception(e);
        } catch (IOException e) {
            DebugLog.error("Timestamps can't be read");
            DebugLog.exception(e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
        return timestamps;
    }

    private ConnectionFactory getConnectionFactory() {
        return SdkRuntime.getInstance().getConfig().getConnectionFactory();
    }

    @Override
    public void cancel() {
        // Only a running thread is stopped, so cancelling with nothing in flight does not call
        // onCancel.
        if ((pendingThread != null) && pendingThread.isRunning()) {
            pendingThread.stopRequest();
            pendingThread = null;
            dispatch(new ReleaseTask(this));
        }
    }

    @Override
    public void process(ServiceRequest2 request) {
        ServiceRequest2.validate(request);

        long now = System.currentTimeMillis();
        long throttleRemaining = getThrottleRemaining(request, now);
        if (throttleRemaining != -1) {
            RequestBuilder infoBuilder = new RequestBuilder((byte) 9, request);
            infoBuilder.withWaitTime(throttleRemaining);
            RequestInfo info = infoBuilder.build();
            // A throttled request never opens a connection; the result carrying the remaining wait
            // reaches the listener through StoreInfoTask and updateInfo.
            dispatch(new StoreInfoTask(this, info, request));
        } else {
            // Each unthrottled call starts a new thread and replaces pendingThread, so cancel
            // reaches only the latest one.
            pendingThread = new RequestThread(this, request);
            pendingThread.start();
        }
    }

    @Override
    public boolean send(String oldMdn, RequestInfo info) {
        boolean result = false;
        if (info == null) {
            throw new IllegalArgumentException("info is null");
        }
        // The update is accepted only when oldMdn matches the MDN of info's request type, with two
        // nulls counting as a match. The new MDN is then stored unless it is empty.
        if (((oldMdn == null) && (info.getRequestType().getMdn() == null)) || ((oldMdn != null) && oldMdn.equals(info.getRequestType().getMdn()))) {
            result = true;
            storeMdn(info.getMdn());
        }

        return result;
    }
}
