/*
 * Turns incoming Location fixes into navigation requests and fed positions, and fans the resulting
 * events out to listeners. It caches the last lane, road sign, speed limit, special region, street
 * and route name so the update methods can report only changes, and the dispatch methods can
 * replay the current state to a single listener. Most calls from outside become tasks on the map
 * host's background dispatcher, while listener notifications are posted to the host's looper or,
 * when it has none, to the shared main loop. Startup is a small state machine in updatePosition.
 * State 0 collects one or two start fixes and then moves to STATE_NAVIGATING, and a one-shot timer
 * acts as a fallback after 15 seconds. In planning mode, startPlanRoute begins the session,
 * setActiveRoute picks a route, and the chosen route starts on the next fix.
 */
package analytics;

import android.content.Context;
import android.view.Display;
import android.view.WindowManager;

import com.evridor.common.DevToolsOptions;
import com.evridor.common.LTKContext;
import com.evridor.common.LTKException;
import com.evridor.common.LTKLooper;
import com.evridor.common.data.Coordinates;
import com.evridor.common.data.Location;
import com.evridor.common.data.ManeuverList;
import com.evridor.common.data.Place;
import com.evridor.common.data.RouteOptions;
import com.evridor.common.data.TrafficEvent;
import com.evridor.common.route.RouteInformation;
import com.evridor.common.traffic.TrafficInformation;
import com.evridor.common.util.LocationUtils;
import com.evridor.connector.dispatch.MainLoopPosting;
import com.evridor.navigation.Navigation;
import com.evridor.navigation.Preferences;
import com.evridor.navigation.data.AnnouncementInformation;
import com.evridor.navigation.data.RoadSignInformation;
import com.evridor.navigation.data.SpecialRegionInformation;
import com.evridor.navigation.data.SpeedLimitInformation;
import com.evridor.navigation.event.listeners.AnnouncementListener;
import com.evridor.navigation.event.listeners.EnhancedStartupListener;
import com.evridor.navigation.event.listeners.LaneGuidanceListener;
import com.evridor.navigation.event.listeners.NavigationUpdateListener;
import com.evridor.navigation.event.listeners.RoadSignListener;
import com.evridor.navigation.event.listeners.SessionListener;
import com.evridor.navigation.event.listeners.SpecialRegionListener;
import com.evridor.navigation.event.listeners.SpeedLimitListener;
import com.evridor.navigation.event.listeners.TrafficListener;
import com.evridor.navigation.model.listeners.ManeuverUpdateListener;
import com.evridor.navigation.model.listeners.NavEventListener;
import com.evridor.navigation.model.listeners.PositionUpdateListener;
import com.jalnetec.core.NBException;
import com.jalnetec.core.NavSessionManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.Vector;

public class NavigationImpl extends Navigation
{
	private static final String logPrefix = "NavigationImpl: ";

	// State reached once startup has finished
	private static final int STATE_NAVIGATING = -1000;

	/**
	 * Suffixes appended to the app cache directory in initNavEngine. TEMP_SUFFIX is used for the
	 * temp, cache and work paths alike.
	 */
	private static final String SAR_SUFFIX = "/SAR";
	private static final String SPEED_SUFFIX = "/SPEED";
	private static final String SPECIAL_SUFFIX = "/SPECIAL";
	private static final String TEMP_SUFFIX = "/TEMP";

	/**
	 * Each size is 1 * 512 * 1024 = 524288 bytes. initNavEngine passes them in order to the speed,
	 * special region and SAR caches.
	 */
	private static final int CACHE_SIZE_BYTES_1 = 1 * 512 * 1024; // 512 KB
	private static final int CACHE_SIZE_BYTES_2 = 1 * 512 * 1024; // 512 KB
	private static final int CACHE_SIZE_BYTES_3 = 1 * 512 * 1024; // 512 KB

	// Startup constants

	/**
	 * 5 second interval between first and second fix for enhanced startup
	 */
	private static final int FIX_WAIT_MS = 5000;

	// Total fallback time for startup
	private static final int STARTUP_TIMEOUT_MS = FIX_WAIT_MS * 3; // 15
																	// seconds
																	// total

	// A fix below this speed counts as stable
	private static final int LOW_SPEED_THRESHOLD = 50;

	/**
	 * Latest fix converted by toGpsFix, set by updatePosition and startPlanRoute. It is null when
	 * the Location given was null.
	 */
	ZoomableViewport lastFix;
	/**
	 * Lane, speed limit, special region and road sign state from the last update call. Each update
	 * method compares the new data against this cache, and dispatchLaneGuidance,
	 * dispatchSpeedLimit and dispatchRoadSign replay it to a newly added listener.
	 */
	LaneInformationWrapper laneInfo;
	SpeedLimitInfo speedLimitInfo;
	SpecialRegionAdapter specialRegionInfo;
	RoadSignInformation roadSignInfo;
	/**
	 * Last names accepted by updateStreetName and updateRouteName. dispatchManeuverUpdates sends
	 * both to maneuver listeners.
	 */
	String streetName;
	String routeName;
	/**
	 * Created in initNavEngine and registered as navController's callback.
	 */
	EnhancedDataManager navEngine;
	/**
	 * dispatchTraffic posts whatever these hold at call time, including null.
	 */
	TrafficEvent trafficEvent;
	TrafficInformation trafficInfo;
	/**
	 * Stays null until initNavigation runs. setActiveRoute reports failure while it is null and
	 * planning is off.
	 */
	TaskManager navController;
	/**
	 * Volatile because it is read from caller threads and from dispatcher tasks. Most dispatch and
	 * notify methods do nothing while it is null.
	 */
	volatile NavigationSession activeRoute;
	/**
	 * The public add and remove methods queue dispatcher tasks instead of touching these lists
	 * directly. The notify methods iterate them and post one task per listener. Only
	 * enhancedStartupListeners is locked on itself, in addEnhancedStartupListener and in the two
	 * startup notifiers.
	 */
	final List sessionListeners = new ArrayList();
	final List maneuverUpdateListeners = new ArrayList();
	final List navigationUpdateListeners = new ArrayList();
	final List laneGuidanceListeners = new ArrayList();
	final List roadSignListeners = new ArrayList();
	final List speedLimitListeners = new ArrayList();
	final List specialRegionListeners = new ArrayList();
	final List positionUpdateListeners = new ArrayList();
	final List trafficListeners = new ArrayList();
	final List navEventListeners = new ArrayList();
	final List announcementListeners = new ArrayList();
	final List enhancedStartupListeners = new ArrayList();
	/**
	 * Maps each RouteInformation built by toRouteInformations back to its NavigationSession.
	 * setActiveRoute looks up by key equality, so callers pass back an element of the latest
	 * returned array. It is cleared on every new route set and on each fix once navigating.
	 */
	final HashMap routeInfoMap = new HashMap();
	/**
	 * 0 while start fixes are collected, and STATE_NAVIGATING once startup is complete.
	 * updatePosition also feeds fixes in states 3, 4, 5 and 7 and drops them in any other state.
	 */
	int state = 0;
	/**
	 * Volatile so that updatePosition, on any thread, sees a change at once. While it is true,
	 * every fix is dropped.
	 */
	volatile boolean paused = false;
	int previousState = -1;
	/**
	 * Set directly by stopSession before the stop task is queued, so checkStartupTimeout stops
	 * acting even if that task has not yet run.
	 */
	private volatile boolean stopped = false; // session is not stopped by
												// default.
	boolean planning = false;
	/**
	 * Set by setActiveRoute. While planning, updatePosition drops fixes until this is true, and
	 * buildRouteJob restricts the request features until then.
	 */
	private boolean routeSelected = false;
	/**
	 * Slot 0 holds the first start fix and slot 1 the second, each with its arrival time. A null
	 * slot means no fix yet or a fix discarded. Reads and writes are done while holding this
	 * object's lock.
	 */
	private TimedEntry[] startFixes = new TimedEntry[2];
	/**
	 * Result of meetsStartupCriteria for the first fix. When true, the first fix alone ends
	 * startup.
	 */
	private boolean firstFixFailed = false;
	/**
	 * Result of isStableFix for the latest second fix.
	 */
	private boolean secondFixOk = false;
	/**
	 * Milliseconds between the two start fixes. It is compared against FIX_WAIT_MS (5000) and
	 * STARTUP_TIMEOUT_MS (15000).
	 */
	private long fixGapMs = 0;
	/**
	 * While this is true, buildRouteJob adds PARAM_KEY_38, updatePosition calls announceMessage
	 * once, and fixes are held back until one is stable.
	 */
	private boolean enhancedStartupPending = false; // signals if we're doing
													// enhanced startup or
													// proceeding with second
													// fix
	private boolean routeSent = false; // only send route once
	/**
	 * Reset in each constructor. checkStartupTimeout measures the 15 s fallback from this value.
	 */
	private long startTimeMs = System.currentTimeMillis();
	/**
	 * Special regions already reported by updateSpecialRegion, in the order they were reported.
	 * Entries are matched by equals against the received items.
	 */
	private final List specialRegionHistory = new ArrayList();
	/**
	 * Holds the Place given as dest. It becomes the NavRequest's place, and getLocationString
	 * formats its location.
	 */
	private final Place origin;
	/**
	 * Every use casts getInternalObject() to AndroidMapHost, so the context must wrap one.
	 */
	private final LTKContext context;
	final RouteOptions routeOptions;
	final Preferences preferences;
	/**
	 * Background executor behind runOnDispatcher. It is also handed to the data engine in
	 * initNavEngine.
	 */
	private final NavSessionManager dispatcher;

	/**
	 * Uses RouteOptions built from fixed arguments and default Preferences. The startup fallback
	 * timer starts as soon as construction ends.
	 */
	public NavigationImpl(
			final LTKContext lm,
			final Place dest)
	{
		this.origin = dest;
		this.context = lm;
		this.routeOptions = new RouteOptions(0, 0, 7);
		this.preferences = new Preferences();

		// Throws ClassCastException if the context's internal object is not an AndroidMapHost.
		final AndroidMapHost mapHost = (AndroidMapHost) this.context
				.getInternalObject();

		this.dispatcher = mapHost.getDispatcher();

		// startTimeMs is taken again here, so the 15 s fallback counts from the end of
		// construction.
		this.startTimeMs = System.currentTimeMillis();
		this.planning = false;
		this.routeSelected = false;

		// Arms the one-shot startup fallback. A Timer is created for each NavigationImpl.
		scheduleStartupTimer();
	}

	/**
	 * Same as the first constructor but with caller-supplied options and preferences. preferences
	 * is dereferenced without null checks in buildRouteFeatures, applyRouteConfig and
	 * updatePosition, so it must not be null.
	 */
	public NavigationImpl(
			LTKContext lm,
			Place dest,
			RouteOptions routeOptions,
			Preferences preferences)
	{
		this.origin = dest;
		this.context = lm;
		this.routeOptions = routeOptions;
		this.preferences = preferences;

		final AndroidMapHost mapHost = (AndroidMapHost) this.context
				.getInternalObject();

		this.dispatcher = mapHost.getDispatcher();

		this.startTimeMs = System.currentTimeMillis();

		this.planning = false;
		this.routeSelected = false;

		scheduleStartupTimer();
	}

	/**
	 * Single-fix wrapper. When the request ends up with no origin, the fix's coordinates become
	 * the origin, so the fix must not be null on that path.
	 */
	NavRequest buildRoute(
			final ZoomableViewport fix,
			final RouteOptions options)
	{
		return buildRouteJob(new ZoomableViewport[] { fix }, options);
	}

	/**
	 * Builds the request in this order: feature flags, then planning overrides, then settings from
	 * applyRouteConfig, then a fix cache, then the origin fallback, language and reused settings.
	 * The order matters because the planning overrides must come after buildRouteFeatures has set
	 * the same keys.
	 */
	NavRequest buildRouteJob(
			final ZoomableViewport[] fixes,
			final RouteOptions options)
	{
		NavRequest routeRequest = null;

		// Transport mode 3 is passed as the pedestrian flag and mode 2 as the bicycle flag.
		final ParamStore features = buildRouteFeatures(
				(options.getTransportationMode() == 3),
				(options.getTransportationMode() == 2));
		if (this.enhancedStartupPending)
		{
			features.setBoolean(ParamStore.PARAM_KEY_38, true);
		}
		final NavSettings settings = NavSettings.create();
		applyRouteConfig(settings, options);

		// While planning and before a route is chosen, the request sets key 19 and clears six
		// guidance keys that buildRouteFeatures may have turned on. Tunable params are switched
		// off on the settings for the same case.
		if (this.planning)
		{
			if (!this.routeSelected)
			{
				features.setBoolean(ParamStore.PARAM_KEY_19, true);

				features.setBoolean(ParamStore.PARAM_KEY_22, false);
				features.setBoolean(ParamStore.PARAM_KEY_23, false);
				features.setBoolean(ParamStore.PARAM_KEY_24, false);
				features.setBoolean(ParamStore.PARAM_KEY_25, false);
				features.setBoolean(ParamStore.PARAM_KEY_26, false);
				features.setBoolean(ParamStore.PARAM_KEY_33, false);
				settings.setTunableParamsEnabled(false);
			}
		}

		// Each non-null fix is handed to setPrimary in array order. Null entries, such as a
		// discarded start slot, are skipped.
		final LocationFixCache fixCache = new LocationFixCache(
				settings.getPositionUpdateRate(),
				true);

		for (ZoomableViewport fix : fixes)
			if (fix != null)
				fixCache.setPrimary(fix);

		routeRequest = new NavRequest(
				fixCache,
				(Place2) origin.getInternalObject(),
				(RouteOptions2) options.getInternalObject(),
				features);

		// en-US is the default. A non-empty host language replaces it below.
		routeRequest.setLanguage("en-US");

		// With no origin, one is built from the fixes. For {A, B} the origin is B; for {A, null}
		// or {A} it is A. fixes[0] is then read without a null check, so it must be non-null in
		// those cases.
		if (routeRequest.getOrigin() == null)
		{
			Location2 loc = new Location2();

			if (fixes.length > 1)
			{
				if (fixes[1] != null)
				{
					loc.setLatitude(fixes[1].getLatitude());
					loc.setLongitude(fixes[1].getLongitude());
				}
				else
				{
					loc.setLatitude(fixes[0].getLatitude());
					loc.setLongitude(fixes[0].getLongitude());
				}
			}
			else
			{
				loc.setLatitude(fixes[0].getLatitude());
				loc.setLongitude(fixes[0].getLongitude());
			}

			Place2 np = new Place2("origin", loc);
			routeRequest.setOrigin(np);
		}

		if (this.context != null)
		{
			final AndroidMapHost mapHost = (AndroidMapHost) this.context
					.getInternalObject();

			String language = mapHost.getLanguage();

			if (language != null && language.length() != 0)
			{
				routeRequest.setLanguage(language);
			}
		}

		// While planning with an active route that has settings, those settings are copied onto
		// the new request.
		if (this.planning && activeRoute != null)
			if (activeRoute.getSettings() != null)
			{
				routeRequest.setSettings(activeRoute.getSettings());
			}

		return routeRequest;
	}

	/**
	 * Sets fixed defaults first, then adds flags based on transport mode and on preferences.
	 * buildRouteJob may change some of these keys afterwards.
	 */
	ParamStore buildRouteFeatures(
			final boolean isPedestrian,
			final boolean isBicycle)
	{
		final ParamStore result = new ParamStore();

		result.setBoolean(ParamStore.PARAM_KEY_4, true);
		result.setBoolean(ParamStore.PARAM_KEY_5, true);
		result.setBoolean(ParamStore.PARAM_KEY_16, true);
		result.setBoolean(ParamStore.PARAM_KEY_13, true);
		result.setBoolean(ParamStore.PARAM_KEY_9, true);
		result.setBoolean(ParamStore.PARAM_KEY_14, true);
		result.setBoolean(ParamStore.PARAM_KEY_15, true);
		result.setBoolean(ParamStore.PARAM_KEY_2, true);
		result.setBoolean(ParamStore.PARAM_KEY_7, false);
		result.setBoolean(ParamStore.PARAM_KEY_6, true);
		result.setBoolean(ParamStore.PARAM_KEY_3, false);
		result.setBoolean(ParamStore.PARAM_KEY_18, true);
		result.setBoolean(ParamStore.PARAM_KEY_36, false);
		result.setBoolean(ParamStore.PARAM_KEY_21, false);
		result.setBoolean(ParamStore.PARAM_KEY_20, false);
		result.setBoolean(ParamStore.PARAM_KEY_12, true);

		// Key 17 is true only while planning with no active route; every other request sets it
		// false.
		if ((this.planning) && (this.activeRoute == null))
		{
			result.setBoolean(ParamStore.PARAM_KEY_17, true);
		}
		else
		{
			result.setBoolean(ParamStore.PARAM_KEY_17, false);
		}

		// Car mode, meaning neither pedestrian nor bicycle, adds key 27. Any non-pedestrian mode,
		// bicycle included, sets key 8 and clears key 19.
		if (!isPedestrian && !isBicycle)
		{
			result.setBoolean(ParamStore.PARAM_KEY_27, true);
		}
		if (!isPedestrian)
		{
			result.setBoolean(ParamStore.PARAM_KEY_8, true);
			result.setBoolean(ParamStore.PARAM_KEY_19, false);
		}
		if (this.preferences.isOverheadSignEnabled() && !isPedestrian
				&& !isBicycle)
			result.setBoolean(ParamStore.PARAM_KEY_22, true);

		result.setBoolean(ParamStore.PARAM_KEY_37, true);

		result.setBoolean(
				ParamStore.PARAM_KEY_10,
				this.preferences.isTunnelManeuversEnabled());

		// The nested if is the whole body of the outer if. Key 23 is therefore set only when one
		// of the three speed alerts is on and the mode is not pedestrian.
		if (this.preferences.isSpeedLimitAlertEnabled()
				|| this.preferences.isSchoolZoneAlertEnabled()
				|| this.preferences.isSpeedLimitSignEnabled())

			if (!isPedestrian)
			{
				result.setBoolean(ParamStore.PARAM_KEY_23, true);
			}
		// Key 31 follows a global developer option rather than the session's own preferences.
		if (DevToolsOptions.getDevToolsOptions().isCompleteRouteEnabled())
		{
			result.setBoolean(ParamStore.PARAM_KEY_31, true);
		}
		// Initialize the natural guidance feature configuration.
		if (this.preferences.isNaturalGuidanceEnabled() && !isPedestrian)
		{
			result.setBoolean(ParamStore.PARAM_KEY_25, true);
			result.setBoolean(ParamStore.PARAM_KEY_26, true);
			result.setBoolean(ParamStore.PARAM_KEY_33, true);
		}
		// Initialize the lane guidance feature configuration.
		if (this.preferences.isLaneGuidanceEnabled() && !isPedestrian
				&& !isBicycle)
		{
			result.setBoolean(ParamStore.PARAM_KEY_24, true);
		}

		// Enable bridge maneuvers.
		if (this.preferences.isBridgeManeuversEnabled())
		{
			result.setBoolean(ParamStore.PARAM_KEY_11, true);
		}

		// Key 32 is the inverse of the downloadable-audio preference.
		if (!this.preferences.getDownloadableAudioEnabled())
		{
			result.setBoolean(ParamStore.PARAM_KEY_32, true);
		}

		if (this.preferences.isMultipleRoutesEnabled())
		{
			result.setBoolean(ParamStore.PARAM_KEY_28, true);
			result.setBoolean(ParamStore.PARAM_KEY_29, true);
		}

		if (this.preferences.isCheckUnsupportedCountries())
		{
			result.setBoolean(ParamStore.PARAM_KEY_35, true);
		}

		// Key 39 marks a planning request that already has an active route, the opposite planning
		// case from key 17.
		if (this.planning && (this.activeRoute != null))
		{
			result.setBoolean(ParamStore.PARAM_KEY_39, true);
		}

		return result;
	}

	/**
	 * Returns NOTIFY and replaces the cache when a sign with a new resource id appears, and
	 * DISABLE and clears the cache when signs disappear. Otherwise it returns SAME. For example,
	 * cached id x and incoming id y gives NOTIFY with y cached. No sign while x is cached gives
	 * DISABLE. No sign with nothing cached gives SAME.
	 */
	RoadSignAction updateRoadSign(PositionData position)
	{
		RoadSignAction result = RoadSignAction.SAME;

		Storable ssp;

		// Sign settings are read only when the position reports enabled, so a disabled position
		// counts as having no sign.
		if (position.isEnabled())
		{
			ssp = position.getSettings();
		}
		else
		{
			ssp = null;
		}

		if (ssp != null)
		{
			if (this.roadSignInfo == null
					|| !this.roadSignInfo.signInformation()
							.equals(ssp.getResourceId()))
			{
				result = RoadSignAction.NOTIFY;

				this.roadSignInfo = new SignInfo(ssp.getResourceId(),
						ssp.getPayload(), ssp.getPortraitId(),
						ssp.getSignature());
			}
		}
		else
		{
			if (this.roadSignInfo != null)
			{
				result = RoadSignAction.DISABLE;
				this.roadSignInfo = null;
			}
		}
		return result;
	}

	/**
	 * Compares by reference, not by equals. The same list object gives SAME, any other list object
	 * gives NOTIFY and a new wrapper, and null after a list gives DISABLE. null with nothing
	 * cached also gives SAME.
	 */
	LaneGuidanceAction updateLaneGuidance(LaneGuidanceList signList)
	{
		LaneGuidanceAction result;

		result = LaneGuidanceAction.SAME_LANE_INFORMATION;

		final LaneGuidanceList current = (this.laneInfo != null ? this.laneInfo
				.getLaneSet() : null);

		if (current != signList)
		{
			if (signList != null)
			{
				this.laneInfo = new LaneInformationWrapper(signList);
				result = LaneGuidanceAction.NOTIFY_LANE_INFORMATION;
			}
			else
			{
				this.laneInfo = null;
				result = LaneGuidanceAction.DISABLE_LANE_INFORMATION;
			}
		}
		return result;
	}

	/**
	 * NOTIFY when the name changes, including from null to a value or from a value to null. Equal
	 * strings or two nulls give SAME. The new name is also written to the returned constant's
	 * turnImageName.
	 */
	NavUpdateAction2 updateRouteName(String routeName)
	{
		NavUpdateAction2 result = NavUpdateAction2.SAME;

		if ((routeName != null && !routeName.equals(this.routeName))
				|| (routeName == null && this.routeName != null))
		{
			result = NavUpdateAction2.NOTIFY;
			this.routeName = routeName;
			result.turnImageName = routeName;
		}

		return result;
	}

	/**
	 * Copies fields from the Location into a new FixData, with altitude truncated to int for the
	 * zoom level. Returns null when from is null.
	 */
	private static ZoomableViewport toGpsFix(final Location from)
	{
		FixData to = new FixData();

		if (((from == null) || (to == null)) == false)
		{
			to.setLatitude(from.getHeading());
			to.setLongitude(from.getHorizontalVelocity());
			to.setDuration(from.getGpsTime());
			to.setBearing(from.getLatitude());
			to.setSpeed(from.getLongitude());
			to.setZoomLevel((int) from.getAltitude());
			to.setAccuracy(from.getAccuracy());
		}
		else
		{
			to = null;
		}

		return to;
	}

	/**
	 * Returns the first non-null route at or after routeIndex, and null when the index is at or
	 * beyond the count. A negative index starts at 0. For example, with 3 routes where route 1 is
	 * null, index 1 returns route 2, and index 3 returns null.
	 */
	public static MapSettings5 findRouteInfo(RouteManager3 routeResult, int routeIndex)
	{
		MapSettings5 route = null;

		int routeCount = routeResult.getRouteCount();

		if (routeIndex < routeResult.getRouteCount())
		{
			if (routeIndex < 0)
			{
				routeIndex = 0;
			}

			while (route == null && routeIndex < routeCount)
			{
				route = routeResult.getRoute(routeIndex);

				routeIndex += 1;
			}
		}

		return route;
	}

	/**
	 * Timer.schedule with one delay runs UpdateTimerTask once, STARTUP_TIMEOUT_MS = 15000 ms after
	 * this call.
	 */
	private void scheduleStartupTimer()
	{
		new Timer().schedule(new UpdateTimerTask(this), STARTUP_TIMEOUT_MS);
	}

	/**
	 * The posting sits in the for statement's update clause, so each session listener receives one
	 * RouteProgressNotifier with the same action.
	 */
	void postSessionEvent(int action)
	{
		Iterator iter = sessionListeners.iterator();
		for (; iter.hasNext(); postToMainLoop(new RouteProgressNotifier(this,
				(SessionListener) iter.next(), action)))
			;
	}

	/**
	 * The body reads the next listener and the update clause then posts its task. The result is
	 * one PositionUpdateNotifyTask per listener, all carrying the same values.
	 */
	final void notifyPositionUpdateListeners(
			final int distanceInMeters,
			final double timeInSeconds,
			final int maneuverDistanceInMeters,
			final Coordinates next,
			final int streetNumber,
			final int laneAdjustSpeed,
			final int speedlimitValue,
			final double positionOffsetDistance,
			final int positionOffsetDirection )
	{
		Log2.log(logPrefix + "Posting main loop event to notifyPositionUpdateListeners");

		PositionUpdateListener listener;
		final Iterator iter = positionUpdateListeners.iterator();
		for (; iter.hasNext(); postToMainLoop(new PositionUpdateNotifyTask(this,
				listener, distanceInMeters, timeInSeconds,
				maneuverDistanceInMeters, next, streetNumber, laneAdjustSpeed,
				speedlimitValue, positionOffsetDistance, positionOffsetDirection)))
			listener = (PositionUpdateListener) iter.next();
	}

	/**
	 * The task constructor takes maneuverFrom, requestResultId and laneAdjustSpeed before
	 * maneuverTo, an order different from this method's parameters, so keep the two in step when
	 * editing.
	 */
	final void notifyNavigationUpdateListeners(
			final int distanceInMeters,
			final int minutesRemaining,
			double timeInSeconds,
			String upcomingRoadName,
			String currentRoadName,
			String nextRoadName,
			String nextRoadNumber,
			String maneuverType,
			String maneuverDescription,
			final int maneuverDistanceInMeters,
			final int streetNumber,
			double streetDistanceInMeters,
			final Coordinates maneuverFrom,
			final Coordinates maneuverTo,
			final int requestResultId,
			final int laneAdjustSpeed,
			NavUpdateAction action,
			NavUpdateAction2 action2,
			ManeuverList maneuvers )
	{
		Log2.log(logPrefix + "Posting main loop event to notifyNavigationUpdateListeners");

		NavigationUpdateListener listener;
		Iterator iter = navigationUpdateListeners.iterator();
		for (; iter.hasNext(); postToMainLoop(new NotifyNavigationUpdateListenersTask(this,
				listener, distanceInMeters, minutesRemaining, timeInSeconds,
				upcomingRoadName, currentRoadName, nextRoadName,
				nextRoadNumber, maneuverType, maneuverDescription,
				maneuverDistanceInMeters, streetNumber,
				streetDistanceInMeters, maneuverFrom, requestResultId,
				laneAdjustSpeed, maneuverTo, action, action2, maneuvers)))
		{
			listener = (NavigationUpdateListener) iter.next();
		}
	}

	/**
	 * After one NavEventNotifyTask per listener, a single ClearPendingTask is posted. It is posted
	 * even when no listeners are registered.
	 */
	final void notifyNavEventListeners(
			int requestResultId,
			LaneInformationWrapper laneInformation,
			RoadSignInformation RoadSignInformation,
			SpeedLimitInformation speedLimitInformation,
			SpecialRegionInformation specialRegionInformation3,
			TrafficEvent trafficEvent,
			TrafficInformation trafficInformation)
	{
		Log2.log(logPrefix + "Posting main loop event to notifyNavEventListeners");

		NavEventListener listener;

		for (Iterator iter = navEventListeners.iterator(); iter.hasNext(); postToMainLoop(new NavEventNotifyTask(
				this, listener, requestResultId, laneInformation,
				RoadSignInformation, speedLimitInformation,
				specialRegionInformation3, trafficEvent,
				trafficInformation)))
		{
			listener = (NavEventListener) iter.next();
		}

		postToMainLoop(new ClearPendingTask(this));
	}

	/**
	 * Every session listener receives the same routeInfos array.
	 */
	void notifySessionRoutes(
			int requestResultId,
			RouteInformation[] routeInfos)
	{
		SessionListener listener;
		Iterator iter = sessionListeners.iterator();
		for (; iter.hasNext(); postToMainLoop(new NotifyRouteReceivedTask(
				this, listener, requestResultId, routeInfos)))
		{
			listener = (SessionListener) iter.next();
		}
	}

	/**
	 * Posts one RouteErrorNotifier per session listener with the same exception.
	 */
	void notifySessionError(final LTKException t)
	{
		final Iterator iter = sessionListeners.iterator();
		while (iter.hasNext())
		{
			final SessionListener listener = (SessionListener) iter.next();
			postToMainLoop(new RouteErrorNotifier(this, listener, t));
		}
	}

	/**
	 * Position-only updates go to the navigation update listeners, one task each.
	 */
	void notifySmmPositionListeners(
			final Coordinates position,
			final int iconType,
			final int bearingToDisplay)
	{
		Log2.log(logPrefix + "Posting main loop event to notifySMMPositionListeners");

		NavigationUpdateListener listener;
		Iterator iter = navigationUpdateListeners.iterator();
		for (; iter.hasNext(); postToMainLoop(new NotifySMMPositionListenersTask(
				this, listener, position, iconType, bearingToDisplay)))
		{
			listener = (NavigationUpdateListener) iter.next();
		}
	}

	void notifyAnnouncementListeners(AnnouncementInformation info)
	{
		Iterator iter = announcementListeners.iterator();
		AnnouncementListener l;
		for (; iter.hasNext(); postToMainLoop(new NotifyAnnouncementTask(this,
				l, info)))
		{
			l = (AnnouncementListener) iter.next();
		}
	}

	void notifyRoadSignListeners(
			RoadSignInformation RoadSignInformation,
			RoadSignAction RoadSignAction2)
	{
		Log2.log(logPrefix + "Posting main loop event to notifyRoadSignListeners");

		RoadSignListener listener;
		Iterator iter = roadSignListeners.iterator();
		for (; iter.hasNext(); postToMainLoop(new RoadSignsNotifyTask(this,
				listener, RoadSignAction2, RoadSignInformation)))
		{
			listener = (RoadSignListener) iter.next();
		}
	}

	/**
	 * Replays the cached lane info to a single listener: NOTIFY with the cache, or DISABLE with
	 * null when nothing is cached.
	 */
	private void dispatchLaneGuidance(LaneGuidanceListener listener)
	{
		if (laneInfo != null)
			postLaneGuidance(listener, laneInfo,
					LaneGuidanceAction.NOTIFY_LANE_INFORMATION);
		else
			postLaneGuidance(listener, null,
					LaneGuidanceAction.DISABLE_LANE_INFORMATION);
	}

	private void postLaneGuidance(
			LaneGuidanceListener listener,
			LaneInformationWrapper info,
			LaneGuidanceAction action)
	{
		postToMainLoop(new LaneGuidanceNotifyTask(this, listener, action, info));
	}

	/**
	 * Builds one full navigation update from the active route's guidance state and posts it to a
	 * single listener. It does nothing when no route is active.
	 */
	private void dispatchNavigationUpdate(NavigationUpdateListener listener)
	{
		if (activeRoute != null)
		{
			PositionData navState = activeRoute.getGuidance();

			// The task's first and third slots are the trip's remaining time and distance, which
			// NavStateListener sends from the same getters.
			int distanceInMeters = (int) navState.getElapsedTime();
			int minutesRemaining = (int) navState.getMinutesRemaining();
			double timeInSeconds = navState.getSpeed();
			String upcomingRoadName = navState.getUpcomingStreet();
			String currentRoadName = navState.getCurrentStreet();
			String nextRoadName = null;
			String nextRoadNumber = navState.getNextStreet();
			String maneuverType = navState.getManeuverType();

			// When the next street is null or empty, the origin's formatted location is sent in
			// its place.
			if (nextRoadNumber == null || nextRoadNumber.equals(""))
			{
				nextRoadNumber = getLocationString();
			}

			int streetNumber = 0;
			Coordinates maneuverTo = new Coordinates();

			// With a segment, its destination's exit number, segment number and bounds are used,
			// and maneuverTo stays at default coordinates when the bounds are null. Without a
			// segment, the exit info's number, when present, replaces nextRoadNumber.
			if (navState.getSegment() != null)
			{
				if (navState.getSegment().getDestination() != null)
				{
					// The listener's exit-number slot, as NavStateListener fills it.
					nextRoadName = navState.getSegment().getDestination().getExitNumber();
				}

				streetNumber = navState.getSegment().getNumber();

				GeoPoint5 fromPoint = navState.getSegment().getBounds();

				if (fromPoint != null)
				{
					maneuverTo = new Coordinates(fromPoint.latitude, fromPoint.longitude);
				}
			}
			else if (navState.getExitInfo() != null)
			{
				nextRoadNumber = navState.getExitInfo().getExitNumber();
			}

			String maneuverDescription = navState.getName();
			int maneuverDistanceInMeters = (int) navState.getManeuverDistance();
			double streetDistanceInMeters = navState.getManeuverDistance();

			// The turn's image id, which NavStateListener stores as streetName (getLabel).
			NavUpdateAction streetNameAction = NavUpdateAction.NOTIFY;
			streetNameAction.imageId = navState.getLabel();
			NavUpdateAction2 roadnamAction = NavUpdateAction2.NOTIFY;
			roadnamAction.turnImageName = navState.getRouteName();

			Coordinates maneuverFrom = new Coordinates(navState.getLatitude(), navState.getLongitude());

			int requestResultId = navState.getRequestResultId();

			double gpsSpeed = navState.getCurrentSpeed();

			// When current speed equals -999, the geometry's getLongitude2 value is used instead.
			// The result is sent truncated to int as laneAdjustSpeed.
			if (gpsSpeed == -999)
			{
				gpsSpeed = navState.getGeometry().getLongitude2();
			}

			RouteInformation routeInformation1 = new RouteInformationImpl(
					activeRoute);

			// When guidance reports an error, only maneuvers upcoming from timeInSeconds are sent;
			// otherwise the whole maneuver list is sent.
			ManeuverList maneuvers = navState.hasError() ? routeInformation1
					.getUpcomingManeuverList(timeInSeconds) : routeInformation1
					.getManeuverList();

			postNavigationUpdate(
					listener, distanceInMeters, minutesRemaining,
					timeInSeconds, upcomingRoadName, currentRoadName,
					nextRoadName, nextRoadNumber, maneuverType,
					maneuverDescription, maneuverDistanceInMeters, streetNumber,
					streetDistanceInMeters, maneuverFrom, maneuverTo,
					requestResultId, (int) gpsSpeed, streetNameAction,
					roadnamAction, maneuvers );

		}
	}

	/**
	 * Posts a single task for one listener, with the same argument order as
	 * notifyNavigationUpdateListeners.
	 */
	private void postNavigationUpdate(
			NavigationUpdateListener nameListener,
			final int distanceInMeters,
			final int minutesRemaining,
			double timeInSeconds,
			String upcomingRoadName,
			String currentRoadName,
			String nextRoadName,
			String nextRoadNumber,
			String maneuverType,
			String maneuverDescription,
			final int maneuverDistanceInMeters,
			final int streetNumber,
			double streetDistanceInMeters,
			final Coordinates maneuverFrom,
			final Coordinates maneuverTo,
			final int requestResultId,
			final int laneAdjustSpeed,
			NavUpdateAction action,
			NavUpdateAction2 action2,
			ManeuverList maneuvers )
	{
		postToMainLoop(new NotifyNavigationUpdateListenerTask(this,
				nameListener, distanceInMeters, minutesRemaining,
				timeInSeconds, upcomingRoadName, currentRoadName, nextRoadName,
				nextRoadNumber, maneuverType, maneuverDescription,
				maneuverDistanceInMeters, streetNumber,
				streetDistanceInMeters, maneuverFrom, requestResultId,
				laneAdjustSpeed, maneuverTo, action, action2, maneuvers));
	}

	/**
	 * Replays the cached road sign to a single listener: NOTIFY with it, or DISABLE with null.
	 */
	private void dispatchRoadSign(RoadSignListener RoadSignListener2)
	{
		if (roadSignInfo != null)
		{
			postRoadSign(RoadSignListener2, roadSignInfo,
					RoadSignAction.NOTIFY);
		}
		else
		{
			postRoadSign(RoadSignListener2, null, RoadSignAction.DISABLE);
		}
	}

	private void postRoadSign(
			RoadSignListener RoadSignListener2,
			RoadSignInformation RoadSignInformation,
			RoadSignAction RoadSignAction2)
	{
		postToMainLoop(new RoadSignNotifyTask(this, RoadSignListener2,
				RoadSignAction2, RoadSignInformation));
	}

	/**
	 * Does nothing when no route is active or the listener is null.
	 */
	void dispatchSessionState(SessionListener listener)
	{
		if (activeRoute != null && listener != null)
		{
			PositionData navState = activeRoute.getGuidance();
			postToMainLoop(new NotifySessionListenerTask(this, listener,
					navState));
		}
	}

	/**
	 * Replays the cached speed limit to a single listener: NOTIFY with it, or DISABLE with null.
	 */
	void dispatchSpeedLimit(SpeedLimitListener listener)
	{
		if (speedLimitInfo != null)
			postSpeedLimit(listener, speedLimitInfo,
					SpeedLimitAction.NOTIFY_LIMIT_INFORMATION);
		else
			postSpeedLimit(listener, null,
					SpeedLimitAction.DISABLE_LIMIT_INFORMATION);
	}

	private void postSpeedLimit(
			SpeedLimitListener listener,
			SpeedLimitInfo info,
			SpeedLimitAction action)
	{
		postToMainLoop(new SpeedLimitNotifyTask(this, listener, action, info));
	}

	/**
	 * Posts the current traffic fields without a null check, so a listener can receive null event
	 * and info.
	 */
	void dispatchTraffic(TrafficListener listener)
	{
		postTraffic(listener, trafficEvent, trafficInfo);
	}

	private void postTraffic(
			TrafficListener listener,
			TrafficEvent event,
			TrafficInformation info)
	{
		postToMainLoop(new TrafficListenerNotifier(this, listener, event, info));
	}

	/**
	 * Wraps the listener in a one-element list so it follows the same path as a full update.
	 */
	void dispatchManeuverUpdate(ManeuverUpdateListener listener)
	{
		List listeners = new ArrayList();
		listeners.add(listener);
		dispatchManeuverUpdates(listeners);
	}

	private void postManeuverUpdate(
			ManeuverUpdateListener listener,
			String upcomingRoadName,
			String currentRoadName,
			String nextRoadName,
			String currentStreetName,
			Coordinates position,
			String maneuverDescription,
			String signImage3,
			String signText,
			String routeName2,
			ManeuverList Maneuver)
	{
		Log2.log(logPrefix + "Posting main loop event to notifyManeuverUpdateListener");

		postToMainLoop(new ManeuverUpdateTask(this, listener, upcomingRoadName,
				currentRoadName, nextRoadName, currentStreetName, position,
				maneuverDescription, signImage3, signText, routeName2,
				Maneuver));
	}

	/**
	 * Every queued command goes through here to the dispatcher's runInBackground, so the caller's
	 * thread only enqueues the work.
	 */
	void runOnDispatcher(Runnable task)
	{
		dispatcher.runInBackground(task);
	}

	/**
	 * Differs from dispatchNavigationUpdate in three ways: the next road name is the destination's
	 * primary name, the current street is the cached streetName, and the upcoming maneuver list is
	 * always used. It does nothing without an active route or with a null or empty list.
	 */
	private void dispatchManeuverUpdates(List listeners)
	{
		if (activeRoute != null && listeners != null && !listeners.isEmpty())
		{
			PositionData navState = activeRoute.getGuidance();
			double timeInSeconds = navState.getSpeed();
			String upcomingRoadName = navState.getUpcomingStreet();
			String currentRoadName = navState.getCurrentStreet();
			String nextRoadName = null;
			String nextRoadNumber = navState.getNextStreet();
			String maneuverType = navState.getManeuverType();

			Coordinates from = new Coordinates();

			if (navState.getSegment() != null)
			{
				if (navState.getSegment().getDestination() != null)
				{
					nextRoadName = navState.getSegment().getDestination().getPrimary();
				}

				GeoPoint5 fromPoint = navState.getSegment().getBounds();

				if (fromPoint != null)
				{
					from = new Coordinates(fromPoint.latitude,
							fromPoint.longitude);
				}
			}
			else
			{
				nextRoadName = null;
			}
			String maneuverDescription = navState.getName();

			if (navState.getCurrentSpeed() == -999)
			{
				navState.getGeometry().getLongitude2();
			}

			RouteInformation routeInformation = new RouteInformationImpl(
					activeRoute);
			ManeuverList maneuvers1 = routeInformation
					.getUpcomingManeuverList(timeInSeconds);

			// nextRoadNumber travels in the signImage3 slot, maneuverType in signText, and the
			// cached routeName in routeName2.
			notifyManeuverUpdateListeners(
					listeners,
					upcomingRoadName,
					currentRoadName,
					nextRoadName,
					streetName,
					from,
					maneuverDescription,
					nextRoadNumber,
					maneuverType,
					routeName,
					maneuvers1);
		}
	}

	/**
	 * Posts one ManeuverUpdatesTask per listener in the given list, not the registered list. It
	 * logs once for the call and once per listener.
	 */
	void notifyManeuverUpdateListeners(
			List listeners,
			String upcomingRoadName,
			String currentRoadName,
			String nextRoadName,
			String currentStreetName,
			Coordinates position,
			String maneuverDescription,
			String signImage3,
			String signText,
			String routeName2,
			ManeuverList Maneuver)
	{
		Log2.log(logPrefix + "Posting main loop event to notifyManeuverUpdateListeners");

		Iterator iter = listeners.iterator();
		ManeuverUpdateListener listener;
		for (; iter.hasNext(); postToMainLoop(new ManeuverUpdatesTask(this,
				listener, upcomingRoadName, currentRoadName, nextRoadName,
				currentStreetName, position, maneuverDescription, signImage3,
				signText, routeName2, Maneuver)))
		{
			listener = (ManeuverUpdateListener) iter.next();
			Log2.log(NavigationImpl.logPrefix
					+ "Posting main loop event to notifyManeuverUpdateListener");
		}
	}

	/**
	 * Loads the navigation config and distance resources for the pedestrian or non-pedestrian
	 * case, then overlays preference values onto the settings. buildRouteJob calls this for every
	 * request, and initNavigation calls it once.
	 */
	void applyRouteConfig(NavSettings info, RouteOptions options)
	{
		// Set config settings.
		TripUtils2.applyConfig(info,
				ResourceLoader4.loadNavConfig(this.context,
						options.isPedestrian(), ResourceType.navres),
				ResourceLoader4.loadDistanceResource(this.context,
						ResourceType.navres));

		// Set configured value.
		info.setSupportedPhoneticsFormats(preferences.getSupportedPhoneticsFormats());

		info.setNavTrafficFor(preferences.getNavTrafficFor());

		info.setPedestrian(options.isPedestrian());

		info.setTunableParamsEnabled(true);

		info.setRecalcCriteria(preferences.getRecalcCriteria());

		info.setOffRouteIgnoreCount(preferences.getOffRouteIgnoreCount());
		info.setExtrapolationEnabled(false);

		info.setSpeedLimitSignEnabled(preferences.isSpeedLimitSignEnabled());

		// speeding alerts
		info.setSpeedingDisplayAlertEnabled(preferences.isSpeedingDisplayAlertEnabled());

		info.setSpeedingWarningLevel(preferences.getSpeedingWarningLevel());

		// speed limit alerts
		info.setSpeedLimitAlertEnabled(preferences.isSpeedLimitAlertEnabled());
		info.setSpeedLimitAlertMode(0);

		// school zone alerts
		info.setSchoolZoneAlertEnabled(preferences.isSchoolZoneAlertEnabled());
		info.setSchoolZoneAlertMode(0);

		info.setPositionUpdateRate(preferences.getPositionUpdateRate());
		// METRIC turns metric on. NON_METRIC turns metric off without yards. Any other measurement
		// value also turns metric off, but with yards enabled.
		if (preferences.getMeasurement() == LTKContext.Measurement.METRIC)
		{
			info.setMetric(true);
			info.setNonMetricYards(false);
		}
		else if (preferences.getMeasurement() == LTKContext.Measurement.NON_METRIC)
		{
			info.setMetric(false);
			info.setNonMetricYards(false);
		}
		else
		{
			info.setMetric(false);
			info.setNonMetricYards(true);
		}

		info.setGuidanceEnabled(true);
		info.setExtrapolationEnabled(false);

		final AndroidMapHost mapHost = (AndroidMapHost) this.context
				.getInternalObject();

		info.setClientInfo(mapHost.getClientInfo());

		info.setTrafficAnnouncementsEnabled(preferences.isTrafficAnnouncementsEnabled());

		info.setMinSpeedExtrapolationThreshold(preferences.getMinSpeedExtrapolationThreshold());

		info.setSpeedThresholdForGpsHeading(preferences.getSpeedThresholdForGpsHeading());

		info.setTagListLimit(-1);

	}

	void notifySpeedLimitListeners(
			SpeedLimitInfo info,
			SpeedLimitAction action)
	{
		Log2.log(logPrefix + "Posting main loop event to notifySpeedLimitListeners");

		SpeedLimitListener listener;
		Iterator iter = speedLimitListeners.iterator();
		for (; iter.hasNext(); postToMainLoop(new SpeedLimitsNotifyTask(this,
				listener, action, info)))
		{
			listener = (SpeedLimitListener) iter.next();
		}
	}

	void notifyLaneGuidanceListeners(
			LaneInformationWrapper info,
			LaneGuidanceAction action)
	{
		Log2.log(logPrefix + "Posting main loop event to notifyLaneGuidanceListeners");

		LaneGuidanceListener listener;
		Iterator iter = laneGuidanceListeners.iterator();
		for (; iter.hasNext(); postToMainLoop(new NotifyLaneGuidanceListenersTask(
				this, listener, action, info)))
		{
			listener = (LaneGuidanceListener) iter.next();
		}
	}

	/**
	 * Queues a SetRouteTask holding this fix. The log prints lastFix, which updatePosition has
	 * just set to the same fix.
	 */
	void feedSession(final ZoomableViewport fix)
	{
		Log2.log(logPrefix + "feedSession:" + lastFix);
		runOnDispatcher(new SetRouteTask(this, fix));
	}

	void notifySpecialRegionListeners(
			SpecialRegionAdapter info,
			SpecialRegionAction action)
	{
		Log2.log(logPrefix + "Posting main loop event to notifySpecialRegionListeners");

		SpecialRegionListener listener;
		Iterator iter = specialRegionListeners.iterator();
		for (; iter.hasNext(); postToMainLoop(new SpecialRegionNotifyTask(this,
				listener, action, info)))
		{
			listener = (SpecialRegionListener) iter.next();
		}
	}

	/**
	 * Rebuilds routeInfoMap from scratch, wrapping each session in order. Each element must be a
	 * NavigationSession. An empty vector gives an empty array and an empty map.
	 */
	RouteInformation[] toRouteInformations(Vector routeResult)
	{
		routeInfoMap.clear();

		RouteInformation[] routeArray = new RouteInformation[routeResult.size()];

		for (int i = 0; i < routeArray.length; ++i)
		{
			NavigationSession route = (NavigationSession) routeResult.elementAt(i);
			routeArray[i] = new RouteInformationImpl(route);

			routeInfoMap.put(routeArray[i], route);
		}

		return routeArray;
	}

	/**
	 * Reports at most one change per call: first a newly received region as NOTIFY, else a stored
	 * region that is no longer received as DISABLE, else SAME. For example, with history [A] and
	 * received [A, B], B is stored and NOTIFY is returned. Then with received [B], A is removed
	 * with DISABLE. Then with nothing received, B is removed with DISABLE.
	 */
	SpecialRegionAction updateSpecialRegion(PositionData navState)
	{
		SpecialRegionAction result = SpecialRegionAction.SAME_SPECIAL_INFORMATION;

		final ItemSource2 su = navState.getProvider();

		// Received special regions
		if (navState.isConnected() && su != null
				&& su.getItems().size() > 0)
		{
			// When the history is not empty, the received items are compared against it both ways,
			// returning on the first difference found.
			if (specialRegionHistory.size() != 0)
			{
				// Add any new events that are received.
				for (int ni = 0; ni < su.getItems().size(); ++ni)
				{
					RoadSegmentAttributes na = (RoadSegmentAttributes) su.getItems()
							.get(ni);

					if (!specialRegionHistory.contains(na))
					{
						specialRegionInfo = new SpecialRegionAdapter(na);
						specialRegionHistory.add(na);
						return SpecialRegionAction.NOTIFY_SPECIAL_INFORMATION;
					}
				}

				// Remove the events that are no longer valid.
				for (int ni = 0; ni < specialRegionHistory.size(); ++ni)
				{
					RoadSegmentAttributes na = (RoadSegmentAttributes) specialRegionHistory
							.get(ni);

					// A stored region that is no longer among the received items is treated as
					// gone and is dropped from the history.
					if (!su.getItems().contains(na))
					{
						specialRegionInfo = new SpecialRegionAdapter(na);
						specialRegionHistory.remove(ni);
						return SpecialRegionAction.DISABLE_SPECIAL_INFORMATION;
					}
				}

				return result;
			}

			// With an empty history, only the first received item is stored now. The rest are
			// added one per later call by the loop above.
			RoadSegmentAttributes first = (RoadSegmentAttributes) su.getItems().get(0);
			specialRegionInfo = new SpecialRegionAdapter(first);
			specialRegionHistory.add(first);
			result = SpecialRegionAction.NOTIFY_SPECIAL_INFORMATION;
		}
		// No special regions
		else
		{
			if (specialRegionHistory.size() > 0)
			{
				specialRegionInfo = new SpecialRegionAdapter(
						(RoadSegmentAttributes) specialRegionHistory.get(0));
				specialRegionHistory.remove(0);
				result = SpecialRegionAction.DISABLE_SPECIAL_INFORMATION;
			}
		}

		return result;
	}

	/**
	 * Compares renderer objects by reference. A different renderer builds a new SpeedLimitInfo and
	 * returns NOTIFY. No renderer after a cached one clears it and returns DISABLE.
	 */
	SpeedLimitAction updateSpeedLimit(PositionData navState)
	{
		SpeedLimitAction result;
		result = SpeedLimitAction.SAME_LIMIT_INFORMATION;
		final SpeedLimitInfo current = (speedLimitInfo != null ? speedLimitInfo
				: null);
		if (navState.getRenderer() != null)
		{
			if (current == null || current.getData() != navState.getRenderer())
			{
				speedLimitInfo = new SpeedLimitInfo(navState);
				result = SpeedLimitAction.NOTIFY_LIMIT_INFORMATION;
			}
		}
		else
		{
			if (speedLimitInfo != null)
			{
				speedLimitInfo = null;
				result = SpeedLimitAction.DISABLE_LIMIT_INFORMATION;
			}
		}
		return result;
	}

	/**
	 * NOTIFY when the street name changes, including to or from null, and SAME otherwise. The new
	 * name is also written to the returned constant's imageId.
	 */
	NavUpdateAction updateStreetName(String streetName)
	{
		NavUpdateAction result = NavUpdateAction.SAME;

		if ((streetName != null && !streetName.equals(this.streetName))
				|| (streetName == null && this.streetName != null))
		{
			result = NavUpdateAction.NOTIFY;
			this.streetName = streetName;
			result.imageId = streetName;
		}

		return result;
	}

	/**
	 * Startup fallback. It acts only when planning is off, state is still 0, the session is not
	 * stopped and at least 15000 ms have passed since startTimeMs. At 14999 ms it returns with no
	 * effect. The method lock is reentrant, so the inner synchronized block only re-enters it.
	 */
	final synchronized void checkStartupTimeout()
	{
		if (this.planning == false)
		{
			if (this.state == 0)
			{
				if (this.stopped == false)
				{
					long elapsed = System.currentTimeMillis()
							- this.startTimeMs;

					boolean firstFixFail = false;
					boolean secondFixFail = false;

					// Get current contents of array
					synchronized (this)
					{
						firstFixFail = (this.startFixes[0] == null);
						secondFixFail = (this.startFixes[1] == null);
					}

					// total timeout
					if (elapsed >= STARTUP_TIMEOUT_MS)
					{
						// Only the first fix arrived: startup completes in enhanced mode, and that
						// fix is queued as the route start.
						if ((firstFixFail == false) && (secondFixFail == true))
						{
							this.enhancedStartupPending = true;
							notifyEnhancedStartupSuccess();
							this.state = STATE_NAVIGATING;
							dispatchStartFixes();
						}
						else if ((firstFixFail == true)
								&& (secondFixFail == true))
						{
							// Neither fix arrived: every session listener receives an error task.
							// When both fixes are present nothing happens here.
							notifySessionError(new LTKException(
									new NBException( 26 )));
						}
					}
				}
			}
		}
	}

	void notifySessionProgress(final int progress)
	{
		SessionListener listener;
		Iterator iter = sessionListeners.iterator();
		for (; iter.hasNext(); postToMainLoop(new RouteRequestedNotifier(this,
				listener, progress)))
		{
			listener = (SessionListener) iter.next();
		}
	}

	/**
	 * Looks up the host looper on each call, so a looper that appears later is used from then on.
	 * Without one, tasks go to the shared MainLoopPosting instance.
	 */
	void postToMainLoop(final java.lang.Runnable task)
	{
		final AndroidMapHost mapHost = (AndroidMapHost) this.context
				.getInternalObject();
		final LTKLooper dispatcher = mapHost.getLooper();

		if (dispatcher != null)
		{
			dispatcher.post(task);
		}
		else
		{
			MainLoopPosting.getInstance().post(task);
		}
	}

	/**
	 * True when enhanced startup is off, whatever the fix. Otherwise it is true when the fix's
	 * getLongitude2 value reaches the GPS-heading speed threshold and speed is below 50. Null
	 * preferences give false.
	 */
	private boolean meetsStartupCriteria(final ZoomableViewport fix)
	{
		if (((this.preferences != null) && (this.preferences
				.isEnhancedStartup() == false))
				|| ((this.preferences != null)
						&& (fix.getLongitude2() >= this.preferences
								.getSpeedThresholdForGpsHeading()) && (fix
							.getSpeed() < LOW_SPEED_THRESHOLD)))
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * Builds settings, creates navController with handlers bound to this object, attaches the
	 * traffic listener, then starts the data engine. navController stays null until this runs.
	 */
	final void initNavigation()
	{
		final AndroidMapHost mapHost = (AndroidMapHost) this.context
				.getInternalObject();
		NavSettings info = NavSettings.create();
		applyRouteConfig(info, routeOptions);

		// The resource loader receives the inverse of the downloadable-audio preference as its
		// last argument.
		final boolean useResource = preferences.getDownloadableAudioEnabled();

		navController = TaskManager.create(
				((AndroidMapHost) context.getInternalObject()).getDispatcher(),
				info,
				ResourceLoader4.loadResourceArray(context,
						mapHost.getLanguage(), routeOptions.getPronunStyle(),
						ResourceType.navres, !useResource),
				new RouteEventHandler(this),
				new NavStateListener(this),
				new AnnouncementPlayer(this));

		navController.setTrafficListener(new TrafficDispatcher(this));

		initNavEngine();
	}

	/**
	 * True only with non-null preferences and a speed below 50. For example, speed 49 gives true
	 * and speed 50 gives false.
	 */
	private boolean isStableFix(final ZoomableViewport fix)
	{
		if ((this.preferences != null)
				&& (fix.getSpeed() < LOW_SPEED_THRESHOLD))
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * Configures the data engine with paths under the app cache directory, fixed cache sizes,
	 * region and language, and the default display's size. It starts syncing before navController
	 * gets the engine as its callback.
	 */
	private void initNavEngine()
	{
		final Context android = ((AndroidMapHost) context.getInternalObject())
				.getAndroidContext();
		EnhancedDataManagerParameters param = new EnhancedDataManagerParameters();
		param.setUseNative(false);
		param.setUseCache(false);
		param.setNavigatingOnVehicle(true);
		param.setApplicationDebuggable(true);
		param.setDebugOn(false);

		final String cacheDirectory = android.getCacheDir().getPath();

		param.setSpeedPath(cacheDirectory + SPEED_SUFFIX);
		param.setSpecialRegionPath(cacheDirectory + SPECIAL_SUFFIX);
		param.setSarPath(cacheDirectory + SAR_SUFFIX);
		param.setTempPath(cacheDirectory + TEMP_SUFFIX);
		// Temp, cache and work paths all point at the same directory.
		param.setCachePath(cacheDirectory + TEMP_SUFFIX);
		param.setWorkPath(cacheDirectory + TEMP_SUFFIX);

		param.setDispatcher(this.dispatcher);

		param.setLanguage("en-US");

		param.setSpeedCacheSize(CACHE_SIZE_BYTES_1);
		param.setSpecialRegionCacheSize(CACHE_SIZE_BYTES_2);
		param.setSarCacheSize(CACHE_SIZE_BYTES_3);
		param.setRegion("USA");

		final Display display = ((WindowManager) android
				.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

		param.setDisplayHeight(display.getHeight());

		param.setDisplayWidth(display.getWidth());

		// The area is height times width, so a 1920 by 1080 display gives 2073600.
		param.setDisplayArea(display.getHeight()
				* display.getWidth());

		param.setConnectionManager(new ApnConnectionManager(android));

		this.navEngine = new EnhancedDataManager(param);

		this.navEngine.startDataSync();

		this.navController.setCallback(this.navEngine);
	}

	/**
	 * Copies both slots under the lock into a new array, so an empty slot stays null, and queues
	 * ApplyRouteTask with that copy. Later changes to startFixes do not alter the queued array.
	 */
	private void dispatchStartFixes()
	{
		ZoomableViewport[] fixes = new ZoomableViewport[2];

		synchronized (this)
		{
			for (int i = 0; i < 2; ++i)
			{
				TimedEntry t = this.startFixes[i];

				if (t != null)
				{
					fixes[i] = t.getData();
				}
			}
		}

		runOnDispatcher(new ApplyRouteTask(this, fixes));
	}

	/**
	 * This and the next three lifecycle notifiers each post one task per session listener
	 * registered at call time.
	 */
	final void notifyRouteStarted()
	{
		final Iterator iter = sessionListeners.iterator();
		while (iter.hasNext())
		{
			final SessionListener listener = (SessionListener) iter.next();
			postToMainLoop(new NotifyOffRouteTask(this, listener));
		}
	}

	final void notifyRouteEnded()
	{
		final Iterator iter = sessionListeners.iterator();
		while (iter.hasNext())
		{
			final SessionListener listener = (SessionListener) iter.next();
			postToMainLoop(new NotifyOnRouteTask(this, listener));
		}
	}

	final void notifyRouteReset()
	{
		final Iterator iter = sessionListeners.iterator();
		while (iter.hasNext())
		{
			final SessionListener listener = (SessionListener) iter.next();
			postToMainLoop(new RouteFinishNotifier(this, listener));
		}
	}

	final void notifyRouteCancelled()
	{
		final Iterator iter = this.sessionListeners.iterator();
		while (iter.hasNext())
		{
			final SessionListener listener = (SessionListener) iter.next();
			postToMainLoop(new RouteUpdatingNotifier(this, listener));
		}
	}

	/**
	 * Every navigation update listener receives the same upcoming maneuver list, computed once
	 * from the guidance's getSpeed value. It does nothing without an active route.
	 */
	final void notifyManeuversUpdated()
	{
		if (this.activeRoute != null)
		{
			final PositionData navState = this.activeRoute.getGuidance();
			double timeInSeconds = navState.getSpeed();
			final RouteInformation routeInfo = new RouteInformationImpl(
					this.activeRoute);
			final ManeuverList maneuvers = routeInfo
					.getUpcomingManeuverList(timeInSeconds);

			final Iterator iter = this.navigationUpdateListeners.iterator();
			while (iter.hasNext())
			{
				final NavigationUpdateListener listener = (NavigationUpdateListener) iter
						.next();
				postToMainLoop(new ManeuverListNotifier(this, listener, maneuvers));
			}
		}
	}

	private void dispatchActiveRouteStart()
	{
		runOnDispatcher(new StartNavigationTask(this));
	}

	/**
	 * Formats the origin's location. If the result is null or empty, it retries with the true
	 * flag. It returns an empty string when there is no origin or the retry also gives null.
	 */
	final String getLocationString()
	{
		String result = "";
		String coordinates = null;

		if (this.origin != null)
		{
			coordinates = LocationUtils.formatLocation(this.origin
					.getLocation());

			if (coordinates == null || "".equals(coordinates))
			{
				coordinates = LocationUtils.formatLocation(
						this.origin.getLocation(), true);
			}

			if (coordinates != null)
			{
				result = result + coordinates;
			}
		}

		return result;
	}

	/**
	 * Iterates while holding the list's own lock, the same lock addEnhancedStartupListener takes,
	 * so an add cannot run during the loop.
	 */
	private void notifyEnhancedStartupSuccess()
	{
		EnhancedStartupListener listener;
		synchronized (enhancedStartupListeners)
		{
		Iterator iter = enhancedStartupListeners.iterator();
		for (; iter.hasNext(); postToMainLoop(new NotifyEnterStartupTask(this,
				listener)))
		{
			listener = (EnhancedStartupListener) iter.next();
		}
		}
	}

	/**
	 * Same locking as the success notifier, posting exit tasks instead of enter tasks.
	 */
	private void notifyEnhancedStartupFallback()
	{
		EnhancedStartupListener listener;
		synchronized (enhancedStartupListeners)
		{
		Iterator iter = enhancedStartupListeners.iterator();
		for (; iter.hasNext(); postToMainLoop(new NotifyExitStartupTask(this,
				listener)))
		{
			listener = (EnhancedStartupListener) iter.next();
		}
		}
	}

	@Override
	public void addAnnouncementListener(AnnouncementListener listener)
	{
		runOnDispatcher(new AddAnnouncementListenerTask(this, listener));
	}

	/**
	 * Unlike the other add methods, this one changes the list at once on the caller's thread. A
	 * duplicate listener is logged and not added again.
	 */
	@Override
	public void addEnhancedStartupListener(EnhancedStartupListener listener)
	{
		synchronized (enhancedStartupListeners)
		{
		if (enhancedStartupListeners.contains(listener) == false)
		{
			enhancedStartupListeners.add(listener);
		}
		else
		{
			Log2.log("This SessionListener instance is already registed!");
		}
		}
	}

	@Override
	public void addLaneGuidanceListener(LaneGuidanceListener listener)
	{
		runOnDispatcher(new LaneGuidanceListenerAdder(this, listener));
	}

	@Override
	public void addManeuverUpdateListener(ManeuverUpdateListener listener)
	{
		runOnDispatcher(new AddManeuverUpdateListenerTask(this, listener));
	}

	@Override
	public void addNavEventListener(NavEventListener listener)
	{
		runOnDispatcher(new AddNavEventListenerTask(this, listener));
	}

	@Override
	public void addNavigationUpdateListener(NavigationUpdateListener listener)
	{
		runOnDispatcher(new NavigationUpdateListenerAdder(this, listener));
	}

	@Override
	public void addPositionUpdateListener(PositionUpdateListener listener)
	{
		runOnDispatcher(new AddPositionUpdateListenerTask(this, listener));
	}

	@Override
	public void addRoadSignListener(RoadSignListener listener)
	{
		runOnDispatcher(new RoadSignListenerAdder(this, listener));
	}

	@Override
	public void addSessionListener(SessionListener listener)
	{
		runOnDispatcher(new AddSessionListenerTask(this, listener));
	}

	@Override
	public void addSpecialRegionListener(SpecialRegionListener listener)
	{
		runOnDispatcher(new SpecialRegionListenerAdder(this, listener));
	}

	@Override
	public void addSpeedLimitListener(SpeedLimitListener listener)
	{
		runOnDispatcher(new AddSpeedLimitListenerTask(this, listener));
	}

	@Override
	public void addTrafficListener(TrafficListener listener)
	{
		runOnDispatcher(new AddTrafficListenerTask(this, listener));
	}

	/**
	 * The announce variants, detour calls, recalculate and pause and resume only queue tasks, so
	 * they return before the work runs.
	 */
	@Override
	public void announce()
	{
		runOnDispatcher(new RouteUpdateTask(this));
	}

	@Override
	public void announce(final int minutes)
	{
		runOnDispatcher(new ApplyModeTask(this, minutes));
	}

	@Override
	public void announce(
			final int minutes,
			final RouteInformation route)
	{
		runOnDispatcher(new RouteInfoNotifyTask(this, route, minutes));
	}

	@Override
	public void cancelDetour()
	{
		runOnDispatcher(new ReleaseNavigatorTask(this));
	}

	/**
	 * Passes null options to the overload.
	 */
	@Override
	public void doDetour()
	{
		doDetour(null);
	}

	@Override
	public void doDetour(RouteOptions options)
	{
		runOnDispatcher(new RouteRequestTask(this, options));
	}

	/**
	 * Returns a new list on each call, empty when there is no active route or no location, with
	 * one TrafficEvent per region in order.
	 */
	@Override
	public List getTrafficEvents()
	{
		final ArrayList result = new ArrayList();
		if ((activeRoute != null) && (activeRoute.getLocation() != null))
		{
			final TrafficAdaptor[] trafficInfo = activeRoute.getLocation()
					.getRegions();

			final int trafficInfoCount = trafficInfo.length;
			for (int index = 0; index < trafficInfoCount; ++index)
			{
				TrafficEvent current = new TrafficEvent(trafficInfo[index]);

				result.add(current);
			}
		}

		return result;
	}

	@Override
	public boolean isPaused()
	{
		return this.paused;
	}

	@Override
	public void pauseSession()
	{
		Log2.log("NavigationImpl: pauseSession");
		runOnDispatcher(new PauseRouteTask(this));
	}

	@Override
	public void recalculate()
	{
		// Passes null options to the overload.
		recalculate(null);
	}

	@Override
	public void recalculate(RouteOptions options)
	{
		runOnDispatcher(new StartRouteCalculationTask(this, options));
	}

	@Override
	public void removeAnnouncementListener(AnnouncementListener listener)
	{
		runOnDispatcher(new RemoveAnnouncementListenerTask(this, listener));
	}

	@Override
	public void removeEnhancedStartupListener(EnhancedStartupListener listener)
	{
		runOnDispatcher(new RemoveEnhancedStartupListenerTask(this, listener));
	}

	@Override
	public void removeLaneGuidanceListener(LaneGuidanceListener listener)
	{
		runOnDispatcher(new LaneGuidanceListenerRemover(this, listener));
	}

	@Override
	public void removeManeuverUpdateListener(ManeuverUpdateListener listener)
	{
		runOnDispatcher(new RemoveManeuverUpdateListenerTask(this, listener));
	}

	@Override
	public void removeNavEventListener(NavEventListener listener)
	{
		runOnDispatcher(new RemoveNavEventListenerTask(this, listener));
	}

	@Override
	public void removeNavigationUpdateListener(NavigationUpdateListener listener)
	{
		runOnDispatcher(new NavigationUpdateListenerRemover(this, listener));
	}

	@Override
	public void removePositionUpdateListener(PositionUpdateListener listener)
	{
		runOnDispatcher(new RemovePositionListenerTask(this, listener));
	}

	@Override
	public void removeRoadSignListener(RoadSignListener listener)
	{
		runOnDispatcher(new RoadSignListenerRemover(this, listener));
	}

	@Override
	public void removeSessionListener(SessionListener listener)
	{
		runOnDispatcher(new RemoveSessionListenerTask(this, listener));
	}

	@Override
	public void removeSpecialRegionListener(SpecialRegionListener listener)
	{
		runOnDispatcher(new RemoveSpecialRegionListenerTask(this, listener));
	}

	@Override
	public void removeSpeedLimitListener(SpeedLimitListener listener)
	{
		runOnDispatcher(new RemoveSpeedLimitListenerTask(this, listener));
	}

	@Override
	public void removeTrafficListener(TrafficListener listener)
	{
		runOnDispatcher(new RemoveTrafficListenerTask(this, listener));
	}

	@Override
	public void resumeSession()
	{
		Log2.log("NavigationImpl: resumeSession");
		runOnDispatcher(new ResumeRouteTask(this));
	}

	/**
	 * Marks a route as selected in every case. While planning, or before any route list exists,
	 * the session inside routeInfo, which must be a RouteInformationImpl, becomes active directly.
	 * Otherwise the session is looked up in routeInfoMap. The method returns false when the route
	 * is unknown or navController is null, and true when the route is found, even if it was
	 * already active.
	 */
	@Override
	public boolean setActiveRoute(final RouteInformation routeInfo)
	{
		boolean result = true;

		this.routeSelected = true;

		if ((this.planning == true) || (this.routeInfoMap == null)
				|| (this.routeInfoMap.isEmpty() == true))
		{
			this.activeRoute = ((RouteInformationImpl) routeInfo)
					.getResult();
		}
		else
		{
			NavigationSession route = (NavigationSession) this.routeInfoMap
					.get(routeInfo);

			if ((navController != null) && (route != null))
			{
				// Switching to a different route makes it navController's current route and
				// clears its profile items. Selecting the current route again changes nothing.
				if (route != this.activeRoute)
				{
					navController.setCurrentRoute(route);

					this.activeRoute = route;

					if (this.activeRoute.getProfile() != null)
					{
						this.activeRoute.getProfile()
								.setItems((ObjectList) null);
					}
				}
			}
			else
			{
				result = false;
			}
		}

		return result;
	}

	/**
	 * Enters planning mode and stores this fix in slot 0. It sends startup listeners the fallback
	 * notice, resets state to 0 and queues the start fixes at once. A null Location stores an
	 * entry whose fix is null.
	 */
	@Override
	public void startPlanRoute(final Location first)
	{
		this.planning = true;

		this.lastFix = toGpsFix(first);

		if ((AppConfig.isDebug == true) && (this.lastFix != null))
		{
			LogRecorder.logGpsFix(this.lastFix);
		}

		this.startFixes[0] = new TimedEntry(this, this.lastFix,
				System.currentTimeMillis());

		notifyEnhancedStartupFallback();

		state = 0;

		dispatchStartFixes();
	}

	/**
	 * stopped is set before the stop task is queued, so the startup fallback is disabled
	 * immediately.
	 */
	@Override
	public void stopSession()
	{
		Log2.log("NavigationImpl: stopSession");
		this.stopped = true;
		runOnDispatcher(new StopRouteTask(this));
	}

	/**
	 * Entry point for new fixes. Fixes are dropped while paused, and while planning until a route
	 * is selected. A null location is only logged, because the else-if chain skips every later
	 * step.
	 */
	@Override
	public void updatePosition(final Location location)
	{
		if (this.paused)
		{
			Log2.log("NavigationImpl: nav session is paused. so return");
			return;
		}

		if (location == null)
		{
			final String msg = logPrefix + "location is null. so return";

			Log2.log(msg);
		}
		else if (this.planning && !this.routeSelected)
		{
			Log2.log(logPrefix + "need specify active route");
			return;
		}
		else
		{
			Log2.log(logPrefix + "updatePosition" + location);

			this.lastFix = toGpsFix(location);

			boolean notify = false;

			if ((AppConfig.isDebug == true) && (this.lastFix != null))
			{
				LogRecorder.logGpsFix(this.lastFix);
			}

			// STATE_NAVIGATING feeds the fix after clearing routeInfoMap, unless planning or no
			// route is active. State 0 runs startup and returns. States 3, 4, 5 and 7 go straight
			// to feeding, and any other state drops the fix.
			switch (state)
			{
			case STATE_NAVIGATING:
				if (this.planning || this.activeRoute == null)
				{
					return;
				}
				this.routeInfoMap.clear();
				break;
			case 0:
				// State is checked again under the lock because another caller may have finished
				// startup between the switch and here.
				synchronized (this)
				{
				if (this.state != 0)
				{
					return;
				}
				// Switch to planning mode if the active route already has
				// settings
				if (this.planning == false)
				{
					// A non-planning session switches to planning when the active route already
					// carries settings.
					this.planning = (this.activeRoute != null)
							&& (this.activeRoute.getSettings() != null);
				}

				if (this.planning == false)
				{
					// Insert the fix into the array and check if startup is
					// satisfied
					synchronized (this)
					{
						boolean needFirst = (this.startFixes[0] == null);
						boolean needSecond = (this.startFixes[1] == null);

						// The first fix fills slot 0 and evaluates the criteria. Every later fix
						// overwrites slot 1 while slot 0 is kept.
						if (needFirst)
						{
							this.startFixes[0] = new TimedEntry(this,
									this.lastFix, System.currentTimeMillis());
							this.firstFixFailed = meetsStartupCriteria(
									this.lastFix);
							needFirst = false;
						}
						else
						{
							this.startFixes[1] = new TimedEntry(this,
									this.lastFix, System.currentTimeMillis());
							this.secondFixOk = isStableFix(this.lastFix);
							needSecond = false;
						}

						// If both fixes now in list, calc difference.
						if ((needFirst == false) && (needSecond == false))
						{
							this.fixGapMs = this.startFixes[1].getTimestamp()
									- this.startFixes[0].getTimestamp();
						}

						// Traced cases: if the first fix meets the criteria, slot 1 is cleared and
						// startup ends. With both slots filled and a stable second fix 3000 ms
						// after the first, both are kept. At 8000 ms, slot 0 is dropped so the
						// second fix becomes the start. At 16000 ms, slot 0 is also dropped and
						// pending stays true unless the second fix is stable. An unstable second
						// fix under 15000 ms ends nothing, and the next fix replaces it.
						if (this.firstFixFailed)
						{
							// First fix meets the startup criteria, second fix
							// not needed
							this.enhancedStartupPending = false;
							this.startFixes[1] = null;
							notify = true;
						}
						else if ((needFirst == false) && (needSecond == false))
						{
							if (this.secondFixOk && (this.fixGapMs < FIX_WAIT_MS))
							{
								this.enhancedStartupPending = false;
								notify = true;
							}
							else if (this.secondFixOk
									&& (this.fixGapMs < STARTUP_TIMEOUT_MS))
							{
								this.enhancedStartupPending = false;
								// Switch over to second point
								this.startFixes[0] = null;
								notify = true;
							}
							else if (this.fixGapMs >= STARTUP_TIMEOUT_MS)
							{
								if (this.secondFixOk)
								{
									this.enhancedStartupPending = false;
								}
								else
								{
									this.enhancedStartupPending = true;
								}
								// Switch over to second point
								this.startFixes[0] = null;
								notify = true;
							}
						}
					}
				}
				else
				{
					// Reset the pending location
					this.startFixes[0] = new TimedEntry(this, this.lastFix,
							System.currentTimeMillis());

					// In planning mode every fix replaces slot 0, and startup ends only once a
					// route has been selected.
					if (this.routeSelected)
						notify = true;
				}

				// Notify listener and switch to core nav state
				if (notify)
				{
					if (this.enhancedStartupPending)
					{
						notifyEnhancedStartupSuccess();
					}
					else
					{
						notifyEnhancedStartupFallback();
					}

					// A planning session with a selected route starts that route. Otherwise the
					// collected start fixes are queued as the route request.
					if (this.planning && this.routeSelected)
					{
						dispatchActiveRouteStart();
					}
					else
					{
						dispatchStartFixes();
					}

					// From here on, each fix takes the STATE_NAVIGATING branch.
					state = STATE_NAVIGATING;
				}
				}
				// The fix that completes or continues startup is not fed through feedSession; this
				// return skips the feeding code below.
				return;
			case 3:
			case 4:
			case 5:
			case 7:
				break;

			default:
				return;
			}

			// Finished with planning state
			if (this.planning)
			{
				// Only feeding states reach this point, and any remaining planning flags are reset
				// here.
				this.planning = false;
				this.routeSelected = false;
			}

			// routeSent makes announceMessage run only once per session.
			if (this.enhancedStartupPending && (this.routeSent == false))
			{
				// navController must already exist, and routeSent limits this call to one per
				// session.
				navController.announceMessage(activeRoute);
				this.routeSent = true;
			}

			// Feed the fix unless enhanced startup is still waiting for a
			// stable fix
			if (!this.preferences.isEnhancedStartup()
					|| !this.enhancedStartupPending
					|| (this.enhancedStartupPending && isStableFix(this.lastFix)))
			{
				// Reached when enhanced startup is off, nothing is pending, or the pending startup
				// now has a fix below speed 50. In the last case listeners get the fallback notice
				// and pending is cleared, so later fixes skip this step.
				if (this.preferences.isEnhancedStartup()
						&& this.enhancedStartupPending)
				{
					notifyEnhancedStartupFallback();
					this.enhancedStartupPending = false;
				}

				// Every fix that gets past the checks above is queued to the session through
				// feedSession.
				feedSession(this.lastFix);
			}
		}
	}


	/** A listener just added gets the current lane guidance at once. */
	void calculateLaneGuidanceListOnAdded(LaneGuidanceListener listener)
	{
		dispatchLaneGuidance(listener);
	}

	/** A listener just added gets the current navigation update at once. */
	void calculateLaneGuidanceListOnAdded(NavigationUpdateListener listener)
	{
		// Does nothing when no route is active.
		dispatchNavigationUpdate(listener);
	}

	/** A listener just added gets the current road sign at once. */
	void calculateLaneGuidanceListOnAdded(RoadSignListener listener)
	{
		// Sends DISABLE with null when no sign is cached.
		dispatchRoadSign(listener);
	}
}
