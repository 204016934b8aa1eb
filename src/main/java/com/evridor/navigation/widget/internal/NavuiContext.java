/*
 * Holds the shared, mutable state of the navigation UI: platform and engine handles, menus, origin
 * and destination, received and selected routes, map settings, visible screen areas and a set of
 * status flags. Apart from a few lookups it is plain field storage: setters overwrite a field with
 * no checks, copying or locking, and getters return the stored reference. getActiveRouteIndex and
 * getChosenRouteIndex find a route's position in receivedRoutes by object identity, and
 * setReceivedRoutes also records when the routes arrived. Because the indexes come from
 * receivedRoutes, callers should store the route list before relying on either index.
 */
package com.evridor.navigation.widget.internal;

import android.content.Context;

import com.evridor.common.LTKContext;
import com.evridor.common.data.Place;
import com.evridor.common.data.Rectangle;
import com.evridor.common.data.RouteOptions;
import com.evridor.common.route.RouteInformation;
import com.evridor.navigation.Navigation;
import com.evridor.navigation.Preferences;
import com.evridor.navigation.widget.LocationProvider;
import com.evridor.navigation.widget.MenuItem;
import com.evridor.navigation.widget.NavigationConfiguration;
import com.evridor.navigation.widget.NavigationMap;
import com.evridor.navigation.widget.internal.state.LifecycleState;
import com.evridor.navigation.widget.internal.state.MenuKey;
import com.evridor.navigation.widget.view.NavWidgetContainer;

public class NavuiContext {

    private Context context;
    private NavigationMap mapInterface;
    private LTKContext ltkContext;
    private Navigation navigation;
    private LocationProvider locationProvider;
    private Preferences preference;
    private NavigationConfiguration configuration;
    private MenuKey[] internalMenus;
    private MenuItem[] customizedMenus;

    private Place origin;
    private Place destination;

    /**
     * chosenRoute and activeRoute are independent references; isActiveRouteChosen reports whether
     * they point to the same object.
     */
    private RouteInformation chosenRoute;
    private RouteInformation activeRoute;
    private RouteInformation[] receivedRoutes;
    private boolean routeOptionsChanged;
    private RouteOptions routeOptions;

    /**
     * Starts true, unlike the other flags, which start false.
     */
    private boolean isActionBarInFooterStyle = true;

    /**
     * Stays 0.0f until setCurrentZoomLevel is called.
     */
    private float currentZoomLevel;

    /**
     * Starts at 0 and changes only through setNavRetriedTimes; the class does no counting itself.
     */
    private int navRetriedTimes = 0;

    private MapSettings mapSettings;

    private boolean isInRecalculating;
    private boolean isInRequestingDetour;

    private LifecycleState lifecycleState;

    private NavWidgetContainer container;

    /**
     * Both rectangles stay null until their setters are called.
     */
    private Rectangle uiVisibleRect;

    private Rectangle mapVisibleRect;

    private int avatarToScreenBottom;

    private boolean isPreciseLocation = false;

    private boolean inTracking = false;

    //true when Nav is in background, false when Nav is foreground
    private boolean isNavInBackground = false;

    private boolean isNavRunning = false;
    private boolean isMuted = false;
    private boolean isRecalculatingAndVoiceCalling;

    /**
     * -1 means setReceivedRoutes has never been called; after that it holds the wall-clock time in
     * milliseconds of the latest call.
     */
    private long receivedRoutesTime = -1;

    public RouteInformation getActiveRoute() {
        return activeRoute;
    }

    public int getActiveRouteIndex() {
        // Matching uses ==, not equals, so an equal but separate RouteInformation object is not
        // found; e.g. routes [a, b, c] with activeRoute b gives 1, and a null array or null
        // activeRoute gives -1.
        if (receivedRoutes != null && activeRoute != null) {
            for (int i = 0; i < receivedRoutes.length; i++) {
                if (receivedRoutes[i] == activeRoute) {
                    return i;
                }
            }
        }

        return -1;
    }

    public int getAvatarToScreenBottom() {
        return avatarToScreenBottom;
    }

    public RouteInformation getChosenRoute() {
        return chosenRoute;
    }

    public int getChosenRouteIndex() {
        if (receivedRoutes != null && chosenRoute != null) {
            for (int i = 0; i < receivedRoutes.length; i++) {
                if (receivedRoutes[i] == chosenRoute) {
                    return i;
                }
            }
        }

        // A failed lookup returns 0, not -1, so a route at position 0 and a chosen route that is
        // null or absent give the same result; e.g. routes [a, b] with chosenRoute x gives 0.
        return 0;//return the chosenRoute in index 0 as default
    }

    public NavigationConfiguration getConfiguration() {
        return configuration;
    }

    public Context getContext() {
        return context;
    }

    public float getCurrentZoomLevel() {
        return currentZoomLevel;
    }

    public MenuItem[] getCustomizedMenus() {
        return customizedMenus;
    }

    public Place getDestination() {
        return destination;
    }

    public MenuKey[] getInternalMenus() {
        return internalMenus;
    }

    public LifecycleState getLifecycleState() {
        return lifecycleState;
    }

    public LocationProvider getLocationProvider() {
        return locationProvider;
    }

    public LTKContext getLtkContext() {
        return ltkContext;
    }

    public NavigationMap getMapInterface() {
        return mapInterface;
    }

    public MapSettings getMapSettings() {
        return mapSettings;
    }

    public Rectangle getMapVisibleRect() {
        return mapVisibleRect;
    }

    public int getNavRetriedTimes() {
        return navRetriedTimes;
    }

    public Navigation getNavigation() {
        return navigation;
    }

    public Place getOrigin() {
        return origin;
    }

    public Preferences getPreference() {
        return preference;
    }

    /**
     * The stored array itself is returned, so changes to its elements are seen by later index
     * lookups.
     */
    public RouteInformation[] getReceivedRoutes() {
        return receivedRoutes;
    }

    public long getReceivedRoutesTime() {
        return receivedRoutesTime;
    }

    public RouteOptions getRouteOptions() {
        return routeOptions;
    }

    public Rectangle getUiVisibleRect() {
        return uiVisibleRect;
    }

    public NavWidgetContainer getWidgetContainer() {
        return container;
    }

    public boolean isActionBarInFooterStyle() {
        return isActionBarInFooterStyle;
    }

    public boolean isActiveRouteChosen() {
        // Both routes null gives false, because a null active route never counts as chosen.
        return (activeRoute != null && activeRoute == chosenRoute);
    }

    public boolean isInRecalculating() {
        return isInRecalculating;
    }

    public boolean isInRequestingDetour() {
        return isInRequestingDetour;
    }

    public boolean isInTracking() {
        return inTracking;
    }

    /**
     * @return the isMuted
     */
    public boolean isMuted() {
        return isMuted;
    }

    /**
     * @return the isNavInBackground
     */
    public boolean isNavInBackground() {
        return isNavInBackground;
    }

    /**
     * @return the isNavRunning
     */
    public boolean isNavRunning() {
        return isNavRunning;
    }

    public boolean isPreciseLocation() {
        return isPreciseLocation;
    }

    /**
     * @return the isRecalculatingAndVoiceCalling
     */
    public boolean isRecalculatingAndVoiceCalling() {
        return isRecalculatingAndVoiceCalling;
    }

    public boolean isRouteOptionsChanged() {
        return routeOptionsChanged;
    }

    public void setActionBarInFooterStyle(boolean isActionBarInFooterStyle) {
        this.isActionBarInFooterStyle = isActionBarInFooterStyle;
    }

    /**
     * Setting a route that is not in receivedRoutes makes getActiveRouteIndex return -1 until a
     * list holding that object is stored.
     */
    public void setActiveRoute(RouteInformation activeRoute) {
        this.activeRoute = activeRoute;
    }

    public void setAvatarToScreenBottom(int avatarToScreenBottom) {
        this.avatarToScreenBottom = avatarToScreenBottom;
    }

    /**
     * A route not in receivedRoutes makes getChosenRouteIndex fall back to 0.
     */
    public void setChosenRoute(RouteInformation chosenRoute) {
        this.chosenRoute = chosenRoute;
    }

    public void setConfiguration(NavigationConfiguration configuration) {
        this.configuration = configuration;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setCurrentZoomLevel(float zoomLevel) {
        this.currentZoomLevel = zoomLevel;
    }

    public void setCustomizedMenus(MenuItem[] menus) {
        this.customizedMenus = menus;
    }

    public void setDestination(Place destination) {
        this.destination = destination;
    }

    public void setInRecalculating(boolean b) {
        isInRecalculating = b;
    }

    public void setInRequestingDetour(boolean b) {
        isInRequestingDetour = b;
    }

    public void setInTracking(boolean isTracking) {
        inTracking = isTracking;
    }

    public void setInternalMenus(MenuKey[] internalMenus) {
        this.internalMenus = internalMenus;
    }

    public void setLifecycleState(LifecycleState lifecycleState) {
        this.lifecycleState = lifecycleState;
    }

    public void setLocationProvider(LocationProvider locationProvider) {
        this.locationProvider = locationProvider;
    }

    public void setLtkContext(LTKContext ltk) {
        this.ltkContext = ltk;
    }

    public void setMapInterface(NavigationMap mapInterface) {
        this.mapInterface = mapInterface;
    }

    /**
     * The settings object is kept by reference; because MapSettings has no setters, a new instance
     * is stored to change map options.
     */
    public void setMapSettings(MapSettings settings) {
        this.mapSettings = settings;
    }

    public void setMapVisibleRect(Rectangle mapVisibleRect) {
        this.mapVisibleRect = mapVisibleRect;
    }

    /**
     * @param isMuted the isMuted to set
     */
    public void setMuted(boolean isMuted) {
        this.isMuted = isMuted;
    }

    /**
     * @param isNavInBackground the isNavInBackground to set
     */
    public void setNavInBackground(boolean isNavInBackground) {
        this.isNavInBackground = isNavInBackground;
    }

    public void setNavRetriedTimes(int navRetriedTimes) {
        this.navRetriedTimes = navRetriedTimes;
    }

    /**
     * @param isNavRunning the isNavRunning to set
     */
    public void setNavRunning(boolean isNavRunning) {
        this.isNavRunning = isNavRunning;
    }

    public void setNavigation(Navigation navigation) {
        this.navigation = navigation;
    }

    public void setOrigin(Place origin) {
        this.origin = origin;
    }

    public void setPreciseLocation(boolean isPrecise) {
        isPreciseLocation = isPrecise;
    }

    public void setPreference(Preferences preference) {
        this.preference = preference;
    }

    /**
     * @param isRecalculatingAndVoiceCalling the isRecalculatingAndVoiceCalling to set
     */
    public void setRecalculatingAndVoiceCalling(boolean isRecalculatingAndVoiceCalling) {
        this.isRecalculatingAndVoiceCalling = isRecalculatingAndVoiceCalling;
    }

    public void setReceivedRoutes(RouteInformation[] receivedRoutes) {
        this.receivedRoutes = receivedRoutes;
        // The timestamp is refreshed on every call, including when null or the same array is
        // passed, so it records the last store rather than a change of content.
        this.receivedRoutesTime = System.currentTimeMillis();
    }

    public void setRouteOptions(RouteOptions routeOptions) {
        this.routeOptions = routeOptions;
    }

    /**
     * The flag stays as set until a caller resets it; no other setter, including setRouteOptions,
     * changes it.
     */
    public void setRouteOptionsChanged(boolean b) {
        this.routeOptionsChanged = b;
    }

    public void setUiVisibleRect(Rectangle rect) {
        uiVisibleRect = rect;
    }

    public void setWidgetContainer(NavWidgetContainer container) {
        this.container = container;
    }

}
