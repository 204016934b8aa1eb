/*
 * Runs the presenter's stored callback, if any, when the web alert dialog closes, then clears its
 * showing flag so another alert can open.
 */
package com.jalnetec.app.nexgen.widget;

import android.content.DialogInterface;

import com.jalnetec.app.nexgen.devtools.Logger;

class AlertDismissListener implements android.content.DialogInterface.OnDismissListener {
    final WebAlertPresenter owner;

    AlertDismissListener(WebAlertPresenter webAlertPresenter) {
        owner = webAlertPresenter;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (owner.callback != null) {
            owner.callback.onComplete();
        }
        // Cleared after the callback, so a callback that calls showNotification still finds the
        // alert showing and is ignored.
        owner.alertShowing = false;
        Logger.debug("WebViewWrapper", "onDismiss");
    }
}
