/*
 * Implements the AppHost callbacks by routing them to Android services and app singletons. One
 * lazily created instance caches the NavigationApp model. Most methods use the application Context
 * from NexgenApplication, while dialogs and the exit path use the top activity from ActivityStack.
 * Background notifications are posted and cancelled under one shared id, and credentials are
 * chosen through the primary/secondary mode constants. Dialog buttons call back in through
 * ExitConfirmListener and the locale listeners, which end in exitApp, and that method tears down
 * services, receivers and activities before killing the process.
 */
package com.jalnetec.app.nexgen;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.evridor.analytics.AnalyticsService;
import com.evridor.location.Location;
import com.evridor.messagekit.MessageListener;
import com.evridor.messagekit.ServerMessageController;
import com.evridor.messagekit.upgrade.UpgradeController;
import com.evridor.messagekit.upgrade.UpgradeListener;
import com.evridor.notification.ui.remoteviews.CustomNotificationBuilder;
import com.evridor.search.place.DataSetObserver;
import com.jalnetec.app.nexgen.support.CredentialStore;
import com.jalnetec.app.nexgen.support.LbsManager;
import com.jalnetec.app.nexgen.qalog.QALogManager;
import com.jalnetec.app.nexgen.devtools.DialogBuilder;
import com.jalnetec.app.nexgen.devtools.DisplayFormatter;
import com.jalnetec.app.nexgen.devtools.LocaleUtils;
import com.jalnetec.app.nexgen.devtools.Logger;
import com.jalnetec.app.nexgen.placeselector.PlaceSelectorController;
import com.jalnetec.app.nexgen.receiver.MemoryBroadcastReceiver;
import com.jalnetec.app.nexgen.routeoptions.RouteOptionsManager;
import com.jalnetec.app.nexgen.about.AboutManager;
import com.jalnetec.app.nexgen.core.presenter.impl.DefaultPresenter;
import com.jalnetec.app.nexgen.core.presenter.impl.PresenterTag;
import com.jalnetec.app.nexgen.roadside.RoadsideController;
import com.jalnetec.app.nexgen.dialogs.DialogPresenter;
import com.jalnetec.app.nexgen.actions.MainActions;
import com.jalnetec.app.nexgen.preference.PreferenceUIController;
import com.jalnetec.app.nexgen.notification.list.NotificationListUiController;
import com.jalnetec.app.nexgen.notification.detail.NotificationDetailUiController;
import com.jalnetec.app.nexgen.core.AppHost;
import com.jalnetec.app.nexgen.core.BackgroundMode;
import com.jalnetec.app.nexgen.core.EntryPoint;
import com.jalnetec.app.nexgen.core.NavigationApp;
import com.vznavigator.SCHI545.R;

import java.io.IOException;
import java.io.InputStream;

public class AppPlatform implements AppHost {

	/**
	 * Single shared instance, created on the first getInstance call and kept for the life of the
	 * process.
	 */
	private static AppPlatform instance = null;

	/**
	 * NavigationApp singleton cached by the constructor; most state reads and writes in this class
	 * go through it.
	 */
	private NavigationApp model;
	
	/**
	 * One id for the background notification: setBackgroundMode posts under it, so a repeat call
	 * replaces the earlier notification instead of adding one, and refresh cancels it by the same
	 * id.
	 */
	private static final int NOTIFICATION_ID = 10000;
	
	private static String TAG = AppPlatform.class.getSimpleName();
	
	/**
	 * Mode values accepted by setMapMode and startTracking; CREDENTIAL_PRIMARY selects the primary
	 * credential from CredentialStore, and CREDENTIAL_SECONDARY selects the other one.
	 */
	public static final int CREDENTIAL_PRIMARY = 1;
	public static final int CREDENTIAL_SECONDARY = 2;
	
	
	/**
	 * synchronized so that two threads calling at the same moment cannot both see null and build
	 * two instances.
	 */
	public synchronized static AppPlatform getInstance() {
		if (null == instance) {
			instance = new AppPlatform();
		}
		return instance;
	}
	
	private AppPlatform() {
		model = NavigationApp.getInstance();
	}

	@Override
	public void onStop() {
	}

	@Override
	public ServerMessageController createMessageController(
			MessageListener messageListener) {
		// Binds the message controller to the model's context and to whichever activity is on top
		// of ActivityStack at call time, with a fixed string argument and the caller's listener.
		return ServerMessageController.getInstance(NavigationApp.getInstance()
				.getContext(), ActivityStack.getInstance().peekTop(),
				"10.5.3.299", messageListener);
	}

	@Override
	public UpgradeController createUpgradeController(
			UpgradeListener upgradeListener) {
		// The controller is tied to the activity on top of ActivityStack at the moment of the
		// call.
		return UpgradeController.getInstance(ActivityStack.getInstance()
				.peekTop(), upgradeListener);
	}
	
	@Override
	public InputStream openAsset(String fileName) throws IOException {
		// Opens the named file from the packaged assets through the application context; a missing
		// file surfaces as the IOException thrown by AssetManager.open.
		return NexgenApplication.getInstance().getApplicationContext()
				.getAssets().open(fileName);
	}

	/**
	 * Maps a numeric status code to a localized message from the application resources. Any code
	 * not listed falls to default and returns the empty string, e.g. code 2007 returns "". Some
	 * codes share one message: 3000 and 3005; the five codes 3002, 3003, 3004, 3013 and 3014; 2004
	 * and 8000; and 9011 and 9018.
	 */
	@Override
	public String getStringResource(final int code) {
		// Starts empty so that an unmatched code yields "" rather than null.
		String type = "";
		Context context = NexgenApplication.getInstance()
				.getApplicationContext();
		switch (code) {
		case 2000:
			type = context.getResources().getString(
					R.string.IDS_THE_REQUEST_FAILED_FOR);
			break;
		case 2001:
			type = context.getResources().getString(
					R.string.IDS_AN_ERROR_RESPONSE_WAS_RECEIVED);
			break;
		case 2002:
			type = context.getResources().getString(
					R.string.IDS_NO_RESPONSE_WAS_RECEIVED_FROM);
			break;
		case 2003:
			type = context
					.getResources()
					.getString(R.string.IDS_AN_IOEXCEPTION_WAS_RAISED_DURING);
			break;
		case 2004:
			type = context
					.getResources()
					.getString(R.string.IDS_A_CONNECTION_NOT_FOUND_EXCEPTION);
			break;
		case 2005:
			type = context.getResources().getString(
					R.string.IDS_FAILED_TO_WRITE_TO_A_NETWORK);
			break;
		case 2006:
			type = context.getResources().getString(
					R.string.IDS_FAILED_TO_READ_FROM_A_NETWORK);
			break;
		case 2009:
			type = context.getResources().getString(
					R.string.IDS_UNABLE_TO_REVERSE_GEOCODE);
			break;
		case 3000:
		case 3005:
			type = context.getResources().getString(
					R.string.IDS_PROBLEM_GETTING_ROUTE_PLEASE);
			break;
		case 3002:
		case 3003:
		case 3004:
		case 3013:
		case 3014:
			type = context.getResources().getString(
					R.string.IDS_COULD_NOT_GET_A_ROUTE_BETWEEN);
			break;
		case 3010:
			type = context.getResources().getString(R.string.IDS_NO_DETOUR);
			break;
		case 3011:
			type = context.getResources().getString(
					R.string.IDS_PEDESTRIAN_ROUTE_IS_TOO_LONG);
			break;
		case 3012:
			type = context.getResources().getString(
					R.string.IDS_NO_DETOUR_FOUND);
			break;
		case 4000:
			type = context.getResources().getString(
					R.string.IDS_UNABLE_TO_LOAD_TEMPLATE_LIBRARY);
			break;
		case 4001:
			type = context.getResources().getString(
					R.string.IDS_MALFORMED_PACKET);
			break;
		case 4002:
			type = context.getResources().getString(
					R.string.IDS_MALFORMED_TPS_DOCUMENT);
			break;
		case 4003:
			type = context.getResources().getString(
					R.string.IDS_INTERNAL_SERVER_ERROR);
			break;
		case 4010:
			type = context.getResources().getString(
					R.string.IDS_REQUESTED_FEATURE_IS_UNSUPPORTED);
			break;
		case 4014:
			type = context.getResources().getString(
					R.string.IDS_UNSUPPORTED_VEHICLE_TYPE);
			break;
		case 4015:
			type = context.getResources().getString(
					R.string.IDS_UNSUPPORTED_AVOID_ELEMENT);
			break;
		case 4016:
			type = context.getResources().getString(
					R.string.IDS_DATABASE_ERROR);
			break;
		case 4017:
			type = context.getResources().getString(
					R.string.IDS_USER_DATABASE_ERROR);
			break;
		case 4020:
			type = context.getResources().getString(
					R.string.IDS_UNABLE_TO_PROCESS_REQUEST);
			break;
		case 4021:
			type = context.getResources().getString(
					R.string.IDS_TOO_BUSY_TO_PROCESS_REQUEST);
			break;
		case 4022:
			type = context.getResources().getString(
					R.string.IDS_UNABLE_TO_CONTACT_EXTERNAL_SERVER);
			break;
		case 4026:
			type = context.getResources().getString(
					R.string.IDS_THE_MAXIMUM_DAILY_QUERIES_LIMIT);
			break;
		case 4030:
			type = context.getResources().getString(
					R.string.IDS_VALUE_SPECIFIED_IN_REQUEST);
			break;
		case 4031:
			type = context.getResources().getString(
					R.string.IDS_LATITUDE_OR_LONGITUDE_IS_OUT_OF_RANGE);
			break;
		case 4040:
			type = context.getResources().getString(
					R.string.IDS_THE_SPECIFIED_API_KEY_IS);
			break;
		case 4046:
			type = context.getResources().getString(
					R.string.IDS_THE_MAXIMUM_NUMBER_OF_USERS_FOR);
			break;
		case 4277:
			type = context.getResources().getString(
					R.string.IDS_FEATURE_NOT_AVAILABLE_IN_THIS);
			break;
		case 4299:
			type = context.getResources().getString(
					R.string.IDS_FEATURE_NOT_SUPPORTED);
			break;
		case 8000:
			type = context.getResources().getString(
					R.string.IDS_A_CONNECTION_NOT_FOUND_EXCEPTION);
			break;
		case 8001:
			type = context.getResources().getString(
					R.string.IDS_GENERAL_ERROR_THAT_COULD_BE);
			break;
		case 8002:
			type = context.getResources().getString(
					R.string.IDS_A_TIMEOUT_OCCURRED_WAITING);
			break;
		case 8003:
			type = context.getResources().getString(
					R.string.IDS_NOT_AUTHORIZED_TO_USE_COUPONS);
			break;
		case 8004:
			type = context.getResources().getString(
					R.string.IDS_COUPON_KEYS_DISABLED);
			break;
		case 9000:
			type = context.getResources().getString(R.string.IDS_INTERNAL_ERROR);
			break;
		case 9002:
			type = context.getResources().getString(
					R.string.IDS_GENERAL_ERROR_ONE_OR_MORE);
			break;
		case 9003:
			type = context.getResources().getString(
					R.string.IDS_THE_REQUESTED_CENTER_IS_NOT);
			break;
		case 9004:
			type = context.getResources().getString(
					R.string.IDS_THE_PLACE_STRUCTURE_CONTAINS_ERRORS);
			break;
		case 9005:
			type = context.getResources().getString(
					R.string.IDS_THE_DIRECTIONS_OBJECT_HAS);
			break;
		case 9006:
			type = context.getResources().getString(
					R.string.IDS_THE_INDEX_DOES_NOT_EXIST);
			break;
		case 9007:
			type = context.getResources().getString(
					R.string.IDS_AT_LEAST_ONE_OF_THE_COORDINATE_VALUES);
			break;
		case 9008:
			type = context.getResources().getString(
					R.string.IDS_UNKNOWN_PIN_TYPE);
			break;
		case 9009:
			type = context.getResources().getString(
					R.string.IDS_THE_REQUESTED_POSITION_IS_NOT);
			break;
		case 9011:
			type = context.getResources().getString(
					R.string.IDS_THE_MAP_OBJECT_HAS_NOT_BEEN);
			break;
		case 9012:
			type = context.getResources().getString(
					R.string.IDS_TRYING_TO_ADD_AN_IMAGE);
			break;
		case 9013:
			type = context.getResources().getString(
					R.string.IDS_IF_NO_PINS_ARE_SELECTED);
			break;
		case 9014:
			type = context.getResources().getString(
					R.string.IDS_THERE_ARE_NO_PINS_IN_THE);
			break;
		case 9015:
			type = context.getResources().getString(
					R.string.IDS_USE_SETPINIMAGE_INSTEAD);
			break;
		case 9016:
			type = context.getResources().getString(
					R.string.IDS_THE_TRAFFIC_INCIDENTS_LAYER);
			break;
		case 9017:
			type = context.getResources().getString(
					R.string.IDS_THE_TRAFFIC_LAYER_IS_NOT_SUPPORTED);
			break;
		case 9018:
			type = context.getResources().getString(
					R.string.IDS_THE_MAP_OBJECT_HAS_NOT_BEEN);
			break;
		case 9019:
			type = context.getResources().getString(
					R.string.IDS_THE_CODE_PASSED_IS_NOT);
			break;
		case 9020:
			type = context.getResources().getString(
					R.string.IDS_A_REQUIRED_IMAGE_IS_MISSING);
			break;
		case 9021:
			type = context.getResources().getString(
					R.string.IDS_INITIALIZATION_ERROR);
			break;
		case 9022:
			type = context.getResources().getString(
					R.string.IDS_NOT_ENOUGH_MEMORY_AVAILABLE);
			break;
		case 9023:
			type = context.getResources().getString(
					R.string.IDS_REQUEST_IS_ALREADY_IN_PROGRESS);
			break;
		case 9024:
			type = context.getResources().getString(
					R.string.IDS_ERROR_GETTING_INFORMATION);
			break;
		case 9025:
			type = context.getResources()
					.getString(R.string.IDS_INVALID_ALTITUDE);
			break;
		case 9026:
			type = context.getResources().getString(R.string.IDS_INVALID_HEADING);
			break;
		case 9027:
			type = context.getResources().getString(R.string.IDS_INVALID_SPEED);
			break;
		case 9028:
			type = context.getResources().getString(
					R.string.IDS_THERE_ARE_NO_BUTTONS);
			break;
		case 9029:
			type = context.getResources().getString(
					R.string.IDS_TIMEOUT_STATUS_RETURNED_FROM_SERVER);
			break;
		case 9030:
			type = context.getResources().getString(
					R.string.IDS_NO_LOCATION_AVAILABLE);
			break;
		case 9031:
			type = context.getResources().getString(R.string.IDS_GPS_TIMEOUT);
			break;
		case 9032:
			type = context.getResources().getString(R.string.IDS_NETWORK_TIMEOUT);
			break;
		case 9033:
			type = context.getResources().getString(R.string.IDS_GPS_TURN_OFF);
			break;
		case 9034:
			type = context
					.getResources()
					.getString(
							R.string.IDS_THE_URL_DOES_NOT_CONTAIN_SIZE_PARAMETER);
			break;
		case 9035:
			type = context.getResources().getString(R.string.IDS_LOCATION_TURN_OFF);
			break;
		case 10001:
			type = context.getResources().getString(R.string.IDS_UNCAUGHT_EXCEPTION);
			break;
		default:
			break;
		}
		return type;
	}

	/**
	 * Looks up a string by resource id, using the application object itself as the Context; an id
	 * with no string resource makes getString throw Resources.NotFoundException.
	 */
	@Override
	public String getStringByKey(int key) {
		Context context = NexgenApplication.getInstance();
		return context.getResources().getString(key);
	}

	@Override
	public void setLocation(double lat, double lon) {
		model.setLocation(lat, lon);
	}

	/**
	 * Switches the model's context to the credential for the given mode. Only 1 (primary) or 2
	 * (secondary) is honoured, and only once the model has a context; any other value, or a null
	 * context, leaves the credential unchanged. For example, mode 2 gives isPrimary false, so the
	 * secondary credential is fetched and passed to switchCredential.
	 */
	@Override
	public void setMapMode(int mode) {
		Logger.debug(TAG, "switchCredential() index=" + mode);
		if ((CREDENTIAL_SECONDARY == mode || CREDENTIAL_PRIMARY == mode)
				&& model.getContext() != null) {
			boolean isPrimary = CREDENTIAL_PRIMARY == mode ? true : false;
			final String credential = CredentialStore.getInstance()
					.getCredentialValue(isPrimary);
			Logger.debug(TAG, "switchCredential() credential=" + credential);
			model.getContext().switchCredential(credential);
		}
	}

	/**
	 * Reports whether the GPS location provider is enabled in the device settings; it does not
	 * check whether a fix exists.
	 */
	@Override
	public boolean isReady() {
		LocationManager locationManager = (LocationManager) NexgenApplication
				.getInstance().getApplicationContext()
				.getSystemService(Context.LOCATION_SERVICE);
		
		return locationManager
				.isProviderEnabled(LocationManager.GPS_PROVIDER);
	}

	/**
	 * Wires the UI controllers into the model each time the host resumes. The startup listener and
	 * the action handler are set before model.onResume() runs, and the route, about, roadside,
	 * settings, search and notification controllers are attached after it.
	 */
	@Override
	public void onResume() {
		model.attachStartupListener(DialogPresenter.getInstance());
		model.setActionHandler(MainActions.getInstance());
		model.onResume();
		model.attachRouteListener(RouteOptionsManager.getInstance());
		model.attachView(AboutManager.getInstance());
		// the roadside screen's terms have a presenter of their own: the model's serves About
		new DefaultPresenter().bind((PresenterTag) model, RoadsideController.getInstance());
		model.setSettingsListener(PreferenceUIController.getInstance());
		model.attachSearchListener(PlaceSelectorController.getInstance());
		model.attachPlaceList(NotificationListUiController.getInstance());
		model.attachPlaceCard(NotificationDetailUiController.getInstance());
	}

	/**
	 * Returns the value of DisplayFormatter.getAvailableDataBytes() unchanged.
	 */
	@Override
	public long getLastFixTime() {
		return DisplayFormatter.getAvailableDataBytes();
	}

	/**
	 * Returns a fixed coordinate pair joined as "lat,lon", always "38.913611,-77.013222"; nothing
	 * in it depends on the session.
	 */
	@Override
	public String getSessionId() {
		double lat = 38.913611;
		double lon = -77.013222;
		return String.valueOf(lat) + "," + String.valueOf(lon);
	}

	/**
	 * Shows a short toast for the outcome of a favorites change. Each of the five listed states
	 * maps to one message; any other state shows nothing.
	 */
	@Override
	public void setState(DataSetObserver.State state) {
		Context context = NexgenApplication.getInstance()
				.getApplicationContext();
		switch (state) {
		case ADD_FAILED:
			Toast.makeText(
					context,
					context.getResources().getString(R.string.IDS_ADD_FAV_FAILED),
					Toast.LENGTH_SHORT).show();
			break;
		case REMOVE_FAILED:
			Toast.makeText(
					context,
					context.getResources().getString(
							R.string.IDS_REMOVE_FAV_FAILED),
					Toast.LENGTH_SHORT).show();
			break;
		case ADDED:
			Toast.makeText(
					context,
					context.getResources().getString(
							R.string.IDS_FAVORITE_ADDED_SUC),
					Toast.LENGTH_SHORT).show();
			break;
		case REMOVED:
			Toast.makeText(
					context,
					context.getResources().getString(
							R.string.IDS_FAVORITE_REMOVED_SUC),
					Toast.LENGTH_SHORT).show();
			break;
		case EXCEED_MAX_SIZE:
			Toast.makeText(
					context,
					context.getResources().getString(
							R.string.IDS_CAN_NOT_ADD_MORE_THAN),
					Toast.LENGTH_SHORT).show();
			break;
		}
	}

	/**
	 * Returns the installed package's versionCode from PackageManager. A NameNotFoundException is
	 * wrapped in a RuntimeException, so callers get an unchecked failure instead of a value.
	 */
	@Override
	public int getMode() {
		try {
			Context context = NexgenApplication.getInstance()
					.getApplicationContext();
			PackageManager pm = context.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
			return pi.versionCode;
		} catch (PackageManager.NameNotFoundException exception) {
			throw new RuntimeException("Could not get package name: "
					+ exception);
		}
	}

	/**
	 * Posts the notification that brings the user back while the app is in the background.
	 * APP_BACKGROUND shows a "return to" text followed by the app title, APP_BACKGROUND_WITH_NAV
	 * asks whether the user is still driving, and any other mode leaves the text empty.
	 */
	@Override
	public void setBackgroundMode(BackgroundMode mode) {
		Context context = NexgenApplication.getInstance()
				.getApplicationContext();
		String content = "";
		if (mode == BackgroundMode.APP_BACKGROUND) {
			content = context.getString(R.string.IDS_RETURN_TO) + " VZ Navigator";
		} else if (mode == BackgroundMode.APP_BACKGROUND_WITH_NAV) {
			content = context
					.getString(R.string.IDS_ARE_YOU_STILL_DRIVING);
		}
		// The relaunch goes through StartupActivity as a launcher MAIN intent. It is fired from
		// the notification, outside any activity, so it carries FLAG_ACTIVITY_NEW_TASK.
		Intent intent = new Intent();
		intent.setClass(context, StartupActivity.class);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		intent.setAction(Intent.ACTION_MAIN);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.addFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
		// Request code 0 with FLAG_UPDATE_CURRENT reuses the same PendingIntent on every call and
		// updates its extras instead of creating another one.
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
				intent, PendingIntent.FLAG_UPDATE_CURRENT);

		NotificationManager manager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// setOngoing stops the user from swiping the notification away, and setAutoCancel removes
		// it once it is tapped; refresh also cancels it through NOTIFICATION_ID.
		Notification notification = new CustomNotificationBuilder(context)
				.setAutoCancel(true)
				.setOngoing(true)
				.setSmallIcon(R.drawable.notification_icon)
				.setNormalLargeIcon(
						R.drawable.com_evridor_notikit_msg_large_icon)
				.setContentIntent(contentIntent).setTickerText("VZ Navigator")
				.setNormalContentTitle("VZ Navigator")
				.setNormalContentText(content).build();
		manager.notify(NOTIFICATION_ID, notification);
	}

	/**
	 * Opens the app from an outside entry point. APP2APP and NOTIFICATION each add a boolean extra
	 * for the started activity to read, and other entries add none. With no MainActivity on
	 * ActivityStack, a fresh start goes through StartupActivity; otherwise the existing
	 * MainActivity is brought forward.
	 */
	@Override
	public void setEntryPoint(EntryPoint entry) {
		Context context = NexgenApplication.getInstance()
				.getApplicationContext();
		Intent intent = new Intent();
		switch (entry) {
			case APP2APP: {
				intent.putExtra("startup_from_app2app", true);
				break;
			}
			case NOTIFICATION: {
				intent.putExtra("start_app_from_notification", true);
				break;
			}
			default:
				break;
		}
		
		MainActivity mainActivity = ActivityStack.getInstance().findMainActivity();
		if (mainActivity == null) {
			Logger.debug(TAG, "[startupApp]startup app");
			intent.setClass(context, StartupActivity.class);
			intent.addCategory(Intent.CATEGORY_LAUNCHER);
			intent.setAction(Intent.ACTION_MAIN);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// NEW_TASK is required because the context is the application context, not an
			// activity.
			intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
			context.startActivity(intent);
		} else {
			Logger.debug(TAG, "[startupApp]make app to foreground");
			intent.setClass(context, MainActivity.class);
			// setFlags replaces any earlier flags; SINGLE_TOP lets a MainActivity already at the
			// top receive the intent instead of a second instance being created.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			context.startActivity(intent);
		}
	}

	/**
	 * true asks the user first through a yes/no dialog; false exits straight away without asking.
	 */
	@Override
	public void setActive(boolean active) {
		if (active) {
			showExitConfirmDialog();
		}
		else {
			exitApp();
		}
	}

	/**
	 * The dialog is hosted on the top activity; "yes" ends in exitApp through ExitConfirmListener,
	 * and "no" only dismisses it.
	 */
	private void showExitConfirmDialog() {
		Activity activity = ActivityStack.getInstance().peekTop();
		new DialogBuilder(activity).setMessage(R.string.IDS_EXIT_APP_CONFIRM)
				.setPositiveButton(R.string.IDS_YES, new ExitConfirmListener(this))
				.setNegativeButton(R.string.IDS_NO, new ExitCancelListener(this)).create().showStyled();
	}

	/**
	 * Shuts the app down and ends the process. It stops the icon-checking service, unregisters the
	 * memory receiver, cancels the pending QA log upload, hands analytics its upload event,
	 * finishes all activities, writes the last location back to the model, calls
	 * model.initialize(), and then kills the process. Any exception is printed, and the finally
	 * block kills the process and exits on both paths.
	 */
	final void exitApp() {
		try {
			Logger.debug(TAG, "killProcess is calling");
			// Read before finishAll, because this activity is the Context used to stop the
			// service.
			Context context = ActivityStack.getInstance().peekTop();
			Intent intent = new Intent(context , NotificationIconCheckingService.class);
			context.stopService(intent);

			unregisterMemoryReceiver();
			
			QALogManager.getInstance().cancelUpload();
			AnalyticsService.getInstance().handleUploadEvent();
			ActivityStack.getInstance().finishAll();
			// The current location is written back through setLocation, so the last known
			// coordinates are stored in the model before model.initialize() runs.
			Location loc = NavigationApp.getInstance().getLocation();
			if (loc != null) {
				Logger.debug(TAG,
						"[BaseActivity][exitApp]save last location, lat:"
								+ loc.getLatitude() + ",lon:"
								+ loc.getLongitude());
				NavigationApp.getInstance().setLocation(loc.getLatitude(), loc.getLongitude());
			}
			model.initialize();

			ActivityManager am = (ActivityManager) NexgenApplication
					.getInstance().getApplicationContext()
					.getSystemService(Context.ACTIVITY_SERVICE);
			Logger.debug(TAG, "killing bg process");
			// Ends this package's other background processes before the current process is killed.
			am.killBackgroundProcesses(NexgenApplication.getInstance()
					.getApplicationContext().getPackageName());
			Logger.debug(TAG, "os killing process");
			android.os.Process.killProcess(android.os.Process.myPid());
			Logger.debug(TAG, "exit(0)");
			System.exit(0);

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(0);
		}
	}

	/**
	 * Unregisters the MemoryBroadcastReceiver singleton from the application context. If it is not
	 * registered, Android throws IllegalArgumentException; exitApp's catch absorbs it, and its
	 * finally block still ends the process.
	 */
	private void unregisterMemoryReceiver() {
		Logger.debug(TAG, "unRegisterMemoryBroadcastReceiver");
		MemoryBroadcastReceiver m = MemoryBroadcastReceiver.getInstance();
		NexgenApplication.getInstance().getApplicationContext()
				.unregisterReceiver(m);
	}
	
	/**
	 * Removes the background notification posted by setBackgroundMode, using the same
	 * NOTIFICATION_ID.
	 */
	@Override
	public void refresh() {
		Context context = NexgenApplication.getInstance()
				.getApplicationContext();
		NotificationManager manager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.cancel(NOTIFICATION_ID);
	}
	
	/**
	 * Initializes LbsManager with the credential and language for the current mode. A stored
	 * status other than 1 or 2 is replaced by CREDENTIAL_SECONDARY and saved with
	 * model.setMapMode; for example, status 0 becomes 2 and the secondary credential is used.
	 */
	@Override
	public void startTracking() {
		Context context = NexgenApplication.getInstance().getApplicationContext();
		
		int map = model.getStatus();
		if (map != CREDENTIAL_PRIMARY && map != CREDENTIAL_SECONDARY) {
			map = CREDENTIAL_SECONDARY;
			model.setMapMode(map);
		}
		String credential = CredentialStore.getInstance().getCredentialValue(
				CREDENTIAL_PRIMARY == map);
		String lang = NavigationApp.getInstance().getLanguage();

		LbsManager.init2(context, credential, lang, null);
	}

	/**
	 * Only checks the calling thread. Off the main looper it logs a warning with a stack trace
	 * taken from a Throwable that is built but never thrown; on the main thread it does nothing.
	 */
	@Override
	public void stopTracking() {
		if (Looper.myLooper() != Looper.getMainLooper()) {
			Throwable throwable = new Throwable(
					"Warning: A WebView method was called on thread '"
							+ Thread.currentThread().getName()
							+ "'. "
							+ "All WebView methods must be called on the UI thread. "
							+ "Future versions of WebView may not support use on other threads.");
			String msg = Log.getStackTraceString(throwable);
			Logger.warn(TAG, "[checkThread]" + msg);
		}
	}

	/**
	 * Shows a cancelable dialog saying the locale has changed. Pressing OK and cancelling it both
	 * call setActive(false), so either path exits the app.
	 */
	@Override
	public void startNavigation() {
		Activity activity = ActivityStack.getInstance().peekTop();
		new DialogBuilder(activity).setMessage(R.string.IDS_LOCALE_CHANGED_DETECTION)
				.setPositiveButton(R.string.IDS_OK, new LocaleOkListener(this))
				.setOnCancelListener(new LocaleCancelListener(this)).setCancelable(true).create().showStyled();
	}

	/**
	 * Adopts the device locale when it is supported. The tag is split on "-" and must contain one,
	 * e.g. "en-US" gives language "en" and country "US"; a tag without a dash makes temp[1] throw
	 * ArrayIndexOutOfBoundsException. For a supported pair, the whole tag is set as the model's
	 * user agent and the stored locale is applied to the app context.
	 */
	@Override
	public void stopNavigation() {
		Context context = NexgenApplication.getInstance().getApplicationContext();
		String deviceLocale = LocaleUtils.getCurrentLocaleTag(context);
		String[] temp = deviceLocale.split("-");
		String sysLang = temp[0];
		String sysCountry = temp[1];
		if (LocaleUtils.isSupportedLocale(sysLang, sysCountry)) {
			NavigationApp.getInstance().setUserAgent(deviceLocale);
			LocaleUtils.applyStoredLocale(NexgenApplication.getInstance().getApplicationContext());	//update app locale
		}
	}

	/**
	 * Returns the value of DisplayFormatter.getTotalDataBytes() unchanged.
	 */
	@Override
	public long getElapsedTime() {
		return DisplayFormatter.getTotalDataBytes();
	}
}
