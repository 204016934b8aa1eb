/*
 * Shows or hides a stacked turn image in the navigation UI in response to navigation updates and
 * presenter events. While active it listens for navigation updates, but only stackTurnImageTTF
 * acts; every other callback is ignored. Two flags work together: stackShow records whether a turn
 * image is loaded and sarShow whether a SAR event is in effect, and the view is visible only when
 * the first is true and the second false. setWidget must run before activation or any event,
 * because the view is used without null checks.
 */
package com.evridor.navigation.widget.view.stackedmaneuver;

import com.evridor.common.data.Coordinates;
import com.evridor.common.data.ManeuverList;
import com.evridor.common.util.StringUtil;
import com.evridor.navigation.event.listeners.NavigationUpdateListener;
import com.evridor.navigation.widget.internal.NavuiContext;
import com.evridor.navigation.widget.internal.WidgetID;
import com.evridor.navigation.widget.presenters.PresenterBase;
import com.evridor.navigation.widget.presenters.PresenterEvent;
import com.evridor.navigation.widget.view.Widget;

public class StackedManeuverPresenter extends PresenterBase implements
        NavigationUpdateListener {

    /**
     * Assigned by setWidget; every handler calls it directly, so it must be set before the
     * presenter is activated.
     */
    private StackedManeuverView view;

    /**
     * True from SAR_SHOW until SAR_HIDE; while true the view stays hidden even when a new turn
     * image is loaded.
     */
    private boolean sarShow = false;

    /**
     * Remembers whether the latest turn text was non-empty, so SAR_HIDE can bring the view back
     * only when there is something to show.
     */
    private boolean stackShow = false;

    @Override
    public WidgetID getWidgetID() {
        return WidgetID.STACKED_MANEUVER;
    }

    @Override
    public void maneuverExitNumber(String exitNumber) {
        // Do nothing
    }

    @Override
    public void maneuverImageId(String imageId) {
        // Do nothing
    }

    @Override
    public void maneuverPoint(Coordinates point) {
        // Do nothing
    }

    @Override
    public void maneuverRemainingDelay(int delay) {
        // Do nothing
    }

    @Override
    public void maneuverRemainingDistance(double distance) {
        // Do nothing
    }

    @Override
    public void maneuverRemainingTime(int time) {
        // Do nothing
    }

    @Override
    public void maneuverType(String type) {
        // Do nothing
    }

    @Override
    public void nextRoadName(String roadName, String refName) {
        // Do nothing
    }

    @Override
    public void notifyEvent(PresenterEvent event) {
        // SAR_SHOW hides unconditionally; SAR_HIDE shows only if stackShow is set, so an empty
        // turn text received during SAR keeps the view hidden afterwards.
        switch (event.getEventID()) {
        case SAR_SHOW:
            sarShow = true;
            view.hide();
            break;
        case SAR_HIDE:
            sarShow = false;
            if (stackShow) {
                view.show();
            }
            break;
        default:
            break;
        }
    }

    @Override
    protected void onActivate(NavuiContext navuiContext) {
        // Paired with the removal in onDeactivate so updates stop arriving once the presenter is
        // inactive.
        navuiContext.getNavigation().addNavigationUpdateListener(this);
    }

    @Override
    protected void onDeactivate() {
        navuiContext.getNavigation().removeNavigationUpdateListener(this);
        view.hide();
        // Both flags are reset so a later activation starts hidden, with no leftover SAR or image
        // state.
        stackShow = false;
        sarShow = false;
    }

    @Override
    public void positionUpdated(Coordinates position, int speed, int heading) {
        // Do nothing
    }

    @Override
    public void setWidget(Widget widget) {
        this.view = (StackedManeuverView) widget;
        this.view.setStackedManeuverPresenter(this);
    }

    @Override
    public void stackTurnImageTTF(String ttf) {
        // Updates that arrive while the presenter is not active are dropped and leave the flags
        // unchanged.
        if (isActived) {
            if (!StringUtil.stringEmpty(ttf)) {
                // The content is loaded before show so the view never appears with the previous
                // image.
                view.loadTTF(ttf);
                stackShow = true;

                if (!sarShow) {
                    view.show();
                }

            } else {
                // An empty text clears the image state and hides the view even if SAR was already
                // hiding it.
                stackShow = false;

                view.hide();
            }
        }
    }

    @Override
    public void tripRemainingDelay(int delay) {
        // Do nothing
    }

    @Override
    public void tripRemainingDistance(double distance) {
        // Do nothing
    }

    @Override
    public void tripRemainingTime(int time) {
        // Do nothing
    }

    @Override
    public void updateManeuverList(ManeuverList list) {
        // Do nothing
    }

    @Override
    public void currentRoadName(String roadName, String refName) {
        // Do nothing
    }

    interface StackedManeuverView extends Widget {
        void setStackedManeuverPresenter(StackedManeuverPresenter presenter);

        void loadTTF(String ttf);
    }

}
