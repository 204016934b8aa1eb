package analytics;

import java.util.Timer;

/**
 * Uses the location provider service to get a new 1-shot location.  If the provider responds
 * within the timeout period, the fix is reported.  Otherwise, the last known location is reported,
 * or an error if there is none.
 */
public class TimedLocationProvider extends AbstractLocationProvider {
    /*
     * true while no one-shot fix is awaited, and after the timeout has fired.
     */
    boolean timedOut = false;

    /*
     * retryTimer is not currently scheduled.  timeoutTimer is used to implement the timeout.
     */
    private Timer retryTimer = null;
    /**
     * Holds at most one pending timeout; scheduleTimeout replaces it and cancelTimeout2 clears it.
     */
    private Timer timeoutTimer = null;
    private LocationListener2 gpsListener = new LocationListenerAdapter5 (this);

    /*
     * resultCallback is used to receive position updates from the positioning providers.
     */
    IntListener resultCallback = new TimedLocationCallback(this);

    /**
     * Example: getTimeoutSeconds() 30 and getMinDistance() 10 give a timeout of 30.
     */
    public TimedLocationProvider(LocationListener2 listener)  {
        super(listener);

        /*
         * use the larger of the two values as the timeout.
         */
        timeout = (long) ((getTimeoutSeconds() > getMinDistance()) ? getTimeoutSeconds() : getMinDistance());
    }

    /**
     * Package-private so TimeoutTask can call it; calling it with no pending timer does nothing.
     */
    final void cancelTimeout2() {
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
            timeoutTimer = null;
        }
    }

    /**
     * True only when both the location service and a session exist and the callback is registered;
     * any exception counts as not connected.
     */
    private boolean tryConnect() {
        boolean good = false;

        try {
            LocationProvider2 locService = LocationProvider2.getInstance(null);
            session = super.getSessionOrDefault();
            
            if ((this.session != null) && (locService != null)) {
                session.onLocationResolved(resultCallback, getProviderName());
                good = true;
            }
        }
        // an exception may occur if the positioning service creation fails.
        catch (Exception e) {
            /*
             * ignored, reported as not connected.
             */
        }

        return good;
    }

    private void cancelRetry() {
        if (retryTimer != null) {
            retryTimer.cancel();
            retryTimer = null;
        }
    }

    /**
     * The previous timer is cancelled first so only one timeout can fire. The delay is
     * getMinDistance() milliseconds.
     */
    private void scheduleTimeout() {
        cancelTimeout2();
        timeoutTimer = new Timer();
        timeoutTimer.schedule(new TimeoutTask(this), getMinDistance());
    }

    @Override
    public boolean start() {
        boolean success = false;
        // When tryLastKnown succeeds, no connection or timer is started.
        if (tryLastKnown((long) getFixCount()))  {
            success = true;
        }
        else  {
            boolean connected = tryConnect();
            if (connected) {
                startTimeout();
                // Stays true unless the provider is tracking and a one-shot fix is requested
                // below.
                timedOut = true;
                boolean waiting = false;
                boolean started = false;

                // start up the location service to acquire a one-shot position
                LocationProvider2 locProvider = LocationProvider2.getInstance(null);
                if (locProvider != null && locProvider.isAvailable()) {
                    waiting = locProvider.isTracking();
                    if (waiting) {
                        // clear the "timed out" flag since we are waiting
                        timedOut = false;
                        // request a one-shot fix and start the timeout
                        waiting = locProvider.addOneShotListener(gpsListener, getMinDistance());
                        // Scheduled after the one-shot request; on expiry TimeoutTask reports
                        // lastFix or error 9032.
                        scheduleTimeout();
                    }
                    else {
                        // must not be tracking.  Return the error
                        super.notifyStateChanged();
                        failed = true;
                    }
                }
                else {
                    failed = true;
                }


                // Advise the positioner that a one-shot position is needed
                NavigationState3 positioner = super.getPositioner();
                if (positioner != null) {
                    // Both branches request a location; status 2 only adds the isReady call first.
                    if (positioner.getStatus() == 2) {
                        positioner.isReady();
                        started = session.locate();
                    }
                    else {
                        started = session.locate();
                    }
                }

                // Fails only when neither the one-shot listener nor the session request started;
                // the listener then gets error 9030.
                if (waiting || started) {
                    success = true;
                }
                else {
                    if (listener != null) {
                        listener.onLocationError(ServiceException.mapErrorCode(9030));
                    }
                }
            }
            else {
                success = false;
            }
        }
        return success;
    }


    /**
     * stop positioning
     *
     * @return  true if stopped successfully.
     */
    @Override
    public boolean stop() {
        // Timers are cancelled before the listener is removed, so no timeout reports after stop.
        cancelTimeout2();
        cancelRetry();

        LocationProvider2 locService = LocationProvider2.getInstance(null);
        // clean up the location service listener
        if (locService != null)  locService.removeListener(gpsListener);
        return super.stop();
    }
}
