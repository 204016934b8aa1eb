/*
 * Timer task for TimedLocationRequest's fix timer: once the fallback timeout has passed since the
 * owner's fixTime, it posts a fix request, then pokes the positioner and rearms itself.
 */
package analytics;

import java.util.TimerTask;

public class LocationFixTask extends TimerTask {

    final TimedLocationRequest owner;

    public LocationFixTask(final TimedLocationRequest owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void run() {
        // Locks the class object, as LocationRefreshTask does, so the two task bodies never run at
        // once.
        synchronized (TimedLocationRequest.class) {
            owner.cancelFixTimer();

            if (System.currentTimeMillis() - owner.fixTime >= owner.getFallbackTimeout()) {
                if (owner.listener != null) {
                    SdkRuntime.post(new LocationFixAction(this));
                }
            }

            NavigationState3 navState = owner.getPositioner();
            if (navState != null) {
                if (navState.getStatus() == 2) {
                    navState.isReady();
                }
            }
            owner.restartFixTimer();
        }
    }

}
