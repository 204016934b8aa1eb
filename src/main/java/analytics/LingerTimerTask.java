/*
 * Timer task whose run, on the timer's thread, only calls its owner's onLingerExpired.
 */
package analytics;

import java.util.TimerTask;

class LingerTimerTask extends TimerTask {

    LingerTimerTask(LingerTimer timer) {
        super();
        owner = timer;
    }

    @Override
    public void run() {
        owner.onLingerExpired();
    }

    final LingerTimer owner;
}
