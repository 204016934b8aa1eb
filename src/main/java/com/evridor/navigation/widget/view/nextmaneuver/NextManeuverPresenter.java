/*
 * Feeds the next-maneuver header from navigation updates. nextRoadName caches street names,
 * maneuverType chooses which header form to draw with them, and exit and distance updates pass to
 * the view. Start-up, on/off-route and recalculation state decide what is drawn and whether
 * tapping the header announces guidance. onActivate registers the session and update listeners and
 * seeds the header from the chosen route's first maneuver when the view has none; onDeactivate
 * removes both listeners.
 */
package com.evridor.navigation.widget.view.nextmaneuver;

import com.evridor.common.LTKException;
import com.evridor.common.data.Maneuver;
import com.evridor.common.data.ManeuverList;
import com.evridor.common.route.RouteInformation;
import com.evridor.navigation.NavUtils;
import com.evridor.navigation.event.listeners.NavigationUpdateListener;
import com.evridor.navigation.event.listeners.SessionListener;
import com.evridor.navigation.widget.internal.NavuiContext;
import com.evridor.navigation.widget.internal.WidgetID;
import com.evridor.navigation.widget.presenters.EventID;
import com.evridor.navigation.widget.presenters.PresenterBase;
import com.evridor.navigation.widget.presenters.PresenterEvent;
import com.evridor.navigation.widget.view.Widget;

public class NextManeuverPresenter extends PresenterBase implements NavigationUpdateListener, SessionListener {

    private NextManeuverView view;

    private String primaryName;
    private String secondaryName;
    private com.evridor.common.data.Maneuver.ManeuverCode currentType;
    private boolean isOnRoute = false;
    /**
     * Starts true, so until the first maneuverType call, distance updates are ignored and header
     * taps may announce.
     */
    private boolean isStartUp = true;
    public static int CURRENT_MANEUVER_INDEX = -1;

    @Override
    public WidgetID getWidgetID() {
        return WidgetID.NEXT_MANEUVER;
    }

    public void headerIsTouched(int maneuverIndex) {
        // Taps are ignored only for an unmuted pedestrian who is off route after start-up, and
        // always while recalculating. A negative index calls the no-argument announce; any other
        // index announces that maneuver.
        if (isStartUp || isOnRoute || !navuiContext.getRouteOptions().isPedestrian() || navuiContext.isMuted()) {
            if (!navuiContext.isInRecalculating())
                if (maneuverIndex < 0)
                    navuiContext.getNavigation().announce();
                else
                    navuiContext.getNavigation().announce(maneuverIndex);
        }
    }

    @Override
    public void currentRoadName(String currentRoadName, String currentAliasName) {
    }

    public void maneuverExitNumber(String exitNumber) {
        view.updateManeuverExitNumber(exitNumber);
    }

    public void maneuverImageId(String maneuverImageId) {
        // A null id keeps the current image; currentType is the last one maneuverType stored and
        // is null before the first call.
        if (maneuverImageId != null) {
            view.updateNextTurn(maneuverImageId, currentType);
        }
    }

    @Override
    public void maneuverPoint(com.evridor.common.data.Coordinates point) {

    }

    @Override
    public void maneuverRemainingDelay(int totalDelay) {

    }

    @Override
    public void maneuverRemainingDistance(double remainingDistance) {
        // As in the navigation list: no distance while the start-up header shows, so the first
        // maneuver's distance seeded in onActivate stays until a fix gives a maneuver type.
        if (!isStartUp || navuiContext.isInRecalculating())
            view.updateNextTurnDis(remainingDistance);
    }

    @Override
    public void maneuverRemainingTime(int totalDuration) {

    }

    public void maneuverSelected(ManeuverList maneuverList, int maneuverIndex) {
        // Passes the list and the index as a two-element Object array to whoever handles
        // NEXT_MANEUVER_FLIPPER.
        this.sendEvent(EventID.NEXT_MANEUVER_FLIPPER, new Object[] { maneuverList, maneuverIndex });
    }

    @Override
    public void maneuverType(String maneuverTypeExternalFormat) {
        if (maneuverTypeExternalFormat != null) {
            // Recomputed on every type update, so leaving the start-up maneuver turns distance
            // updates back on.
            isStartUp = NavUtils.isOffRouteStartupManeuver(maneuverTypeExternalFormat);
            currentType = (com.evridor.common.data.Maneuver.ManeuverCode) Maneuver.maneuverMap
                    .get(maneuverTypeExternalFormat);
            // Three header forms in priority order. The start-up form is used unless
            // recalculating; the pedestrian off-route form when off route on foot; otherwise the
            // normal form. For example, a start-up type during recalculation falls through to the
            // later checks. Names are whatever nextRoadName last stored.
            if (isStartUp && !navuiContext.isInRecalculating()) {
                view.updateNextRoadName(primaryName, secondaryName, currentType, true);
            } else if (!isOnRoute && navuiContext.getRouteOptions().isPedestrian()) {
                view.updatePedestrianOffRoute();
            } else {
                view.updateNextRoadName(primaryName, secondaryName, currentType, false);
            }
        }

    }

    @Override
    public void nextRoadName(String nextRoadName, String nextAliasName) {
        // Only cached here; nothing is drawn until the next maneuverType call.
        this.primaryName = nextRoadName;
        this.secondaryName = nextAliasName;
    }

    @Override
    public void notifyEvent(PresenterEvent event) {
        switch (event.getEventID()) {
        case SESSION_END:
            view.reset();
            break;
        case RECALC_RECEIVED:
        case TAP_MINIMAP:
        case BACK_PRESSED:
            view.resetToFirstManeuver();
            break;
        case SAR_HIDE:
            view.show();
            break;
        case SAR_SHOW:
            view.hide();
            break;
        default:
            break;
        }
    }

    @Override
    public void offroute() {
        isOnRoute = false;
    }

    @Override
    public void onroute() {
        isOnRoute = true;
    }

    @Override
    public void positionUpdated(com.evridor.common.data.Coordinates location, int heading, int speed) {
    }

    @Override
    public void routeError(LTKException ex) {
    }

    @Override
    public void routeFinish() {
    }

    @Override
    public void routeProgress(int distanceRemaining) {
    }

    @Override
    public void routeReceived(int routeReplyCode, RouteInformation[] routeArray) {
        // Only reply code 1 with at least one route refreshes the list, and only the first route's
        // maneuvers are used.
        if (routeReplyCode == 1 && routeArray != null && routeArray.length > 0) {
            updateManeuverList(routeArray[0].getManeuverList());
        }
    }

    public void updateManeuverList(com.evridor.common.data.ManeuverList maneuverList) {
        view.updateManeuverList(maneuverList);
    }

    @Override
    public void routeRequested(int requestId) {
    }

    @Override
    public void routeUpdating() {
    }

    @Override
    public void setWidget(Widget widget) {
        this.view = (NextManeuverView) widget;
        view.setNextManeuverPresenter(this);
    }

    @Override
    protected void onActivate(NavuiContext context) {
        context.getNavigation().addSessionListener(this);
        view.resetToFirstManeuver();
        context.getNavigation().addNavigationUpdateListener(this);
        // Seeds the header only when the view holds no maneuvers; a missing route, a missing list
        // or an empty list leaves the header as reset.
        if (!view.hasManeuvers()) {
        	RouteInformation route = context.getChosenRoute();
            ManeuverList maneuverList =  route == null ? null : route.getManeuverList();
            
            Maneuver maneuver = (maneuverList != null && maneuverList.getNumberOfManeuvers() > 0) ? maneuverList
                    .getManeuver(0) : null;
            if (maneuver != null) {
                view.updateManeuverExitNumber(maneuver.getExitNumber());
                view.updateNextTurn(maneuver.getRoutingTTF(), maneuver.getManeuverCode());
                view.updateNextTurnDis(maneuver.getDistance());
                // false gives the normal header form here, not the start-up form.
                view.updateNextRoadName(maneuver.getPrimaryStreet(), maneuver.getSecondaryStreet(),
                        maneuver.getManeuverCode(), false);
            }
        }
        view.show();
    }

    @Override
    protected void onDeactivate() {
        // Removes both listeners added in onActivate before hiding the view.
        navuiContext.getNavigation().removeNavigationUpdateListener(this);
        navuiContext.getNavigation().removeSessionListener(this);
        view.hide();
    }

    public void stackTurnImageTTF(String imageTTF) {
    }

    public void tripRemainingDelay(int totalDelay) {
    }

    public void tripRemainingDistance(double remainingDistance) {
    }

    public void tripRemainingTime(int totalTime) {
    }

    void toggleAudio() {
        // Mute state lives in the shared context; muting also lets header taps announce for an
        // off-route pedestrian, as headerIsTouched checks it.
        navuiContext.setMuted(!navuiContext.isMuted());
        sendEvent(EventID.AUDIO_TOGGLE, null);
    }

}
