/*
 * Drives the current-road widget from navigation callbacks and presenter events, and decides
 * whether the road name is visible. While active it is registered as a navigation update listener
 * and forwards each road name to the view. It hides the view whenever lane guidance occupies the
 * bottom area, a recalculation is running or route options are changing. Of the listener
 * callbacks, only currentRoadName does anything.
 */
package com.evridor.navigation.widget.view.currentroad;

import com.evridor.common.data.Coordinates;
import com.evridor.common.data.ManeuverList;
import com.evridor.navigation.event.listeners.NavigationUpdateListener;
import com.evridor.navigation.widget.internal.NavuiContext;
import com.evridor.navigation.widget.internal.WidgetID;
import com.evridor.navigation.widget.presenters.PresenterBase;
import com.evridor.navigation.widget.presenters.PresenterEvent;
import com.evridor.navigation.widget.view.Widget;

public class CurrentRoadPresenter extends PresenterBase implements NavigationUpdateListener {

    /**
     * Set by setWidget, which must run before any event or name update arrives, since every
     * handler dereferences it.
     */
    private CurrentRoadView view;

    /**
     * Set by LANE_GUIDANCE_SHOW_IN_SAR and cleared by LANE_GUIDANCE_HIDE or
     * LANE_GUIDANCE_SHOW_IN_NO_SAR, so that later name updates and RECALC_RECEIVED keep the view
     * hidden while lane guidance holds the bottom area.
     */
    private boolean isLaneGuidanceShowInBottom;

    @Override
    public void currentRoadName(String current, String safe) {
        /*
         * Keeps track of current road name and shows it only if lane guidance is not shown at the bottom
         * and no route option change or recalculation is in progress
         */
        if (isActived) {
            // The name is pushed before the visibility decision so the text is up to date even
            // while hidden; the widget itself hides on an empty name and will not show without
            // one.
            view.onCurrentRoadNameUpdated(current, safe);
            // Example: flag false but recalculating true gives hide; once all three conditions are
            // false, the same update shows the view.
            if (isLaneGuidanceShowInBottom || navuiContext.isInRecalculating() || navuiContext.isRouteOptionsChanged()) {
                view.hide();
            } else {
                view.show();
            }
        }
    }

    @Override
    public WidgetID getWidgetID() {
        return WidgetID.CURRENTROAD;
    }

    @Override
    public void maneuverExitNumber(String exitNumber) {

    }

    @Override
    public void maneuverImageId(String imageId) {

    }

    @Override
    public void maneuverPoint(Coordinates point) {

    }

    @Override
    public void maneuverRemainingDelay(int delay) {

    }

    @Override
    public void maneuverRemainingDistance(double metres) {

    }

    @Override
    public void maneuverRemainingTime(int seconds) {

    }

    @Override
    public void maneuverType(String type) {

    }

    @Override
    public void nextRoadName(String primary, String safeName) {

    }

    @Override
    public void notifyEvent(PresenterEvent event) {
        /*
         * Hide and show logic for current road view is handled here
         */
        switch (event.getEventID()) {
            case LANE_GUIDANCE_SHOW_IN_SAR:
                isLaneGuidanceShowInBottom = true;
                view.hide();
                break;
            case LANE_GUIDANCE_HIDE:
            case LANE_GUIDANCE_SHOW_IN_NO_SAR:
                isLaneGuidanceShowInBottom = false;
                // If recalculation or an option change is still in progress the view stays hidden,
                // and a later name update or RECALC_RECEIVED decides instead.
                if (!navuiContext.isInRecalculating() && !navuiContext.isRouteOptionsChanged())
                    view.show();
                break;
            case CHANGING_OPTIONS:
            case RECALC:
                view.hide();
                break;
            case RECALC_RECEIVED:
                // After a recalculation result the view returns unless lane guidance still holds
                // the bottom area.
                if (!isLaneGuidanceShowInBottom)
                    view.show();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivate(NavuiContext context) {
        // Pairs with the removal in onDeactivate, so name updates arrive only between activation
        // and deactivation.
        context.getNavigation().addNavigationUpdateListener(this);
    }

    @Override
    protected void onDeactivate() {
        navuiContext.getNavigation().removeNavigationUpdateListener(this);
        // Hiding here keeps the last road name from staying on screen after deactivation.
        view.hide();
    }

    @Override
    public void positionUpdated(Coordinates position, int distToNextManeuver, int headingToNextManeuver) {

    }

    @Override
    public void setWidget(Widget widget) {
        // The cast throws ClassCastException if the widget does not implement CurrentRoadView.
        view = (CurrentRoadView) widget;
        view.setCurrentRoadPresenter(this);
    }

    @Override
    public void stackTurnImageTTF(String name) {

    }

    @Override
    public void tripRemainingDelay(int delay) {

    }

    @Override
    public void tripRemainingDistance(double metres) {

    }

    @Override
    public void tripRemainingTime(int seconds) {

    }

    @Override
    public void updateManeuverList(ManeuverList maneuverList) {

    }

}
