/*
 * Presenter for the footer shown while navigation is starting. It listens for navigation updates
 * and sends START_NAV once, only after both a nextRoadName update and the end of the widget's show
 * animation have arrived, in either order. onActivate resets the three flags, registers as a
 * listener and shows the view, and onDeactivate undoes that. Footer style events from other
 * widgets are forwarded to the view. setWidget must be called before activation, because
 * onActivate and notifyEvent use the view directly. Most update callbacks are left empty.
 */
package com.evridor.navigation.widget.view.footer.startingnav;

import com.evridor.common.data.Coordinates;
import com.evridor.common.data.ManeuverList;
import com.evridor.navigation.event.listeners.NavigationUpdateListener;
import com.evridor.navigation.widget.internal.NavuiContext;
import com.evridor.navigation.widget.internal.WidgetID;
import com.evridor.navigation.widget.presenters.EventID;
import com.evridor.navigation.widget.presenters.PresenterBase;
import com.evridor.navigation.widget.presenters.PresenterEvent;
import com.evridor.navigation.widget.view.Widget;

public class StartingNavFooterPresenter extends PresenterBase implements NavigationUpdateListener
{
    interface StartingNavFooterView extends Widget
    {
        public void setStartingNavFooterPresenter(StartingNavFooterPresenter presenter);

        public void styleChanged(boolean isFooterStyle);
    }

    private StartingNavFooterView view;
    private boolean startNav = false;
    private boolean transitionDone = false;
    private boolean navUpdated = false;

    // Navigation starts once, after both the first navigation update and the show transition
    private void startNav()
    {
        // The startNav flag keeps later road-name updates or transitions from sending START_NAV
        // again during the same activation.
        if (navUpdated && transitionDone && !startNav) {
            sendEvent(EventID.START_NAV, null);
            this.startNav = true;
        }
    }

    @Override
    public void currentRoadName(String currentRoadName, String roadType)
    {

    }

    @Override
    public WidgetID getWidgetID()
    {
        return WidgetID.STARTINGNAV_FOOTER;
    }

    @Override
    public void maneuverExitNumber(String exitNumber)
    {

    }

    @Override
    public void maneuverImageId(String imageId)
    {

    }

    @Override
    public void maneuverPoint(Coordinates maneuverPoint)
    {

    }

    @Override
    public void maneuverRemainingDelay(int maneuverRemainingDelay)
    {

    }

    @Override
    public void maneuverRemainingDistance(double maneuverRemainingDistance)
    {

    }

    @Override
    public void maneuverRemainingTime(int maneuverRemainingTime)
    {

    }

    @Override
    public void maneuverType(String maneuverType)
    {

    }

    @Override
    public void nextRoadName(String nextRoadName, String roadType)
    {
        // Of all the update callbacks, only this one counts as the first navigation update.
        navUpdated = true;
        startNav();
    }

    @Override
    public void notifyEvent(PresenterEvent event) {
        switch (event.getEventID()) {
            case FOOTER_BAR_STYLE_CHANGED:
                Object[] data = event.getData();
                // Events with null or empty data are ignored, and data[0] must hold a Boolean for
                // the cast to unbox.
                if (data != null && data.length > 0)
                {
                    boolean isFooterStyle = (boolean) data[0];
                    view.styleChanged(isFooterStyle);
                }
                break;
        }
    }

    @Override
    protected void onActivate(NavuiContext navuiContext) {
        // Clearing the flags lets each new activation send START_NAV once more.
        startNav = false;
        transitionDone = false;
        navUpdated = false;
        // The listener is registered before the view is shown, so an update can arrive while the
        // show animation is still running.
        navuiContext.getNavigation().addNavigationUpdateListener(this);
        view.styleChanged(navuiContext.isActionBarInFooterStyle());
        view.show();
    }

    @Override
    protected void onDeactivate() {
        navuiContext.getNavigation().removeNavigationUpdateListener(this);
        view.hide();
    }

    @Override
    public void positionUpdated(Coordinates currentPosition, int direction, int speed)
    {
    }

    @Override
    public void setWidget(Widget widget) {
        this.view = (StartingNavFooterView) widget;
        this.view.setStartingNavFooterPresenter(this);
    }

    @Override
    public void stackTurnImageTTF(String stackTurnImagettf)
    {

    }

    /**
     * Called by the widget when its show animation ends.
     */
    void transitionDone()
    {
        transitionDone = true;
        startNav();
    }

    @Override
    public void tripRemainingDelay(int tripRemainingDelay)
    {

    }

    @Override
    public void tripRemainingDistance(double tripRemainingDistance)
    {

    }

    @Override
    public void tripRemainingTime(int tripRemainingTime)
    {

    }

    @Override
    public void updateManeuverList(ManeuverList maneuverlist)
    {

    }
}
