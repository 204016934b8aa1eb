/*
 * Handles Yes on the new-route dialog. It flags a reroute for NavSessionListener, ends the current
 * session with the session listener still attached, then runs the caller's callback on the main
 * handler after one second.
 */
package com.jalnetec.app.nexgen.nav;

import android.content.DialogInterface;

import com.jalnetec.app.nexgen.callbacks.Callback;

class NewRouteConfirmListener implements DialogInterface.OnClickListener {
    final NKUIWrapper owner;
    final Callback pendingAction;

    NewRouteConfirmListener(NKUIWrapper wrapper, Callback callback) {
        this.owner = wrapper;
        this.pendingAction = callback;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int id) {
        owner.rerouteRequested = true;
        dialogInterface.dismiss();
        owner.endNavigation(true);
        // The callback is posted even when endNavigation found no session to end.
        owner.handler.postDelayed(new DelayedRestartRunnable(this), 1000L);
    }
}
