/*
 * Repeating location request built on AbstractLocationProvider that keeps two java.util.Timers.
 * start registers a continuous listener, opens a session and requests a fix, then arms the refresh
 * timer (delay getRetryCount) and the fix timer (delay getFallbackTimeout). Each timer task
 * cancels its own timer, does its check and rearms it, so both keep firing until stop cancels them
 * and releases the listener. Timer methods are synchronized on the instance, while the tasks lock
 * the class.
 */
package analytics;

import java.util.Timer;

public class TimedLocationRequest extends AbstractLocationProvider {

    private Timer refreshTimer = null;
    protected Timer fixTimer = null;
    boolean timedOut = false;
    int retryCount = 0;

    LocationListener2 requestListener;
    IntListener responseListener;

    public TimedLocationRequest(LocationListener2 listener) {
        super(listener);
        requestListener = new LocationListenerBridge(this);
        responseListener = new LocationCallback3(this);
        timeout = super.getMaxRetries();
    }

    /**
     * Cancels before creating, so at most one fix timer exists per instance; each Timer runs on
     * its own thread.
     */
    final synchronized void restartFixTimer() {
        cancelFixTimer();
        fixTimer = new Timer();
        fixTimer.schedule(new LocationFixTask(this), getFallbackTimeout());
    }

    final synchronized void cancelRefreshTimer() {
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
    }

    final synchronized void cancelFixTimer() {
        if (fixTimer != null) {
            fixTimer.cancel();
            fixTimer = null;
        }
    }

    /**
     * Reuses a session that still has a pending job; otherwise fetches one, registers the response
     * listener and calls locate. Returns false when cancelled, when no session or an exception
     * results, or when locate fails, in which case the error mapped from code 9032 is reported to
     * the session.
     */
    final boolean requestFix() {
        try {
            if (cancelled) {
                return false;
            }
            if (session != null && session.hasPendingJob()) {
                return true;
            }

            session = null;

            session = super.getSessionOrDefault();

            if (session == null) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }

        if (session != null) {
            session.onLocationResolved(responseListener, getProviderName());
            if (!session.locate()) {
                if (session != null) {
                    session.onLocationError(ServiceException
                            .mapErrorCode(9032));
                }
                return false;
            }
        }
        return true;
    }

    /**
     * Like the setup half of requestFix but also requires a LocationProvider2 instance; any
     * exception counts as failure.
     */
    private boolean prepareFix() {
        try {
            LocationProvider2 provider = LocationProvider2.getInstance(null);
            session = super.getSessionOrDefault();
            if (session != null && provider != null) {
                session.onLocationResolved(responseListener, getProviderName());
                return true;
            }
        } catch (Exception e) {
            // ignored, reported as failure
        }
        return false;
    }

    /** Ends the current one-shot job; the next requestFix opens a new session. */
    final void finish() {
        if (session != null) {
            session.cancel();
            session = null;
        }
    }

    final synchronized void scheduleRefresh() {
        cancelRefreshTimer();
        refreshTimer = new Timer();
        refreshTimer.schedule(new LocationRefreshTask(this), getRetryCount());
    }

    @Override
    public boolean start() {
        repeating = true;
        tryLastKnown((long) getFixCount());
        boolean success = prepareFix();
        if (success) {
            boolean reqFix = requestFix();
            LocationProvider2 provider = LocationProvider2.getInstance(null);
            // start fails only when the continuous listener could not be added (or there is no
            // provider) and the direct fix request also failed; either one succeeding arms both
            // timers.
            if ((provider != null ? !provider
                    .addContinuousListener(requestListener) : true) && !reqFix) {
                if (session != null) {
                    session.onLocationError(ServiceException
                            .mapErrorCode(9030));
                }
                success = false;
            } else {
                scheduleRefresh();
                restartFixTimer();
                success = true;
            }
        }
        return success;
    }

    @Override
    public boolean stop() {
        cancelRefreshTimer();
        cancelFixTimer();
        Transaction request = super.getStatus();
        if (request != null) {
            request.close();
        }
        NavigationState3 navState = super.getPositioner();
        if (navState != null) {
            navState.setAnchor(null);
        }
        LocationProvider2 provider = LocationProvider2.getInstance(null);
        if (provider != null) {
            provider.removeListener(requestListener);
        }
        return super.stop();
    }
}
