package com.qualania.pdi.Omniture;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.adobe.mobile.am;
import com.adobe.mobile.aq;
import com.adobe.mobile.bg;
import com.adobe.mobile.c;
import com.adobe.mobile.p;

import java.io.InputStream;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

/**
 * Static wrapper around the analytics library, with state shared process-wide. initAnalytics must
 * run before the config setters, and startTracking must run before anything that reads appContext
 * or networkType.
 */
public class Omniture {

	/**
	 * Netwrork info
	 */
	private static String deviceMdn;
	private static String userId = "not defined";
	private static String encryptedMdn;
	private static String networkType;
	private static String carrier;
	private static String manufacturer;
	private static String deviceName;
	private static bg config;
	private static Context appContext;
	private static Location lastLocation;
	private static String lastNetworkType = "";

	/**
	 * Report suite passed to the analytics configuration.
	 */
	private static String reportSuite;

	// Omniture device registering
	private static Omniture$NetworkChangeReceiver networkReceiver;
	private static IntentFilter networkFilter;

	/**
	 * Generate a hash of the devices mac address that will be used for
	 * Omniture. MD5 algorithm is used to generate unique repeatable value.
	 * 
	 * @param ctx
	 *            The context of the application.
	 */
	private static String getHashedMacAddress(Context ctx) {
		// Fallback chain: the MD5 hex of the MAC, else the raw MAC, else "developer". A null MAC
		// makes md5Hex throw, the catch absorbs it, and the result ends as "developer".
		WifiManager wifiMan = (WifiManager) ctx
				.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInf = wifiMan.getConnectionInfo();
		String macAddr = wifiInf.getMacAddress();
		String ret = null;
		try {
			ret = DeviceIdentifier.md5Hex(macAddr);
		} catch (Exception e) {
			System.out.printf("Exception :::" + e.getCause());
		}
		if (ret == null) {
			ret = macAddr;
		}
		if (ret == null) {
			ret = "developer";
		}
		return ret;
	}

	/**
	 * This method reads the public key file from the asset folder and uses
	 * it to encrypt the given string.
	 * 
	 * @param unencryptedValue
	 *            The unencrypted data to be encrypted.
	 * @return The encrypted string, or an empty string on failure.
	 */
	public static String encryptPublic(String unencryptedValue) {
		String ret = "";
		try {
			InputStream fis2 = appContext.getAssets().open("public.txt");
			// available() sizes the buffer, and the asset is read in a single call.
			byte[] keyBytes = new byte[fis2.available()];
			fis2.read(keyBytes);
			fis2.close();
			ret = RsaHelper.encryptWithPublicKey(unencryptedValue, keyBytes);
		} catch (Exception e) {
			System.out.println("Exception:::: " + e.getMessage());
		}
		return ret;
	}

	/**
	 * Updates the cached network type that the device is currently using.
	 */
	public static void updateNetworkType() {
		// Wifi is decided by network type. Every other active network is labelled by its subtype.
		ConnectivityManager connMger = (ConnectivityManager) appContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = connMger.getActiveNetworkInfo();
		if (activeNetwork == null) {
			// No active network
			Omniture.networkType = "No Connection";
		} else {
			int networkConnectionType = activeNetwork.getType();
			int cellularNetworkConnectionSubType = activeNetwork.getSubtype();
			if (networkConnectionType == ConnectivityManager.TYPE_WIFI) {
				Omniture.networkType = "wifi";
			} else {
				Omniture.networkType = "";
				switch (cellularNetworkConnectionSubType) {
				case TelephonyManager.NETWORK_TYPE_1xRTT:
					Omniture.networkType += "1xRTT";
					break;
				case TelephonyManager.NETWORK_TYPE_CDMA:
					Omniture.networkType += "CDMA";
					break;
				case TelephonyManager.NETWORK_TYPE_EDGE:
					Omniture.networkType += "EDGE";
					break;
				case TelephonyManager.NETWORK_TYPE_EVDO_0:
					Omniture.networkType += "EVDO_0";
					break;
				case TelephonyManager.NETWORK_TYPE_EVDO_A:
					Omniture.networkType += "EVDO_A";
					break;
				case TelephonyManager.NETWORK_TYPE_GPRS:
					Omniture.networkType += "GPRS";
					break;
				case TelephonyManager.NETWORK_TYPE_HSDPA:
					Omniture.networkType += "HSDPA";
					break;
				case TelephonyManager.NETWORK_TYPE_HSPA:
					Omniture.networkType += "HSPA";
					break;
				case TelephonyManager.NETWORK_TYPE_HSUPA:
					Omniture.networkType += "HSUPA";
					break;
				case TelephonyManager.NETWORK_TYPE_UMTS:
					Omniture.networkType += "UMTS";
					break;
				case TelephonyManager.NETWORK_TYPE_EHRPD:
					Omniture.networkType += "EHRPD";
					break;
				case TelephonyManager.NETWORK_TYPE_EVDO_B:
					Omniture.networkType += "EVDO_B";
					break;
				case TelephonyManager.NETWORK_TYPE_HSPAP:
					Omniture.networkType += "HSPAP";
					break;
				case TelephonyManager.NETWORK_TYPE_IDEN:
					Omniture.networkType += "IDEN";
					break;
				case TelephonyManager.NETWORK_TYPE_LTE:
					Omniture.networkType += "LTE";
					break;
				default:
					// For example, an unlisted subtype 99 yields "UNKNOWN|99".
					Omniture.networkType += "UNKNOWN|" + cellularNetworkConnectionSubType;
					break;
				}
			}
		}
	}
	
	/**
	 * config is null until initAnalytics runs, so this and the other config setters throw before
	 * then.
	 */
	public static void setReportInterval(int interval){
		config.j = interval;
	}

	/**
	 * Begin data tracking via Omniture.
	 * 
	 * @param activity
	 *            The Activity whose application context is used.
	 */
	public static void startTracking(Activity activity) {
		Context context = activity.getApplicationContext();
		init(context, null);
	}

	/**
	 * Begin data tracking via Omniture.
	 * 
	 * @param activity
	 *            The Activity whose application context is used.
	 * @param newLocation
	 *            location sent with the device info, may be null.
	 */
	public static void startTracking(Activity activity, Location newLocation) {
		Context context = activity.getApplicationContext();
		init(context, newLocation);
	}

	private static void init(Context context, Location newLocation) {
		// appContext must be set first, because updateNetworkType, initDeviceInfo and
		// encryptPublic all read it.
		appContext = context;
		am.a(context);
		am.a(true);

		String hashMac = getHashedMacAddress(context);
		if (networkReceiver == null) {
			networkReceiver = new Omniture$NetworkChangeReceiver();
			// The receiver is registered on the first call only. From then on, each connectivity
			// broadcast refreshes networkType.
			networkFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
			context.registerReceiver(networkReceiver, networkFilter);
		}

		ContextHolder.getInstance().init(context);
		am.f();
		updateNetworkType();
		initDeviceInfo();
		// The "developer" fallback value is not passed on.
		if (!hashMac.equals("developer")) {
			am.a(hashMac);
		}
		HashMap<String, String> data = new HashMap<String, String>();
		data.put("deviceMDN", deviceMdn);
		data.put("manufacturer", manufacturer);
		data.put("devicename", deviceName);
		data.put("carrier", carrier);
		data.put("userID", userId);
		data.put("network.type", networkType);
		// Recording the type sent here means checkNetworkChange reports only later changes.
		lastNetworkType = networkType;
		trackState("device info", data, newLocation);
		// This test uses contains, while checkNetworkChange and flushIfWifi use equals with
		// "wifi".
		if (networkType.contains("wifi")) {
			if (c.c() > 0) {
				c.e();
			}
		}
	}

	public static void trackLocation(android.location.Location newLocation) {
		trackLocation(newLocation, null);
	}

	public static void trackLocation(android.location.Location newLocation,
			HashMap contextData) {
		// newLocation must not be null. A caller's map is changed in place, and the Double
		// coordinates sit next to the String provider, which the raw map type allows.
		lastLocation = newLocation;
		if (contextData == null) {
			contextData = new HashMap<String, String>();
		}
		contextData.put("Latitude", lastLocation.getLatitude());
		contextData.put("Longitude", lastLocation.getLongitude());
		contextData.put("provider", newLocation.getProvider());
		c.a(lastLocation, contextData);
	}

	public static void trackNumber(String key, double value) {
		aq.c(key, value);
	}

	/**
	 * Sets up the analytics configuration.
	 * 
	 * @param omniture_reportsuite
	 *            Omniture report suite
	 * @param storeNumber
	 *            Store number
	 * @param carrier
	 *            Carrier
	 * @param appVersion
	 *            App version
	 */
	public static void initAnalytics(String omniture_reportsuite,
			double storeNumber, String carrier, String appVersion) {
		reportSuite = omniture_reportsuite;
		config = aq.a(reportSuite, storeNumber,
				carrier, appVersion);
	}

	/**
	 * Tracks an event, adding the location when one is given.
	 * 
	 * @param key -
	 *            The name of the event (e.g. viewItem)
	 * @param lastLoc -
	 *            current location.
	 */
	public static void trackEvent(String key, Location lastLoc) {
		// The location-only map travels with the event, while the location itself is sent
		// separately with no data.
		HashMap localizedData = null;
		if (lastLoc != null) {
			localizedData = new HashMap();
			localizedData.put("Longitude", lastLoc.getLongitude());
			localizedData.put("Latitude", lastLoc.getLatitude());
			localizedData.put("provider", lastLoc.getProvider());
			c.a(lastLoc, null);
		}
		c.a(key, localizedData);
	}

	public static void trackAction(String action, p contextData) {
		c.a(action, contextData);
	}

	/**
	 * Tracks an event with additional context data.
	 * 
	 * @param key -
	 *            The name of the event (e.g. viewItem)
	 * @param eventData
	 *            Map with additional key/value tracking data to associate with
	 *            this action
	 */
	public static void trackEvent(String key, HashMap eventData) {
		c.a(key, eventData);
	}

	/**
	 * Tracks an event with additional context data and the location.
	 * 
	 * @param key -
	 *            The name of the event (e.g. viewItem)
	 * @param eventData
	 *            Map with additional key/value tracking data to associate with
	 *            this action
	 * @param lastLoc
	 *            current location.
	 */
	public static void trackEvent(String key, HashMap eventData, Location lastLoc) {
		// The same holds in trackState, trackLink and trackTimedEvent: a null map is replaced only
		// when a location is given, and a caller's map gains the three location keys.
		if (lastLoc != null) {
			if (eventData == null) {
				eventData = new HashMap<String, Double>();
			}
			eventData.put("Longitude", lastLoc.getLongitude());
			eventData.put("Latitude", lastLoc.getLatitude());
			eventData.put("provider", lastLoc.getProvider());
			c.a(lastLoc, null);
		}
		c.a(key, eventData);
	}

	/**
	 * Track Currency
	 * 
	 * @param currencyAmount
	 * @param contextData
	 */
	public static void trackCurrency(BigDecimal currencyAmount, HashMap contextData) {
		c.a(currencyAmount, contextData);
	}

	/**
	 * Set the tracking on/off flag.
	 */
	public static void setTrackingFlag(boolean boolTracking) {
		config.h = boolTracking;
	}

	/**
	 * Get the current userID.
	 */
	public static String getUserId() {
		return userId;
	}

	/**
	 * Track a crash.
	 * 
	 * @param crashData
	 *            - The stack trace of the crash.
	 */
	public static void trackCrash(String crashData) {
		HashMap<String, String> data = new HashMap<String, String>();
		data.put("StackTrace", crashData);
		c.a("App Crashed", data);
	}

	public static void trackLocationEvent(String key, android.location.Location lastLoc) {
		if (lastLoc != null) {
			HashMap localizedData = new HashMap();
			localizedData.put("Longitude", lastLoc.getLongitude());
			localizedData.put("Latitude", lastLoc.getLatitude());
			localizedData.put("provider", lastLoc.getProvider());
			// Unlike trackEvent, the location keys go with the location call, and the event itself
			// carries no data.
			c.a(lastLoc, localizedData);
		}
		c.a(key, (p) null);
	}

	/**
	 * Tracks a state.
	 * 
	 * @param key -
	 *            The name of the state
	 * @param contextData
	 *            Map with additional key/value tracking data to associate with
	 *            this state
	 */
	public static void trackState(String key, HashMap contextData) {
		c.b(key, contextData);
	}

	/**
	 * Tracks a state, adding the location when one is given.
	 * 
	 * @param key -
	 *            The name of the state
	 * @param contextData
	 *            Map with additional key/value tracking data to associate with
	 *            this state
	 * @param lastLocation
	 *            current location.
	 */
	public static void trackState(String key, HashMap contextData, Location lastLocation) {
		if (lastLocation != null) {
			if (contextData == null) {
				contextData = new HashMap<String, Double>();
			}
			contextData.put("Longitude", lastLocation.getLongitude());
			contextData.put("Latitude", lastLocation.getLatitude());
			contextData.put("provider", lastLocation.getProvider());
			c.a(lastLocation, null);
		}
		c.b(key, contextData);
	}

	public static void setSecondaryFlag(boolean justAnother) {
		config.i = justAnother;
	}

	/**
	 * Tracks the "networkConnection" action.
	 */
	public static void trackNetworkConnection() {
		trackAction("networkConnection");
	}
	
	/**
	 * Tracks a page load via omniture based on the page ID.
	 * 
	 * @param key -
	 *            String of the page displayed on screen.
	 */
	public static void trackPage(String key) {
		c.a(key, (Map) null);
	}

	/**
	 * Tracks a link.
	 * 
	 * @param key -
	 *            The name of the link
	 * @param eventData
	 *            Map with additional key/value tracking data to associate with
	 *            this action
	 */
	public static void trackLink(String key, HashMap eventData) {
		c.c(key, eventData);
	}

	/**
	 * Tracks a link, adding the location when one is given.
	 * 
	 * @param key -
	 *            The name of the link
	 * @param eventData
	 *            Map with additional key/value tracking data to associate with
	 *            this action
	 * @param lastLoc
	 *            current location.
	 */
	public static void trackLink(String key, HashMap eventData, Location lastLoc) {
		if (lastLoc != null) {
			if (eventData == null) {
				eventData = new HashMap<String, Double>();
			}
			eventData.put("Longitude", lastLoc.getLongitude());
			eventData.put("Latitude", lastLoc.getLatitude());
			eventData.put("provider", lastLoc.getProvider());
			c.a(lastLoc, null);
		}
		c.c(key, eventData);
	}

	public static void checkNetworkChange() {
		// networkType must be non-null, so updateNetworkType must have run. Only a change is
		// reported, and lastNetworkType then takes the new value so the same change is not
		// reported twice.
		if (!networkType.equals(lastNetworkType)) {
			HashMap curData = new HashMap();
			curData.put("network.type", networkType);
			trackState("networkTypeChanged", curData);
			lastNetworkType = networkType;
			if (networkType.equals("wifi") && c.c() > 0) {
				c.e();
			}
		}
	}

	public static void trackAction(String action) {
		c.a(action, (p) null);
	}

	/**
	 * Tracks a timed event.
	 * 
	 * @param key -
	 *            The name of the event (e.g. viewItem)
	 * @param eventData
	 *            Map with additional key/value tracking data to associate with
	 *            this action
	 */
	public static void trackTimedEvent(String key, HashMap eventData) {
		c.d(key, eventData);
	}

	/**
	 * Tracks a timed event, adding the location when one is given.
	 * 
	 * @param key -
	 *            The name of the event (e.g. viewItem)
	 * @param eventData
	 *            Map with additional key/value tracking data to associate with
	 *            this action
	 * @param lastLoc
	 *            current location.
	 */
	public static void trackTimedEvent(String key, HashMap eventData, Location lastLoc) {
		if (lastLoc != null) {
			if (eventData == null) {
				eventData = new HashMap<String, Double>();
			}
			eventData.put("Longitude", lastLoc.getLongitude());
			eventData.put("Latitude", lastLoc.getLatitude());
			eventData.put("provider", lastLoc.getProvider());
			c.a(lastLoc, null);
		}
		c.d(key, eventData);
	}

	/**
	 * Flush the offline queue immeadiately
	 */
	public static void flushQueue() {
		am.g();
	}

	/**
	 * Reads an asset file into a byte array.
	 * 
	 * @return the file content, or null on failure
	 */
	public static byte[] readAssetBytes(String fileName) {
		// Returns null if the asset cannot be opened. If reading fails after allocation, the
		// zero-filled array is returned.
		byte[] keyBytes = null;
		try {
			InputStream fis2 = appContext.getAssets().open(fileName);
			keyBytes = new byte[fis2.available()];
			fis2.read(keyBytes);
			fis2.close();
		} catch (Exception e) {
			System.out.println("EXCEPTION:::::::::");
			System.out.println(e.getMessage());
		}
		return keyBytes;
	}

	/**
	 * Flush the offline queue immeadiately IIF wifi is the current connection
	 * type
	 */
	public static void flushIfWifi() {
		// am.g() runs only on wifi. The wifi test uses exact equality, so only the
		// label "wifi" qualifies.
		if (networkType.equals("wifi")) {
			am.g();
			if (c.c() > 0) {
				c.e();
			}
		}
	}

	/**
	 * Set the manufacturer of the device this is running on.
	 * 
	 * @param deviceManufacturator -
	 */
	public static void setManufacturer(String deviceManufacturator) {
		config.f = deviceManufacturator;
	}

	/**
	 * Refresh the cached network type and check to see if it has changed
	 */
	public static void refreshNetworkState() {
		// The refresh comes before the comparison so the comparison sees the current type.
		am.f();
		updateNetworkType();
		checkNetworkChange();
	}

	/**
	 * Set the device name of the device.
	 * 
	 * @param boardName -
	 */
	public static void setDeviceName(String boardName) {
		config.g = boardName;
	}

	/**
	 * Flush the offline queue immeadiately
	 */
	public static void flushPendingHits() {
		am.g();
	}

	public static void trackValue(String key) {
		aq.a(key, 0.0);
	}

	public static void trackConfig() {
		aq.a(config, null);
	}

	public static void trackSimpleEvent(String event) {
		aq.a(event);
	}

	private static void initDeviceInfo() {
		TelephonyManager tm = (TelephonyManager) appContext
				.getSystemService(Context.TELEPHONY_SERVICE);
		deviceMdn = tm.getLine1Number();
		userId = tm.getDeviceId();
		// Hashes "<device id>-<model>". A null device id hashes as "null-<model>" because of
		// string concatenation. The result is 32 lowercase hex characters.
		userId = DeviceIdentifier.md5Hex(userId + "-" + Build.MODEL);
		encryptedMdn = "";
		System.out.println("USERID:::::: " + userId);
		// A missing or empty line number marks the device as wifi-only, which also forces "No
		// Carrier" below.
		if (deviceMdn == null || deviceMdn.isEmpty()) {
			deviceMdn = "Wifi Only Device";
		} else {
			String mdnBach = deviceMdn;
			try {
				deviceMdn = encryptPublic(deviceMdn);
				if (deviceMdn == null) {
					deviceMdn = mdnBach;
				}
				InputStream fis_private = appContext.getAssets().open("private.txt");
				byte[] privKey = new byte[fis_private.available()];
				fis_private.read(privKey);
				fis_private.close();
				// encryptedMdn receives decryptWithPrivateKey applied to the value from
				// encryptPublic. Any exception leaves it as "" and leaves deviceMdn at whatever
				// value it had reached.
				encryptedMdn = RsaHelper.decryptWithPrivateKey(deviceMdn, privKey);
			} catch (Exception e) {
			}
		}

		// If no sim operator then not a mobile device
		if (tm.getSimOperatorName() == null || tm.getSimOperatorName().isEmpty()) {
			carrier = "No Carrier";
		} else if (deviceMdn.equals("Wifi Only Device")) {
			carrier = "No Carrier";
		} else {
			// The carrier is "<network operator name>|<SIM operator>" only when there is both a
			// SIM operator name and a line number.
			carrier = tm.getNetworkOperatorName() + "|" + tm.getSimOperator();
		}

		// Unique device info
		manufacturer = Build.MANUFACTURER;
		deviceName = Build.MODEL;
	}

}
