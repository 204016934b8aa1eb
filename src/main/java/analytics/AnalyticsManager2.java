/*
 * Collects analytics events for the SDK, writes each one as a record in a FileCache store, and
 * uploads the queued records to a server in batches. Each logging method checks a runtime setting
 * and a config priority, asks the RequestManager queue for a new AnalyticsEvent, and passes it to
 * enqueueRecord, which posts it so that persistRecord writes it later on the runtime's thread.
 * Store record 1 holds a 12-byte header with the total record size and the oldest record time, and
 * store record 2 holds the serialized config. totalRecordSize, oldestRecordTime and the dirty flag
 * are shared by the persist, delete and header methods, and saveHeader writes the header only when
 * dirty is set. execute runs checkUpload at most once every 20 seconds, and startUpload hands the
 * queue to an upload request whose callbacks, ending in onData, clear the uploading flag, replace
 * the config and delete the records the reply lists.
 */
package analytics;

import com.jalnetec.core.NBException;
import com.jalnetec.core.NBRequest;
import com.jalnetec.core.NetworkResult;
import com.jalnetec.core.RequestCallback;
import com.jalnetec.core.StateListener;

import java.util.Vector;

/**
 * One object serves as runtime state listener, request callback, config data handler, license-list
 * listener and task. The constructor registers it with SdkRuntime, so its own upload request
 * reports back through the callbacks below.
 */
public class AnalyticsManager2 implements StateListener, RequestCallback, DataHandler, LicenseListListener, Task {
    /**
     * onStateChanged sets this to null for state 1, and the next getInstance call then builds a
     * new manager that reopens the store.
     */
    private static AnalyticsManager2 instance = null;
    /**
     * openStore and resetStore use the same name as a literal.
     */
    private static final String STORE_NAME = "com_nim_analytics";
    public static final int NONE_TYPE = 0;
    /**
     * Reserved store record for the 12-byte header. loadHeader and saveHeader use the literal 1,
     * and loadRecords skips it.
     */
    private static final int HEADER_RECORD_ID = 1;
    /**
     * Reserved store record for the serialized config. openStore and onData use the literal 2, and
     * loadRecords skips it.
     */
    private static final int CONFIG_RECORD_ID = 2;
    /**
     * Slack in seconds that checkUpload subtracts from getMaxHoldTime, both for record age and for
     * the back-off after a failed upload.
     */
    private static final int UPLOAD_SLOP_SECONDS = 20;
    private static final float DISTANCE_THRESHOLD_M = 15000.0F;
    private static final float SPEED_FACTOR = 4.47F;
    /**
     * sendRouteSample uses the same 6000 ms window as a literal.
     */
    private static final long ROUTE_TIMEOUT_MS = 6000L;
    /**
     * Stays null if FileCache.open fails in both openStore and resetStore. loadHeader, loadRecords
     * and saveHeader check for null, but the other store calls do not.
     */
    private FileCache store = null;
    /**
     * Sum of the byte lengths of the persisted event records, not counting the header and config
     * records. persistRecord adds to it, deleteRecord subtracts from it, and loadRecords
     * recomputes it at startup.
     */
    private int totalRecordSize = 0;
    /**
     * Time of the first record in the queue, converted by GpsTime.fromGpsSeconds. checkUpload
     * compares it with System.currentTimeMillis. 0 means there is no record. It is written to the
     * header.
     */
    private long oldestRecordTime = 0L;
    /**
     * Set by the first persisted record whose type is enabled in AnalyticsLogger.EVENT_ENABLED,
     * and cleared by each startUpload. It is not written to the header, so it starts at 0 after a
     * restart.
     */
    private long oldestPriorityRecordTime = 0L;
    /**
     * Loaded from store record 2, or a default AnalyticsData after a reset. onData replaces it.
     * Most logging methods dereference it inside their try blocks.
     */
    private AnalyticsData config;
    /**
     * Stays false until the first onData. Until then startUpload runs even when the queue is
     * empty, so a first request can still fetch the config.
     */
    private boolean configReady = false;
    /**
     * Holds every AnalyticsEvent not yet deleted, with element 0 treated as the oldest record by
     * updateOldestRecordTime, trimOldRecords and trimStore.
     */
    private RequestManager recordQueue = new RequestManager();
    /**
     * Set whenever the header fields change. saveHeader clears it, and writes the header only when
     * it is set.
     */
    private boolean dirty = false;
    /**
     * Wall-clock time of the last accepted GPS track sample. It throttles
     * logPointEventWithContext, and 0 means no sample has been taken yet.
     */
    private long lastPollTime = 0L;
    /**
     * Starts at 0, so the first execute always runs checkUpload.
     */
    private long lastCheckTime;
    /**
     * Sequence number of the last route request record. Later search data, GPS data, GPS probe and
     * nav request records carry it as a link.
     */
    private int lastEventRecordId;
    /**
     * Sequence number of the last GPS data record, which logGpsProbe puts into the route record it
     * adds.
     */
    private int lastSensorRecordId;
    /**
     * Wall-clock time of the last valid location that logPointEvent accepted.
     */
    private long lastLocationFixTime = 0L;
    /**
     * Wall-clock time of the last Wi-Fi sample, used as shouldSampleLocation's interval base.
     * sendRouteSample can push it into the future.
     */
    private long lastRouteSampleTime;
    /**
     * Supplied from outside through setSessionStartTime, and stamped on many records as their
     * session or route id.
     */
    private long sessionStartTime;
    /**
     * Wall-clock time of the last failed or timed-out upload, which checkUpload uses for back-off.
     * Only onData clears it.
     */
    private long lastFailureTime;
    /**
     * Position of the last Wi-Fi sample, used as the previous point in the minimum-distance test.
     */
    private ZoomableViewport lastLocation;
    /**
     * Latest valid location from logPointEvent. flushRouteSample and sendRouteSample use it.
     */
    private ZoomableViewport lastMatchedLocation;
    /**
     * Set when flushRouteSample requests route lists. sendRouteSample accepts lists only within
     * 6000 ms of it and then resets it to 0.
     */
    private long lastRouteTime = 0L;
    /**
     * Optional downstream handler that receives each request callback and the new config. It may
     * be null.
     */
    private DataHandler listener;
    private ErrorLogger logger = Log2.createTrace(16777216L);
    /**
     * Taken from int setting 22. A value of 0 or less turns off size trimming in trimStore and the
     * store-limit trigger in checkUpload.
     */
    private long storeLimitBytes = 0L;
    /**
     * volatile because the request callbacks and checkUpload read and clear it without holding the
     * object's lock.
     */
    private volatile boolean uploading;
    private NavigationState3 trackingSession = null;
    /**
     * Set by logPointEvent and consumed by the next flushRouteSample, so any number of fixes
     * between two execute calls give at most one route request.
     */
    private boolean routePending = false;
    /**
     * Holds distinct ServiceKey entries until logGpsProbe drains them for a route-ending reason.
     */
    private Vector pendingRoutes;

    /**
     * Callers must pass a non-null context. logEventWithKeysAndContext checks this before calling.
     */
    private int sampleCountFor(SearchContext context) {
        // A primary filter set selects the gold events priority, otherwise the POI events priority. A result of
        // 0 turns context events off.
        return context.getSearchOptions() != null && context.getSearchOptions().getPrimaryFilterSet() != null ? this.config.getGoldEventsPriority() : this.config.getPoiEventsPriority();
    }

    /**
     * Returns the number of bytes freed. This is 0 when the record is not in the queue, its store
     * record is missing, or the store fails. The record's recordId is its store record id.
     */
    private int deleteRecord(AnalyticsEvent record, byte reason) {
        int freed = 0;
        // removeRequest fails for a record that is no longer queued, so deleting the same record
        // twice frees nothing the second time and leaves the store untouched.
        if(this.recordQueue.removeRequest(record)) {
            if(SdkConfig2.enableMaps) {
                LogRecorder.logAnalytics(record.getSeqNumber(), (int)record.getStartTime(), (int)record.getEndTime(), record.getType(), reason);
            }

            try {
                int recordId = record.getRecordId();
                // The stored bytes are read back so the exact length written is taken off
                // totalRecordSize.
                byte[] data = this.store.readRecord(recordId);
                if(data != null) {
                    freed = data.length;
                    this.totalRecordSize -= freed;
                    this.dirty = true;
                    this.store.delete(recordId);
                } else {
                    // The record has already left the queue at this point, so only the size
                    // bookkeeping is skipped.
                    Log2.log(" Record id " + recordId + " is expected but missing from Analytics store", 2251799813685248L, (byte)1);
                }
            } catch (WrappedException e) {
                Log2.logThrowable(e, 2251799813685248L, (byte)1);
                if(SdkConfig2.enableMaps) {
                    LogRecorder.logAppStateUpdate("Del.Fail." + record.getSeqNumber());
                }
            }
        }

        return freed;
    }

    /**
     * Builds a payload from the context's ByteSet user data and its search options. A null context
     * gives an empty ListingOptions.
     */
    private ListingOptions createRecordPayload(SearchContext context, boolean active, String title) {
        ListingOptions payload = new ListingOptions();
        if(context != null) {
            ByteSet userData = (ByteSet)context.getUserData();
            if(userData != null) {
                // The ByteSet's start becomes the minimum count, and its end becomes both the
                // label text and the maximum count.
                payload.setMinCount(userData.getStart());
                payload.setLabel(String.valueOf(userData.getEnd()));
                payload.setMaxCount(userData.getEnd());
            }

            payload.setActive(active);
            Header options = context.getSearchOptions();
            if(options != null) {
                payload.setTertiary(options.getTertiaryFilterSet());
                payload.setPrimary(options.getPrimaryFilterSet());
                payload.setTitle(payload.getTitle()); // poi-content has no title
                // When search options exist, their label replaces the label taken from the user
                // data.
                payload.setLabel(options.getLabel());
                payload.setMaxCount(payload.getMaxCount()); // nor a query id
            }

            // The title is set last, so it replaces any earlier value even when the caller passed
            // null.
            payload.setTitle(title);
        }

        return payload;
    }

    /**
     * A null records argument means the whole queue. Each matching record is deleted with reason
     * 11.
     */
    private synchronized void deleteRecordsOfType(byte type, Vector records) {
        if(records == null) {
            records = this.recordQueue.getRequests();
        }

        Vector toDelete = records;

        try {
            // The loop walks backwards because deleteRecord removes entries from the queue, which
            // may be this same Vector, and a descending index stays valid after removals.
            for(int index = toDelete.size() - 1; index >= 0; --index) {
                AnalyticsEvent record = (AnalyticsEvent)toDelete.elementAt(index);
                if(record.getType() == type) {
                    this.deleteRecord(record, (byte)11);
                }
            }

            // The oldest time can change once records are gone, so it is recomputed before the
            // header is saved.
            this.updateOldestRecordTime();
            this.saveHeader();
        } catch (WrappedException e) {
            Log2.logThrowable(e, 2251799813685248L, (byte)1);
        }

    }

    private void enqueueRecord(AnalyticsEvent record) {
        // Persisting is deferred to a posted task. The caller already holds the record and its
        // sequence number, but the record is not yet in the store when this returns.
        SdkRuntime.post(new FixDispatchTask(this, record));
    }

    /**
     * size is the projected total after the new record is written. Records are deleted from the
     * queue front with reason 5 until the total fits. For example, with a 1000-byte limit and size
     * 1200, a 150-byte record brings it to 1050 and a 100-byte record brings it to 950, so the
     * method returns true. It returns false when deleting everything available still leaves the
     * total over the limit.
     */
    private boolean trimStore(int size) {
        if(this.storeLimitBytes > 0L && size > this.storeLimitBytes) {
            Vector records = this.recordQueue.getRequests();

            int index = 0;
            while(index < records.size()) {
                int freed;
                AnalyticsEvent record = (AnalyticsEvent)records.elementAt(index);
                if(record.getRecordId() != 0) {
                    freed = this.deleteRecord(record, (byte)5);
                } else {
                    // Records with recordId 0 have no store record and free nothing, so they are
                    // stepped over. After a delete the index is left as it is, because the next
                    // record is expected at the same position once the deleted one leaves the
                    // queue.
                    ++index;
                    freed = 0;
                }

                size -= freed;
                // The method stops as soon as the total fits, so it deletes no more records than
                // needed.
                if(size <= this.storeLimitBytes) {
                    break;
                }
            }

            if(size > this.storeLimitBytes) {
                // persistRecord then drops the new record without writing it.
                return false;
            }
        }

        return true;
    }

    /**
     * For example, with a 30-second collection interval and a last sample 25 seconds ago, 25000 /
     * 1000 = 25 is below 30, so no sample is taken. A lastSampleTime of 0 skips the interval test.
     */
    private boolean shouldSampleLocation(ZoomableViewport location, ZoomableViewport previous, long lastSampleTime) {
        long now = System.currentTimeMillis();
        // Sampling needs all of the following: setting 25 on, a connection, a non-zero getWifiProbesPriority,
        // at least getWifiProbesCollectionInterval seconds since the last sample, getLongitude2 no above getWifiProbesMaxSpeed,
        // the vector length of bearing and scale no above getWifiProbesMaxHorizontalUncertainty, and, when there is a previous
        // location, at least getWifiProbesMinDistanceDelta distance from it.
        return !SdkRuntime.getInstance().getBooleanSetting(25)?false:(SdkRuntime.getInstance().getConfig().getConnectionState().isOffline()?false:(this.config.getWifiProbesPriority() == 0?false:(lastSampleTime != 0L && (now - lastSampleTime) / 1000L < this.config.getWifiProbesCollectionInterval()?false:(location.getLongitude2() > this.config.getWifiProbesMaxSpeed()?false:(Math.sqrt(location.getBearing() * location.getBearing() + location.getScale() * location.getScale()) > this.config.getWifiProbesMaxHorizontalUncertainty()?false:previous == null || !(GeoMath.distanceAndBearing(previous.getLatitude(), previous.getLongitude(), location.getLatitude(), location.getLongitude(), null) < this.config.getWifiProbesMinDistanceDelta()))))));
    }

    /**
     * Creates the manager lazily. Because the method is synchronized, two threads calling it at
     * the same time get the same instance.
     */
    static synchronized AnalyticsManager2 getInstance() {
        if(instance == null) {
            instance = new AnalyticsManager2();
        }

        return instance;
    }

    private AnalyticsManager2() {
        // The store, header, config and queued records are loaded before the object registers as a
        // listener, so later callbacks find them ready.
        this.openStore();
        SdkRuntime.getInstance().addListener(this);
        SdkRuntime.getInstance().getContext().registerCallback(this);
        // The limit is read after openStore, so loading does not trim anything. Only later
        // persists apply it.
        this.storeLimitBytes = SdkRuntime.getInstance().getIntSetting(22);
        // pendingRoutes is created last, so logNamedEvent and logGpsProbe need the constructor to
        // have finished.
        this.pendingRoutes = new Vector();
    }

    /** Runs a record that enqueueRecord posted: it is persisted on the runtime's thread. */
    static void processEvent(AnalyticsManager2 owner, AnalyticsEvent record) {
        owner.persistRecord(record);
    }

    private void persistRecord(AnalyticsEvent record) {
        if(SdkConfig2.enableNavigation) {
            this.logger.debug("ENTER persist");
        }

        // A record that serializes to null is ignored, with no size, header or log change.
        byte[] data = record.toBytes();
        if(data != null) {
            // The check uses the projected total. Trimming can delete older records before this
            // one is written.
            if(!this.trimStore(data.length + this.totalRecordSize)) {
                return;
            }

            // A non-zero recordId means the record is already stored, for example a GPS track that
            // received another sample, so its store record is replaced.
            if(record.getRecordId() != 0) {
                try {
                    byte[] previous = this.store.readRecord(record.getRecordId());
                    if(previous != null) {
                        // The old length is subtracted here and the new length added below, so
                        // only the difference counts. For example, replacing 200 bytes with 260
                        // raises the total by 60.
                        this.totalRecordSize -= previous.length;
                    }

                    this.store.write(record.getRecordId(), data, 0, data.length);
                } catch (WrappedException e) {
                    // If overwriting fails, the data is added as a new store record and the
                    // returned id becomes the record's recordId. The old store record is then
                    // deleted.
                    int oldId = record.getRecordId();
                    record.setRecordId(this.store.read(data, 0, data.length));
                    try {
                        this.store.delete(oldId);
                    } catch (WrappedException deleteError) {
                        Log2.logThrowable(deleteError, 2251799813685248L, (byte)1);
                    }
                }
            } else {
                // A new record gets the id that the store returns, and deleteRecord later uses
                // that id.
                record.setRecordId(this.store.read(data, 0, data.length));
            }

            if(SdkConfig2.enableMaps) {
                LogRecorder.logAnalytics(record.getSeqNumber(), (int)record.getStartTime(), (int)record.getEndTime(), record.getType(), (byte)8);
            }

            this.totalRecordSize += data.length;
            // Only the first record into an empty queue sets the oldest time, because later
            // records start later.
            if(this.oldestRecordTime == 0L) {
                this.oldestRecordTime = GpsTime.fromGpsSeconds(record.getStartTime());
            }

            // EVENT_ENABLED is indexed by record type, so the type must be a valid index into that
            // array.
            if(this.oldestPriorityRecordTime == 0L && AnalyticsLogger.EVENT_ENABLED[record.getType()]) {
                this.oldestPriorityRecordTime = GpsTime.fromGpsSeconds(record.getStartTime());
            }

            this.dirty = true;
            if(SdkConfig2.enableNavigation) {
                this.logger.debug("totalRecordSize=" + this.totalRecordSize + ", oldestRecordTime=" + this.oldestRecordTime + ", length=" + data.length);
            }

            // The header is saved after every successful persist, so a restart sees the current
            // size and oldest time.
            this.saveHeader();
            if(SdkConfig2.enableNavigation) {
                this.logger.debug("LEAVE persist");
            }
        }

    }

    /**
     * execute calls this with periodic true and onText with false. It does nothing while an upload
     * is running.
     */
    private void checkUpload(boolean periodic) {
        boolean upload = false;
        boolean due = true;
        if(!this.uploading) {
            if(SdkConfig2.enableNavigation) {
                this.logger.debug("ENTER checkUpload");
            }

            // When telemetry is enabled, roaming on storage status 1 skips both periodic and
            // forced uploads.
            boolean roaming = SdkRuntime.getInstance().getStorage().getStatus((byte)1).isRoaming();
            if(SdkConfig2.enableTelemetry && roaming) {
                if(SdkConfig2.enableNavigation) {
                    this.logger.debug("Client is in roaming, skip upload, time=" + System.currentTimeMillis());
                }

            } else {
                if(periodic) {
                    // Upload when the oldest record is due, the size threshold is reached or a priority record is due,
                    // unless the last failed upload is too recent.
                    long now = System.currentTimeMillis();
                    boolean overdue;
                    // The slack is UPLOAD_SLOP_SECONDS. For example, with getMaxHoldTime 3600 a record
                    // becomes overdue once it is 3580 seconds old. getMaxHoldTime 0 turns age-based
                    // uploads off.
                    if(this.config.getMaxHoldTime() != 0 && this.oldestRecordTime != 0L && (now - this.oldestRecordTime) / 1000L >= this.config.getMaxHoldTime() - UPLOAD_SLOP_SECONDS) {
                        overdue = true;
                    } else {
                        overdue = false;
                    }

                    // This size trigger needs a non-zero getMaxRequestSize. For example, with a
                    // maximum of 50000 and a total of 52000, the upload is due. Going over
                    // storeLimitBytes also counts, but only when getMaxRequestSize is non-zero.
                    if(!overdue && this.config.getMaxRequestSize() != 0 && (this.totalRecordSize >= this.config.getMaxRequestSize() || this.storeLimitBytes > 0L && this.totalRecordSize > this.storeLimitBytes)) {
                        overdue = true;
                    }

                    // due is left true, and the upload goes ahead, only when nothing is overdue,
                    // the platform type is above 5, a priority record exists, getGoldEventsMaxHoldTime is non-zero
                    // and that record is at least getGoldEventsMaxHoldTime seconds old. Otherwise due equals
                    // overdue.
                    if(overdue || SdkRuntime.getInstance().getPlatformType() <= 5 || this.oldestPriorityRecordTime == 0L || this.config.getGoldEventsMaxHoldTime() == 0 || (now - this.oldestPriorityRecordTime) / 1000L < this.config.getGoldEventsMaxHoldTime()) {
                        due = overdue;
                    }

                    // After a failed upload, further periodic uploads wait the same getMaxHoldTime
                    // minus 20 seconds. lastFailureTime is cleared only by onData.
                    if(!due || this.lastFailureTime == 0L || (now - this.lastFailureTime) / 1000L >= this.config.getMaxHoldTime() - UPLOAD_SLOP_SECONDS) {
                        upload = due;
                    }
                } else {
                    // A forced upload ignores age, size and failure back-off.
                    upload = true;
                }

                if(upload) {
                    // startUpload can still return early, when an upload is running or when the
                    // config is loaded and the queue is empty.
                    this.startUpload();
                }

                if(SdkConfig2.enableNavigation) {
                    this.logger.debug("upload=" + upload + ", oldestRecordTime=" + this.oldestRecordTime + ", totalRecordSize=" + this.totalRecordSize);
                    this.logger.debug("LEAVE checkUpload");
                }

            }
        }
    }

    /**
     * getLongitude2 is treated as the speed here, and flushRouteSample multiplies it by elapsed
     * seconds.
     */
    private boolean hasSpeed(ZoomableViewport location) {
        return location.getLongitude2() > 0.0D;
    }

    /**
     * Rejects null, the exact point (0, 0), and latitudes or longitudes outside plus or minus 90
     * and 180 degrees.
     */
    private boolean isValidLocation(ZoomableViewport location) {
        boolean valid = false;
        if(location != null) {
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            if((latitude != 0.0D || longitude != 0.0D) && !(latitude > 90.0D) && !(latitude < -90.0D) && !(longitude > 180.0D) && !(longitude < -180.0D)) {
                valid = true;
            }
        }

        return valid;
    }

    private void openStore() {
        try {
            // The second argument to FileCache.open is true here and in resetStore.
            this.store = FileCache.open("com_nim_analytics", true);
            // A missing header record makes loadHeader throw when it indexes into null. That
            // exception, like any failure while reading the config or the records, reaches the
            // catch below, which resets the whole store.
            this.loadHeader();
            this.config = AnalyticsData.deserialize(this.store.readRecord(2));
            this.loadRecords();
        } catch (Exception e) {
            Log2.log(e.getMessage(), 16777216L, (byte)2);
            this.resetStore();
        }

        // The object is registered as a runtime callback whether loading succeeded or the store
        // was reset.
        SdkRuntime.getInstance().enqueueCallback(this);
        // This manager is passed as the listener for the navigation state that flushRouteSample
        // and the Wi-Fi sampling methods use.
        this.trackingSession = SdkRuntime.getInstance().getConfig().getNavigationState(this);
    }

    private void resetStore() {
        try {
            try {
                // A failed remove is ignored, for example when there is no store yet, and the
                // store is then opened again.
                FileCache.remove("com_nim_analytics");
            } catch (WrappedException ignored) {
            }

            this.store = FileCache.open("com_nim_analytics", true);
            this.writeEmptyHeader();
        } catch (Exception e) {
            Log2.logThrowable(e, 16777216L, (byte)2);
        }

    }

    private void writeEmptyHeader() {
        try {
            // The header is added before the config. This order matches ids 1 and 2, which
            // saveHeader and onData later write to.
            this.store.read(new byte[12], 0, 12);
            this.totalRecordSize = 0;
            this.oldestRecordTime = 0L;
            this.oldestPriorityRecordTime = 0L;
            // A default config replaces whatever was loaded, so every priority takes the
            // AnalyticsData default until onData brings a server config.
            this.config = new AnalyticsData();
            byte[] configBytes = this.config.toBytes();
            this.store.read(configBytes, 0, configBytes.length);
        } catch (Exception e) {
            this.logger.logException(e);
        }

    }

    private void flushRouteSample() {
        // The flag is cleared before anything else, so each trigger from logPointEvent gives at
        // most one route request.
        if(this.routePending) {
            this.routePending = false;
            if(this.trackingSession != null && this.lastMatchedLocation != null) {
                long duration = this.trackingSession.getDuration();
                // elapsed is the absolute gap, in milliseconds, between lastLocationFixTime and
                // trackingSession.getDuration().
                double elapsed = Math.abs(this.lastLocationFixTime - duration);
                double distance = elapsed / 1000.0D * this.lastMatchedLocation.getLongitude2();
                // With speed, the estimated distance must be under 100. For example, 5000 ms at
                // speed 12 gives 5 × 12 = 60, so the events are sent. Without speed, the gap alone
                // must be under 15000 ms.
                if(this.hasSpeed(this.lastMatchedLocation) && distance < 100.0D || !this.hasSpeed(this.lastMatchedLocation) && elapsed < 15000.0D) {
                    Vector events = this.trackingSession.getEvents();
                    if(events != null && !events.isEmpty()) {
                        // This timestamp opens the 6000 ms window in which sendRouteSample accepts
                        // the resulting lists.
                        this.lastRouteTime = System.currentTimeMillis();
                        // The session's events go through the same conversion as a license-list
                        // callback and are posted as a ProviderSetTask.
                        this.onLicensesReceived(events);
                    }
                } else {
                    this.lastRouteTime = System.currentTimeMillis();
                    this.trackingSession.isReady();
                }
            }

        }
    }

    final void startUpload() {
        synchronized(this) {
            // Only the check and the setting of the flag are locked, so two callers cannot both
            // start an upload. uploading stays true until onRequestError, onRequestTimedOut,
            // onRequestCancelled, onRequestComplete or onData clears it.
            if(this.uploading || this.configReady && this.recordQueue.getRequests().size() == 0) {
                return;
            }

            this.uploading = true;
        }

        ServerReplyListener request = UploadRequest.create(this, SdkRuntime.getInstance().getContext());
        if(SdkConfig2.enableMaps) {
            LogRecorder.logAppStateUpdate("Analytics (uploading)");
        }

        // Records older than the config allows are removed before the queue is handed to the
        // request.
        this.trimOldRecords();
        // The current config becomes the queue's listener before the request starts.
        this.recordQueue.setListener(this.config);
        request.start(this.recordQueue);
        // The priority timer restarts with the next persisted record of an enabled type.
        this.oldestPriorityRecordTime = 0L;
    }

    private synchronized void trimOldRecords() {
        // A config maxDataAge of 0 turns age trimming off. A null config enters the block but
        // deletes nothing.
        if(this.config == null || this.config.getMaxDataAge() != 0) {
            long now = RequestManager.currentGpsTime();
            Vector records = this.recordQueue.getRequests();
            // The scan starts at the newest record and moves backwards to the first one that is
            // too old. For example, in a queue of 10 where the record at index 3 is the first
            // too-old record found, elements 0 to 3, four records, are deleted. elementAt(0) is
            // used each time because every deletion takes the front element out of the queue.
            int index = records.size() - 1;

            while(true) {
                if(index >= 0) {
                    AnalyticsEvent record = (AnalyticsEvent)records.elementAt(index);
                    // getMaxDataAge is in minutes and start times are in GPS seconds. For example, a
                    // maxDataAge of 1440 drops records more than 86400 seconds old. With no config
                    // nothing is deleted, but the header is still refreshed.
                    if(this.config == null || now - record.getStartTime() <= this.config.getMaxDataAge() * 60) {
                        --index;
                        continue;
                    }

                    for(int deleted = 0; deleted <= index; ++deleted) {
                        this.deleteRecord((AnalyticsEvent)records.elementAt(0), (byte)4);
                    }
                }

                this.updateOldestRecordTime();
                this.saveHeader();
                return;
            }
        }
    }

    private void loadHeader() {
        if(this.store != null) {
            // Header record: bytes 0-3 hold the total record size, bytes 4-11 the oldest record time, both little-endian.
            byte[] header = this.store.readRecord(1);
            // The size is rebuilt from byte 3 down to byte 0, shifting after each byte except the
            // last. For example, bytes 0x10, 0x27, 0, 0 give 0x2710 = 10000.
            int index = 3;

            int size;
            for(size = 0; index >= 0; --index) {
                size |= header[index] & 255;
                if(index != 0) {
                    size <<= 8;
                }
            }

            this.totalRecordSize = size;
            index = 11;

            long time;
            // The time is rebuilt in the same way from byte 11 down to byte 4. Only
            // oldestRecordTime is stored, so oldestPriorityRecordTime starts at 0.
            for(time = 0L; index >= 4; --index) {
                time |= (long)(header[index] & 255);
                if(index != 4) {
                    time <<= 8;
                }
            }

            this.oldestRecordTime = time;
        }

    }

    private void loadRecords() {
        if(this.store != null) {
            ProgressSource cursor = this.store.openCursor((ObjectComparator)null);
            if(cursor != null) {
                // The size read from the header is replaced by the sum of the records actually
                // found.
                this.totalRecordSize = 0;
                int maxSeqNumber = 1;

                // isComplete serves as the has-more test for the cursor, and getProgress yields
                // the next store record id.
                while(cursor.isComplete()) {
                    int recordId = cursor.getProgress();
                    // The header and config records are not events.
                    if(recordId != 1 && recordId != 2) {
                        byte[] data = this.store.readRecord(recordId);
                        // A one-byte record is left in the store but not queued and not counted.
                        if(data != null && data.length != 1) {
                            AnalyticsEvent record = AnalyticsEvent.fromBytes(data);
                            if(record == null) {
                                // A record that cannot be parsed is deleted from the store.
                                this.store.delete(recordId);
                            } else {
                                this.totalRecordSize += data.length;
                                record.setRecordId(recordId);
                                this.recordQueue.addRequest(record);
                                if(record.getSeqNumber() > maxSeqNumber) {
                                    maxSeqNumber = record.getSeqNumber();
                                }
                            }
                        }
                    }
                }

                // The id counter resumes from the highest sequence number found, and starts at 1
                // for an empty store, so new records continue the numbering.
                this.recordQueue.resetIdCounter(maxSeqNumber);
                // The queue is sorted with FixComparator after loading, and other methods treat
                // element 0 as the oldest record.
                HeapSorter.sortVector(this.recordQueue.getRequests(), new FixComparator(this));
            }
        }

    }

    private void saveHeader() {
        // The flag is cleared before the write, so a header that has not changed since the last
        // save is not rewritten.
        if(this.store != null && this.dirty) {
            this.dirty = false;
            int size = this.totalRecordSize;
            byte[] header = new byte[12];

            // The size goes out as little-endian bytes 0 to 3, mirroring loadHeader. For example,
            // 10000 is written as 0x10, 0x27, 0, 0.
            for(int index = 0; index <= 3; ++index) {
                header[index] = (byte)(size & 255);
                if(index != 3) {
                    size >>= 8;
                }
            }

            long time = this.oldestRecordTime;

            // The oldest time fills bytes 4 to 11, with the least significant byte first.
            for(int index = 4; index <= 11; ++index) {
                header[index] = (byte)((int)(255L & time));
                if(index != 11) {
                    time >>= 8;
                }
            }

            this.store.write(1, header, 0, 12);
        }
    }

    private void updateOldestRecordTime() {
        Vector records = this.recordQueue.getRequests();
        long previousTime = this.oldestRecordTime;
        if(records.size() > 0) {
            // The queue front sets the oldest time. An empty queue gives 0, and checkUpload then
            // skips the age trigger.
            this.oldestRecordTime = GpsTime.fromGpsSeconds(((AnalyticsEvent)records.elementAt(0)).getStartTime());
        } else {
            this.oldestRecordTime = 0L;
        }

        // The header is marked for saving only when the value actually changed.
        if(this.oldestRecordTime != previousTime) {
            this.dirty = true;
        }

    }

    @Override
    public void execute() {
        // Upload checks run at most once every 20000 ms, however often execute is called. Route
        // flushing happens on every call.
        if(System.currentTimeMillis() - this.lastCheckTime > 20000L) {
            this.checkUpload(true);
            this.lastCheckTime = System.currentTimeMillis();
        }

        this.flushRouteSample();
    }

    @Override
    public void onResult(NetworkResult result) {
    }

    @Override
    public void onText(String text) {
        // Any text other than "analytics-events" forces an upload.
        if(!text.equals("analytics-events")) {
            this.checkUpload(false);
        }

    }

    @Override
    public void onError(Throwable error) {
    }

    @Override
    public void onStateChanged(short state) {
        // State 2 deletes every queued record with the uploaded reason.
        if(state == 2) {
            this.clearUploadedRecords();
        }

        if(state == 1) {
            // State 1 detaches the tracking session's anchor and drops the singleton. The next
            // getInstance builds a new manager.
            if(this.trackingSession != null) {
                this.trackingSession.setAnchor(null);
            }

            instance = null;
        }

    }

    private void clearUploadedRecords() {
        // uploaded true selects reason 10 in deleteRecords.
        this.deleteRecords(true, this.recordQueue.getRequests());
    }

    /**
     * Returns the new record's sequence number, or 0 when setting 14 or the POI priority disables
     * it, or when an exception is logged.
     */
    public synchronized int recordEvent(SearchParams2 params, InvocationContext2 invocationContext) {
        try {
            if(SdkRuntime.getInstance().getSettings().isEnabled(14) && this.config.getPoiEventsPriority() != 0) {
                AnalyticsEvent record = this.recordQueue.addTurnRequest(params.getCriteria(), params.getQueryText(), params.getSearchTag());
                // Position, filter set, search type and tag are attached only on platform types
                // above 5.
                if(SdkRuntime.getInstance().getPlatformType() > 5) {
                    if(params.getPosition() != null) {
                        record.setPoint(new GeoPoint(params.getPosition().getLatitude(), params.getPosition().getLongitude()));
                    }
                    record.setImage(params.getFilterSet());
                    record.setSubtitle(params.getSearchType());
                    record.setExtraTag(params.getSearchTag());
                }

                this.enqueueRecord(record);
                return record.getSeqNumber();
            }
        } catch (Exception e) {
            this.logger.logException(e);
        }

        return 0;
    }

    public synchronized void logEventWithKeysAndContext(byte type, SearchContext context, boolean active, String title, String refId, InvocationContext2 invocationContext) {
        try {
            if(context != null && SdkRuntime.getInstance().getSettings().isEnabled(14)) {
                ByteSet loggedTypes = (ByteSet)context.getUserData();
                // The context's ByteSet lists the types already logged for it. Without a ByteSet,
                // or with a sample count of 0, nothing is logged.
                if(this.sampleCountFor(context) == 0 || loggedTypes == null || loggedTypes.containsValue(type)) {
                    return;
                }

                // Only types 11 and 2 are added to the set, so they are logged once per context
                // while other types can repeat.
                if(type == 11 || type == 2) {
                    loggedTypes.addValue(type);
                }

                AnalyticsEvent record = this.recordQueue.addRequestWithRoutePayload(type, this.createRecordPayload(context, active, title));
                record.setRefId(refId);
                this.enqueueRecord(record);
            }
        } catch (Exception e) {
            this.logger.logException(e);
        }

    }

    public synchronized void logEventWithKeyAndContext(byte type, SearchContext context, boolean active, String title, InvocationContext2 invocationContext) {
        this.logEventWithKeysAndContext(type, context, active, title, null, invocationContext);
    }

    public synchronized void logEventWithContext(byte type, SearchContext context, boolean active, InvocationContext2 invocationContext) {
        this.logEventWithKeysAndContext(type, context, active, null, null, invocationContext);
    }

    /**
     * The place is only checked for null. Setting 14 is the only gate, with no config priority.
     */
    public synchronized void logPlaceEvent(byte type, Place2 place, boolean active, String title, String refId, InvocationContext2 invocationContext) {
        try {
            if(place != null && SdkRuntime.getInstance().getSettings().isEnabled(14)) {
                ListingOptions payload = new ListingOptions();
                payload.setActive(active);
                payload.setTitle(title);
                AnalyticsEvent record = this.recordQueue.addRequestWithRoutePayload(type, payload);
                record.setRefId(refId);
                this.enqueueRecord(record);
            }
        } catch (Exception e) {
            this.logger.logException(e);
        }

    }

    public void setSessionStartTime(long sessionStartTime) {
        // Later records take this value at the time they are created, so it must be set before the
        // events of a session are logged.
        this.sessionStartTime = sessionStartTime;
    }

    public synchronized void logNamedEvent(String name, String category, String source, String[] keys, String scope) {
        if(keys != null) {
            for(int index = 0; index < keys.length; ++index) {
                ServiceKey key = new ServiceKey(name, category, source, keys[index], scope);
                // contains compares with equals, so a key already pending is not added twice. A
                // null keys array adds nothing.
                if(!this.pendingRoutes.contains(key)) {
                    this.pendingRoutes.addElement(key);
                }
            }
        }

    }

    @Override
    public void onLicensesReceived(Vector summaries) {
        // Each RouteSummary becomes a NamedEntryList with its level made positive and its entries
        // copied as key and value pairs, skipping null entries. The lists are posted as a
        // ProviderSetTask rather than handled here.
        if(summaries != null && summaries.size() > 0) {
            NamedEntryList[] lists = new NamedEntryList[summaries.size()];
            int count = 0;

            for(int index = 0; index < summaries.size(); ++index) {
                RouteSummary summary = (RouteSummary)summaries.elementAt(index);
                NamedEntryList list = new NamedEntryList(summary.getTitle(), Math.abs(summary.getLevel()), 0L, summary.getAddress(), summary.getCode());
                if(list != null) {
                    Vector pairs = new Vector();
                    Vector entries = summary.getEntries();
                    if(entries != null && pairs != null) {
                        for(int entryIndex = 0; entryIndex < entries.size(); ++entryIndex) {
                            LabeledEntry entry = (LabeledEntry)entries.elementAt(entryIndex);
                            if(entry != null) {
                                pairs.addElement(new Pair3(entry.getKey(), entry.getValue()));
                            }
                        }

                        list.setEntries(pairs);
                    }

                    lists[count] = list;
                    ++count;
                }
            }

            SdkRuntime.post(new ProviderSetTask(this, lists));
        }

    }

    public synchronized void logSearchDataWithContext(SearchContext context, byte[] data, InvocationContext2 invocationContext) {
        try {
            if(SdkRuntime.getInstance().getSettings().isEnabled(14) && this.config.getRouteTrackingPriority() != 0) {
                // The payload is marked active with no title, and the record is linked to the
                // current session and the last route request.
                this.enqueueRecord(this.recordQueue.addRoutePayloadRequest(this.createRecordPayload(context, true, null), this.sessionStartTime, this.lastEventRecordId, data));
            }
        } catch (Exception e) {
            this.logger.logException(e);
        }

    }

    public synchronized void logGpsDataWithContext(byte[] data, int count, float value, InvocationContext2 invocationContext) {
        try {
            if(SdkRuntime.getInstance().getSettings().isEnabled(14) && this.config.getRouteTrackingPriority() != 0) {
                AnalyticsEvent record = this.recordQueue.addPositionRequest(this.sessionStartTime, this.lastEventRecordId, data, count, value);
                // The sequence number is kept so the next logGpsProbe record can refer to this GPS
                // data.
                this.lastSensorRecordId = record.getSeqNumber();
                this.enqueueRecord(record);
            }
        } catch (Exception e) {
            this.logger.logException(e);
        }

    }

    public void logUserAction(UserActionEvent event, InvocationContext2 invocationContext) {
        try {
            // This method is not synchronized. It needs setting 14 and a non-zero config mode.
            if(SdkRuntime.getInstance().getSettings().isEnabled(14) && this.config.getMode() != 0) {
                AnalyticsEvent record = this.recordQueue.addAcnRequest(event);
                this.enqueueRecord(record);
            }
        } catch (Exception e) {
            this.logger.logException(e);
        }

    }

    void setListener(DataHandler listener) {
        this.listener = listener;
    }

    public void logCouponActionEvent(CouponActionEvent event, InvocationContext2 invocationContext) {
        try {
            // Setting 37, not setting 14, gates coupon records.
            if(SdkRuntime.getInstance().getSettings().isEnabled(37) && this.config.getMode() != 0) {
                AnalyticsEvent record = this.recordQueue.addLocationPayloadRequest(event);
                this.enqueueRecord(record);
            }
        } catch (Exception e) {
            this.logger.logException(e);
        }

    }

    public synchronized void logLocationEventWithContext(PlaceInfo place, TrafficAnnouncementInfo announcement, String name, int count, float value, InvocationContext2 invocationContext) {
    }

    public void logTrafficEvent(TrafficPayload payload, InvocationContext2 invocationContext) {
        try {
            if(SdkRuntime.getInstance().getSettings().isEnabled(14) && this.config.getMode() != 0) {
                AnalyticsEvent record = this.recordQueue.addTrafficRequest(payload);
                this.enqueueRecord(record);
            }
        } catch (Exception e) {
            this.logger.logException(e);
        }

    }

    public void logNavInvocationEvent(NavInvocationEvent event, InvocationContext2 invocationContext) {
        try {
            // Setting 36 and the nav invocation priority gate these records.
            if(SdkRuntime.getInstance().getSettings().isEnabled(36) && this.config.getNavInvocationPriority() != 0) {
                AnalyticsEvent record = this.recordQueue.addErrorRequest(event);
                this.enqueueRecord(record);
            }
        } catch (Exception e) {
            this.logger.logException(e);
        }

    }

    public synchronized void logRouteRequestEvent(ListingOptions origin, ListingOptions destination, String reason, InvocationContext2 invocationContext) {
        try {
            if(SdkRuntime.getInstance().getSettings().isEnabled(14) && this.config.getRouteTrackingPriority() != 0) {
                AnalyticsEvent record = this.recordQueue.addRouteToRouteRequest(origin, destination, this.sessionStartTime, reason);
                // Later search data, GPS data, GPS probe and nav request records refer back to
                // this route request through lastEventRecordId.
                this.lastEventRecordId = record.getSeqNumber();
                this.enqueueRecord(record);
            }
        } catch (Exception e) {
            this.logger.logException(e);
        }

    }

    public void logPointEvent(ZoomableViewport location) {
        if(location != null && this.isValidLocation(location)) {
            try {
                // A FixData built from the location's raw bytes is stored. When encoding throws
                // NBException, the caller's object is stored instead.
                this.lastMatchedLocation = new FixData(BitDecoder.toRawBytes(location));
            } catch (NBException e) {
                this.lastMatchedLocation = location;
            }

            this.lastLocationFixTime = System.currentTimeMillis();
            // Only a complete tracking session that passes the Wi-Fi sampling test sets
            // routePending, and the next execute acts on it.
            if(this.trackingSession != null && this.trackingSession.isComplete() && this.shouldSampleLocation(this.lastMatchedLocation, this.lastLocation, this.lastRouteSampleTime)) {
                this.routePending = true;
            }
        }

    }

    public synchronized void logPointEventWithContext(ZoomableViewport location, InvocationContext2 invocationContext) {
        try {
            // Samples are refused while an upload runs, or when setting 15 or the GPS probe
            // priority is off.
            if(SdkRuntime.getInstance().getSettings().isEnabled(15) && !this.uploading && this.config.getGpsProbesPriority() != 0) {
                long now = System.currentTimeMillis();
                // Track samples are throttled to one every getGpsProbesSampleRate seconds.
                if(this.lastPollTime != 0L && (now - this.lastPollTime) / 1000L < this.config.getGpsProbesSampleRate()) {
                    return;
                }

                AnalyticsEvent record = this.recordQueue.getCurrentRequest();
                // The poll time advances only for samples that pass the throttle.
                this.lastPollTime = now;
                if(record == null) {
                    record = this.recordQueue.addCurrentRouteRequest(new TrackEncoder(location));
                    record.getSnapshot().setCount(this.sessionStartTime);
                    this.enqueueRecord(record);
                } else if(!record.getSnapshot().addSample(location)) {
                    record = this.recordQueue.addCurrentRouteRequest(new TrackEncoder(location));
                    record.getSnapshot().setCount(this.sessionStartTime);
                    this.enqueueRecord(record);
                } else {
                    // The existing record is enqueued again. Its non-zero recordId makes
                    // persistRecord rewrite it in place.
                    this.enqueueRecord(record);
                }
            }
        } catch (Exception e) {
            this.logger.logException(e);
        }

    }

    public synchronized void logPointListEventWithContext(ZoomableViewport location, NamedEntryList[] lists, InvocationContext2 invocationContext) {
        if(location != null && lists != null && lists.length != 0) {
            try {
                // A null trackingSession makes getDuration throw below, and the exception is
                // logged instead of a record being added.
                if(!this.uploading && this.shouldSampleLocation(location, this.lastLocation, this.lastRouteSampleTime)) {
                    int expiry = (int)(this.lastLocationFixTime - this.trackingSession.getDuration());
                    if(expiry < 0) {
                        // Java applies the subtraction before the XOR. For example, an expiry of
                        // -10 gives (32 + 10) ^ 2 = 42 ^ 2 = 40.
                        expiry = 32 - expiry ^ 2;
                    }

                    for(int index = 0; index < lists.length; ++index) {
                        if(lists[index] != null) {
                            lists[index].setExpiry((long)expiry);
                        }
                    }

                    // The sample time and location advance only when a record is added, and they
                    // become the base for the next interval and distance tests.
                    this.lastRouteSampleTime = System.currentTimeMillis();
                    this.lastLocation = location;
                    this.enqueueRecord(this.recordQueue.addSegmentRequest(location, lists));
                }
            } catch (Exception e) {
                this.logger.logException(e);
            }

        }
    }

    public synchronized void logNavRequestEvent(NavRequestState state, InvocationContext2 invocationContext) {
        try {
            // There is no settings check here. A non-zero config priority and an active state are
            // required.
            if(this.config.getPriority() != 0 && state.isActive()) {
                // The state gets the session id and the last route request id only where it
                // reports that it needs them.
                if(state.needsRouteId()) {
                    state.setTimestamp(this.sessionStartTime);
                }

                if(state.needsRequestId()) {
                    state.setIndex(this.lastEventRecordId);
                }

                AnalyticsEvent record = this.recordQueue.addDetourRequest(state);
                this.enqueueRecord(record);
            }
        } catch (Exception e) {
            this.logger.logException(e);
        }

    }

    public synchronized void logAppErrorEvent(AppErrorEvent event, InvocationContext2 invocationContext) {
        try {
            // The event's category name must be listed in the config entries, and the event must
            // report its required fields.
            if(SdkRuntime.getInstance().getSettings().isEnabled(14) && this.config.getMode() != 0 && this.config.getEntries().contains(event.getCategoryName()) && event.hasRequiredFields()) {
                // Category 6 events get the current session id attached.
                if(event.getCategory() == 6) {
                    event.setNavSessionId(this.sessionStartTime);
                }

                AnalyticsEvent record = this.recordQueue.addRerouteRequest(event);
                this.enqueueRecord(record);
            }
        } catch (Exception e) {
            this.logger.logException(e);
        }

    }

    void setUploadAllowed(boolean allowed) {
        // The flag goes to the queue. Turning it off also deletes every queued record of type 10.
        this.recordQueue.setSoundEnabled(allowed);
        if(!allowed) {
            this.deleteRecordsOfType((byte)10, this.recordQueue.getRequests());
        }

    }

    /**
     * A null records argument means the whole queue. Deletion runs backwards for the same index
     * reason as deleteRecordsOfType, with reason 10 for uploaded records and 12 otherwise.
     */
    public synchronized void deleteRecords(boolean uploaded, Vector records) {
        if(records == null) {
            records = this.recordQueue.getRequests();
        }

        Vector toDelete = records;

        try {
            int index = toDelete.size();
            if(SdkConfig2.enableMaps) {
                LogRecorder.logAppStateUpdate("Deleting " + index);
            }

            --index;

            while(index >= 0) {
                AnalyticsEvent record = (AnalyticsEvent)toDelete.elementAt(index);
                this.deleteRecord(record, uploaded?(byte)10:(byte)12);
                --index;
            }

            if(SdkConfig2.enableMaps) {
                LogRecorder.logAppStateUpdate("Rem.Size " + this.recordQueue.getRequests().size());
            }

            this.updateOldestRecordTime();
            this.saveHeader();
        } catch (WrappedException e) {
            Log2.logThrowable(e, 2251799813685248L, (byte)1);
        }

    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFinish() {
    }

    public synchronized void logGpsProbe(byte[] data, String reason, int count, float first, float second, InvocationContext2 invocationContext, PlaceInfo place) {
        try {
            if(SdkRuntime.getInstance().getSettings().isEnabled(14) && this.config.getRouteTrackingPriority() != 0) {
                Vector routes = null;
                // Only the reasons new-route, app-exit and stop drain the pending routes into name
                // and scope pairs. Other reasons leave them pending.
                if(("new-route".equals(reason) || "app-exit".equals(reason) || "stop".equals(reason)) && this.pendingRoutes != null) {
                    if(this.pendingRoutes.size() > 0) {
                        routes = new Vector();

                        for(int index = 0; index < this.pendingRoutes.size(); ++index) {
                            ServiceKey key = (ServiceKey)this.pendingRoutes.elementAt(index);
                            routes.addElement(new Pair3(key.name, key.scope));
                        }
                    }

                    // The pending list is cleared for those reasons even when it was already
                    // empty, and routes then stays null.
                    this.pendingRoutes.removeAllElements();
                }

                AnalyticsEvent record = this.recordQueue.addRouteRequest(this.sessionStartTime, this.lastEventRecordId, this.lastSensorRecordId, data, reason, count, first, second, routes, place);
                this.enqueueRecord(record);
            }
        } catch (Exception e) {
            this.logger.logException(e);
        }

    }

    void sendRouteSample(NamedEntryList[] lists) {
        // Lists are accepted only within 6000 ms of the request made in flushRouteSample.
        // Resetting lastRouteTime means a second delivery in the same window is ignored.
        if(this.lastMatchedLocation != null && System.currentTimeMillis() - this.lastRouteTime < 6000L) {
            this.lastRouteTime = 0L;
            // logPointListEventWithContext ignores null or empty lists, but the sample time below
            // is still updated.
            this.logPointListEventWithContext(this.lastMatchedLocation, lists, null);
            this.lastRouteSampleTime = System.currentTimeMillis();
            // With no lists, the next sample is pushed back by one extra getWifiProbesCollectionInterval interval. For
            // example, with 30 seconds shouldSampleLocation refuses for 60 seconds.
            if(lists == null || lists != null && lists.length == 0) {
                this.lastRouteSampleTime += (long)(this.config.getWifiProbesCollectionInterval() * 1000);
            }

        }
    }

    public void refreshConfig() {
        // The config refresh runs as a posted task, not on the caller's thread.
        SdkRuntime.post(new StartTrackingTask(this));
    }

    @Override
    public void onRequestError(NBException error, NBRequest request) {
        this.uploading = false;
        // The failure time starts checkUpload's back-off before the next periodic upload.
        this.lastFailureTime = System.currentTimeMillis();
        if(SdkConfig2.enableMaps) {
            LogRecorder.logAppStateUpdate("Analytics (uploading failed)");
        }

        if(this.listener != null) {
            this.listener.onRequestError(error, request);
        }

    }

    @Override
    public void onRequestTimedOut(NBRequest request) {
        this.uploading = false;
        this.lastFailureTime = System.currentTimeMillis();
        if(this.listener != null) {
            this.listener.onRequestTimedOut(request);
        }

        if(SdkConfig2.enableMaps) {
            LogRecorder.logAppStateUpdate("Analytics (uploading failed)");
        }

    }

    @Override
    public void onRequestCancelled(NBRequest request) {
        // A cancellation does not set lastFailureTime, so periodic uploads are not held back
        // afterwards.
        this.uploading = false;
        if(this.listener != null) {
            this.listener.onRequestCancelled(request);
        }

    }

    @Override
    public void onRequestProgress(int progress, NBRequest request) {
        if(this.listener != null) {
            this.listener.onRequestProgress(progress, request);
        }

    }

    @Override
    public void onRequestStart(NBRequest request) {
        if(this.listener != null) {
            this.listener.onRequestStart(request);
        }

    }

    @Override
    public void onRequestComplete(NBRequest request) {
        // No records are deleted here. They are deleted through onData or a state 2 change.
        this.uploading = false;
        if(this.listener != null) {
            this.listener.onRequestComplete(request);
        }

    }

    @Override
    public synchronized void onData(AnalyticsData newConfig, NBRequest request) {
        // Any config reply ends the failure back-off.
        this.lastFailureTime = 0L;
        if(SdkConfig2.enableNavigation) {
            this.logger.debug("ENTER onAnalyticsInformation");
        }

        // The config record is rewritten only when the new config differs. A failed write is
        // logged, and the new config is still used in memory.
        if(!this.config.equals(newConfig)) {
            try {
                byte[] configBytes = newConfig.toBytes();
                this.store.write(2, configBytes, 0, configBytes.length);
            } catch (WrappedException e) {
                if(SdkConfig2.enableMaps) {
                    TelemetryLogger.logError("Configsave failed");
                }
            }
        }

        if(this.listener != null) {
            // The listener receives the new config with a null request.
            this.listener.onData(newConfig, null);
        }

        this.config = newConfig;
        this.configReady = true;
        if(SdkConfig2.enableMaps) {
            TelemetryLogger.logGpsFixInternal(this.config);
        }

        // Records listed in the reply are deleted with reason 12. When getWaypoints is null,
        // deleteRecords falls back to every queued record.
        this.deleteRecords(false, newConfig.getWaypoints());
        // The waypoint list is cleared after use, so the config kept in memory does not hold it.
        newConfig.setWaypoints((Vector)null);
        this.uploading = false;
        if(SdkConfig2.enableNavigation) {
            this.logger.debug("LEAVE onAnalyticsInformation");
            this.logger.debug(newConfig.toString());
        }

    }

    // The remote logger's (AnalyticsManager's) names for the records above, which AnalyticsLogger
    // calls on whichever logger setting 53 selects.
    public void recordPlaceEvent(byte type, SearchContext context, boolean active, String title, String refId, InvocationContext2 ic) {
        logEventWithKeysAndContext(type, context, active, title, refId, ic);
    }

    public void recordPlaceEventWithText(byte type, SearchContext context, boolean active, String title, InvocationContext2 ic) {
        logEventWithKeyAndContext(type, context, active, title, ic);
    }

    public void recordPlaceEventSimple(byte type, SearchContext context, boolean active, InvocationContext2 ic) {
        logEventWithContext(type, context, active, ic);
    }

    public void recordRouteEvent(byte type, Place2 place, boolean active, String title, String refId, InvocationContext2 ic) {
        logPlaceEvent(type, place, active, title, refId, ic);
    }

    public void addPendingStop(String name, String category, String source, String[] keys, String scope) {
        logNamedEvent(name, category, source, keys, scope);
    }

    public void recordUserAction(UserActionEvent event, InvocationContext2 ic) {
        logUserAction(event, ic);
    }

    public void recordArrivalEvent(SearchContext context, byte[] data, InvocationContext2 ic) {
        logSearchDataWithContext(context, data, ic);
    }

    public void recordCouponEvent(CouponActionEvent event, InvocationContext2 ic) {
        logCouponActionEvent(event, ic);
    }

    public void recordAsrEvent(TrafficPayload payload, InvocationContext2 ic) {
        logTrafficEvent(payload, ic);
    }

    public void recordNavInvocation(NavInvocationEvent event, InvocationContext2 ic) {
        logNavInvocationEvent(event, ic);
    }

    public void recordRouteRequest(ListingOptions origin, ListingOptions destination, String reason, InvocationContext2 ic) {
        logRouteRequestEvent(origin, destination, reason, ic);
    }

    /**
     * Location updates given here become GPS track samples, throttled by getGpsProbesSampleRate.
     */
    public void recordGpsProbe(ZoomableViewport location, InvocationContext2 ic) {
        logPointEventWithContext(location, ic);
    }

    /**
     * Passes the location and the route lists to the Wi-Fi sampling path, which stamps each list
     * with an expiry.
     */
    public void recordWifiProbes(ZoomableViewport location, NamedEntryList[] lists, InvocationContext2 ic) {
        logPointListEventWithContext(location, lists, ic);
    }

    public void recordFeedbackEvent(NavRequestState state, InvocationContext2 ic) {
        logNavRequestEvent(state, ic);
    }

    public void recordAppError(AppErrorEvent event, InvocationContext2 ic) {
        logAppErrorEvent(event, ic);
    }

    public void recordRouteReply(byte[] data, int count, float value, InvocationContext2 ic) {
        logGpsDataWithContext(data, count, value, ic);
    }

    /**
     * Only stores the location and may mark a route request as pending. No record is added here.
     */
    public void onLocationUpdate(ZoomableViewport location) {
        logPointEvent(location);
    }

    // The local logger keeps no position with these records (its place slots take a PlaceInfo).
    public void recordAnnouncementEvent(PositionRecord position, TrafficAnnouncementInfo announcement, String name, int count, float value, InvocationContext2 ic) {
        logLocationEventWithContext(null, announcement, name, count, value, ic);
    }

    public void recordRouteState(byte[] data, String trigger, int duration, float distance, float speed, InvocationContext2 ic, PositionRecord position) {
        // The trigger becomes logGpsProbe's reason, so new-route, app-exit and stop drain the
        // pending routes. The position is dropped and the place passed is null.
        logGpsProbe(data, trigger, duration, distance, speed, ic, null);
    }
}
