package analytics;

import java.util.TimerTask;

/**
 * Runs on the Timer's thread: marks the owner timed out and reports its lastFix, or error 9032
 * when there is none.
 */
public class TimeoutTask
        extends TimerTask {
    final TimedLocationProvider owner;

    public TimeoutTask (TimedLocationProvider prov)  {
        super();
        owner = prov;
    }

    @Override
    public void run() {
        // cancel the timeout so it doesn't go off again.
        owner.cancelTimeout2();
        owner.timedOut = true;

        if (owner.lastFix != null)  {
            // report the last saved location
            owner.notifyLocation(owner.lastFix);
        }
        else {
            // saved location not found
            owner.handleError(ServiceException.mapErrorCode(9032));
        }
    }
}
