/*
 * Shows a tap-to-recalculate prompt to pedestrians who are off their route and forwards the tap as
 * a PED_OFFROUTE_RECALC event. Session callbacks track on-route and off-route state, and each
 * non-null maneuver update re-evaluates visibility: the prompt shows only when off route with
 * pedestrian route options and no recalculation or detour request in progress, and hides
 * otherwise. Recalc, option-change and detour events hide it directly. Activation registers the
 * navigation and session listeners; deactivation removes them and hides the view. setWidget links
 * the view back to this presenter so its tap can call notifyPedOffrouteRecalc.
 */
package com.evridor.navigation.widget.view.pedrecalc;

import com.evridor.common.LTKException;
import com.evridor.common.data.Coordinates;
import com.evridor.common.data.ManeuverList;
import com.evridor.common.route.RouteInformation;
import com.evridor.navigation.event.listeners.NavigationUpdateListener;
import com.evridor.navigation.event.listeners.SessionListener;
import com.evridor.navigation.widget.internal.NavuiContext;
import com.evridor.navigation.widget.internal.WidgetID;
import com.evridor.navigation.widget.presenters.EventID;
import com.evridor.navigation.widget.presenters.PresenterBase;
import com.evridor.navigation.widget.presenters.PresenterEvent;
import com.evridor.navigation.widget.view.Widget;

public class PedRecalcPresenter extends PresenterBase implements NavigationUpdateListener, SessionListener {
    private PedRecalcView view;
    /**
     * Starts false, so before any onroute callback a pedestrian maneuver update already shows the
     * prompt.
     */
    private boolean isOnRoute = false;

    @Override
    public WidgetID getWidgetID() {
        return WidgetID.PED_RECALC;
    }

    @Override
    protected void onActivate(NavuiContext ctx) {
        ctx.getNavigation().addNavigationUpdateListener(this);
        ctx.getNavigation().addSessionListener(this);
    }

    @Override
    protected void onDeactivate() {
        navuiContext.getNavigation().removeNavigationUpdateListener(this);
        navuiContext.getNavigation().removeSessionListener(this);

        view.hide();
    }

    @Override
    public void setWidget(Widget view) {
        this.view = (PedRecalcView) view;
        this.view.setNavRetryPresenter(this);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void notifyEvent(PresenterEvent presenterEvent) {
        switch (presenterEvent.getEventID()) {
            // These events hide the prompt at once; the next maneuver update decides whether it
            // reappears.
            case RECALC:
            case CHANGING_OPTIONS:
            case DETOUR:
                view.hide();
                break;
            default:
                break;
        }
    }

    /**
     * Called by PedRecalcWidget when the user releases a touch on the prompt.
     */
    void notifyPedOffrouteRecalc() {
        sendEvent(EventID.PED_OFFROUTE_RECALC, null);
    }

    @Override
    public void onroute() {

        isOnRoute = true;
    }

    @Override
    public void maneuverType(String maneuverType) {
        // A null maneuver type leaves visibility unchanged.
        if (maneuverType != null) {
            // Example: off route with pedestrian options and no recalculation or detour in
            // progress shows the prompt; an onroute callback since the last offroute hides it.
            if (!isOnRoute && navuiContext.getRouteOptions().isPedestrian() && !navuiContext.isInRecalculating() && !navuiContext.isInRequestingDetour()) {
                view.show();
            } else {
                view.hide();
            }
        }
    }

    @Override
    public void offroute() {
        isOnRoute = false;
    }

    /**
     * Only onroute, offroute and maneuverType carry behaviour; the remaining listener callbacks
     * are empty.
     */
    @Override
    public void routeRequested(int requestNum) {
    }

    @Override
    public void routeReceived(int requestNum, RouteInformation[] routeInfoArray) {
    }

    @Override
    public void positionUpdated(Coordinates currPos, int currZoom, int currPitch) {
    }

    @Override
    public void currentRoadName(String text,
                                String token) {
    }

    @Override
    public void nextRoadName(String text,
            String token) {
    }

    @Override
    public void maneuverPoint(Coordinates point) {
    }

    @Override
    public void maneuverExitNumber(String exitNumber) {
    }

    @Override
    public void maneuverRemainingDistance(double dist) {
    }

    @Override
    public void maneuverRemainingDelay(int delayTime) {
    }

    @Override
    public void maneuverRemainingTime(int remainTime) {
    }

    @Override
    public void maneuverImageId(String maneuverImageId) {
    }

    @Override
    public void stackTurnImageTTF(String stackTurn) {
    }

    @Override
    public void tripRemainingDistance(double distance) {
    }

    @Override
    public void tripRemainingTime(int time) {
    }

    @Override
    public void tripRemainingDelay(int delay) {
    }

    @Override
    public void updateManeuverList(ManeuverList maneList) {
    }

    @Override
    public void routeError(LTKException arg0) {
    }

    @Override
    public void routeFinish() {
    }

    @Override
    public void routeProgress(int arg0) {
    }

    @Override
    public void routeUpdating() {
    }
}
