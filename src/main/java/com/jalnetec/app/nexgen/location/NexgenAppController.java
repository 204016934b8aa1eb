/*
 * Implements the many host interfaces the navigation UI calls. Most methods forward to a small set
 * of collaborators: the AppHost engine, a PreferenceEngine of stored values, a SettingsImpl store,
 * the main-screen controller, several presenters, and the geocode and GPS helpers. Setup comes in
 * steps: configure supplies the engine, the preference store and the compass listener registry;
 * setContext builds the geocoders and the GPS session; setMainHandler and setWorkHandler supply
 * the schedulers. Until each step has run, methods that use those objects fail with a
 * NullPointerException or return null. Favorites and recents are list proxies built lazily from
 * DataFactory, while resetState and refresh combine several sources into an analytics event and a
 * quick-search rebuild.
 */
package com.jalnetec.app.nexgen.location;

import com.evridor.analytics.AnalyticsService;
import com.evridor.app2app.App2AppController;
import com.evridor.appsupport.analytics.AnalyticsUserSettingEvent;
import com.evridor.billing.FeatureListManager;
import com.evridor.common.LTKContext;
import com.evridor.common.data.FavoritePlace;
import com.evridor.common.data.Location;
import com.evridor.common.data.MapLocation;
import com.evridor.common.data.Place;
import com.evridor.common.data.RouteOptions;
import com.evridor.common.geocode.ReverseGeocodeListener;
import com.evridor.common.plugin.LTKConfig;
import com.evridor.common.plugin.PluginConfig;
import com.evridor.map3d.model.CameraParameters;
import com.evridor.messagekit.MessageListener;
import com.evridor.messagekit.ServerMessageController;
import com.evridor.messagekit.upgrade.UpgradeController;
import com.evridor.messagekit.upgrade.UpgradeListener;
import com.evridor.navigation.Preferences;
import com.evridor.search.place.DataFactory;
import com.evridor.search.place.FavoriteList;
import com.evridor.search.place.PlaceList;
import com.evridor.search.singlesearch.SingleSearchListener;
import com.evridor.search.ui.common.LocationProvider;
import com.evridor.search.ui.model.Card;
import com.evridor.search.ui.model.DataSourceManager;
import com.evridor.search.ui.model.QuickSearch;
import com.jalnetec.app.nexgen.core.AppHost;
import com.jalnetec.app.nexgen.core.BackgroundMode;
import com.jalnetec.app.nexgen.core.LocationListenerRegistry;
import com.jalnetec.app.nexgen.core.NavigationApp;
import com.jalnetec.app.nexgen.core.ScreenType;
import com.jalnetec.app.nexgen.core.ValueListener;
import com.jalnetec.app.nexgen.cards.NotificationPresenter;
import com.jalnetec.app.nexgen.core.config.SettingsHolder;
import com.jalnetec.app.nexgen.core.place.detail.PlaceDetailController;
import com.jalnetec.app.nexgen.core.controller.ActionHandler;
import com.jalnetec.app.nexgen.core.controller.MapNavigationView;
import com.jalnetec.app.nexgen.core.controller.search.MapView2;
import com.jalnetec.app.nexgen.core.controller.search.SearchControllerImpl;
import com.jalnetec.app.nexgen.callbacks.CardCallback;
import com.jalnetec.app.nexgen.placecard.PlaceCardController;
import com.jalnetec.app.nexgen.placecard.impl.PlaceCardPresenter;
import com.jalnetec.app.nexgen.placecard.impl.PlaceActions;
import com.jalnetec.app.nexgen.placelist.PlaceListController;
import com.jalnetec.app.nexgen.guidance.timer.TimerPresenter;
import com.jalnetec.app.nexgen.guidance.timer.TimeListener;
import com.jalnetec.app.nexgen.raterequest.AppRateRules;
import com.jalnetec.app.nexgen.core.nav.RouteListener2;
import com.jalnetec.app.nexgen.core.nav.RouteMode;
import com.jalnetec.app.nexgen.core.nav.RouteView;
import com.jalnetec.app.nexgen.routeoptions.presenter.RouteOptionsHost;
import com.jalnetec.app.nexgen.routeoptions.presenter.RouteOptionsPresenter;
import com.jalnetec.app.nexgen.search.SearchListener2;
import com.jalnetec.app.nexgen.search.SearchSession;
import com.jalnetec.app.nexgen.search.impl.PlaceProvider;
import com.jalnetec.app.nexgen.search.impl.SearchSessionImpl;
import com.jalnetec.app.nexgen.session.Session2;
import com.jalnetec.app.nexgen.session.SessionOwner;
import com.jalnetec.app.nexgen.session.impl.SessionImpl;
import com.jalnetec.app.nexgen.settings.Settings2;
import com.jalnetec.app.nexgen.core.settings.PreferenceCallback;
import com.jalnetec.app.nexgen.settings.impl.SettingsImpl;
import com.jalnetec.app.nexgen.settings.impl.SettingsStore;
import com.jalnetec.app.nexgen.startup.StartupController;
import com.jalnetec.app.nexgen.startup.StartupListener;
import com.jalnetec.app.nexgen.core.startup.impl.AppConfig;
import com.jalnetec.app.nexgen.core.startup.impl.StartupView;
import com.jalnetec.app.nexgen.core.util.AppLog;
import com.jalnetec.app.nexgen.core.util.LogSink;
import com.jalnetec.app.nexgen.core.util.PreferenceStore;
import com.jalnetec.app.nexgen.core.util.QuickSearchFactory;
import com.jalnetec.app.nexgen.core.presenter.Presenter2;
import com.jalnetec.app.nexgen.core.presenter.View2;
import com.jalnetec.app.nexgen.core.presenter.impl.DefaultPresenter;
import com.jalnetec.app.nexgen.core.presenter.impl.PresenterTag;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class NexgenAppController extends NavigationApp implements PresenterTag, PlaceActions, TimeListener,
        PlaceProvider, SettingsStore, RouteOptionsHost, MapView2, StartupView {

    /**
     * Log tag passed to AppLog; configure uses it when it logs its completion line.
     */
    private final String tag = "NexgenAppControllerImpl";

    /**
     * Favorites list proxy, built on first use by getFavorites2; null until then, so read it only
     * through that method.
     */
    FavoriteList favoriteList;

    /**
     * Host engine supplied by configure; every method that calls it throws a NullPointerException
     * if configure has not run.
     */
    AppHost engine;

    /**
     * Built with the controller but given its backing store only in configure, so its reads and
     * writes belong after that call.
     */
    private PreferenceEngine settings = new PreferenceEngine();

    /**
     * Scheduler for post, postDelayed and runNow; those methods throw a NullPointerException with
     * a message while it is null.
     */
    private RunnableScheduler mainHandler;

    /**
     * Scheduler for removeCallback, removeCallbackDelayed and postOnce, which throw a
     * NullPointerException with a message until setWorkHandler has set it.
     */
    private RunnableScheduler workHandler;

    /**
     * Registry of value listeners supplied by configure; addValueListener rejects calls while it
     * is null, while removeValueListener and initialize skip them.
     */
    private LocationListenerRegistry compassProvider;

    /**
     * Recent-places list proxy, built lazily by getRecentList; isFavorite, addFavorite and
     * removeFavorite all work on this list.
     */
    private PlaceList recentList;

    /**
     * Built once by getLocationProvider around whatever sessionManager holds at that moment, and
     * never rebuilt afterwards.
     */
    private LocationProvider locationProvider;

    /**
     * Raw System.nanoTime value taken in configure, or 0 before that; it is not a wall-clock time.
     */
    private long startNanos = 0;

    /**
     * Session holder: attachSession attaches an owner, and detachSession resets it whatever owner
     * is passed.
     */
    private Session2 pinManager = new SessionImpl();

    /**
     * Route presenter behind showRouteMode, attachRouteListener and getRouteOptions.
     */
    private RouteView routeManager = new RouteOptionsPresenter();

    /**
     * Presenter that attachView binds each view to, with this controller as host.
     */
    private Presenter2 eventBus = new DefaultPresenter();

    /**
     * Startup presenter; isScreenReady reads its isFinished to decide whether to deactivate the
     * engine on the startup screen.
     */
    private StartupController placeSearch = new AppConfig();

    /**
     * Settings store behind the string settings, language, audio styles and autodim queries, as
     * opposed to the key-value PreferenceEngine.
     */
    private Settings2 settingsStore = new SettingsImpl();

    private SearchSession placeSelector = new SearchSessionImpl();

    /**
     * Presenter bound to the place-list controller; stopTrafficView clears it.
     */
    private TimerPresenter notifier = new TimerPresenter();

    /**
     * Presenter bound to both the place-card and place-detail controllers; onElapsed passes
     * elapsed times to it.
     */
    private PlaceCardPresenter timer = new PlaceCardPresenter();

    /**
     * GPS session manager, built by getSession only when a non-null context is available; null
     * before setContext.
     */
    private GpsLocationManager sessionManager;

    /**
     * Forward geocoder behind searchNear and searchByText, created in setContext.
     */
    private GeocodeRequester searchManager;

    /**
     * Reverse geocoder behind reverseGeocode, created in setContext.
     */
    private ReverseGeocodeEngine geocoder;

    /**
     * Rate-request rules set by setRateRules; showNavigation, hideNavigation and startTrafficView
     * need it to be set first.
     */
    private AppRateRules appRateTracker;

    private LTKContext context;

    /**
     * Main-screen controller that receives most UI actions: routes, sharing, settings refresh,
     * tracking and notifications.
     */
    MapNavigationView mainScreen = new SearchControllerImpl();

    /**
     * Event name recorded by showNavigation; RUN_TRACKER_EVENT is recorded by hideNavigation.
     */
    private static final String LAUNCH_TRACKER_EVENT = "AppRateStartNavCountv10";

    private static final String RUN_TRACKER_EVENT = "AppRateArrivalCountv10";

    /**
     * All collaborators that need no arguments come from the field initializers; the rest arrive
     * through configure, setContext and the setters.
     */
    public NexgenAppController() {
    }

    /**
     * Fills two parallel lists. For each user quick search, the first equal preset adds the user
     * index to the first list and the preset index to the second, so entry i of each list forms
     * one pair.
     */
    private void matchQuickSearches(List<Integer> userPedingIndex, List<Integer> presetPedingIndex) {
        // The user's saved quick searches, read through the application context.
        List<QuickSearch> originQuickSearchs = DataSourceManager.Interests.getUserQuickSearchs(NavigationApp
                .getInstance().getContext());
        // Presets built from the settings table data.
        List<QuickSearch> dataSourceQuickSearchs = QuickSearchFactory
                .buildQuickSearches(SettingsHolder.getTableData());
        // With no presets there is nothing to match, so both lists stay empty and
        // restoreQuickSearches later does nothing.
        if (dataSourceQuickSearchs.size() > 0) {
            // User indices are visited in ascending order, so the first list is sorted. Example:
            // user [A, B, C] and presets [X, B', Y] with B equal to B' give user index 1 and
            // preset index 1.
            for (int i = 0; i < originQuickSearchs.size(); i++) {
                for (int j = 0; j < dataSourceQuickSearchs.size(); j++) {
                    // The break keeps at most one pair per user entry, even when several presets
                    // are equal to it.
                    if (originQuickSearchs.get(i).equals(dataSourceQuickSearchs.get(j))) {
                        userPedingIndex.add(i);
                        presetPedingIndex.add(j);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Resumes the host engine; configure calls this only after the engine field has been assigned.
     */
    private void initEngine() {
        engine.onResume();
    }

    /**
     * Lazily creates the recent-list proxy. DataFactory is initialized with the current context
     * first, and an observer is attached so list changes are reported back to this controller.
     */
    final PlaceList getRecentList() {
        if (this.recentList != null) {
            return this.recentList;
        }
        // Runs with whatever context is set at the first call, which may still be null if
        // setContext has not run yet.
        DataFactory.instance().init(this.context);
        this.recentList = DataFactory.instance().createRecentListProxy();
        // The observer is attached only once, when the proxy is created, because later calls
        // return the cached list early.
        this.recentList.setDataSetObserver(new PlaceObserver(this));
        return this.recentList;
    }

    /**
     * Same lazy pattern as getRecentList, but for the favorites proxy, with a
     * FavoritePlaceObserver attached.
     */
    private FavoriteList getFavorites2() {
        if (this.favoriteList != null) {
            return this.favoriteList;
        }
        DataFactory.instance().init(this.context);
        this.favoriteList = DataFactory.instance().createFavoriteListProxy();
        this.favoriteList.setDataSetObserver(new FavoritePlaceObserver(this));
        return this.favoriteList;
    }


    @Override
    public boolean isTracking() {
        return settings.shouldShowWorldMap();
    }

    @Override
    public boolean isNightMode() {
        return true;
    }

    @Override
    public boolean isOffline() {
        return settings.isWifiCollectEnabled();
    }

    /**
     * True when share_traffic is "0", including when the key was never written because the default
     * is "0". setNightMode(true) stores "0", so it makes this return true.
     */
    @Override
    public boolean isMuted() {
        return "0".equalsIgnoreCase(settingsStore.getString("share_traffic", "0"));
    }

    @Override
    public String getPrivacyPolicy() {
        return settingsStore.getString("privacy_policy", "0");
    }

    @Override
    public void pauseService() {
        engine.startTracking();
        settingsStore.loadAudioStyles();
    }

    @Override
    public void resumeService() {
        engine.refresh();
    }

    @Override
    public long getLastFixTime() {
        return engine.getElapsedTime();
    }

    @Override
    public long getElapsedTime() {
        return engine.getLastFixTime();
    }

    @Override
    public LTKContext.Measurement getMeasurement() {
        return settingsStore.getMeasurement();
    }

    @Override
    public String getUserAgent() {
        // Returns the raw general_distance value; resetState treats "0" as feet and any other
        // value as metres.
        return settingsStore.getString("general_distance", "0");
    }

    @Override
    public FavoritePlace[] getFavorites() {
        return (FavoritePlace[]) getFavorites2().toArray();
    }

    @Override
    public void clearHistory() {
    }

    @Override
    public void saveState() {
    }

    /**
     * Clears both the favorites list and the recent list, in that order, without touching stored
     * settings; stopNavigation does the same after clearing the settings.
     */
    @Override
    public void restoreState() {
        hideSearch();
        showSearch();
    }

    /**
     * Builds an analytics snapshot of the current settings and sends it. Each field is chosen from
     * a stored value, and a value outside the listed cases leaves that field unset.
     */
    @Override
    public void resetState() {
        AnalyticsUserSettingEvent userSettingEvent=new AnalyticsUserSettingEvent();
        // The distance unit also decides below whether the mph or the kph warning level is
        // reported.
        String search_deatil = settingsStore.getString("general_distance", "0");
        if (search_deatil.equals("0")){
            userSettingEvent.setDistance(AnalyticsUserSettingEvent.GEN_SETTING_DISTANCE_DISPLAY_FT);
        }else {
            userSettingEvent.setDistance(AnalyticsUserSettingEvent.GEN_SETTING_DISTANCE_DISPLAY_M);
        }

        String autodimSetting = settingsStore.getString("autodim_settings", "0");
        // "0" maps to auto, "2" to on and "1" to off; any other stored value sets no night-mode
        // field.
        if (autodimSetting.equals("0")) {
            userSettingEvent.setNightMode(AnalyticsUserSettingEvent.GEN_SETTING_NIGHT_MODE_AUTO);
        } else if (autodimSetting.equals("2")) {
            userSettingEvent.setNightMode(AnalyticsUserSettingEvent.GEN_SETTING_NIGHT_MODE_ON);
        } else if (autodimSetting.equals("1")) {
            userSettingEvent.setNightMode(AnalyticsUserSettingEvent.GEN_SETTING_NIGHT_MODE_OFF);
        }
        // The highway sign, speed limit sign and speed alert fields are always reported as on,
        // whatever is stored.
        userSettingEvent.setHighWaySign(AnalyticsUserSettingEvent.NAV_SETTING_HIGHWAY_SIGN_ON);
        userSettingEvent.setSpeedLimitSign(AnalyticsUserSettingEvent.NAV_SETTING_SPEED_LIMIT_SIGN_ON);
        userSettingEvent.setSpeedAlert(AnalyticsUserSettingEvent.NAV_SETTING_SPEED_ALERT_SIGN_ON);
        // Defaults to true when speed_alert was never stored, so the warning tone is reported on.
        if (settingsStore.getBoolean("speed_alert", true)){
            userSettingEvent.setWarningTone(AnalyticsUserSettingEvent.NAV_SETTING_SPEED_ALERT_WARN_TONE_SIGN_ON);
        }else{
            userSettingEvent.setWarningTone(AnalyticsUserSettingEvent.NAV_SETTING_SPEED_ALERT_WARN_TONE_SIGN_OFF);
        }
        if (search_deatil.equals("0")){
            // The mph level defaults to "10". Only "1", "5", "10" and "15" set a warning speed;
            // for example a stored "20" leaves it unset.
            String warningLevel = settingsStore.getString("warning_level_mph", "10");
            if (warningLevel.equals("1")){
                userSettingEvent.setWarningSpeed(AnalyticsUserSettingEvent.NAV_SETTING_WARNING_SPEED_1_MPH);
            }else if (warningLevel.equals("5")){
                userSettingEvent.setWarningSpeed(AnalyticsUserSettingEvent.NAV_SETTING_WARNING_SPEED_5_MPH);
            }else if (warningLevel.equals("10")){
                userSettingEvent.setWarningSpeed(AnalyticsUserSettingEvent.NAV_SETTING_WARNING_SPEED_10_MPH);
            }else if (warningLevel.equals("15")){
                userSettingEvent.setWarningSpeed(AnalyticsUserSettingEvent.NAV_SETTING_WARNING_SPEED_15_MPH);
            }
        }else{
            // The kph level defaults to "15"; the same four values are matched as in the mph
            // branch.
            String warningLevel = settingsStore.getString("warning_level_kph", "15");
            if (warningLevel.equals("1")){
                userSettingEvent.setWarningSpeed(AnalyticsUserSettingEvent.NAV_SETTING_WARNING_SPEED_1_KPH);
            }else if (warningLevel.equals("5")){
                userSettingEvent.setWarningSpeed(AnalyticsUserSettingEvent.NAV_SETTING_WARNING_SPEED_5_KPH);
            }else if (warningLevel.equals("10")){
                userSettingEvent.setWarningSpeed(AnalyticsUserSettingEvent.NAV_SETTING_WARNING_SPEED_10_KPH);
            }else if (warningLevel.equals("15")){
                userSettingEvent.setWarningSpeed(AnalyticsUserSettingEvent.NAV_SETTING_WARNING_SPEED_15_KPH);
            }
        }
        // The layer fields come from stored flags: isTrafficLayerShown reads the traffic flag,
        // isGpsFollowing the doppler flag and isCompassMode the satellite flag.
        if (isTrafficLayerShown())
            userSettingEvent.setTrafficLayer(AnalyticsUserSettingEvent.MAP_SETTING_TRAFFIC_LAYER_ON);
        else
            userSettingEvent.setTrafficLayer(AnalyticsUserSettingEvent.MAP_SETTING_TRAFFIC_LAYER_OFF);

        if (isGpsFollowing())
            userSettingEvent.setDopplerLayer(AnalyticsUserSettingEvent.MAP_SETTING_DOPPLER_LAYER_ON);
        else
            userSettingEvent.setDopplerLayer(AnalyticsUserSettingEvent.MAP_SETTING_DOPPLER_LAYER_OFF);

        if (isCompassMode())
            userSettingEvent.setSatelliteLayer(AnalyticsUserSettingEvent.MAP_SETTING_SATELLITE_LAYER_ON);
        else
            userSettingEvent.setSatelliteLayer(AnalyticsUserSettingEvent.MAP_SETTING_SATELLITE_LAYER_OFF);

        // Read from nav_type with a default of 0, which maps to car; 1 is truck, 2 bicycle and 3
        // pedestrian. Any other value sets no vehicle mode.
        int navtype = getTransportMode();
        if (navtype == 3)
            userSettingEvent.setVehicleMode(AnalyticsUserSettingEvent.ROUTE_SETTING_VEHICLE_MODE_PEDESTRIAN);
        else if (navtype == 0)
            userSettingEvent.setVehicleMode(AnalyticsUserSettingEvent.ROUTE_SETTING_VEHICLE_MODE_CAR);
        else if (navtype == 2)
            userSettingEvent.setVehicleMode(AnalyticsUserSettingEvent.ROUTE_SETTING_VEHICLE_MODE_BICYCLE);
        else if (navtype == 1)
            userSettingEvent.setVehicleMode(AnalyticsUserSettingEvent.ROUTE_SETTING_VEHICLE_MODE_TRUCK);

        // Read from nav_avoid with a default of 1. Each bit is tested on its own: 2 is tolls, 1
        // car pools, 0x10 ferries and 4 highways.
        int avoidFeatures = getZoomLevel();

        // Example: the default 1 reports only car pools avoided. A stored 22 (0x16) reports tolls,
        // highways and ferries on and car pools off.
        if ((avoidFeatures & 2) != 0)
            userSettingEvent.setAvoidTolls(AnalyticsUserSettingEvent.ROUTE_SETTING_AVOID_TOLLS_ON);
        else
            userSettingEvent.setAvoidTolls(AnalyticsUserSettingEvent.ROUTE_SETTING_AVOID_TOLLS_OFF);

        if ((avoidFeatures & 1) != 0)
            userSettingEvent.setAvoidCardPools(AnalyticsUserSettingEvent.ROUTE_SETTING_AVOID_CAR_POOL_ON);
        else
            userSettingEvent.setAvoidCardPools(AnalyticsUserSettingEvent.ROUTE_SETTING_AVOID_CAR_POOL_OFF);

        if ((avoidFeatures & 0x10) != 0)
            userSettingEvent.setAvoidFerries(AnalyticsUserSettingEvent.ROUTE_SETTING_AVOID_FERRIES_ON);
        else
            userSettingEvent.setAvoidFerries(AnalyticsUserSettingEvent.ROUTE_SETTING_AVOID_FERRIES_OFF);

        if ((avoidFeatures & 4) != 0)
            userSettingEvent.setAvoidHighway(AnalyticsUserSettingEvent.ROUTE_SETTING_AVOID_HIGHWAYS_ON);
        else
            userSettingEvent.setAvoidHighway(AnalyticsUserSettingEvent.ROUTE_SETTING_AVOID_HIGHWAYS_OFF);

        // The event is sent only after every field has been chosen.
        AnalyticsService.getInstance().handleLogUserSettingEvent(userSettingEvent);
    }

    @Override
    public int getZoomLevel() {
        // Reads nav_avoid, the bit set that setAvoidFeatures writes and resetState decodes into
        // avoid flags.
        return settings.fetchInt("nav_avoid", 1);
    }

    @Override
    public int getTransportMode() {
        // Reads nav_type, which setTransportMode writes.
        return settings.loadInt("nav_type", 0);
    }

    @Override
    public PreferenceEngine getActiveRoute() {
        return settings;
    }

    @Override
    public int getStatus() {
        return settings.getTokenIndex();
    }

    /**
     * Resets the listener registry only if configure has supplied one; before that the call does
     * nothing.
     */
    @Override
    public void initialize() {
        if (compassProvider != null) {
            compassProvider.reset();
        }
    }

    public void refreshMainScreen() {
        mainScreen.refreshMainScreen();
    }

    public void onStart() {
    }

    /**
     * Empties the favorites list through its proxy, creating the proxy first if needed.
     */
    @Override
    public void hideSearch() {
        getFavorites2().masterClear();
    }

    /**
     * Empties the recent list through its proxy, creating the proxy first if needed.
     */
    @Override
    public void showSearch() {
        getRecentList().masterClear();
    }

    @Override
    public void clearFirstBoot() {
        settings.setFirstBoot(false);
    }

    @Override
    public int getIntSetting(String key, int def) {
        return settings.getInt(key, def);
    }

    @Override
    public ServerMessageController createMessageController(MessageListener listener) {
        return engine.createMessageController(listener);
    }

    @Override
    public UpgradeController createUpgradeController(
            UpgradeListener listener) {
        return engine.createUpgradeController(listener);
    }

    @Override
    public String getStringResource(int stringId) {
        return engine.getStringResource(stringId);
    }

    /**
     * Stores the position through the preference engine; getLastLocation2 reads it back.
     */
    @Override
    public void setLocation(double lat, double lng) {
        settings.saveLastLocation(lat, lng);
    }

    @Override
    public void reverseGeocode(double x, double y, ReverseGeocodeListener l) {
        geocoder.requestReverseGeocode(x, y, l);
    }

    @Override
    public void onElapsed(long elapsedTime) {
        timer.showPlaceId(elapsedTime);
    }

    /**
     * Order matters here. The context is stored first, then the geocoders are built from it. The
     * GPS session is created before it is handed to SearchLocationProvider, and the main screen is
     * refreshed last.
     */
    @Override
    public void setContext(LTKContext context) {
        this.context = context;
        FeatureListManager.getInstance().initLTKContext(this.context);
        this.searchManager = new GeocodeRequester(context);
        this.geocoder = new ReverseGeocodeEngine(context);
        // getSession keeps an existing manager, so a second setContext with a new context does not
        // rebuild the GPS session.
        this.sessionManager = getSession(context);
        // Registers the session with SearchLocationProvider; with a null context this registers
        // null.
        SearchLocationProvider.setEngine(sessionManager);
        refreshMainScreen();
    }

    /**
     * Creates the GPS manager on the first call that has a non-null context and caches it; until
     * then it returns null. getLocation and getStartTime would then throw a NullPointerException.
     */
    private GpsLocationManager getSession(LTKContext context) {
        if (this.sessionManager == null) {
            if (context != null) {
                this.sessionManager = new GpsLocationManager(context, getDeviceId(), this);
            }
        }
        return this.sessionManager;
    }

    @Override
    public void searchNear(MapLocation s, SingleSearchListener l) {
        searchManager.requestGeocode(s, l);
    }

    /**
     * Adds the place to favorites. It adds a fresh Place filled through copy() and given a copy of
     * the location, not the argument itself. The place must have a non-null location, because
     * copy() is called on it.
     */
    @Override
    public void selectPlace(Place place) {
        Place tmp = new Place();
        tmp.copy(place);
        tmp.setLocation(place.getLocation().copy());
        // toFavorite swaps in the stored favorite's data when an equal entry already exists.
        getFavorites2().add(toFavorite(tmp));
    }

    /**
     * Writes back the user quick searches paired in matchQuickSearches. Each matched position is
     * replaced by the preset at its paired index, and the list keeps its length.
     */
    private void restoreQuickSearches(List<Integer> userPedingIndex, List<Integer> presetPedingIndex) {
        if (userPedingIndex.size() > 0) {
            // Both lists are read again here, after the engine call in refresh, so the presets
            // come from the table data as it is at this point.
            List<QuickSearch> userOriginQuickSearchs = DataSourceManager.Interests.getUserQuickSearchs(NavigationApp
                    .getInstance().getContext());
            List<QuickSearch> userDataSourceQuickSearch = QuickSearchFactory.buildQuickSearches(SettingsHolder
                    .getTableData());
            // Example: the pair (1, 1) on user list [A, B, C] removes B and inserts preset 1 at
            // index 1, giving [A, B', C].
            for (int i = 0; i < userPedingIndex.size(); i++) {
                int userIndex = userPedingIndex.get(i);
                int presetIndex = presetPedingIndex.get(i);
                // userIndex is a primitive int, so this calls remove(int) and removes by position,
                // not by value.
                userOriginQuickSearchs.remove(userIndex);
                // Inserting at the same index restores the original position. Pairs are processed
                // in ascending order, and each step keeps the length, so later indices stay valid.
                userOriginQuickSearchs.add(userPedingIndex.get(i), userDataSourceQuickSearch.get(presetIndex));
            }
            // The update is stored only when the rebuilt list is non-empty.
            if (userOriginQuickSearchs.size() > 0) {
                DataSourceManager.Interests.updateUserQuickSearchs(NavigationApp.getInstance().getContext(),
                        userOriginQuickSearchs);
            }
        }
    }

    @Override
    public void applyPreferences(Preferences prefs) {
        settingsStore.applyPreferences(prefs);
    }

    @Override
    public void requestLocation(LocationProvider.LocationListener l, int taskId) {
        getLocationProvider().requestOneShotLocation(l, taskId);
    }

    @Override
    public void attachView(View2 view) {
        eventBus.bind(this, view);
    }

    /**
     * Requires configure to have supplied the registry first; this method fails fast, whereas
     * removeValueListener silently ignores the same state.
     */
    @Override
    public void addValueListener(ValueListener valueListener) {
        if (compassProvider == null) {
            throw new IllegalStateException("Compass provider is not initialized yet!");
        }
        compassProvider.addListener(valueListener);
    }

    @Override
    public void setMainHandler(RunnableScheduler mainHandler) {
        this.mainHandler = mainHandler;
    }

    @Override
    public void attachSession(SessionOwner owner) {
        pinManager.attach(owner);
    }

    /**
     * Resets the session regardless of which owner is passed.
     */
    @Override
    public void detachSession(SessionOwner owner) {
        pinManager.reset();
    }

    /**
     * The place-card and place-detail controllers share the same presenter, so each attach call
     * binds it to the controller passed last.
     */
    @Override
    public void attachPlaceCard(PlaceCardController placeCardController) {
        timer.attach(this, placeCardController);
    }

    @Override
    public void attachPlaceDetail(PlaceDetailController placeDetailController) {
        timer.attach(this, placeDetailController);
    }

    /**
     * The place list uses its own presenter, which stopTrafficView clears.
     */
    @Override
    public void attachPlaceList(PlaceListController placeListController) {
        notifier.attach(this, placeListController);
    }

    @Override
    public void setBackgroundMode(BackgroundMode mode) {
        engine.setBackgroundMode(mode);
    }

    @Override
    public void attachSearchListener(SearchListener2 listener) {
        placeSelector.bind(this, listener);
    }

    @Override
    public void setSettingsListener(PreferenceCallback listener) {
        settingsStore.bind(this, listener);
    }

    /**
     * startNanos is taken first so getLaunchTime covers all of startup. The engine and preference
     * store must be assigned before initEngine and isFirstBoot read them.
     */
    @Override
    public void configure(AppHost engine, LogSink sink, PreferenceStore prefs, LocationListenerRegistry provider,
            com.jalnetec.app.nexgen.core.config.Settings2 settings, LTKConfig config) {
        this.startNanos = System.nanoTime();
        SettingsHolder.setSettings(settings);
        AppLog.setLogger(sink);
        PluginConfig.init(config);
        this.engine = engine;
        this.settings.setPreferenceStore(prefs);
        this.compassProvider = provider;
        initEngine();
        if (this.settings.isFirstBoot()) {
            this.engine.stopNavigation();
        }
        AppLog.info(tag, "[launchAppCommon]");
    }

    @Override
    public void setRateRules(AppRateRules rules) {
        this.appRateTracker = rules;
    }

    @Override
    public void showRouteMode(RouteMode mode, Card start, Card end) {
        routeManager.showRoute(mode, start, end);
    }

    @Override
    public void startRouteRequest(RouteMode mode, Card start, Card end, boolean useCurrentLocation,
                                     boolean showRouteToy) {
        mainScreen.showRouteMode(mode, start, end, useCurrentLocation, showRouteToy);
    }

    @Override
    public void attachRouteListener(RouteListener2 listener) {
        routeManager.bindRouteView(this, listener);
    }

    @Override
    public void setActionHandler(ActionHandler screen) {
        mainScreen.attachView(this, screen);
    }

    @Override
    public void attachStartupListener(StartupListener listener) {
        placeSearch.attach(this, listener);
    }

    @Override
    public void submit(NotificationPresenter presenter) {
        mainScreen.setNotificationPresenter(presenter);
    }

    /**
     * Requires setMainHandler to have run first; it throws a NullPointerException with a message
     * instead of failing deeper inside.
     */
    @Override
    public void post(Runnable action) {
        if (mainHandler == null) {
            throw new NullPointerException("Main Handler is not initiallize or register yet!");
        }
        mainHandler.post(action);
    }

    @Override
    public void postDelayed(Runnable action, long delayMillis) {
        if (mainHandler == null) {
            throw new NullPointerException("Main Handler is not initiallize or register yet!");
        }
        mainHandler.postDelayed(action, delayMillis);
    }

    /**
     * Needs a GPS session from setContext; with none it throws a NullPointerException.
     */
    public void updateProvider(String provider) {
        sessionManager.updateProvider(provider);
    }

    @Override
    public void setString(String key, String value) {
        settings.putString(key, value);
    }

    @Override
    public void searchByText(String locText, String language, SingleSearchListener l) {
        searchManager.requestGeocodeByAddress(locText, language, l);
    }

    @Override
    public void loadStringSetting(String id, String token, CardCallback callback) {
        placeSelector.startSearch(id, token, callback);
    }

    @Override
    public void setFlag(boolean enabled) {
        engine.setActive(enabled);
    }

    @Override
    public void restoreState(byte[] data) {
        settings.saveBytes(data);
    }

    /**
     * Handles a screen's back action and returns whether it was consumed. A null type, or any type
     * not listed below, returns false.
     */
    @Override
    public boolean isScreenReady(ScreenType type) {
        boolean handled = false;
        if (type != null) {
            switch (type) {
                // The startup screen always counts as handled. If startup has not finished, the
                // engine is first deactivated through setFlag(false).
                case STARTUP_SCREEN:
                    if (!placeSearch.isFinished()) {
                        setFlag(false);
                    }
                    handled = true;
                    break;
                // The main screen follows the same rule: it is always handled, and the engine is
                // deactivated when the main screen reports it is not enabled.
                case MAIN_SCREEN:
                    if (!mainScreen.isEnabled()) {
                        setFlag(false);
                    }
                    handled = true;
                    break;
                // For the feedback screen, the result is whatever the main screen reports for its
                // panel.
                case FEED_BACK_SCREEN:
                    handled = mainScreen.isPanelOpen();
                    break;
                // For the place selector, the result is whether the search session's cancel
                // succeeded.
                case PLACE_SELECTOR_SCREEN:
                    handled = placeSelector.cancel();
                    break;
            }
        }
        return handled;
    }

    @Override
    public boolean getBoolean(String key, boolean def) {
        return settings.getBoolean(key, def);
    }

    @Override
    public void clearVersionFirstBoot() {
        settings.setVersionFirstBoot(false);
    }

    @Override
    public String getRegistrationId() {
        return settings.getRegistrationId();
    }

    @Override
    public byte[] getSavedState() {
        return settings.getBytes();
    }

    @Override
    public boolean isRouteShown() {
        return settings.isShowDebugInfo();
    }

    @Override
    public boolean isTrafficLayerShown() {
        return settings.isShowTraffic();
    }

    @Override
    public boolean isGpsFollowing() {
        return settings.isShowDoppler();
    }

    @Override
    public boolean isMarkerShown() {
        return settings.isShowFavLayer();
    }

    @Override
    public boolean isCompassMode() {
        return settings.isShowSatellite();
    }

    @Override
    public boolean isBubbleShown() {
        return settings.isShowWeather();
    }

    @Override
    public void refreshSettings() {
        mainScreen.refreshSettings();
    }

    @Override
    public RouteOptions getRouteOptions() {
        return routeManager.getRouteOptions();
    }

    @Override
    public boolean isRerouting() {
        return settingsStore.isAutodimAlways();
    }

    @Override
    public boolean isOffRoute() {
        return settingsStore.isAutodimOff();
    }

    @Override
    public Place getPlace() {
        return mainScreen.getSelectedPlace();
    }

    @Override
    public void refreshMap() {
        settingsStore.shutdown();
    }

    @Override
    public String getSearchText() {
        return settingsStore.getVoiceStyleKey();
    }

    /**
     * Returns the raw nanoTime value from configure, or 0 if configure has not run; subtract it
     * from a later System.nanoTime() to get the time since startup.
     */
    public long getLaunchTime() {
        return startNanos;
    }

    @Override
    public boolean isPanelOpen() {
        return settings.isThumbEnabled();
    }

    @Override
    public void showNavigation() {
        // Records the launch counter event with the rate rules; setRateRules must have been called
        // first.
        appRateTracker.recordEvent(LAUNCH_TRACKER_EVENT);
    }

    @Override
    public void hideNavigation() {
        appRateTracker.recordEvent(RUN_TRACKER_EVENT);
    }

    /**
     * Forwards to the rate rules, which must have been set by setRateRules.
     */
    @Override
    public void startTrafficView() {
        appRateTracker.onRateEvent();
    }

    @Override
    public void stopTrafficView() {
        notifier.clear();
    }

    @Override
    public Location getLastLocation() {
        return getLocation();
    }

    @Override
    public String getStringByKey(int resId) {
        return engine.getStringByKey(resId);
    }

    @Override
    public String getString(String key, String def) {
        return settings.getString(key, def);
    }

    @Override
    public void onResume() {
        App2AppController.getInstance().setListener(new App2AppResultListener(this));
        App2AppController.getInstance().setProtocolHeader(SettingsHolder.getVersionName());
    }

    /**
     * Works on a copy of the place, like selectPlace. If the copy is already in the recent list,
     * removeFavorite runs; otherwise the copy is added to the recent list.
     */
    @Override
    public void addFavorite(Place place) {
        Place tmp = new Place();
        tmp.copy(place);
        tmp.setLocation(place.getLocation().copy());
        // Membership is tested on the recent list, because isFavorite checks getRecentList.
        if (this.isFavorite(tmp)) {
            this.removeFavorite(tmp);
        } else {
            getRecentList().add(tmp);
        }
    }

    /**
     * Does nothing when no registry has been configured, unlike addValueListener, which throws in
     * that case.
     */
    @Override
    public void removeValueListener(ValueListener valueListener) {
        if (compassProvider != null) {
            compassProvider.removeListener(valueListener);
        }
    }

    @Override
    public void setWorkHandler(RunnableScheduler workHandler) {
        this.workHandler = workHandler;
    }

    /**
     * Requires setWorkHandler to have run; it throws a NullPointerException with a message
     * otherwise.
     */
    @Override
    public void removeCallback(Runnable runnable) {
        if (workHandler == null) {
            throw new NullPointerException("Work Handler is not initiallize or register yet!");
        }
        workHandler.post(runnable);
    }

    @Override
    public void removeCallbackDelayed(Runnable runnable, long delayMillis) {
        if (workHandler == null) {
            throw new NullPointerException("Work Handler is not initiallize or register yet!");
        }
        workHandler.postDelayed(runnable, delayMillis);
    }

    @Override
    public void setPreference(String key) {
        settings.clearPreference(key);
    }

    @Override
    public void setIntSetting(String key, int value) {
        settings.putInt(key, value);
    }

    @Override
    public void setBoolean(String key, boolean value) {
        settings.putBoolean(key, value);
    }

    /**
     * Writes the ssl_enable flag that setReady reads back.
     */
    @Override
    public void setRefreshNeeded(boolean muted) {
        settings.putBoolean("ssl_enable", muted);
    }

    @Override
    public InputStream openAsset(String fileName) throws IOException {
        return engine.openAsset(fileName);
    }

    /**
     * Only a changed index is saved and passed to the engine, so repeating the current index has
     * no effect. setProgress routes through here.
     */
    @Override
    public void setMapMode(int index) {
        if (settings.getTokenIndex() != index) {
            settings.saveTokenIndex(index);
            engine.setMapMode(index);
        }
    }

    @Override
    public void runNow(Runnable runnable) {
        if (mainHandler == null) {
            throw new NullPointerException("Main Handler is not initiallize or register yet!");
        }
        mainHandler.remove(runnable);
    }

    @Override
    public boolean isReady() {
        boolean result = true;
        // A device id ending in ".gps" is always treated as ready
        if (!this.getDeviceId().endsWith(".gps")) {
            result = engine.isReady();
        }
        return result;
    }

    @Override
    public boolean isFavorite(Place place) {
        return getRecentList().contains(place);
    }

    /**
     * Nothing is stored here. It returns the saved ssl_enable flag (written by setRefreshNeeded), and the
     * argument is used only when that flag is absent.
     */
    @Override
    public boolean setReady(boolean ready) {
        return settings.getBoolean("ssl_enable", ready);
    }

    @Override
    public com.evridor.location.Location getLocation() {
        return getSession(this.context).getLastFix();
    }

    /**
     * Returns the stored debug_mdn value that setUserId writes. The argument is only the default,
     * so getPreference("x") returns "x" when no id is stored.
     */
    @Override
    public String getPreference(String key) {
        return settings.getString("debug_mdn", key);
    }

    @Override
    public void setAvoidFeatures(int features) {
        settings.saveIntValue("nav_avoid", features);
    }

    @Override
    public void removeFavorite(Place place) {
        getRecentList().update(place);
    }

    @Override
    public void postOnce(Runnable runnable) {
        if (workHandler == null) {
            throw new NullPointerException("Work Handler is not initiallize or register yet!");
        }
        workHandler.remove(runnable);
    }

    /**
     * Updates the live context first, then stores the flag that isOffline reads; setContext must
     * have supplied the context.
     */
    @Override
    public void setTracking(boolean tracking) {
        this.getContext().setWifiProbes(tracking);
        settings.setWifiCollectEnabled(tracking);
    }

    @Override
    public long getStartTime() {
        return getSession(this.context).getLastFixTime();
    }

    @Override
    public void setTransportMode(int transportMode) {
        settings.commitNavInt("nav_type", transportMode);
    }

    @Override
    public void setUserId(String userId) {
        settings.putString("debug_mdn", userId);
    }

    /**
     * Applies the setting to the live context, then stores the inverted value: true stores "0" and
     * false stores "1", which isMuted reads back.
     */
    @Override
    public void setNightMode(boolean enabled) {
        this.getContext().setTrafficProbes(enabled);
    	settingsStore.setString("share_traffic", enabled ? "0" : "1");
    }

    @Override
    public boolean isPlaceSelected(Place place) {
        return getFavorites2().contains(toFavorite(place));
    }

    @Override
    public com.evridor.location.Location getLastLocation2() {
        return settings.getLastLocation();
    }

    @Override
    public void savePlace(Place place) {
        mainScreen.showRouteFull(true, place, new Place(), -1, -1,
                -1, -1, (short) -1);
    }

    @Override
    public void setUserAgent(String userAgent) {
    	settingsStore.setLanguage(userAgent);
    }

    @Override
    public void setOffline(boolean enabled) {
        settings.setNeedShowWorldMap(enabled);
    }

    @Override
    public void sharePlace(Place place) {
        mainScreen.shareCard(new Card(place));
    }

    @Override
    public void setVersionName(String versionName) {
        settings.saveCarrier(versionName);
    }

    @Override
    public void setGpsEnabled(boolean enabled) {
        settings.setShowTraffic(enabled);
    }

    @Override
    public boolean isRunning() {
        return settings.isFirstBoot();
    }

    @Override
    public void setApiKey(String apiKey) {
        settings.saveServerToken(apiKey);
    }

    @Override
    public void setCompassEnabled(boolean enabled) {
        settings.setShowDoppler(enabled);
    }

    @Override
    public boolean isActive() {
        return settings.isVersionFirstBoot();
    }

    /**
     * Built on first call around the current sessionManager and cached. It should be called after
     * setContext, because a provider built while sessionManager is null keeps that null.
     */
    @Override
    public LocationProvider getLocationProvider() {
        if (locationProvider == null) {
            locationProvider = new SearchLocationProvider(sessionManager);
        }
        return locationProvider;
    }

    @Override
    public void setPrivacyPolicy(String privacyPolicy) {
    	settingsStore.setString("privacy_policy", privacyPolicy);
    }

    @Override
    public void setTrafficEnabled(boolean enabled) {
        settings.setShowFavLayer(enabled);
    }

    @Override
    public com.evridor.navigation.widget.LocationProvider getWidgetLocationProvider() {
        // Unlike getLocationProvider, this creates a new provider on every call around the current
        // GPS session.
        return new NavigationLocationProvider(getSession(context));
    }

    @Override
    public void showMessage(String protocol) {
        settings.saveRegistrationId(protocol);
    }

    @Override
    public void setSatelliteEnabled(boolean enabled) {
        settings.setShowDebugInfo(enabled);
    }

    @Override
    public LTKContext getContext() {
        return this.context;
    }

    @Override
    public void setBuildingsEnabled(boolean enabled) {
        settings.setShowSatellite(enabled);
    }

    @Override
    public boolean hasSetting(String key) {
        return settings.hasPreference(key);
    }

    @Override
    public int getVersionCode() {
        return engine.getMode();
    }

    public void removeFavoriteKey(String key) {
        mainScreen.removeFavoriteKey(key);
    }

    @Override
    public void setLabelsEnabled(boolean enabled) {
        settings.setShowWeather(enabled);
    }

    @Override
    public String getDeviceId() {
        return settings.getGpsFileName();
    }

    @Override
    public void setAutodim(boolean enabled) {
        mainScreen.setAutodim(enabled);
    }

    @Override
    public void startTracking() {
        mainScreen.startTracking();
        mainScreen.restartTracking();
    }

    @Override
    public void setVoiceEnabled(boolean enabled) {
        settings.setThumbEnabled(enabled);
    }

    /**
     * The context is handed to the App2App controller before handleCommands runs, so commands are
     * handled with the current context.
     */
    @Override
    public void stopTracking() {
        App2AppController.getInstance().setLTKContext(this.context);
        App2AppController.getInstance().handleCommands();
    }

    // Returns the stored favorite equal to the place, or wraps the place as a favorite
    private FavoritePlace toFavorite(Place place) {
        // A null place gives a null favorite, so isPlaceSelected(null) checks whether the list
        // contains null.
        if (place == null) {
            return null;
        }
        // ret starts as the argument and is replaced only when an equal stored favorite is found.
        Place ret = place;
        if (getFavorites2() != null) {
            // Scans the whole favorites array, and the first equal entry wins.
            for (FavoritePlace item : (FavoritePlace[]) getFavorites2().toArray()) {
                if (item.equals(ret)) {
                    if (ret instanceof Place) {
                        ret = new FavoritePlace(ret);
                    }
                    // On a match, the stored entry's data is copied into the new FavoritePlace, so
                    // the caller gets a new object carrying the stored data rather than the stored
                    // instance.
                    ret.copy(item);
                    return (FavoritePlace) ret;
                }
            }
        }
        // With no match, a FavoritePlace is returned as it is and a plain Place is wrapped in a
        // new FavoritePlace.
        if (ret instanceof FavoritePlace) {
            return (FavoritePlace) ret;
        } else {
            return new FavoritePlace(ret);
        }
    }

    @Override
    public String getSessionId() {
        return engine.getSessionId();
    }

    /**
     * The null check returns null for camera parameters when no main screen is set.
     */
    @Override
    public CameraParameters getCameraParameters() {
        if (mainScreen != null) {
            return mainScreen.getCameraParameters();
        }
        return null;
    }

    @Override
    public void startNavigation() {
        engine.stopTracking();
    }

    /**
     * Clears all stored preferences first, then empties the favorites and recent lists.
     */
    @Override
    public void stopNavigation() {
        this.settings.clear();
        this.hideSearch();
        this.showSearch();
    }

    @Override
    public void refresh() {
        // Remember which user quick searches match presets so they can be put back afterwards
        List<Integer> userPedingIndex = new ArrayList<Integer>();
        List<Integer> presetPedingIndex = new ArrayList<Integer>();
        matchQuickSearches(userPedingIndex, presetPedingIndex);
        // The quick-search matching must run before this engine call and the restore after it.
        // Only user entries that matched a preset are replaced.
        engine.startNavigation();
        restoreQuickSearches(userPedingIndex, presetPedingIndex);
    }

    @Override
    public String getBaseUrl() {
        return settingsStore.loadLanguage();
    }

    /**
     * Returns the part of the stored language before the first "-", for example "en" from "en-US".
     * A null or empty stored value returns null.
     */
    @Override
    public String getToken() {
        String language = settingsStore.loadLanguage();
        if (language != null && !language.equals("")){
            // A value without "-" splits into one element, so "en" is returned as it is.
            String[] result = language.split("-");
            if (result != null && result.length > 0){
                return result[0];
            }
        }
        return null;
    }

    /**
     * Returns the part after the first "-", for example "US" from "en-US". It returns null when
     * there is no "-" or no stored language.
     */
    @Override
    public String getRegion() {
        String languate = settingsStore.loadLanguage();
        if (languate != null && !languate.equals("")){
            String[] result = languate.split("-");
            // At least two parts are needed; "en" alone gives null.
            if (result != null && result.length > 1){
                return result[1];
            }
        }
        return null;
    }

    @Override
    public String getLanguage() {
        return settings.getCarrier();
    }

    @Override
    public String getCarrier() {
        return settings.getToken();
    }

    @Override
    public String getModel() {
        return "en-US";
    }

    @Override
    public void setActive(boolean active) {
        engine.setActive(active);
    }

    @Override
    public int getMode() {
        return engine.getMode();
    }

    @Override
    public void setLanguage(String language) {
        settingsStore.setLanguage(language);
    }

    @Override
    public int getInt(String key, int def) {
        return getIntSetting(key, def);
    }

    @Override
    public void setInt(String key, int value) {
        setIntSetting(key, value);
    }

    @Override
    public void showCardPair(RouteMode routeMode, Card start, Card end) {
        showRouteMode(routeMode, start, end);
    }

    /**
     * Run by InitializationTask: builds the LTKContext (see pauseService) once the push id and
     * the GUID are in place.
     */
    @Override
    public void hideSplash() {
        pauseService();
    }

    /** The token index from the billing check selects the credential. */
    @Override
    public void setProgress(int progress) {
        setMapMode(progress);
    }

    /** First start ever: the first_boot flag that clearFirstBoot clears. */
    @Override
    public boolean isFttMode() {
        return settings.isFirstBoot();
    }

    /** First start of this version: the first_boot_v10 flag that clearVersionFirstBoot clears. */
    @Override
    public boolean isVersionFirstBoot() {
        return settings.isVersionFirstBoot();
    }

    @Override
    public void storeSetting(String value) {
        setPrivacyPolicy(value);
    }
}
