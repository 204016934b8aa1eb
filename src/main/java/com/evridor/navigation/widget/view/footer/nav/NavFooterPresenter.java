/*
 * Feeds live trip totals into the navigation footer and mirrors screen-wide navigation events onto
 * it. While active it is registered as a navigation update listener; of its callbacks only trip
 * remaining time, delay and distance keep state. The time and distance callbacks push a formatted
 * distance, an arrival time or duration, and a traffic color to the view. The three fields start
 * at -1 as "not received yet" markers, so derived displays wait until their inputs arrive. Other
 * events toggle the action bar, close the list or forward menu presses.
 */
package com.evridor.navigation.widget.view.footer.nav;

import com.evridor.common.data.Coordinates;
import com.evridor.common.data.ManeuverList;
import com.evridor.navigation.event.listeners.NavigationUpdateListener;
import com.evridor.navigation.widget.internal.NavuiContext;
import com.evridor.navigation.widget.internal.WidgetID;
import com.evridor.navigation.widget.presenters.EventID;
import com.evridor.navigation.widget.presenters.PresenterBase;
import com.evridor.navigation.widget.presenters.PresenterEvent;
import com.evridor.navigation.widget.view.Widget;
import com.evridor.navigation.widget.view.utils.TripUtils;
import com.evridor.navigation.widget.view.utils.Utilities;

public class NavFooterPresenter extends PresenterBase implements NavigationUpdateListener
{
    private NavFooterView view;
    /**
     * Seconds, since loadArriveTime multiplies it by 1000 to get milliseconds.
     */
    private int tripRemainingTime = -1;
    /**
     * Traffic delay in seconds, treated as part of tripRemainingTime by
     * calculateTrafficDelayColor.
     */
    private int tripRemainingDelay = -1;
    private double tripRemainingDistance = -1.0;

    public static final byte TIME_TYPE_ETA = 0;
    public static final byte TIME_TYPE_INTERVAL = 1;

    public static final byte TRAFFIC_GREEN = 0;
    public static final byte TRAFFIC_YELLOW = 1;
    public static final byte TRAFFIC_RED = 2;

    /**
     * Compares the delay with the delay-free time. For example, 1200 s remaining with 200 s delay
     * gives 200/1000 = 20%, which is green; with 600 s delay it gives 600/600 = 100%, which is
     * red. Up to 25% is green and up to 75% is yellow. When the delay equals the whole remaining
     * time the divisor is zero and green is kept.
     */
    private byte calculateTrafficDelayColor() {
        byte color = TRAFFIC_GREEN;
        double normalRemainingTime = tripRemainingTime - tripRemainingDelay;

        if (normalRemainingTime != 0) {
            double delayedPercentage = tripRemainingDelay / normalRemainingTime * 100;
            if (delayedPercentage <= 25) {
                color = TRAFFIC_GREEN;
            }
            else if (delayedPercentage <= 75) {
                color = TRAFFIC_YELLOW;
            }
            else {
                color = TRAFFIC_RED;
            }
        }
        return color;
    }

    private void loadArriveTime() {
        // Needs a known time and a non-negative distance; the negated test also turns away NaN.
        if (tripRemainingTime == -1 || !(tripRemainingDistance >= 0)) {
            return;
        }

        long remainingTime = tripRemainingTime;
        // Long trips show a duration. Shorter ones show a clock time of now plus the remaining
        // seconds, so 600 s gives now + 600000 ms.
        if (TripUtils.isLongTrip(tripRemainingDistance, remainingTime)){
            String isoString = Utilities.getTimeIntervalFromSecond(navuiContext.getContext(), remainingTime);
            view.onTripRemainingTimeUpdated(isoString, TIME_TYPE_INTERVAL);
        } else {
            long time = System.currentTimeMillis() + remainingTime * 1000;

            String timeStr = Utilities.getTimeByMillis(navuiContext.getContext(), time);

            view.onTripRemainingTimeUpdated(timeStr, TIME_TYPE_ETA);
        }

    }

    private void loadTrafficColor() {
        if (tripRemainingTime == -1 || tripRemainingDelay == -1) {
            return;
        }

        // Pedestrian routes send no traffic color update.
        if (!isPedestrian()){
            byte color = calculateTrafficDelayColor();
            view.onTrafficColorUpdated(color);
        }

    }

    public boolean isPedestrian() {
        return navuiContext.getRouteOptions().isPedestrian();
    }

    public void currentRoadName(String currentRoadName, String iconId){

    }

    void footerBarStyleChanged(boolean proportional) {
        sendEvent(EventID.FOOTER_BAR_STYLE_CHANGED, new Object[]{proportional});
    }

    @Override
    public WidgetID getWidgetID() {
        return WidgetID.NAV_FOOTER;
    }

    void listClosed() {
        sendEvent(EventID.LIST_CLOSED, null);
    }

    void listOpened() {
        sendEvent(EventID.LIST_OPENED, null);
    }

    public void maneuverExitNumber(String exitNumber){

    }

    public void maneuverImageId(String maneuverImageId){

    }

    public void maneuverPoint(Coordinates maneuverPoint){

    }

    public void maneuverRemainingDelay(int remainingDelay){

    }

    public void maneuverRemainingDistance(double remainingDistance){

    }

    public void maneuverRemainingTime(int remainingTime){

    }

    public void maneuverType(String maneuverType){

    }

    void menuPressed(Object view) {
        sendEvent(EventID.MENU_PRESSED, new Object[]{view});
    }

    public void nextRoadName(String nextRoadName, String iconId){

    }

    @Override
    public void notifyEvent(PresenterEvent event) {
        // Back press closes the list with isExit true, while a minimap detour tap or trip start
        // closes it with false. The action bar is disabled while a recalculation, option change or
        // detour is pending, and re-enabled once one is received, fails or is cancelled.
        switch (event.getEventID()) {
            case MENU_KEY_EVENT:
                view.handleMenuKey();
                break;
            case BACK_PRESSED:
                view.onCloseList(true);
                break;
            case TAP_DETOUR_MINIMAP:
                view.onCloseList(false);
                break;
            case START_NAV:
                view.onCloseList(false);
                break;
            case RECALC:
                view.enableActionBar(false);
                break;
            case CHANGING_OPTIONS:
                view.enableActionBar(false);
                break;
            case DETOUR:
                view.enableActionBar(false);
                break;
            case CONTENT_SCROLLED_TO_TOP:
                if (event.getData() != null && event.getData().length > 0) {
                    // Unboxing requires the first element to be a non-null Boolean.
                    boolean fullScreen = (Boolean)event.getData()[0];
                    view.onContentScrolledToTop(fullScreen);
                }
                break;
            case RECALC_RECEIVED:
            case RECALC_ERROR:
            case CANCEL_DETOUR:
            case DETOUR_RECEIVED:
                view.enableActionBar(true);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivate(NavuiContext navuiContext) {
        // Paired with the removal in onDeactivate, so updates reach the view only while active.
        navuiContext.getNavigation().addNavigationUpdateListener(this);
        // Matches the action bar to a request already pending when the footer appears; only when
        // none is pending is the list also closed.
        if (navuiContext.isInRecalculating() ||
                navuiContext.isInRequestingDetour() ||
                navuiContext.isRouteOptionsChanged()) {
            view.enableActionBar(false);
        } else {
            view.enableActionBar(true);
            view.onCloseList(false);
        }
        view.show();
    }

    @Override
    protected void onDeactivate() {
        navuiContext.getNavigation().removeNavigationUpdateListener(this);
        view.hide();
    }

    public void positionUpdated(Coordinates coordinates, int direction, int speed){

    }

    @Override
    public void setWidget(Widget view) {
        this.view = (NavFooterView)view;
        this.view.setNavFooterPresenter(this);
    }

    public void stackTurnImageTTF(String stackTurnImageId){

    }

    public void tripRemainingDelay(int remainingDelay){
        // Only stores the value; the traffic color reflects it after the next time or distance
        // callback.
        this.tripRemainingDelay = remainingDelay;
    }

    public void tripRemainingDistance(double remainingDistance){
        tripRemainingDistance = remainingDistance;
        String distanceStr = Utilities.getDistanceByPreference(navuiContext.getContext(),
                navuiContext.getPreference(), remainingDistance);

        view.onTripRemainingDistanceUpdated(distanceStr);
        // Both derived displays are refreshed here too, because the choice between duration and
        // clock time depends on distance.
        loadArriveTime();
        loadTrafficColor();
    }

    public void tripRemainingTime(int remainingTime){
        this.tripRemainingTime = remainingTime;
        loadArriveTime();
        loadTrafficColor();
    }

    public void updateManeuverList(ManeuverList maneuverList){

    }

    interface NavFooterView extends Widget {

        public void handleMenuKey();

        public void onTripRemainingDistanceUpdated(String distanceStr);

        public void onTripRemainingTimeUpdated(String timeStr, byte timeType);

        public void onContentScrolledToTop(boolean fullScreen);

        public void onTrafficColorUpdated(byte color);

        public void setNavFooterPresenter(NavFooterPresenter presenter);

        public void onCloseList(boolean isExit);

        public void enableActionBar(boolean enableActionBar);
    }
}
