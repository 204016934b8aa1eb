/*
 * Presenter for the detour version of the route list, which also listens to live navigation
 * updates while it is active. It registers as a navigation listener on activation and removes
 * itself on deactivation. In between, it caches the latest maneuver list, current road names and
 * maneuver remaining distance. Live values reach the view only while the active route is the
 * chosen one. When another route is chosen, updateDetourInfo shows that route's upcoming maneuvers
 * and starting road instead, and choosing the active route again replays the cached live values.
 */
package com.evridor.navigation.widget.view.routedetailslist.detour;

import com.evridor.common.data.Coordinates;
import com.evridor.common.data.ManeuverList;
import com.evridor.common.route.RouteInformation;
import com.evridor.navigation.event.listeners.NavigationUpdateListener;
import com.evridor.navigation.widget.NavigationController;
import com.evridor.navigation.widget.internal.NavuiContext;
import com.evridor.navigation.widget.internal.WidgetID;
import com.evridor.navigation.widget.presenters.EventID;
import com.evridor.navigation.widget.presenters.PresenterBase;
import com.evridor.navigation.widget.presenters.PresenterEvent;
import com.evridor.navigation.widget.view.Widget;

public class DetourDetailsListPresenter extends PresenterBase implements
        NavigationUpdateListener {
    /**
     * In onCurrentRoadNameUpdated, chosenRouteOnly is true for the starting road of a chosen
     * non-active route and false for live road names.
     */
    interface DetourDetailsListView extends Widget {
        void onManeuverListUpdated(ManeuverList maneuverList);

        void onRouteSelected(int index);

        void refreshRoutes();

        void onCurrentRoadNameUpdated(String primaryStreetName,
                String secondStreetName, boolean chosenRouteOnly);

        void onManeuverRemainingDistanceUpdated(double distance);

        void loadRoutes(RouteInformation[] receivedRoutes,
                int chosenRouteIndex, int activeRouteIndex);

        void setSelectable(boolean selectable);

        void setDetourDetailsListPresenter(
                DetourDetailsListPresenter presenter);
    }

    private DetourDetailsListView view;

    /**
     * Latest live values, kept even while hidden so that they can be replayed; null, null and 0.0
     * until the first callbacks arrive.
     */
    private ManeuverList currentList;

    private String[] currentRoadName;

    private double currentDistance;

    public DetourDetailsListPresenter(NavuiContext context) {
        super();
        navuiContext = context;
    }

    @Override
    protected void onActivate(NavuiContext contextValue) {
        // Paired with the removal in onDeactivate, so callbacks only arrive between the two.
        contextValue.getNavigation().addNavigationUpdateListener(this);
        view.loadRoutes(contextValue.getReceivedRoutes(),
                contextValue.getChosenRouteIndex(),
                contextValue.getActiveRouteIndex());
        // When the active route is chosen, the live callbacks fill the view; otherwise the chosen
        // route's static info is shown right away.
        if (!contextValue.isActiveRouteChosen()) {
            updateDetourInfo();
        }
        view.show();
        if (contextValue.getReceivedRoutes().length > 1) {
            view.setSelectable(true);
        } else {
            view.setSelectable(false);
        }
    }

    @Override
    protected void onDeactivate() {
        navuiContext.getNavigation().removeNavigationUpdateListener(this);
        // The cached live values are cleared so that none of them outlives deactivation.
        currentList = null;
        currentRoadName = null;
        currentDistance = 0.0;
        view.hide();
    }

    @Override
    public WidgetID getWidgetID() {
        return WidgetID.DETOUR_ROUTE_DETAILS_LIST;
    }

    @Override
    public void setWidget(Widget widget) {
        this.view = (DetourDetailsListView) widget;
        view.setDetourDetailsListPresenter(this);
    }

    @Override
    public void notifyEvent(PresenterEvent evt) {
        switch (evt.getEventID()) {
        case NEW_ROUTE_SELECTED:
            view.onRouteSelected(navuiContext.getChosenRouteIndex());
            // Replays the cache after a switch back to the active route. The list and road names
            // are skipped when nothing is cached, but the distance is always sent, as 0.0 if no
            // update has arrived yet.
            if (navuiContext.isActiveRouteChosen()) {
                if (currentList != null) {
                    view.onManeuverListUpdated(currentList);
                }
                if (currentRoadName != null) {
                    view.onCurrentRoadNameUpdated(currentRoadName[0],
                            currentRoadName[1], false);
                }
                view.onManeuverRemainingDistanceUpdated(currentDistance);
            } else {
                // A non-active route is now chosen, so the live data gives way to that route's own
                // maneuvers and starting road.
                updateDetourInfo();
            }
            break;
        case DETOUR_START_BUTTON_PRESSED:
        case START_BUTTON_PRESSED:
            view.setSelectable(false);
            break;
        case LIST_OPENED:
            view.refreshRoutes();
            break;
        default:
            break;
        }
    }

    void changeRouteOption() {
        // Uses the DETOUR options target, where the ordinary route list uses ROUTE_SELECTION.
        sendEvent(EventID.ROUTE_OPTIONS, NavigationController.SessionListener.ChangeOptionsTarget.DETOUR);
    }

    void newRouteSelected(int routeIndex) {
        sendEvent(EventID.NEW_ROUTE_SELECTED, routeIndex);
    }

    public void notifyScrolledToTopEdge(boolean stop) {
        sendEvent(EventID.CONTENT_SCROLLED_TO_TOP, stop);
    }

    @Override
    public void updateManeuverList(ManeuverList maneuverList) {
        // The cache is updated before the check so a later switch back to the active route replays
        // the newest list.
        this.currentList = maneuverList;
        if (navuiContext.isActiveRouteChosen()) {
            view.onManeuverListUpdated(maneuverList);
        }
    }

    /**
     * Callbacks with empty bodies ignore data that this list does not show.
     */
    @Override
    public void maneuverPoint(Coordinates point) {

    }

    @Override
    public void maneuverType(String type) {

    }

    @Override
    public void maneuverExitNumber(String num) {

    }

    @Override
    public void maneuverImageId(String url) {

    }

    @Override
    public void maneuverRemainingDistance(double remainingDistance) {
        currentDistance = remainingDistance;
        if (navuiContext.isActiveRouteChosen()) {
            view.onManeuverRemainingDistanceUpdated(remainingDistance);
        }
    }

    @Override
    public void maneuverRemainingTime(int time) {

    }

    @Override
    public void maneuverRemainingDelay(int time) {

    }

    @Override
    public void nextRoadName(String primaryStreetName, String secondStreetName) {

    }

    @Override
    public void currentRoadName(String primaryStreetName,
            String secondaryStreetName) {
        // Both names are stored as a pair so that NEW_ROUTE_SELECTED can replay them together.
        currentRoadName = new String[] { primaryStreetName, secondaryStreetName };
        if (navuiContext.isActiveRouteChosen()) {
            view.onCurrentRoadNameUpdated(primaryStreetName,
                    secondaryStreetName, false);
        }
    }

    @Override
    public void positionUpdated(Coordinates where, int radius, int heading) {

    }

    @Override
    public void tripRemainingDistance(double remainingDistance) {

    }

    @Override
    public void tripRemainingTime(int time) {

    }

    @Override
    public void tripRemainingDelay(int time) {

    }

    @Override
    public void stackTurnImageTTF(String turnImage) {

    }

    private void updateDetourInfo() {
        // Uses the chosen route, not the active one, because this path runs only when they differ.
        view.onManeuverListUpdated(navuiContext.getChosenRoute()
                .getUpcomingManeuverList(2.147483647E9));

        String[] start = getStartRoadInfo(navuiContext.getChosenRoute());
        view.onCurrentRoadNameUpdated(start[0], start[1], true);
    }

    /**
     * Returns a two-element array of primary and secondary names of the first maneuver's road;
     * both are empty when the route has no maneuvers, so the view receives empty strings, not
     * null.
     */
    private String[] getStartRoadInfo(RouteInformation route) {
        String name1 = "";
        String name2 = "";
        if (route.getManeuverList() != null
                && route.getManeuverList().getNumberOfManeuvers() > 0) {
            name1 = route.getManeuverList().getManeuver(0).getCurrentRoadPrimaryName();
            name2 = route.getManeuverList().getManeuver(0).getCurrntRoadSecondaryName();
        }
        return new String[] { name1, name2 };
    }
}
