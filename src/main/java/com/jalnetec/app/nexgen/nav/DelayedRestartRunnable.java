/*
 * Runs the new-route callback held by its NewRouteConfirmListener, which posts it one second after
 * ending the session.
 */
package com.jalnetec.app.nexgen.nav;

class DelayedRestartRunnable implements Runnable {
    final NewRouteConfirmListener owner;

    DelayedRestartRunnable(NewRouteConfirmListener listener) {
        this.owner = listener;
    }

    @Override
    public void run() {
        owner.pendingAction.onDone();
    }
}
