/*
 * Watches location while navigation runs in the background and offers to end the trip when the
 * device stays still. The first background fix becomes an anchor. A later fix more than
 * MIN_INTERVAL_DISTANCE away clears the state and re-anchors. Staying within range for
 * MIN_INTERVAL_TIMER sends events to show a stop dialog and a notification, and starts a timer
 * that ends the trip if nobody answers. Dialog choices, returning to the foreground and
 * deactivation undo this state.
 */
package com.evridor.navigation.widget.view.background;

import android.app.Activity;
import android.content.DialogInterface;

import com.evridor.common.data.Location;
import com.evridor.navigation.widget.LocationProvider;
import com.evridor.navigation.widget.LocationProvider.LocationListener;
import com.evridor.navigation.widget.internal.NavuiContext;
import com.evridor.navigation.widget.internal.WidgetID;
import com.evridor.navigation.widget.presenters.EventID;
import com.evridor.navigation.widget.presenters.PresenterBase;
import com.evridor.navigation.widget.presenters.PresenterEvent;
import com.evridor.navigation.widget.util.NavMapUtil;

import java.util.Timer;
import java.util.TimerTask;

public class BackGroundPresenter extends PresenterBase implements LocationListener {
    /**
     * Distance threshold in metres, compared with the NavMapUtil.losDistance result in
     * onLocationUpdated.
     */
    public static int MIN_INTERVAL_DISTANCE = 50;        //meter

    /**
     * Delay after the dialog appears before the trip is ended: 1000 * 300 = 300,000 ms.
     */
    public static long NAV_STOP_TIMER = (1000 * 300);    //millisecond -> 5 minutes

    /**
     * How long fixes must stay within MIN_INTERVAL_DISTANCE of the anchor before the dialog is
     * offered.
     */
    public static long MIN_INTERVAL_TIMER = (1000 * 300); //milisecond -> 5 minutes

    /**
     * Stops each later still fix from reopening the dialog and restarting the timer once the limit
     * has passed. Cleared by cancelNotify and reset.
     */
    private boolean isStopNavTimerStartup = false;

    private Timer stopNavTimer;

    private Location lastLocation;
    
    private long lastLocationTime;
    
    NavuiContext navuiContext;
    
    /**
     * Set by the do-not-notify choice; nothing in this class clears it. It takes effect at the
     * next onActivate, which then skips tracking. Tracking already started runs on until
     * onDeactivate.
     */
    boolean notifyDisabled = false;
    
    @Override
    public WidgetID getWidgetID() {
        return WidgetID.BACKGROUND_HANDLE;
    }
    
    private void cancelLocationRequest() {
        LocationProvider lp = navuiContext.getLocationProvider();
        if (lp != null) {
            lp.cancelLocationRequest(this);
        }
    }

    /**
     * Clears the anchor so the next fix starts a fresh measurement, ends any pending timer, and
     * asks for the dialog and notification to be hidden. lastLocationTime is overwritten when the
     * next anchor is taken.
     */
    final void cancelNotify() {
        lastLocation = null;
        isStopNavTimerStartup = false;
        cancelStopNavTimer();
        sendEvent(EventID.HIDE_BACKGROUND_STOP_NAV_DIALOG, null);
        sendEvent(EventID.HIDE_BACKGROUND_NAV_NOTIFICATION, null);
    }

    private void cancelStopNavTimer() {
        if (stopNavTimer != null) {
            stopNavTimer.cancel();
            stopNavTimer = null;
        }
    }
    
    /**
     * Same state clearing as cancelNotify, but it sends no hide events.
     */
    private void reset() {
        lastLocation = null;
        lastLocationTime = 0;
        isStopNavTimerStartup = false;
        cancelStopNavTimer();
    }
    
    /**
     * The receiver of SHOW_BACKGROUND_STOP_NAV_DIALOG gets three listeners in this order: cancel,
     * do-not-notify, stop navigation. Each choice clears the notify state.
     */
    private void showStopNavDialog() {
        DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener()
        {
            @Override
            public void onCancel(DialogInterface dialog) {
                cancelNotify();
            }
        };

        DialogInterface.OnClickListener notNotifyListener = new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                notifyDisabled = true;
                cancelNotify();
            }
        };

        DialogInterface.OnClickListener stopNavListener = new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                cancelNotify();
                stop(true);
            }
        };

        sendEvent(EventID.SHOW_BACKGROUND_STOP_NAV_DIALOG, new Object[]
        { 
                cancelListener, 
                notNotifyListener, 
                stopNavListener
        });

    }
    
    /**
     * Any earlier timer is cancelled first so at most one countdown runs. The task runs on the
     * Timer's own thread, so it checks activity there and posts the stop to the UI thread. The
     * cast requires the context to be an Activity.
     */
    private void startStopNavTimer() {
        if (stopNavTimer != null) {
            stopNavTimer.cancel();
            stopNavTimer = null;
        }
        
        stopNavTimer = new Timer();

        stopNavTimer.schedule(new TimerTask() {

            @Override
            public void run() {

                /* end route guidance */
                if (!isActived()) {
                    return;
                }
                ((Activity) navuiContext.getContext()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        cancelNotify();
                        stop(true);
                    }
                });

            }
        }, NAV_STOP_TIMER);

    }

    final void stop(boolean showRating) {
        // Ending the trip is done only by sending END_TRIP.
        sendEvent(EventID.END_TRIP, null);
    }
    
    @Override
    public void notifyEvent(PresenterEvent event) {
        if (isActived()) {
            switch (event.getEventID()) {
            case UPDATE_BACKGROUND_STATE:
                // Back in the foreground, the stationary state is dropped so a later background
                // session starts from a new anchor.
                if (!navuiContext.isNavInBackground()) {
                    reset();
                }
                break;
            default:
                break;
            }
        }
    }

    @Override
    protected void onActivate(NavuiContext navuiContext) {
        // Stored for the location callbacks and the timer task, which run outside onActivate.
        this.navuiContext = navuiContext;

        if (!notifyDisabled) {
            LocationProvider lp = this.navuiContext.getLocationProvider();
            if (lp != null) {
                lp.startTracking(this);
            }
        }
    }
    
    @Override
    protected void onDeactivate() {
        // Stops location updates, then clears any pending dialog, notification and timer.
        cancelLocationRequest();
        cancelNotify();
    }

    @Override
    public void onLocationError(int errorCode) {

    }

    @Override
    public void onLocationUpdated(Location location) {

        if (!isActived()) {
            return;
        }

        // Fixes count only while navigation both runs and is in the background. Other fixes leave
        // the state untouched.
        if (!navuiContext.isNavInBackground() || !navuiContext.isNavRunning()) {
            return;
        }

        // The first counted fix only sets the anchor and its time.
        if (lastLocation == null) {
            lastLocation = location;
            lastLocationTime = System.currentTimeMillis();
            return;
        }

        // Measured from the anchor, not from the previous fix, so slow drift adds up: fixes 30 m
        // and then 60 m from the anchor re-anchor at the second.
        double dist = NavMapUtil.losDistance(
                lastLocation.getLatitude(),
                lastLocation.getLongitude(),
                location.getLatitude(),
                location.getLongitude(),
                null);

        /* If the interval distance is bigger than defined value, cancel stop nav dialog */
        if (dist > MIN_INTERVAL_DISTANCE) {
            cancelNotify();

            lastLocation = location;
            lastLocationTime = System.currentTimeMillis();
            return;
        }

        /* if the stationary time is bigger than defined value, show stop nav dialog */
        long diffTime = System.currentTimeMillis() - lastLocationTime;
        // Example: anchor at t=0 and later fixes within 50 m. At t=300,000 ms diffTime reaches the
        // limit, the flag is set, the dialog and notification are requested, and the timer ends
        // the trip near t=600,000 ms unless the device moves or someone answers.
        if (diffTime >= MIN_INTERVAL_TIMER && !isStopNavTimerStartup) {
            isStopNavTimerStartup = true;

            showStopNavDialog();
            
            sendEvent(EventID.SHOW_BACKGROUND_NAV_NOTIFICATION, null);
            
            /* if there is no response in NAV_STOP_TIMER, stop nav */
            startStopNavTimer();

        }
    }

}
