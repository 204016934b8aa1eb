/*
 * Runs a one-shot 30-second countdown on a java.util.Timer that can lead to the host's
 * onLingerTimeout.
 */
package analytics;

import java.util.Timer;

class LingerTimer {

    final void onLingerExpired() {
        synchronized (controller) {
            // Checked again under the host lock because the view may be gone, or networkState may
            // have changed, during the 30000 ms wait; either case skips the timeout.
            if (controller.currentView != null && controller.networkState == 1) {
                controller.onLingerTimeout();
            }
        }
    }

    public void startTimer() {
        if (timer == null) {
            timer = new Timer();
            // The field stays non-null after the task fires, so another startTimer does nothing
            // until stopTimer clears it.
            timer.schedule(new LingerTimerTask(this), 30000L);
        }
    }

    void stopTimer() {
        if (timer != null) {
            timer.cancel();
            // A cancelled Timer cannot schedule again, so the field is cleared and the next start
            // builds a new one.
            timer = null;
        }
    }

    final AndroidMapHost controller;
    Timer timer;

    LingerTimer(AndroidMapHost controller) {
        this.controller = controller;
    }
}
