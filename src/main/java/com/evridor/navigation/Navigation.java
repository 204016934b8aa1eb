package com.evridor.navigation;

import com.evridor.common.LTKContext;
import com.evridor.common.data.Location;
import com.evridor.common.data.Place;
import com.evridor.common.data.RouteOptions;
import com.evridor.common.route.RouteInformation;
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

import java.util.List;

import analytics.NavigationImpl;

/**
 * A navigation session. It lets callers be notified of events and user interface related data of an
 * ongoing navigation session, and drive the session.
 * <br>
 * An instance can be created by 2 methods:
 * <br>
 * {@link #getNavigation(LTKContext, Place)}: route information is not present and has to be calculated,
 * e.g. by calling startPlanRoute() or recalculate() on the returned instance.
 * <br>
 * {@link #getNavigation(LTKContext, Place, RouteOptions, Preferences)}: route options and preferences are
 * provided when the instance is created.
 * <br>
 * To add or remove functionality, please use one of the several addXListener or removeXListener methods provided in
 * this class.
 */
public abstract class Navigation {

    /**
     * Call this method to get an instance of the Navigation class.
     *
     * @param ltkContext The LTKContext used to launch navigation session.
     * @param dest       The final destination Place. It should include geo-location.
     * @return instance of the Navigation class.
     */
    public static Navigation getNavigation(LTKContext ltkContext, Place dest) {
        // Each call creates a new NavigationImpl; no instance is cached or shared between calls.
        return new NavigationImpl(ltkContext, dest);
    }

    /**
     * Call this method to get an instance of the Navigation class. Route options and preferences are
     * provided in method parameters.
     *
     * @param ltkContext    The LTKContext used to launch navigation session.
     * @param dest          The final destination Place. It should include geo-location.
     * @param routeOptions  RouteOptions which should be used to calculate route.
     * @param navPreference Preferences to be used in the current navigation session.
     * @return instance of the Navigation class.
     */
    public static Navigation getNavigation(LTKContext ltkContext, Place dest, RouteOptions routeOptions,
                                           Preferences navPreference) {
        // Same as above, with route options and preferences fixed at creation.
        return new NavigationImpl(ltkContext, dest, routeOptions, navPreference);
    }

    /**
     * Register a listener for Traffic events
     *
     * @param trafficListener Traffic events listener to be added
     */
    public abstract void addTrafficListener(TrafficListener trafficListener);

    /**
     * Remove a listener for Traffic events
     *
     * @param trafficListener Traffic events listener to be removed
     */
    public abstract void removeTrafficListener(TrafficListener trafficListener);

    /**
     * Register a listener for Road sign events
     *
     * @param roadSignListener Road sign events listener to be added
     */
    public abstract void addRoadSignListener(RoadSignListener roadSignListener);

    /**
     * Remove a listener for Road sign events
     *
     * @param roadSignListener Road sign events listener to be removed
     */
    public abstract void removeRoadSignListener(RoadSignListener roadSignListener);

    /**
     * Register a listener for laneGuidance events.
     *
     * @param laneGuidListener laneGuidance events listener to be added
     */
    public abstract void addLaneGuidanceListener(LaneGuidanceListener laneGuidListener);

    /**
     * Remove a listener for laneGuidance events.
     *
     * @param laneGuidListener laneGuidance events listener to be removed
     */
    public abstract void removeLaneGuidanceListener(LaneGuidanceListener laneGuidListener);

    /**
     * Register a listener for account or session based events.
     *
     * @param sessionListener Account events listener to be added
     */
    public abstract void addSessionListener(SessionListener sessionListener);

    /**
     * Remove a listener for account or session based events.
     *
     * @param sessionListener Account events listener to be removed
     */
    public abstract void removeSessionListener(SessionListener sessionListener);

    /**
     * Register a listener for position events.
     *
     * @param positionUpdateListener Position change events listener to be added
     */
    public abstract void addPositionUpdateListener(PositionUpdateListener positionUpdateListener);

    /**
     * Remove a listener for position events.
     *
     * @param positionUpdateListener Position change events listener to be removed.
     */
    public abstract void removePositionUpdateListener(PositionUpdateListener positionUpdateListener);

    /**
     * Add ManeuverUpdateListener.
     * 
     * @param maneuverUpdateListener
     */
    public abstract void addManeuverUpdateListener(ManeuverUpdateListener maneuverUpdateListener);

    /**
     * Remove ManeuverUpdateListener
     *
     * @param maneuverUpdateListener
     */
    public abstract void removeManeuverUpdateListener(ManeuverUpdateListener maneuverUpdateListener);

    /**
     * Add Announcement listener.
     *
     * @param announcementListener
     */
    public abstract void addAnnouncementListener(AnnouncementListener announcementListener);

    /**
     * Remove Announcement listener
     *
     * @param announcementListener
     */
    public abstract void removeAnnouncementListener(AnnouncementListener announcementListener);

    /**
     * Register a listener for navigation events.
     *
     * @param navEventsListener
     */
    public abstract void addNavEventListener(NavEventListener navEventsListener);

    /**
     * Remove a listener for navigation events.
     *
     * @param navEventsListener
     */
    public abstract void removeNavEventListener(NavEventListener navEventsListener);

    /**
     * Register listener for recalculated route and overview map.
     *
     * @param navUpdListener
     */
    public abstract void addNavigationUpdateListener(NavigationUpdateListener navUpdListener);

    /**
     * Remove listener for recalculated route and overview map.
     *
     * @param navUpdListener
     */
    public abstract void removeNavigationUpdateListener(NavigationUpdateListener navUpdListener);

    /**
     * Register listener for Special region detection
     *
     * @param specialRegionListener
     */
    public abstract void addSpecialRegionListener(SpecialRegionListener specialRegionListener);

    /**
     * Remove Special region listener
     *
     * @param specialRegionListener
     */
    public abstract void removeSpecialRegionListener(SpecialRegionListener specialRegionListener);

    /**
     * Add speedLimitListener. Should be used to register for speed limit information.
     *
     * @param limitListener speed limit listener.
     */
    public abstract void addSpeedLimitListener(SpeedLimitListener limitListener);

    /**
     * Remove speedLimitListener.
     *
     * @param limitListener speed limit listener.
     */
    public abstract void removeSpeedLimitListener(SpeedLimitListener limitListener);

    /**
     * Starts route planning from the given location.
     *
     * @param location
     */
    public abstract void startPlanRoute(Location location);

    /**
     * Ends the current navigation session.
     */
    public abstract void stopSession();

    /**
     * Implemented by NavigationImpl, the type both factory methods return.
     */
    public abstract void updatePosition(Location location);

    /**
     * Replay an audio announcement.
     */
    public abstract void announce();

    /**
     * Replay an audio announcement.
     *
     * @param announcementType
     */
    public abstract void announce(int announcementType);

    /**
     * Replay an audio announcement.
     *
     * @param announcementType
     * @param activeRoute
     */
    public abstract void announce(int announcementType, RouteInformation activeRoute);

    /**
     * Set a route as the active route.
     *
     * @param activeRoute
     * @return true if the route was set
     */
    public abstract boolean setActiveRoute(RouteInformation activeRoute);

    /**
     * Gets list of detected traffic events on the route.
     *
     * @return list of traffic events
     */
    public abstract List getTrafficEvents();

    /**
     * Avoids the incident on the route using route detour feature.
     *
     * @param routeOptions    route options to be used in calculating detour.
     */
    public abstract void doDetour(RouteOptions routeOptions);

    /**
     * Avoids the incident on the route using route detour feature.
     */
    public abstract void doDetour();

    /**
     * Cancels detour if a route detour has already been calculated.
     */
    public abstract void cancelDetour();

    /**
     * Recalculate route based provided route options.
     *
     * @param routeOptions Options to be used for route recalculation
     */
    public abstract void recalculate(RouteOptions routeOptions);

    /**
     * Recalculate Route based on the provided route options and user preferences.
     */
    public abstract void recalculate();

    /**
     * Add EnhancedStartupListener.
     *
     * @param startupListener
     */
    public abstract void addEnhancedStartupListener(EnhancedStartupListener startupListener);

    /**
     * Remove EnhancedStartupListener.
     *
     * @param EnhancedStartupListener
     */
    public abstract void removeEnhancedStartupListener(EnhancedStartupListener EnhancedStartupListener);

    /**
     * Pause the ongoing session.
     */
    public abstract void pauseSession();

    /**
     * Resume a paused session.
     */
    abstract public void resumeSession();

    /**
     * @return true if the session is paused.
     */
    abstract public boolean isPaused();

}
