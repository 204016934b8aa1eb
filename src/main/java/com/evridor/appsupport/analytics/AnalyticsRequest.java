package com.evridor.appsupport.analytics;

import android.util.Log;

import com.evridor.common.data.POI;
import com.evridor.location.Location;

import analytics.AnalyticsEvent;
import analytics.ByteEncoder;
import analytics.GeneralSettings;
import analytics.GpsData;
import analytics.LocationConverter;
import analytics.MapSettings2;
import analytics.NamedEntryList;
import analytics.Navigation2;
import analytics.NavigationSettings;
import analytics.PositionRecord;
import analytics.RouteSettings2;
import analytics.SearchContext;
import analytics.SessionStartEvent;
import analytics.ShareEvent;
import analytics.TrafficPayload;
import analytics.UserActionEvent;
import analytics.UserSettings;
import analytics.ZoomableViewport;

/**
 * The AnalyticsRequest class provide the LTK analytics APIs and it is used to
 * upload the location data, log analytics events, update the session and
 * upload log data.
 * 
 */
public class AnalyticsRequest 
{
	/**
	 * Share channel unknown
	 */
	public static long SHARE_CHANNEL_UNKNOWN = 0;
	
	/**
	 * Share to Facebook
	 */
	public static long SHARE_CHANNEL_FACEBOOK = 1;
	
	/**
	 * Share to Twitter
	 */
	public static long SHARE_CHANNEL_TWITTER = 2;
	
	/**
	 * Share to Gmail
	 */
	public static long SHARE_CHANNEL_GMAIL = 3;
	
	/**
	 * Share to messaging
	 */
	public static long SHARE_CHANNEL_MESSAGING = 4;
	
	/**
	 * Share to Air Drop
	 */
	public static long SHARE_CHANNEL_AIRDROP = 5;
	
	/**
	 * Clears the log.
	 */
	public static void clearLog() {
		// Every method here is static, writes a debug line under TAG and then forwards to
		// Navigation2.
		Log.d(TAG, "clearLog");
		Navigation2.finish();
	}

	/**
	 * Logs an ASR event with the given query
	 * 
	 * @param version
	 *            LTK SDK version.
	 * @param clientId
	 *            Client ID
	 * @param query
	 *            the query
	 * @param lang
	 *            the language used by the customer
	 * @param region
	 *            the region used by the customer
	 */
	public static void logASR(String version, String clientId, String query,
			String lang, String region) {
		Log.d(TAG, "logASR, text:" + query);

		TrafficPayload asr = new TrafficPayload(version, clientId, query, lang,
				region);

		Navigation2.logTrafficEvent(asr);
	}

	/**
	 * Uploads the application error to the analytics server
	 * 
	 * @param errorCode
	 *            Error Code
	 * @param errorMessage
	 *            Error Message
	 */
	public static void logAppError(int errorCode, String errorMessage) {
		Log.d(TAG, "logAppError, errorCode:" + errorCode);

		AnalyticsErrorEvent appErrorEvent = new AnalyticsErrorEvent(errorCode,
				errorMessage);
		// For errorCode 42 the detailed code becomes "errorCode(42)". The message is sent both as
		// the description and as the detailed description.
		appErrorEvent.setDetailedCode("errorCode(" + errorCode + ")");
		appErrorEvent.setDetailedDescription(errorMessage);

		logAppError(appErrorEvent);
	}

	/**
	 * Uploads the application error to the analytics server
	 * 
	 * @param analyticsErrorEvent
	 *            AnalyticsErrorEvent
	 */
	public static void logAppError(AnalyticsErrorEvent analyticsErrorEvent) {
		// Null is rejected before getAppErrorEvent would be called on it.
		if (analyticsErrorEvent == null) {
			throw new IllegalArgumentException("AnalyticsErrorEvent is null");
		}
		Log.d(TAG, "logAppError");
		Navigation2.logErrorEvent(analyticsErrorEvent.getAppErrorEvent());
	}

	/**
	 * Enables the GPS probes on the analytics server
	 * 
	 * @param enabled
	 *            true, the GPS probes are enabled. Otherwise, disabled
	 */
	public static void logEnableGpsProbes(boolean enabled) {
		Log.d(TAG, "logEnableGpsProbes");
		Navigation2.setEnabled(enabled);
	}

	/**
	 * Uploads a LocationBasedCollection packet to the analytics server.
	 * 
	 * @param location
	 *            Location
	 */
	public static void logGpsLocation(Location location) {
		Log.d(TAG, "logGpsLocation");
		// The location is turned into a viewport before upload; logSessionStart, logWifi and
		// logUpdateGpsLocation use the same conversion.
		ZoomableViewport viewport = LocationConverter.convert(location);
		Navigation2.logPointEvent(viewport);
	}

	/**
	 * Uploads an analytics event with action “search-session-cleared” when the
	 * user clears the search session.
	 */
	public static void logSSBClear() {
		Log.d(TAG, "logSSBClear");
		UserActionEvent userAction = new UserActionEvent();
		userAction.setActionName("search-session-cleared");

		AnalyticsEvent event = new AnalyticsEvent();
		event.setUserAction(userAction);
		// Both search-session-bar actions use event type 24, so only the action name tells them
		// apart.
		Navigation2.logEventWithPayload((byte) 24, event);
	}

	/**
	 * Uploads an analytics event with action “search-box-selected” when the
	 * user clicks on the search session bar.
	 */
	public static void logSSBClick() {
		Log.d(TAG, "logSSBClick");
		UserActionEvent userAction = new UserActionEvent();
		userAction.setActionName("search-box-selected");

		AnalyticsEvent event = new AnalyticsEvent();
		event.setUserAction(userAction);

		Navigation2.logEventWithPayload((byte) 24, event);
	}

	/**
	 * Logs a session start event
	 * 
	 * @param location
	 *            Location
	 */
	public static void logSessionStart(Location location) {
		Log.d(TAG, "logSessionStart");
		ZoomableViewport zoomableViewport = LocationConverter.convert(location);

		GpsData gpsData = new GpsData();
		// The viewport is packed into bytes, and the position is tagged "gps" to match the gps
		// data set on it. The event goes out as type 27.
		gpsData.setPacked(ByteEncoder.encode(zoomableViewport));
		PositionRecord position = new PositionRecord();
		position.setGps(gpsData);
		position.setVariant("gps");

		SessionStartEvent sessionEvent = new SessionStartEvent();
		sessionEvent.setPosition(position);

		AnalyticsEvent event = new AnalyticsEvent();
		event.setSessionStart(sessionEvent);

		Navigation2.logEventWithPayload((byte) 27, event);
	}

	/**
	 * Upload the event which user shares his POI via email, messaging,
	 * facebook, etc.
	 * 
	 * @param poi
	 *            the shared POI
	 * @param shareChannel
	 *            Share Channel
	 */
	public static void logShare(POI poi, long shareChannel) {
		Log.d(TAG, "logShare, channel:" + shareChannel);

		ShareEvent shareEvent = new ShareEvent();
		shareEvent.setChannel(Long.valueOf(shareChannel));

		AnalyticsEvent event = new AnalyticsEvent();
		event.setShare(shareEvent);
		// poi must be non-null and its internal object must be a SearchContext, or this throws.
		// The channel is expected to be a SHARE_CHANNEL value but is not checked.
		Navigation2.logPayloadEvent(event, (SearchContext) poi.getInternalObject(), true,
				null);
	}

	/**
	 * Uploads a LocationBasedCollection packet to the analytics server. This
	 * packet can be distinct from Gps Location packet.
	 * 
	 * @param location
	 *            the current location
	 */
	public static void logUpdateGpsLocation(Location location) {
		Log.d(TAG, "logUpdateGpsLocation");
		ZoomableViewport gpsData = LocationConverter.convert(location);
		Navigation2.removeRoute(gpsData);
	}

	/**
	 * Uploads the user settings to analytics server
	 * 
	 * @param data
	 *            UserSettingEvent
	 */
	public static void logUserSetting(AnalyticsUserSettingEvent data) {
		// A null event is ignored without any log or upload.
		if (data != null) {
			Log.d(TAG, "logUserSetting");

			// set the general settings
			GeneralSettings general = new GeneralSettings();
			// In every group a null getter leaves that setting unset, so only the values the
			// caller supplied are sent.
			if (data.getNightMode() != null) {
				general.setNightMode(data.getNightMode());
			}
			if (data.getDistance() != null) {
				general.setDistanceDisplay(data.getDistance());
			}

			// set navigation settings
			NavigationSettings navigation = new NavigationSettings();
			if (data.getHighWaySign() != null) {
				navigation.setHighwaySigns(data.getHighWaySign());
			}
			if (data.getSpeedLimitSign() != null) {
				navigation.setSpeedLimitSigns(data.getSpeedLimitSign());
			}
			if (data.getSpeedAlert() != null) {
				navigation.setSpeedAlerts(data.getSpeedAlert());
			}
			if (data.getWarningTone() != null) {
				navigation.setSpeedLimitsWarningTone(data.getWarningTone());
			}
			if (data.getWarningSpeed() != null) {
				navigation.setWarningSpeed(data.getWarningSpeed());
			}

			// set route settings
			RouteSettings2 route = new RouteSettings2();
			if (data.getVehicleMode() != null) {
				route.setVehicleMode(data.getVehicleMode());
			}
			if (data.getAvoidCardPools() != null) {
				route.setAvoidCarPool(data.getAvoidCardPools());
			}
			if (data.getAvoidFerries() != null) {
				route.setAvoidFerries(data.getAvoidFerries());
			}
			if (data.getAvoidHighway() != null) {
				route.setAvoidHighways(data.getAvoidHighway());
			}
			if (data.getAvoidTolls() != null) {
				route.setAvoidTolls(data.getAvoidTolls());
			}

			// set map settings
			MapSettings2 map = new MapSettings2();
			if (data.getTrafficLayer() != null) {
				map.setTrafficLayer(data.getTrafficLayer());
			}
			if (data.getSatelliteLayer() != null) {
				map.setSatelliteLayer(data.getSatelliteLayer());
			}
			if (data.getDopplerLayer() != null) {
				map.setDopplerLayer(data.getDopplerLayer());
			}

			// All four groups are attached even when every value in a group was null. The event
			// goes out as type 26.
			UserSettings userSetting = new UserSettings();
			userSetting.setRoute(route);
			userSetting.setGeneral(general);
			userSetting.setNavigation(navigation);
			userSetting.setMap(map);

			AnalyticsEvent event = new AnalyticsEvent();
			event.setSettingsChange(userSetting);
			Navigation2.logEventWithPayload((byte) 26, event);
		}
	}

	/**
	 * collects the Wifi survey and uploads the packet.
	 * 
	 * @param location
	 *            the most recent location info
	 * @param wifiSurvey
	 *            the Wifi survey
	 * 
	 */
	public static void logWifi(Location location, WifiNetwork[] wifiSurvey) {
		Log.d(TAG, "logWifi");
		// A null survey sends a null list, and an empty array sends an empty list. A null element
		// throws NullPointerException. Order is kept index for index.
		NamedEntryList[] namedEntryList = null;
		if (wifiSurvey != null) {
			namedEntryList = new NamedEntryList[wifiSurvey.length];
			for (int i = 0; i < wifiSurvey.length; i++) {
				// This is the wrapped object itself, not a copy, so later changes through the
				// WifiNetwork reach the same entry.
				namedEntryList[i] = wifiSurvey[i].getInternalWifiNetwork();
			}
		}
		ZoomableViewport zoomView = LocationConverter.convert(location);
		Navigation2.logPointListEvent(zoomView, namedEntryList);
	}

	/**
	 * Sets an analytics session listener
	 * 
	 * @param listener
	 *            the analytics session listener
	 */
	public static void setAnalyticsSessionListener(AnalyticsSessionListener listener) {
		Log.d(TAG, "setAnalyticsSessionListener");
		// Any AnalyticsSessionListener fits because it implements SessionListener2; its callback
		// does nothing unless overridden.
		Navigation2.logSessionEvent(listener);
	}

	/**
	 * Issues an upload event, which uploads the current log to analytics server
	 */
	public static void uploadLog() {
		Log.d(TAG, "uploadLog");
		Navigation2.stop();
	}

	private static String TAG = "AnalyticsRequest";
}
