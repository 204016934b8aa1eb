/*
 * Coordinates one navigation session: navigate starts the main route request, and each later fix
 * given to updateNav is filtered, passed through eight processors, classified into a status,
 * checked for off-route recalculation, and finally turned into dispatcher tasks for the trip's
 * start fix and its further items. Detour and route-option requests run on handlers created per
 * call, while routeHandler serves navigation, recalculation and stop. A synchronized updating
 * flag, which expires after five seconds, keeps overlapping fixes from being processed at the same
 * time. Recalculations are limited by an array of recent start times sized from settings. destroy
 * releases handlers, processors, resources and the dispatcher, after which the guarded entry
 * points throw.
 */
package analytics;

import com.jalnetec.core.NBException;
import com.jalnetec.core.wqumyihhna;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Drives guidance for one navigation session. Each GPS fix goes through updateNav; route, detour and
 * route-option requests each use their own RouteRequest4. After destroy has run, most public
 * methods throw IllegalStateException.
 */
public class NavigationController3 extends TaskManager implements ResourceSource2 {
    /**
     * Gives the session id through kd() for stats, receives the navigate start time in seconds,
     * and is cast to NavSessionManager when handlers are created.
     */
    private wqumyihhna context;

    /**
     * Starts as the singleton but is replaced by the constructor argument; destroy nulls it, which
     * LocalSearchListener checks.
     */
    NavSettings settings = NavSettings.getInstance();
    protected TileConfigListener cfg;

    /**
     * Main route handler, rebuilt by initTrip on each navigate, reused by startRoute for
     * recalculations and cancelled by stop. updateNav drops fixes while it is active.
     */
    RouteRequest4 routeHandler;
    private RouteRequest4 detourHandler;
    private RouteRequest4 routeOptionsHandler;
    private StatusNotifier statusNotifier;

    /**
     * Cleared by navigate so the first processed fix resets the processors and sets route status 1
     * instead of dispatching state 5.
     */
    private boolean tripInitialized = false;
    private AsyncTask2 tileCache;
    private AbstractStorage guidanceListener;

    /**
     * Slots are filled by createProcessors and other methods cast by index, so the order must not
     * change.
     */
    BaseProcessor[] processors;
    private DataCallback dataSource;

    private FavoritePlacesListener defaultRouteRequest;
    /**
     * Last fix accepted by updateNav; runInformationProcessors reads it instead of taking a
     * parameter.
     */
    ZoomableViewport currentPosition;

    private LayerListener2 eventSink;

    RequestOptions sessionOptions;
    /**
     * Prompt table built from the resource footer, given to processors 0 and 6 and set on each
     * session's tile cache.
     */
    Hashtable options = null;

    boolean destroyed = false;

    /**
     * Newest first, length taken from getTimestampCount when allocated; stays null while the count
     * is not positive, which turns the recalc window check off.
     */
    private long[] recentTimestamps;

    /**
     * Status values dispatched through statusNotifier; applyStatus also uses the raw values 8, 9
     * and 10.
     */
    private static final byte STATUS_0 = 0;
    private static final byte STATUS_1 = 1;
    private static final byte STATUS_2 = 2;
    private static final byte STATUS_3 = 3;
    private static final byte STATUS_4 = 4;
    private static final byte STATUS_5 = 5;
    private static final byte STATUS_6 = 6;
    private static final byte STATUS_7 = 7;

    double lastArrivalDistance = -1;
    /**
     * Set after each processed fix from the guidance getSpeed value.
     */
    double lastRemainingDistance = -1;

    private PropertyReader[] endpoints;
    boolean started = false;

    /**
     * Registered with the runtime and its context by resetState, removed in release, and set as
     * the listener of every new routeHandler.
     */
    private NavRefreshListener navListener = new NavRefreshListener(this);
    long lastStartMillis = 0;

    /**
     * Guarded by this object's monitor; updateStartMillis lets a flag left set for longer than
     * UPDATE_TIMEOUT_MS be treated as stale.
     */
    private boolean updating = false;
    private long updateStartMillis = 0;

    private static final String TILE_FORMAT = "png";
    private static final int TILE_SIZE = 64;
    /**
     * Minimum gap between "navigating" GPS probes: 300000 ms, five minutes.
     */
    private static final int REPORT_INTERVAL_MS = 300000;
    private static final int UPDATE_TIMEOUT_MS = 5000;
    /**
     * Together with TUNNEL_MAX_ACCURACY, applied only while the current or previous leg label
     * starts with "TE.".
     */
    private static final int TUNNEL_TIMEOUT_MS = 10000;
    /**
     * Used only when req_timeout is set but not an integer; a blank setting leaves
     * requestTimeoutMs at 0.
     */
    private static final int DEFAULT_TIMEOUT_MS = 60 * 1000;
    private static final int TUNNEL_MAX_ACCURACY = 20;

    /**
     * Replaced by the negotiateVersion result in navigate.
     */
    private int routeStatus = 102;

    private ResourceSet resourceSet;

    /**
     * Holds the per-fix tasks built by setupTasks; flushed by the constructor, cleared and dropped
     * by destroy.
     */
    private KeyedStore dispatcher = SessionFactory.createSession("SMM Dispatcher");
    /**
     * Zero means no fix has been processed since navigate.
     */
    private long lastFixTime = 0;
    private long lastReportTime = 0;

    /**
     * Cleared by every resetState and returned by isRunning.
     */
    boolean ready = false;
    /**
     * The task for the start fix and the tasks for the remaining items currently queued;
     * setupTasks replaces both on every processed fix.
     */
    private ScheduledTask pendingTask = null;
    private Vector pendingTasks = new Vector();
    /**
     * Written by LocalSearchListener and handed to the session after each processed fix.
     */
    RecordCollection searchResult;
    /**
     * Milliseconds, set only in the constructor; 0 when the req_timeout setting is blank.
     */
    int requestTimeoutMs;
    /** Set when the arrival task finished the session because requestTimeoutMs passed. */
    boolean timedOut = false;

    /**
     * Order matters: resourceSet must exist before options and processors, which read its footer
     * and header, and resetState then registers navListener once.
     */
    public NavigationController3(wqumyihhna context, NavSettings settings, PropertyReader[] endpoints,
            FavoritePlacesListener defaultRouteRequest, LayerListener2 eventSink,
            TileConfigListener cfg) {
        this.context = context;
        this.settings = settings;
        this.cfg = cfg;
        this.defaultRouteRequest = defaultRouteRequest;
        this.eventSink = eventSink;

        this.endpoints = endpoints;

        resourceSet = new ResourceSet(endpoints);

        options = resourceSet.getFooter().toPromptTable();
        createProcessors();
        resetState();

        dispatcher.flush();
        String timeoutValue = SdkRuntime.getInstance().getDataStore()
                .getSetting("req_timeout");
        if (!StringUtils2.isBlank(timeoutValue)) {
            try {
                // The setting is read in seconds and doubled: "15" gives 15 * 2 * 1000 = 30000 ms.
                // Very large values overflow int without an error.
                requestTimeoutMs = Integer.parseInt(timeoutValue) * 2 * 1000;
            } catch (NumberFormatException ex) {
                requestTimeoutMs = DEFAULT_TIMEOUT_MS;
            }
        }
    }

    /**
     * Uses statusNotifier, which initProcessors creates on the first processed fix. Code 3, thrown
     * by recalcRoute when the recalc window is exceeded, clears the speed limit and dispatches 10;
     * any other code is stored as the speed limit and dispatches 9.
     */
    private void handleError(NBException error, MapSession trip) {
        NavigationState navState = (NavigationState)trip.getGuidance();
        if (error.getErrorCode() == 3) {
            navState.setSpeedLimit(0);
            statusNotifier.dispatchState((short) 10);
        } else {
            navState.setSpeedLimit(error.getErrorCode());
            statusNotifier.dispatchState((short) 9);
        }
    }

    /**
     * Shifts every entry one slot toward the end, dropping the oldest, then stores the new time at
     * index 0; with a count of 1 only index 0 is overwritten. Example: [30, 20, 10] plus 40 gives
     * [40, 30, 20].
     */
    private void recordTimestamp(NavigationState state, long time) {
        if (recentTimestamps != null) {
            if (settings.getTimestampCount() > 1) {
                for (int i = recentTimestamps.length - 1; i >= 1; i--) {
                    recentTimestamps[i] = recentTimestamps[i - 1];
                }
            }
            recentTimestamps[0] = time;
        }
    }

    // Replaces all queued dispatcher tasks with tasks for the trip's current fixes
    private void setupTasks(NavigationSession trip, LayerListener2 callback) {
        // Each task from the previous fix is passed to dispatcher.touch and forgotten, so only
        // this fix's tasks stay referenced.
        if (pendingTask != null) {
            dispatcher.touch(pendingTask);
            pendingTask = null;
        }

        while (!pendingTasks.isEmpty()) {
            ScheduledTask task = (ScheduledTask)pendingTasks.elementAt(0);
            pendingTasks.removeElementAt(0);
            dispatcher.touch(task);
        }

        // The start item becomes a RouteTask carrying the update threshold from settings; each
        // further item becomes a DetourTask.
        GpsFix2 fix = trip.getSession().getStartItem();
        NavUpdateTask request = new NavUpdateTask(trip, callback, fix);
        pendingTask = new RouteTask(this, request);

        request.setThreshold(settings.getUpdateThreshold());
        dispatcher.removeIfOlder(pendingTask, fix.getTimestamp());

        Vector offsets = trip.getSession().getItems();
        // A null or empty item list leaves only the start task queued.
        if (offsets == null || offsets.isEmpty()) {
            return;
        }

        for (int i = 0; i < offsets.size(); i++) {
            fix = (GpsFix2)offsets.elementAt(i);
            PositionUpdateTask detour = new PositionUpdateTask(trip, callback, fix);
            DetourTask task = new DetourTask(this, detour);
            pendingTasks.addElement(task);
            dispatcher.removeIfOlder(task, fix.getTimestamp());
        }
    }

    /**
     * Starts at 9 and picks one status from the guidance type. For types 5, 4, 2, 3, 10 and 7:
     * maneuver kind 3 with a pending arrival gives 8 and zeroes the turn and trip figures; type 7,
     * or kind 3 with guidance status 4, gives 7; isMoving false gives 4; otherwise 5. Any other
     * type gives 3 while a route request is in progress and 9 otherwise.
     */
    private void applyStatus(ZoomableViewport fix, MapSession trip) {
        int status = 9;

        NavigationState guidance = (NavigationState)trip.getGuidance();
        // This local shadows the NavSettings field; below it holds the trip's route data, whose
        // error code is read.
        DataAccessor settings = trip.getSettings();
        short type = guidance.getType();
        ViewState viewState = trip.getHistory();

        if (type == STATUS_5 || type == STATUS_4 || type == STATUS_2 ||
                type == STATUS_3 || type == 10 || type == STATUS_7) {
            if (ManeuverUtils.getManeuverKind(guidance.getSegment()) == 3 && viewState.isArrivalPending()) {
                DebugLog.logFlag1024Level8("Destination detected");
                status = 8;
                // Clearing the pending flag means the next fix no longer matches this branch, so
                // the arrival fires once.
                viewState.setArrivalPending(false);
                viewState.setArrivalAnnounced(false);
                viewState.setArrivalNotified(false);

                guidance.setTurnSoon(false);
                guidance.setTimeToNextTurn(0L);
                guidance.setDistanceToNextTurn(0.0);
                guidance.setTripRemainingDist(0.0);
                guidance.setTripRemainingTime(0L);

                if (SdkConfig2.enableMaps) {
                    NavStats.logArrival((int)context.kd());
                }

                // Probe and event logging also need runtime setting 14 enabled and a route summary
                // present.
                if (SdkRuntime.getInstance().getSettings().isEnabled(14) &&
                        routeHandler != null && routeHandler.getRouteSummary() != null) {
                    Navigation2.logGpsProbe(routeHandler.getRouteSummary().getRouteId(), "arrived",
                            (int)guidance.getElapsedTime(),
                            (float)guidance.getSpeed(), (float)guidance.getDuration(),
                            null, guidance.getGeometry());
                    SearchContext request = trip.getProfile().getSearchContext();
                    Navigation2.logEventData(request, routeHandler.getRouteSummary().getRouteId());
                    if (request != null) {
                        Navigation2.logEvent((byte)19, request, true);
                    }
                }
            } else if (type == STATUS_7 || (ManeuverUtils.getManeuverKind(guidance.getSegment()) == 3 &&
                            guidance.getStatus() == 4)) {
                status = STATUS_7;
            } else if (!guidance.isMoving()){
                status = STATUS_4;
            } else if (type != STATUS_7) {
                status = STATUS_5;
            }
        } else {
            // Relies on navigate having created routeHandler before any fix reaches this point.
            if (routeHandler.isRequestInProgress()) {
                status = STATUS_3;
            } else if (settings.getErrorCode() == 3000 ||
                    settings.getErrorCode() == 3008) {
                DebugLog.logError( "Setting nav status to STATUS_ERROR");
                status = 9;
            } else {
                status = 9;
            }
        }

        statusNotifier.dispatchState((short)status);
    }

    /**
     * Called only when isMoving is false; every processor gets the same currentPosition and
     * eventSink.
     */
    private void runInformationProcessors(MapSession session) {
        int len = processors.length;
        DebugLog.logFlag1024Level8("runInformationProcessors:" + len);
        // Starts at 1 because updateNav already ran processors[0] for this fix.
        for (int i = 1; i < len; i++) {
            processors[i].process(currentPosition, session, eventSink);
        }
    }

    /**
     * Returns false with no side effects when a request is already running, or when reason is
     * nonzero and eventSink rejects the trip. Otherwise it records a recalc time, updates
     * guidance, and starts routeHandler unless recalc is disabled; reason 6 ignores that setting.
     * True is returned once these checks pass, even if recalc is disabled and nothing was started.
     */
    private boolean startRoute(int reason, ZoomableViewport fix, MapSession trip)
            throws NBException {
        if (routeHandler.isRequestInProgress()) {
            return false;
        }

        if (reason != 0) {
            if (!eventSink.isItemValid(trip)) {
                return false;
            } else {
                routeHandler.setRecalculating(true);
            }
        }

        NavigationState state = (NavigationState)trip.getGuidance();
        // Seconds, the same unit isWithinRecalcWindow compares against.
        recordTimestamp(state, System.currentTimeMillis() / 1000L);
        state.setSnappedLocation(fix);
        state.setMuted(false);
        state.setSessionId(settings.getSessionId());

        NavRequest request = trip.getProfile();
        // updateNav only updates position while the profile's request type is 4, 5 or 6.
        request.setRequestType(reason);
        request.setDataAccessor(trip.getSettings());

        if (!settings.isRecalcDisabled() || 6 == reason) {
            // Reason 0 is the initial route, so only recalculations dispatch status 3.
            if (reason != 0 && statusNotifier != null) {
                statusNotifier.dispatchState((short)STATUS_3);
            }

            routeHandler.start(request);
            if (guidanceListener != null) {
                guidanceListener.reset();
            }
        }

        return true;
    }

    // True when the oldest recorded recalc is still within the allowed window
    private boolean isWithinRecalcWindow(NavigationState state) {
        boolean within = false;
        long timestamp = System.currentTimeMillis() / 1000L;
        int count = settings.getTimestampCount();

        // A zero in the last slot means fewer than count recalcs have been recorded, so the window
        // cannot be exceeded yet. Example: count 3, window 600, times [1000, 900, 500], now 1050
        // gives 1050 - 500 = 550 <= 600, so true.
        if (recentTimestamps != null && count != 0 && !(count > 0 &&
                recentTimestamps[count - 1] == 0)) {
            within = (timestamp - recentTimestamps[count - 1] <= settings.getTimestampWindow());
        }

        return within;
    }

    /**
     * Distance from the fix to dest, compared inclusively with radius; recalcRoute passes the
     * route's getEta value as the radius.
     */
    private boolean isWithinArrivalRadius(ZoomableViewport fix, Location2 dest, double radius) {
        double distance = GeoMath.distanceAndBearing(fix.getLatitude(),
                fix.getLongitude(), dest.getLatitude(),
                dest.getLongitude(), null);

        if (SdkConfig2.enableDebug) {
            DebugLog.logFlag1024Level8( "In arrival radius=" + (distance <= radius) + " arrivingRange=" + radius + ", currDistToDest=" + distance);
        }
        if (SdkConfig2.enableMaps) {
            Log2.log( "In destradius:" + (distance <= radius ? "T" : "F"));
        }
        if (distance <= radius) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The centre comes from the reply's extent getters and the radius from getStartupRadius. The result
     * is false when no route handler exists yet.
     */
    private boolean isWithinStartupRadius(ZoomableViewport fix, RouteReply reply) {
        boolean within = false;

        if (routeHandler != null) {
            double lat = reply.getExtentX();
            double lon = reply.getExtentY();
            double radius = reply.getStartupRadius();
            double distance = GeoMath.distanceAndBearing(fix.getLatitude(), fix.getLongitude(),
                    lat, lon, null);

            if (SdkConfig2.enableDebug) {
                DebugLog.logFlag1024Level8( "In startup radius=" + (distance <= radius) + " startup radius=" + radius + ", current radius=" + distance);
            }
            if (SdkConfig2.enableMaps) {
                Log2.log( "In Startupradius:" + (distance <= radius ? "T" : "F"));
            }
            // Inclusive: a fix exactly on the radius counts as inside.
            if (distance <= radius) {
                within = true;
            }
        }

        return within;
    }

    /**
     * Decides whether an off-route fix starts a new route request. It returns early when recalc is
     * disabled, when the trip is not moving and the fix is inside the startup radius, or when the
     * guidance type is 7 and the fix is inside the arrival radius. Otherwise it picks type 3 when
     * the last leg is hidden and the fix is nearer its extent than the recalc distance, else 5 or
     * 4 from the turn counter.
     */
    private void recalcRoute(ZoomableViewport fix, MapSession trip) throws NBException {
        NavigationState state = (NavigationState)trip.getGuidance();
        boolean recalcDisabled = settings.isRecalcDisabled();

        if (recalcDisabled) {
            return;
        }

        DebugLog.logFlag1024Level8( "Processing recalc");

        if (!state.isMoving() &&
                isWithinStartupRadius(fix, (RouteReply)trip.getSettings())) {
            DebugLog.logFlag1024Level8( "In startup region, ignoring recalc");
            return;
        }

        if (state.getType() == 7 &&
                isWithinArrivalRadius(fix, trip.getSettings().getDestination().getLocation(),
                        ((RouteReply)trip.getSettings()).getEta())) {
            DebugLog.logFlag1024Level8(
                    "In destination region, ignoring recalc");
            return;
        }

        // A turn counter of 5 keeps request type 5; any other value uses 4.
        int requestType = state.getTurnCounter() == 5 ? 5 : 4;

        MapSettings5 lastSegment = getLastRouteSegment(trip);
        GeoPoint5 endLocation = lastSegment.getExtent();
        double currDistToDest = GeoMath.distanceAndBearing(
                endLocation.latitude, endLocation.longitude,
                fix.getLatitude(), fix.getLongitude(),
                null);

        boolean replan;
        // Example: recalc distance 500, last leg hidden and 320 from its extent gives replan true
        // and type 3; at 800 from it replan is false.
        if (lastSegment.isVisible() || currDistToDest >= settings.getRecalcDistance()) {
            replan = false;
        } else {
            replan = true;
        }

        // Too many recalcs inside the window announces 9 and throws code 3. updateNav catches it and
        // handleError applies it.
        if (!replan && isWithinRecalcWindow(state)) {
            ((AnnouncementProcessor)processors[6]).announce((short) 9);
            throw new NBException(3);
        }

        // Starts only when the guidance index is -1; unless history is pinned, announcement 8
        // follows a replan and 7 a normal recalc.
        if (trip.getGuidance().getIndex() == -1) {
            if (startRoute(replan ? 3 : requestType,
                    fix, trip)) {
                if (!trip.getHistory().isPinned()) {
                    ((AnnouncementProcessor)processors[6]).announce((short)(replan ?
                            8 : STATUS_7));
                }
            }
        }
    }

    /**
     * Called for every processed fix. The trip is always marked inactive. Processors are reset
     * only on the first fix after navigate, or while rendering is enabled.
     */
    private void initTripState(MapSession trip) {
        trip.setActive(false);
        NavigationState navState = (NavigationState)trip.getGuidance();

        if (!tripInitialized || navState.isRenderEnabled()) {
            DebugLog.logFlag1024Level8("initTripState uninitialized trip, reset processors");
            resetProcessors();
            initProcessors(trip);
            if (!tripInitialized) {
                // The first fix sets route status 1; later rendering resets dispatch 5 through the
                // notifier initProcessors just replaced.
                navState.setRouteStatus((short) 1);
            } else {
                statusNotifier.dispatchState((short) 5);
            }
            tripInitialized = true;
        }
    }

    /**
     * Each call replaces the StatusNotifier and registers all eight processors in index order;
     * applyStatus and handleError dispatch through it.
     */
    private void initProcessors(MapSession trip) {
        statusNotifier = new StatusNotifier(trip);
        int count = processors.length;
        for (int i = 0; i < count; i++) {
            statusNotifier.addProcessor(processors[i]);
        }
    }

    /**
     * Expects at least one leg; with zero legs it asks for leg -1.
     */
    private MapSettings5 getLastRouteSegment(NavigationSession trip) {
        int segments = trip.getSettings().getLegCount();
        return trip.getSettings().getLeg(segments - 1);
    }

    /**
     * Called from navigate. Publishes the tile cache result as runtime user data, creates a new
     * routeHandler wired to navListener, marks it recalculating for request type 6, and keeps the
     * request's options.
     */
    private void initTrip(NavRequest request) {
        getTileCache();
        SdkRuntime.getInstance().setUserData(tileCache.getResult());

        routeHandler = (RouteRequest4)LocationRequest2.create(defaultRouteRequest,
                (com.jalnetec.core.NavSessionManager) context, settings, resourceSet);
        routeHandler.setListener(navListener);

        if (request.getRequestType() == 6) {
            routeHandler.setRecalculating(true);
        }

        sessionOptions = request.getOptions();
    }

    /**
     * Runs on public requests and on every processed fix. lastStartMillis and ready are reset
     * every time, but listener registration and the session-state stat happen only on the first
     * call after construction or release, guarded by started.
     */
    private void resetState() {
        lastStartMillis = System.currentTimeMillis();

        ready = false;

        if (!started) {
            started = true;
            SdkRuntime.getInstance().addListener(navListener);
            SdkRuntime.getInstance().getContext().addListener(navListener);

            if (SdkConfig2.enableMaps) {
                NavStats.logSessionState((int)context.kd(),
                        (byte) 2);
            }

        }
    }

    /**
     * Replaces the history with a zeroed array, forgetting earlier recalc times; a count of zero
     * or less keeps the previous array, which may be null.
     */
    private void allocateTimestamps() {
        int count = settings.getTimestampCount();
        if (count > 0) {
            recentTimestamps = new long[count];
        }
    }

    /**
     * Later code relies on these slots: updateNav runs slot 0 separately from 1 to 7, and slots 1,
     * 2 and 6 are cast to their types elsewhere.
     */
    private void createProcessors() {
        processors = new BaseProcessor[8];
        processors[0] = new PositionProcessor(this,
                resourceSet.getHeader(), options);
        processors[1] = new tellanex.TrafficProcessor(this);
        processors[2] = new DataPrefetchController(this);
        processors[3] = new SpeedCameraHandler(this);
        processors[4] = new SpeedLimitHandler(this);
        processors[5] = new ThresholdFilterLayer(this);
        processors[6] = new AnnouncementProcessor(this,
                resourceSet.getHeader(), cfg, options);
        processors[7] = new StopExtrapolator(this);
    }

    /**
     * Does nothing when processors is null, as after destroy.
     */
    private void resetProcessors() {
        if (processors != null) {
            for (int i = 0, count = processors.length; i < count; i++) {
                processors[i].reset();
            }
        }
    }

    /**
     * Created lazily and reused until destroy drops it.
     */
    private AsyncTask2 getTileCache() {
        if (tileCache == null) {
            tileCache = AsyncTask2.create(new TripSettings(settings),
                    null);
        }

        return tileCache;
    }

    @Override
    public void destroy(NavigationSession route) {
        // Read before context is nulled so the final session-state stat can still use it.
        long sessionId = context.kd();
        destroyed = true;

        // Must run before the handlers are nulled, because release cancels them through cancelDetour,
        // cancelRouteOptions and stop.
        release();

        int count = processors.length;
        for (int i = 0; i < count; i++) {
            processors[i].release();
        }

        // The route is cast to MapSession, so callers pass that type or null.
        if (route != null) {
            ((MapSession)route).stop();
        }

        cfg = null;

        if (resourceSet != null) {
            resourceSet.release();
            resourceSet = null;
        }

        eventSink = null;
        statusNotifier = null;

        context = null;
        settings = null;
        processors = null;

        routeHandler = null;
        detourHandler = null;
        routeOptionsHandler = null;
        tileCache = null;

        // Clears the user data initTrip published.
        SdkRuntime.getInstance().setUserData((Object) null);

        RouteXmlWriter.reset();

        if (dispatcher != null) {
            dispatcher.clear();
            dispatcher = null;
        }

        if (navListener != null) {
            navListener.stop();
        }

        if (dataSource != null) {
            dataSource.close();
        }

        if (guidanceListener != null) {
            guidanceListener.reset();
        }

        if (SdkConfig2.enableMaps) {
            NavStats.logSessionState((int)sessionId,
                    (byte) 3);
        }
    }

    /**
     * Entry point for each fix, with guards in order: destroyed throws; an active routeHandler, a
     * missing trip or guidance, or an error code other than 3000 drops the fix; request types 4, 5
     * and 6 only copy the position into guidance. On "TE." legs a fix is also dropped after a gap
     * over 10000 ms or with speed outside 0 to 20.
     */
    @Override
    public void updateNav(ZoomableViewport fix, NavigationSession trip) {
        DebugLog.logFlag1024Level8("updatNav: position=" + fix);
        // Stamped before the destroyed check, so the fix is changed even when the call throws.
        fix.setStartTime(System.currentTimeMillis());

        if (destroyed) {
            DebugLog.logFlag1024Level4("NavController already destroyed, ignoring updateNav");
            throw new IllegalStateException("Destroyed instance");
        }

        if (routeHandler != null && routeHandler.isActive()) {
            DebugLog.logFlag1024Level4("Route handler in progress, ignoring updateNav");
            return;
        }

        if (trip == null || trip.getGuidance() == null) {
            DebugLog.logFlag1024Level4("Trip or Navigation State are not initialized, ignoring updateNav");
            return;
        }

        if (trip.getSettings().getErrorCode() != 3000) {
            DebugLog.logFlag1024Level4("Trip contains route error, ignoring updateNav");
            return;
        }

        if (trip.getProfile().getRequestType() == 4 ||
                trip.getProfile().getRequestType() == 5 ||
                trip.getProfile().getRequestType() == 6) {
            NavigationState navState = (NavigationState)trip.getGuidance();
            navState.setAdjustedLat(fix.getLatitude());
            navState.setAdjustedLon(fix.getLongitude());
            navState.setCurrentSpeed(fix.getLongitude2());
            navState.setLocation(fix);
            navState.setGuiding(true);
            return;
        }

        // Gives 0 on the first fix after navigate, because navigate resets lastFixTime.
        long elapsedTime = lastFixTime == 0 ? 0 : fix.getStartTime() - lastFixTime;
        lastFixTime = fix.getStartTime();

        // getSize serves as the current leg index; at 0 there is no previous leg.
        int segment = trip.getGuidance().getSize();
        MapSettings5 lastSegment = segment > 0 ?
                                           trip.getSettings().getLeg(segment - 1) :
                                           null;
        MapSettings5 currSegment = segment >= 0 ?
                                           trip.getSettings().getLeg(segment) :
                                           null;

        if ((lastSegment != null && lastSegment.getLabel().startsWith("TE.")) ||
                (currSegment != null && currSegment.getLabel().startsWith("TE."))) {
            // lastFixTime already holds this fix, so a dropped fix still becomes the base for the
            // next gap. Example: last fix at 1000 and this one at 11500 gives 10500 > 10000, so it
            // is dropped.
            if (elapsedTime > TUNNEL_TIMEOUT_MS) {
                DebugLog.logFlag1024Level4(
                        "It's long time can not receive GPS in tunnel");
                return;
            }
            if (fix.getSpeed() < 0.0 || fix.getSpeed() > (double)TUNNEL_MAX_ACCURACY) {
                DebugLog.logFlag1024Level4( "It's not good GPS point in tunnel");
                return;
            }
        }

        long currTime = System.currentTimeMillis();
        // Only one fix is processed at a time; a fix arriving meanwhile just refreshes the
        // guidance position and notifies eventSink. A flag set for more than 5000 ms is cleared
        // first, so a stuck update cannot block fixes for good.
        synchronized (this) {
            if (updating && updateStartMillis != 0 &&
                    currTime - updateStartMillis > UPDATE_TIMEOUT_MS) {
                DebugLog.logFlag1024Level4( "We are still in updating nav state but timeout expired.");
                updating = false;
            }

            if (updating) {
                DebugLog.logFlag1024Level4( "We are still updating nav state for the previous GPS fix, ignoring updateNav");

                NavigationState state = (NavigationState)trip.getGuidance();
                state.setAdjustedLat(fix.getLatitude());
                state.setAdjustedLon(fix.getLongitude());
                state.setCurrentSpeed(fix.getLongitude2());
                state.setLocation(fix);

                eventSink.onItemRemoved(trip);

                return;
            }

            updating = true;
            updateStartMillis = currTime;
        }

        DebugLog.logFlag1024Level8( "ENTER updateNav, @" + currTime);

        // Clears ready on every processed fix.
        resetState();

        MapSession session = (MapSession)trip;
        initTripState(session);

        // Tile limits are reapplied from settings on each fix before the shared cache result is
        // given to the session.
        session.getTileCache().setCache(options);
        getTileCache().getResult().getConfig().setAvoidance(settings.getRouteTileLimit());
        getTileCache().getResult().getConfig().setMode(settings.getTileLimit());
        session.setMapState(tileCache.getResult());

        currentPosition = fix;
        try {
            // processors[0] runs first so applyStatus and recalcRoute see guidance updated for
            // this fix.
            processors[0].process(fix, session, eventSink);

            applyStatus(fix, session);
            NavigationState navState = (NavigationState)session.getGuidance();
            navState.getSegment();
            // Off-route checks run when moving or when the type is 4; the informational processors
            // run only when isMoving is false.
            if (navState.isMoving() || navState.getType() == STATUS_4) {
                DebugLog.logFlag1024Level8( "Checking off route (recalc/startup)");
                recalcRoute(fix, session);
            }

            if (!navState.isMoving()) {
                runInformationProcessors(session);
            }
        } catch (NBException error) {
            handleError(error, session);
        }

        // Whatever LocalSearchListener last stored, possibly null, is attached again on every fix.
        session.setRequest(searchResult);
        lastRemainingDistance = session.getGuidance().getSpeed();

        if (SdkConfig2.enableMaps) {
            NavStats.logNavState((NavigationState)session.getGuidance());
        }

        setupTasks(session, eventSink);

        long time = System.currentTimeMillis();
        // With lastReportTime still 0, the first processed fix always sends a probe.
        if (time - lastReportTime > REPORT_INTERVAL_MS) {
            Navigation2.logGpsProbe(
                    session.getSettings().getRouteId(), "navigating",
                    (int)session.getGuidance().getElapsedTime(), (float)session.getGuidance().getSpeed(),
                    (float)session.getGuidance().getDuration(), null, session.getGuidance().getGeometry());
            lastReportTime = time;
        }

        // Reached only on the normal path; if an unchecked exception escapes above, the 5000 ms
        // expiry at the start is what clears the flag.
        synchronized (this) {
            updating = false;
        }

        if (SdkConfig2.enableDebug) {
            long nowMillis = System.currentTimeMillis();
            DebugLog.logFlag1024Level8( session.getGuidance());
            DebugLog.logFlag1024Level8( "LEAVE updateNav, @" + nowMillis + ", spent time=" +
                    (nowMillis - currTime));
        }
    }

    /**
     * Requests a square of (2 * tiles + 1) squared tiles around the fix's tile at the current
     * zoom, then runs the cache task, logging any failure instead of throwing. Example: tiles 1
     * around tile (10, 20) asks for x 9..11 and y 19..21, nine tiles. When prefetch is enabled,
     * processors[2] also gets the fix's coordinates.
     */
    @Override
    public void prefetchAround(ZoomableViewport fix, int tiles) {
        if (settings.isTileCacheEnabled()) {
            AsyncTask2 map = getTileCache();
            CacheOwner cache = map.getResult();

            int[] xTile = new int[]{0};
            int[] yTile = new int[]{0};
            int zoom = settings.getZoomLevel();
            double[] mercatorX = new double[]{0};
            double[] mercatorY = new double[]{0};
            GeoMath.toMercator(fix.getLatitude(),
                    fix.getLongitude(), mercatorX, mercatorY);
            GeoMath.latLonToPixelAt(mercatorX[0],
                    mercatorY[0], zoom, xTile, yTile, 0);

            // stopY is the low y bound and startY the high one, as the loop uses them; a negative
            // tiles value leaves both ranges empty.
            int startX = xTile[0] - tiles;
            int stopY = yTile[0] - tiles;
            int stopX = xTile[0] + tiles;
            int startY = yTile[0] + tiles;

            for (int i = startX; i <= stopX; i++) {
                for (int j = stopY; j <= startY; j++) {
                    cache.getTile(i, j, zoom, true,
                            1);
                }
            }

            try {
                map.run();
            } catch (Exception ex) {
                DebugLog.logFlag1024Level4(ex);
            }
        }

        if (settings.isPrefetchEnabled()) {
            ((DataPrefetchController)processors[2]).updateLocation(
                    fix.getLatitude(), fix.getLongitude());
        }
    }

    /**
     * Starts a route request for the given reason, announcing 7 on success unless history is
     * pinned, and passes an NBException to handleError. allocateTimestamps runs afterwards in
     * every case, so when the count is positive the time startRoute just recorded is replaced by a
     * zeroed array.
     */
    @Override
    public boolean startRouteRequest(int type, ZoomableViewport fix, NavigationSession trip) {
        boolean success = false;

        try {
            success = startRoute(type, fix, (MapSession)trip);
            if (success) {
                if (!trip.getHistory().isPinned()) {
                    ((AnnouncementProcessor)processors[6]).announce((short)(STATUS_7));
                }
            }
        } catch (NBException error) {
            handleError(error, (MapSession)trip);
        }

        allocateTimestamps();

        return success;
    }

    @Override
    public void checkUpcomingEvents() {
        if (destroyed) {
            throw new IllegalStateException("Destroyed instance");
        }
        ((AnnouncementProcessor)processors[6]).checkUpcomingEvents();
    }

    /**
     * Uses the listener given to the constructor.
     */
    @Override
    public void changeRouteOptions(NavRequest request) {
        changeRouteOptions(request, defaultRouteRequest);
    }

    /**
     * Uses the listener given to the constructor.
     */
    @Override
    public void detour(NavRequest request) {
        detour(request, defaultRouteRequest);
    }

    /**
     * Throws when destroyed or when request or callback is null. The request is marked initial and
     * started as a route-options change, apart from routeHandler.
     */
    @Override
    public void changeRouteOptions(NavRequest request, FavoritePlacesListener callback) {
        DebugLog.logFlagOrArgLevel8(1024L,
                "doChangeRouteOptions begin");
        if (destroyed) {
            throw new IllegalStateException("Destroyed instance");
        }

        if (request == null || callback == null) {
            throw new IllegalArgumentException(
                    "Input parameters error or detour is not allowed if there is no current route information");
        }

        resetState();

        // A new handler is created on every call. cancelRouteOptions() cancels the latest one.
        routeOptionsHandler = (RouteRequest4)LocationRequest2.create(callback,
                (com.jalnetec.core.NavSessionManager) context, settings, resourceSet);

        request.setInitial(true);
        routeOptionsHandler.setChangeRouteOptions(true);
        routeOptionsHandler.start(request);
    }

    FavoritePlacesListener getRouteListener() {
        return defaultRouteRequest;
    }

    /**
     * Ends a session without destroying it: logs state 1 only if started, clears started so the
     * next resetState registers navListener again, cancels all three handlers and unregisters
     * navListener. Each cancel checks for null, so this works before navigate too.
     */
    @Override
    public void release() {
        if (started && SdkConfig2.enableMaps) {
            NavStats.logSessionState((int)context.kd(),
                    (byte) 1);
        }

        started = false;

        cancelDetour();
        cancelRouteOptions();
        stop();
        SdkRuntime.getInstance().removeListener(navListener);
        SdkRuntime.getInstance().getContext().removeListener(navListener);
    }

    /**
     * Cancels only routeHandler; detour and route-option requests keep running.
     */
    @Override
    public void stop() {
        if (routeHandler != null) {
            routeHandler.cancelRequest();
        }
    }

    @Override
    public boolean isRunning() {
        return ready;
    }

    @Override
    public void announce(int type) {
        announce(type, null);
    }

    @Override
    public void announceMessage(NavigationSession trip) {
        if (destroyed) {
            throw new IllegalStateException("Destroyed instance");
        }
        ((AnnouncementProcessor)processors[6]).announceMessage((short) 20,
                trip);
    }

    /**
     * Starts a fresh session: clears tripInitialized, records the start time in seconds on
     * context, resets recalc history, builds a new routeHandler, and negotiates a protocol version
     * from the first two endpoints, setting it on the request before starting. endpoints must hold
     * at least two entries. Announcement 15 plays only when both announce settings are on.
     */
    @Override
    public void navigate(NavRequest request) {
        DebugLog.logFlagOrArgLevel8(1024L, "doNav begin");

        if (destroyed) {
            throw new IllegalStateException("Destroyed instance");
        }
        if (request == null) {
            throw new IllegalArgumentException("Input parameters error");
        }
        tripInitialized = false;

        resetState();

        context.h(System.currentTimeMillis() / 1000L);
        Navigation2.setRecordTime(context.kd());
        if (SdkConfig2.enableMaps) {
            NavStats.logNavStart((int)context.kd());
        }

        allocateTimestamps();

        request.setInitial(true);

        initTrip(request);
        routeStatus = routeHandler.negotiateVersion(endpoints[0], endpoints[1]);

        request.getParams().setProtocolVersion(routeStatus);
        request.getParams().setBoolean(ParamStore.PARAM_KEY_40, true);

        if (settings.isPrimaryAnnounce() && settings.isSecondaryAnnounce()) {
            ((AnnouncementProcessor)processors[6]).announce((short) 15);
        }

        routeHandler.start(request);

        if (guidanceListener != null) {
            guidanceListener.reset();
        }

        lastFixTime = 0;
    }

    /**
     * Requires a request with both a reply and route info. Each call creates a new detourHandler
     * from the callback, seeds it with the main route when one exists, and starts the request as
     * type 7; cancelDetour reaches only the latest handler.
     */
    @Override
    public void detour(NavRequest request,
                                   FavoritePlacesListener callback) {
        DebugLog.logFlagOrArgLevel8(1024L,
                "doDetour begin");
        if (destroyed) {
            throw new IllegalStateException("Destroyed instance");
        }
        if (request == null || request.getReply() == null ||
                request.getRouteInfo() == null) {
            throw new IllegalArgumentException(
                    "Input parameters error or detour is not allowed if there is no current route information");
        }

        resetState();

        detourHandler = (RouteRequest4)LocationRequest2.create(callback,
                (com.jalnetec.core.NavSessionManager) context, settings, resourceSet);

        if (routeHandler != null) {
            detourHandler.setCurrentRoute(routeHandler.getCurrentRoute());
        }
        request.setRequestType(7);
        detourHandler.start(request);
    }

    @Override
    public void cancelDetour() {
        if (detourHandler != null) {
            detourHandler.cancelRequest();
        }
    }

    @Override
    public void cancelRouteOptions() {
        if (routeOptionsHandler != null) {
            routeOptionsHandler.cancelRequest();
        }
    }

    @Override
    public void setTrafficListener(ResultHandler callback) {
        if (destroyed) {
            DebugLog.logFlag1024Level4(
                    "NavController already destroyed, ignoring setTrafficListener");
            throw new IllegalStateException("Destroyed instance");
        }
        // processors[1] must implement CompletionListener; the null check covers an empty slot.
        CompletionListener request = (CompletionListener)processors[1];
        if (request != null) {
            request.setRouteRequest(callback);
        }
    }

    /**
     * Only a new non-null listener replaces the current one, and it is closed right away; the same
     * listener or null changes nothing.
     */
    @Override
    public void setCallback(StorageListener listener) {
        if (listener != guidanceListener && listener != null) {
            guidanceListener = (AbstractStorage)listener;
            guidanceListener.close();
        }
    }

    /**
     * The trip is cast to MapSession; the one-argument overload passes null.
     */
    @Override
    public void announce(int type, NavigationSession trip) {
        if (destroyed) {
            throw new IllegalStateException("Destroyed instance");
        }
        ((AnnouncementProcessor)processors[6]).announceStart(type, (MapSession)trip);
    }

    /**
     * Stored without checks; destroy closes it when set.
     */
    @Override
    public void setPolicy(Policy listener) {
        dataSource = (DataCallback)listener;
    }

    /**
     * Forwards the trip to the main and detour handlers when they exist; the route-options handler
     * is not updated.
     */
    @Override
    public void setCurrentRoute(NavigationSession trip) {
        resetState();

        if (routeHandler != null) {
            routeHandler.setCurrentRoute(trip);
        }

        if (detourHandler != null) {
            detourHandler.setCurrentRoute(trip);
        }
    }

    @Override
    public ItemSource3 getConfig() {
        return resourceSet;
    }

    /**
     * Null until getTileCache first runs, and again after destroy.
     */
    @Override
    public AsyncTask2 getTrafficData() {
        return tileCache;
    }

    public LocationRequest2 getRouteHandler() {
        return routeHandler;
    }

    @Override
    public NavSettings getRouteData() {
        return settings;
    }

    /**
     * Null until the first processed fix creates the notifier.
     */
    @Override
    public StatusNotifier getPlaceData() {
        return statusNotifier;
    }

    @Override
    public AbstractStorage getMapData() {
        return guidanceListener;
    }

    /**
     * Throws after destroy, since processors is then null.
     */
    @Override
    public DataPrefetchController getSessionData() {
        return (DataPrefetchController)processors[2];
    }

    @Override
    public DataCallback getUserData() {
        return dataSource;
    }
}
