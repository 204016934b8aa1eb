/*
 * Feeds the maneuver list view from navigation callbacks, listening only between onActivate and
 * onDeactivate. Current road names, the next primary road name and the maneuver type arrive
 * separately and are cached; updateRoadName combines them to pick the header: startup head-toward
 * text, a pedestrian off-route message, or the current road. Route results for request 1 replace
 * the list. List taps and scroll-to-top changes flow back through itemClick and
 * notifyScrolledToTopEdge. setWidget must run before activation, since every view call uses the
 * stored view.
 */
package com.evridor.navigation.widget.view.navigationlist;

import com.evridor.common.LTKException;
import com.evridor.common.data.Coordinates;
import com.evridor.common.data.ManeuverList;
import com.evridor.common.route.RouteInformation;
import com.evridor.common.util.StringUtil;
import com.evridor.navigation.NavUtils;
import com.evridor.navigation.event.listeners.NavigationUpdateListener;
import com.evridor.navigation.event.listeners.SessionListener;
import com.evridor.navigation.widget.internal.NavuiContext;
import com.evridor.navigation.widget.internal.WidgetID;
import com.evridor.navigation.widget.presenters.EventID;
import com.evridor.navigation.widget.presenters.PresenterBase;
import com.evridor.navigation.widget.view.Widget;

/**
 * Presenter class for Maneuver list display
 */
public class NavigationListPresenter extends PresenterBase implements
        NavigationUpdateListener, SessionListener {

    private NavigationListView view;
    /**
     * Stays Unknown until the first non-null maneuverType; while Unknown, currentRoadName only
     * caches names.
     */
    private StartupStatus isStartUp = StartupStatus.Unknown;

    /**
     * False until onroute fires. In the non-startup case, a pedestrian route shows the off-route
     * header until then.
     */
    private boolean isOnRoute;
    private String primaryName;
    private String secondaryName;
    /**
     * Set by nextRoadName; used as the startup header name when primaryName is empty.
     */
    private String primaryRouteName;

    public NavigationListPresenter(NavuiContext navuiContext) {
        this.navuiContext = navuiContext;
    }

    /**
     * The startup case, outside recalculation, is checked before the pedestrian off-route case.
     * For example, a startup maneuver with an empty primaryName and primaryRouteName "Main St"
     * shows "Main St" with the head-toward flag set.
     */
    private void updateRoadName() {
        if (isStartUp == StartupStatus.Startup && !navuiContext.isInRecalculating()) {
            //No road name from LTK, we uses primary route name
            view.onCurrentRoadNameUpdated(StringUtil.stringEmpty(primaryName) ? primaryRouteName
                    : primaryName, secondaryName, true);
        } else if (navuiContext.getRouteOptions().isPedestrian() && !isOnRoute) {
            view.updatePedestrianOffRoute();
        } else {
            // Outside startup the current names pass through with the flag false, even when
            // primaryName is null.
            view.onCurrentRoadNameUpdated(primaryName, secondaryName, false);
        }
    }

    @Override
    public void currentRoadName(String primaryName, String secondaryName) {
        this.primaryName = primaryName;
        this.secondaryName = secondaryName;
        // If there is a valid maneuver type
        if (isStartUp != StartupStatus.Unknown) {
            updateRoadName();
        }
    }

    @Override
    public WidgetID getWidgetID() {
        return WidgetID.NAVIGATION_LIST;
    }

    public void itemClick(int maneuverID) {
        getNavuiContext().getNavigation().announce(maneuverID);
    }

    @Override
    public void maneuverExitNumber(String exitNumber) {
    }

    @Override
    public void maneuverImageId(String imageId) {
    }

    @Override
    public void maneuverPoint(Coordinates coordinates) {
    }

    @Override
    public void maneuverRemainingDelay(int inSeconds) {
    }

    @Override
    public void maneuverRemainingDistance(double inMeters) {
        if (isStartUp == StartupStatus.Startup && !navuiContext.isInRecalculating()) {
            // Skip the maneuver remaining distance update when showing startup
            // maneuver text 'head towards ...'
            return;
        } else {
            // During recalculation the distance is passed on even for a startup maneuver.
            view.onManeuverRemainingDistanceUpdated(inMeters);
        }
    }

    @Override
    public void maneuverRemainingTime(int inSeconds) {
    }

    @Override
    public void maneuverType(String manueverType) {
        // A null type leaves both the startup status and the header unchanged.
        if (manueverType != null) {

            // To decide if we should display startup maneuver text or new road
            // after off route recalc
            if (NavUtils.isOffRouteStartupManeuver(manueverType)) {
                isStartUp = StartupStatus.Startup;
            } else {
                isStartUp = StartupStatus.NoneStartup;
            }

            // Applies names cached before this maneuver type; if neither name is known yet, the
            // header waits for currentRoadName.
            if (primaryName != null || primaryRouteName != null) {
                updateRoadName();
            }
        }
    }

    @Override
    public void nextRoadName(String primaryRouteName, String secondaryRouteName) {
        this.primaryRouteName = primaryRouteName;
    }

    void notifyScrolledToTopEdge(boolean atTopEdge) {
        sendEvent(EventID.CONTENT_SCROLLED_TO_TOP, new Object[] { atTopEdge });
    }

    @Override
    public void offroute() {
        // Only read by updateRoadName, so the header changes on the next name or maneuver-type
        // update.
        this.isOnRoute = false;
    }

    @Override
    protected void onActivate(NavuiContext navuiContext) {
        navuiContext.getNavigation().addNavigationUpdateListener(this);
        navuiContext.getNavigation().addSessionListener(this);
        view.show();
    }

    @Override
    protected void onDeactivate() {
        navuiContext.getNavigation().removeNavigationUpdateListener(this);
        navuiContext.getNavigation().removeSessionListener(this);
        view.hide();
    }

    @Override
    public void onroute() {
        this.isOnRoute = true;
    }

    @Override
    public void positionUpdated(Coordinates location, int variance, int speed) {
    }

    @Override
    public void routeError(LTKException exception) {
    }

    @Override
    public void routeFinish() {
    }

    @Override
    public void routeProgress(int progress) {
    }

    @Override
    public void routeReceived(int requestId, RouteInformation[] routeInfo) {
        // Only request 1 with at least one route is used; the first route's maneuvers replace the
        // list.
        if (requestId != 1 || routeInfo == null || routeInfo.length <= 0) {
            return;
        }
        ManeuverList maneuverList = routeInfo[0].getManeuverList();
        updateManeuverList(maneuverList);
    }

    @Override
    public void routeRequested(int requestId) {
    }

    @Override
    public void routeUpdating() {
    }

    @Override
    public void setWidget(Widget widget) {
        // super.setWidget is not called; the view is kept only in this field.
        this.view = (NavigationListView) widget;
        view.setNavigationListPresenter(this);
    }

    @Override
    public void stackTurnImageTTF(String stackIconCodes) {
    }

    @Override
    public void tripRemainingDelay(int inSeconds) {
    }

    @Override
    public void tripRemainingDistance(double inMeters) {
    }

    @Override
    public void tripRemainingTime(int inSeconds) {
    }

    @Override
    public void updateManeuverList(ManeuverList maneuverList) {
        view.onManeuverListUpdated(maneuverList);
    }
}
