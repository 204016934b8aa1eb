/*
 * Abstract contract for the app core, reached through a lazily created process-wide instance whose
 * concrete class is NexgenAppController. Setup comes in through configure and single setters for
 * handlers, keys, language and agent. Views, sessions, place screens, search, route and startup
 * listeners are wired in through attach methods, and the rest are queries of state, location,
 * camera and device data. Search and reverse geocoding hand their results to the listener passed
 * in rather than returning them.
 */
package com.jalnetec.app.nexgen.core;

import com.evridor.common.LTKContext;
import com.evridor.common.data.FavoritePlace;
import com.evridor.common.data.MapLocation;
import com.evridor.common.data.Place;
import com.evridor.common.geocode.ReverseGeocodeListener;
import com.evridor.common.plugin.LTKConfig;
import com.evridor.location.Location;
import com.evridor.map3d.model.CameraParameters;
import com.evridor.messagekit.MessageListener;
import com.evridor.messagekit.ServerMessageController;
import com.evridor.messagekit.upgrade.UpgradeController;
import com.evridor.messagekit.upgrade.UpgradeListener;
import com.evridor.search.singlesearch.SingleSearchListener;
import com.evridor.search.ui.common.LocationProvider;
import com.jalnetec.app.nexgen.core.config.Settings2;
import com.jalnetec.app.nexgen.core.controller.ActionHandler;
import com.jalnetec.app.nexgen.location.NexgenAppController;
import com.jalnetec.app.nexgen.location.PreferenceEngine;
import com.jalnetec.app.nexgen.session.SessionOwner;
import com.jalnetec.app.nexgen.core.nav.RouteListener2;
import com.jalnetec.app.nexgen.core.place.detail.PlaceDetailController;
import com.jalnetec.app.nexgen.placelist.PlaceListController;
import com.jalnetec.app.nexgen.placecard.PlaceCardController;
import com.jalnetec.app.nexgen.core.presenter.View2;
import com.jalnetec.app.nexgen.raterequest.AppRateRules;
import com.jalnetec.app.nexgen.search.SearchListener2;
import com.jalnetec.app.nexgen.core.settings.PreferenceCallback;
import com.jalnetec.app.nexgen.startup.StartupListener;
import com.jalnetec.app.nexgen.core.util.LogSink;
import com.jalnetec.app.nexgen.core.util.PreferenceStore;
import com.jalnetec.app.nexgen.location.RunnableScheduler;

import java.io.IOException;
import java.io.InputStream;

public abstract class NavigationApp {
    /**
     * Assigned only inside getInstance; no code here sets or clears it, so the first instance
     * created is kept for the life of the class.
     */
    private static NavigationApp instance = null;

    /**
     * Synchronized on the class, so concurrent first calls cannot both see null and create two
     * controllers; every later call returns the same object.
     */
    public static final synchronized NavigationApp getInstance() {
        if (instance == null) {
            // The concrete type is fixed here, so this factory only ever produces a
            // NexgenAppController.
            instance = new NexgenAppController();
        }
        return instance;
    }

    public abstract String getStringByKey(int resId);

    /**
     * The AppHost method with the same shape names these two values latitude and longitude.
     */
    public abstract void setLocation(double d, double d2);

    public abstract void onResume();

    public abstract void setBackgroundMode(BackgroundMode mode);

    public abstract void setActive(boolean active);

    public abstract void setMapMode(int mode);

    public abstract boolean isTracking();

    public abstract boolean isNightMode();

    public abstract boolean isOffline();

    public abstract boolean isMuted();

    public abstract String getPrivacyPolicy();

    public abstract void pauseService();

    public abstract void resumeService();

    public abstract long getLastFixTime();

    public abstract long getElapsedTime();

    public abstract LTKContext.Measurement getMeasurement();

    public abstract String getUserAgent();

    public abstract FavoritePlace[] getFavorites();

    public abstract void clearHistory();

    public abstract void saveState();

    public abstract void restoreState();

    public abstract void resetState();

    public abstract int getZoomLevel();

    public abstract int getMode();

    public abstract PreferenceEngine getActiveRoute();

    public abstract int getStatus();

    public abstract void initialize();

    public abstract ServerMessageController createMessageController(MessageListener listener);

    public abstract UpgradeController createUpgradeController(UpgradeListener listener);

    public abstract String getStringResource(int resId);

    /**
     * Coordinates come as two doubles like setLocation; the outcome reaches the caller through
     * listener, not through a return value.
     */
    public abstract void reverseGeocode(double d, double d2, ReverseGeocodeListener listener);

    public abstract void setContext(LTKContext context);

    /**
     * Delivers results through the SingleSearchListener argument; the method itself returns
     * nothing, as with searchByText.
     */
    public abstract void searchNear(MapLocation location, SingleSearchListener listener);

    public abstract void selectPlace(Place place);

    public abstract void attachView(View2 view);

    /**
     * Paired with removeValueListener; LocationListenerRegistry, also passed to configure,
     * declares the same add and remove calls plus reset.
     */
    public abstract void addValueListener(ValueListener listener);

    public abstract void removeValueListener(ValueListener listener);

    public abstract void attachSession(SessionOwner owner);

    public abstract void detachSession(SessionOwner owner);

    public abstract void attachPlaceCard(PlaceCardController controller);

    public abstract void attachPlaceList(PlaceListController controller);

    public abstract void attachPlaceDetail(PlaceDetailController controller);

    public abstract void attachSearchListener(SearchListener2 listener);

    public abstract void setSettingsListener(PreferenceCallback listener);

    /**
     * Takes the host, a log sink, a preference store, a listener registry, a Settings2 and an
     * LTKConfig together in one call.
     */
    public abstract void configure(AppHost ltkController, LogSink log, PreferenceStore prefs,
                                   LocationListenerRegistry registry, Settings2 settings, LTKConfig ltkConfig);

    public abstract void setRateRules(AppRateRules rateRules);

    /** The scheduler of the UI thread. */
    public abstract void setMainHandler(RunnableScheduler mainHandler);

    /** The scheduler of the work thread. */
    public abstract void setWorkHandler(RunnableScheduler workHandler);

    public abstract void attachRouteListener(RouteListener2 listener);

    public abstract void setActionHandler(ActionHandler handler);

    public abstract void attachStartupListener(StartupListener listener);

    public abstract InputStream openAsset(String name) throws IOException;

    /**
     * Takes only a key, unlike getPreference, which returns a String for a key.
     */
    public abstract void setPreference(String key);

    public abstract void setLanguage(String language);

    public abstract void searchByText(String query, String category, SingleSearchListener listener);

    public abstract void setFlag(boolean flag);

    /**
     * Asked per ScreenType, one of six screens from startup to feedback.
     */
    public abstract boolean isScreenReady(ScreenType screenType);

    public abstract Location getLocation();

    public abstract String getPreference(String key);

    public abstract boolean isReady();

    /**
     * Unlike the other setters, it returns a boolean; what that result reports is left to the
     * implementation.
     */
    public abstract boolean setReady(boolean flag);

    public abstract void setTracking(boolean tracking);

    public abstract void setUserId(String userId);

    public abstract void setNightMode(boolean nightMode);

    public abstract long getStartTime();

    /**
     * A second Location getter beside getLocation; both are abstract, so which location each
     * returns depends on the implementation.
     */
    public abstract Location getLastLocation2();

    public abstract void setUserAgent(String userAgent);

    public abstract void setOffline(boolean offline);

    public abstract boolean isRunning();

    public abstract void setVersionName(String versionName);

    public abstract boolean isActive();

    public abstract void setApiKey(String apiKey);

    /**
     * Returns the search UI LocationProvider imported at the top, not the widget type below.
     */
    public abstract LocationProvider getLocationProvider();

    public abstract void setPrivacyPolicy(String privacyPolicy);

    /**
     * Written with its full package name because the simple name LocationProvider already refers
     * to the search UI type imported above.
     */
    public abstract com.evridor.navigation.widget.LocationProvider getWidgetLocationProvider();

    public abstract LTKContext getContext();

    public abstract int getVersionCode();

    public abstract String getDeviceId();

    /**
     * startTracking, stopTracking, startNavigation, stopNavigation and refresh are also declared
     * on AppHost with identical signatures.
     */
    public abstract void startTracking();

    public abstract void stopTracking();

    public abstract String getSessionId();

    public abstract CameraParameters getCameraParameters();

    public abstract void startNavigation();

    public abstract void stopNavigation();

    public abstract void refresh();

    /**
     * getBaseUrl, getRegion, getLanguage, getCarrier and getModel share their names with Settings2
     * getters; getToken has no such match.
     */
    public abstract String getBaseUrl();

    public abstract String getToken();

    public abstract String getRegion();

    public abstract String getLanguage();

    public abstract String getCarrier();

    public abstract String getModel();
}
