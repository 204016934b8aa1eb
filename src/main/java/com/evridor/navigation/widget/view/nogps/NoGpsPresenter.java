/*
 * Drives the no-GPS banner. A once-per-second GpsCheckTask on the main handler compares the time
 * of the last type-1 location with a 25-second timeout, and a later location hides the banner and
 * restarts that polling. Activation stamps the current time and starts polling; deactivation hides
 * the view and cancels it. SAR and lane-guidance events add or remove a top padding offset read
 * from resources at activation, and RTS header events flip the banner between top and bottom. The
 * view is set only by setWidget, so events that touch it need that call first.
 */
package com.evridor.navigation.widget.view.nogps;

import android.os.Handler;

import com.evridor.common.data.Location;
import com.evridor.navigation.ui.R;
import com.evridor.navigation.widget.internal.NavuiContext;
import com.evridor.navigation.widget.internal.WidgetID;
import com.evridor.navigation.widget.presenters.PresenterBase;
import com.evridor.navigation.widget.presenters.PresenterEvent;
import com.evridor.navigation.widget.view.Widget;

public class NoGpsPresenter extends PresenterBase {
    public static final int NO_GPS_TIMEOUT = 25000;
    private static final int DELAY_TIME = 1000;
    /**
     * Read by GpsCheckTask; volatile makes writes visible to whichever thread reads it. Reset to
     * -1 on deactivation.
     */
    volatile long lastPositionTime = -1;
    /**
     * Set true when the banner appears, which is also when the check task stops being posted; a
     * type-1 location or deactivation clears it.
     */
    volatile boolean isShowing = false;
    Handler mHandler = new Handler();
    NoGpsView view;
    Runnable checkGPSTask;
    private int topOffset = 0;
    private boolean isLaneGuidanceShowing = false;

    {
        checkGPSTask = new GpsCheckTask(this);
    }

    @Override
    public WidgetID getWidgetID() {
        return WidgetID.NO_GPS;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void notifyEvent(PresenterEvent presenterEvent) {

        switch (presenterEvent.getEventID()) {
            case LOCATION_UPDATED:
                Object[] data = presenterEvent.getData();
                if ((data != null) && (data[0] != null)) {
                    Location locationEvent = (Location) data[0];
                    int locationType = locationEvent.getLocationType();
                    // Only locations of type 1 reset the timer; any other type leaves it counting
                    // toward the timeout.
                    if (locationType == 1) {
                        lastPositionTime = System.currentTimeMillis();
                        // Polling stopped when the banner appeared, so it is restarted here, one
                        // second later.
                        if (isShowing) {
                            isShowing = false;
                            view.hide();
                            mHandler.postDelayed(checkGPSTask, DELAY_TIME);
                        }
                    }
                }
                break;
            case SAR_SHOW:
                //Add padding top
                view.position(topOffset);
                break;
            case LANE_GUIDANCE_SHOW_IN_NO_SAR:
                isLaneGuidanceShowing = true;
                view.position(topOffset);
                break;
            case SAR_HIDE:
                if (!isLaneGuidanceShowing) {
                    //Remove padding top if lane guidance is not shown
                    view.position(0);
                }
                break;
            case LANE_GUIDANCE_HIDE:
                isLaneGuidanceShowing = false;
                //Remove padding top
                view.position(0);
                break;
            case RTS_HEADER_SHOWN:
                view.showAtTop(false);//position bottom
                break;
            case RTS_HEADER_HIDDEN:
                view.showAtTop(true);//position top
                break;
            case ENHANCED_NAV_STARTUP:
                // Shows the banner at once without waiting for the timeout, and cancels the
                // pending check so it cannot show it a second time.
                if (!isShowing) {
                    mHandler.removeCallbacks(checkGPSTask);
                    isShowing = true;
                    view.show();
                }
                break;
            default:
                break;
        }

    }

    @Override
    protected void onActivate(NavuiContext ctx) {
        // Activation counts as a fresh fix, so the timeout runs from now; with no fixes and
        // tracking on, the check at 25000 ms (the 25th one-second poll) shows the banner.
        lastPositionTime = System.currentTimeMillis();
        mHandler.postDelayed(checkGPSTask, DELAY_TIME);
        // Pixel offset added to the widget's own padding by SAR and lane-guidance events; zero
        // until the first activation.
        topOffset = (int) getNavuiContext().getContext().getResources().getDimension(R.dimen.com_evridor_navui_nogps_padding_top);
    }

    @Override
    protected void onDeactivate() {
        lastPositionTime = -1;
        isShowing = false;
        view.hide();
        mHandler.removeCallbacks(checkGPSTask);
    }

    @Override
    public void setWidget(Widget widget) {
        super.setWidget(widget);
        view = (NoGpsView) widget;
    }
}
