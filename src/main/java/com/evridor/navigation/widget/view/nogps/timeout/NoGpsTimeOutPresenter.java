/*
 * Raises NO_GPS_TIME_OUT at most once per activation, 15 seconds after it, if the location is
 * still not precise and no route has been requested. It listens for session events only to learn
 * of a route request, which suppresses both the scheduling and the event. Deactivation removes the
 * listener and cancels the pending check.
 */
package com.evridor.navigation.widget.view.nogps.timeout;

import android.os.Handler;

import com.evridor.common.LTKException;
import com.evridor.common.route.RouteInformation;
import com.evridor.navigation.event.listeners.SessionListener;
import com.evridor.navigation.widget.internal.NavuiContext;
import com.evridor.navigation.widget.internal.WidgetID;
import com.evridor.navigation.widget.presenters.EventID;
import com.evridor.navigation.widget.presenters.PresenterBase;

public class NoGpsTimeOutPresenter extends PresenterBase implements SessionListener {
    public static final int NO_GPS_TIMEOUT = 15000;

    private final Handler handler = new Handler();
    /**
     * Pending timeout callback, kept so that re-activation or deactivation can cancel it.
     */
    private Runnable runnable;

    private boolean routeRequested = false;

    @Override
    public WidgetID getWidgetID() {
        return WidgetID.NO_GPS_TIME_OUT;
    }

    @Override
    protected void onActivate(NavuiContext ctx) {
        ctx.getNavigation().addSessionListener(this);
        // Cancel any earlier timer so re-activation starts a single fresh 15-second wait.
        if (runnable != null) {
            handler.removeCallbacks(runnable);
        }
        if (!routeRequested) {
            runnable = new Runnable() {
                @Override
                public void run() {
                    updateLocationStatus();
                }
            };

            handler.postDelayed(runnable, NoGpsTimeOutPresenter.NO_GPS_TIMEOUT);
        }
    }

    @Override
    protected void onDeactivate() {
        navuiContext.getNavigation().removeSessionListener(this);
        if (runnable != null) {
            handler.removeCallbacks(runnable);
        }
    }

    final void updateLocationStatus() {
        handler.removeCallbacks(runnable);
        // routeRequested is checked again because a request can arrive during the 15-second wait
        // after the timer was posted.
        if (!navuiContext.isPreciseLocation() && !routeRequested) {
            sendEvent(EventID.NO_GPS_TIME_OUT, null);
        }
    }

    @Override
    public void onroute() {
    }

    @Override
    public void offroute() {
    }

    @Override
    public void routeRequested(int arg0) {
        // Never reset to false here, so once it is set, later activations schedule no timeout.
        routeRequested = true;
    }

    @Override
    public void routeReceived(int arg0, RouteInformation[] arg1) {
    }

    @Override
    public void routeProgress(int arg0) {
    }

    @Override
    public void routeError(LTKException arg0) {
    }

    @Override
    public void routeFinish() {
    }

    @Override
    public void routeUpdating() {
    }
}
