/*
 * Bridges the navigation controller's background callbacks to the NKUIWrapper screen. A request
 * for exit confirmation stores its confirm listener on the screen as pendingClickListener, and the
 * show and hide notification calls are passed on to the screen's onPauseWithNav and
 * onAppBackground.
 */
package com.jalnetec.app.nexgen.nav;

import android.content.DialogInterface;

import com.evridor.navigation.widget.NavigationController.BackgroundListener;
import com.jalnetec.app.nexgen.devtools.DialogWrapper;

class NavBackgroundListener implements BackgroundListener {
    private DialogWrapper exitConfirmationDialog;
    final NKUIWrapper navigationScreen;

    NavBackgroundListener(NKUIWrapper screen) {
        this.navigationScreen = screen;
    }

    @Override
    public void showExitConfirmation(DialogInterface.OnCancelListener cancelListener, DialogInterface.OnClickListener confirmListener, DialogInterface.OnClickListener dismissListener) {
        // Of the three listeners, only confirmListener is stored, and it overwrites any earlier
        // one on the screen.
        this.navigationScreen.pendingClickListener = confirmListener;
    }

    @Override
    public void cancelExitConfirmation() {
        // The field stays null until a dialog is assigned, and until then cancelling does nothing.
        if (this.exitConfirmationDialog != null) {
            this.exitConfirmationDialog.dismissDialog();
        }
    }

    @Override
    public void showNotification() {
        this.navigationScreen.onPauseWithNav();
    }

    @Override
    public void hideNotification() {
        this.navigationScreen.onAppBackground();
    }
}
