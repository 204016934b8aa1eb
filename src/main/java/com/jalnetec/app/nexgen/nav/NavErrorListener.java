/*
 * Turns numeric errors from the navigation controller into dialogs on the shared NKUIWrapper
 * screen. onError maps a route error code to a message and reuses the screen's single errorDialog,
 * creating it on first use; confirming or cancelling that dialog ends navigation. onLocationError
 * maps location error codes, logs each one it shows to the analytics service with the app's
 * carrier, and builds a new dialog on every call. onError returns false for the codes it leaves
 * without a dialog, while onLocationError always returns true.
 */
package com.jalnetec.app.nexgen.nav;

import com.evridor.analytics.AnalyticsService;
import com.evridor.navigation.widget.NavigationController.ErrorListener;
import com.jalnetec.app.nexgen.core.NavigationApp;
import com.jalnetec.app.nexgen.devtools.DialogBuilder;
import com.jalnetec.app.nexgen.devtools.ErrorMessageMapper;
import com.vznavigator.SCHI545.R;

class NavErrorListener implements ErrorListener {
    final NKUIWrapper navigationScreen;

    NavErrorListener(NKUIWrapper screen) {
        this.navigationScreen = screen;
    }

    @Override
    public boolean onError(int errorNo) {
        String errorSummary;
        // The codes listed here have fixed messages. Any other code goes to ErrorMessageMapper,
        // where a result of 0 means there is no mapping, and then the internal-error text is used.
        switch (errorNo) {
            case 3002:
            case 3003:
            case 3004:
            case 3013:
            case 3014:
                errorSummary = this.navigationScreen.context.getString(R.string.IDS_COULD_NOT_GET_A_ROUTE_BETWEEN);
                break;
            case 3000:
            case 3005:
                errorSummary = this.navigationScreen.context.getString(R.string.IDS_PROBLEM_GETTING_ROUTE_PLEASE);
                break;
            case 3010:
            case 3012:
                // For these codes no dialog is shown and false is returned.
                this.navigationScreen.context.getString(R.string.IDS_NO_DETOUR_FOUND);
                return false;
            case 4299:
                // Hands the code to the screen through access$4300 and returns false, so the error
                // dialog is left untouched.
                NKUIWrapper.access$4300(this.navigationScreen, errorNo);
                return false;
            case 3011:
                errorSummary = this.navigationScreen.context.getString(R.string.IDS_PEDESTRIAN_ROUTE_IS_TOO_LONG);
                break;
            default:
                int resId = ErrorMessageMapper.getErrorMessage(errorNo);
                if (resId != 0) {
                    errorSummary = this.navigationScreen.context.getString(resId);
                    break;
                } else {
                    errorSummary = this.navigationScreen.context.getString(R.string.IDS_INTERNAL_ERROR);
                    break;
                }
        }
        // One dialog per screen is reused. A second error that arrives while it is open replaces
        // its title, message and listeners instead of stacking a second dialog.
        if (this.navigationScreen.errorDialog == null) {
            this.navigationScreen.errorDialog = new DialogBuilder(this.navigationScreen.context).build();
        }
        // For example, error 3011 gives the navigation-error string followed by ": 3011".
        this.navigationScreen.errorDialog.setTitle(this.navigationScreen.context.getString(R.string.IDS_NAVIGATION_ERROR) + ": " + errorNo);
        this.navigationScreen.errorDialog.setMessage((CharSequence) errorSummary);
        // -1 is DialogInterface.BUTTON_POSITIVE. Retry is passed as true, so both OK and cancel
        // call endNavigation(true).
        this.navigationScreen.errorDialog.setButton(-1, this.navigationScreen.context.getString(R.string.IDS_OK), new ErrorDialogClickListener(this, true));
        this.navigationScreen.errorDialog.setOnCancelListener(new ErrorDialogCancelListener(this, true));
        // The check avoids showing the dialog twice; the new title and message were already set
        // above.
        if (!this.navigationScreen.errorDialog.isShowing()) {
            this.navigationScreen.errorDialog.showStyled();
        }
        return true;
    }

    @Override
    public boolean onLocationError(int error) {
        String msg;
        // The codes listed here have fixed messages. Code 9033 opens the position dialog instead
        // and returns before logging, and other codes go through ErrorMessageMapper, where 0 means
        // unmapped.
        switch (error) {
            case 9030:
                msg = this.navigationScreen.context.getString(R.string.IDS_NO_LOCATION_AVAILABLE);
                break;
            case 9031:
                msg = this.navigationScreen.context.getString(R.string.IDS_GPS_TIMEOUT);
                break;
            case 9032:
                msg = this.navigationScreen.context.getString(R.string.IDS_NETWORK_TIMEOUT);
                break;
            case 9033:
                this.navigationScreen.showPositionDialog();
                return true;
            case 9035:
                msg = this.navigationScreen.context.getString(R.string.IDS_LOCATION_TURN_OFF);
                break;
            default:
                int resId = ErrorMessageMapper.getErrorMessage(error);
                if (resId != 0) {
                    msg = this.navigationScreen.context.getString(resId);
                    break;
                } else {
                    msg = this.navigationScreen.context.getString(R.string.IDS_INTERNAL_ERROR);
                    break;
                }
        }
        AnalyticsService.getInstance().handleLogAppErrorEvent(error, msg, NavigationApp.getInstance().getCarrier());
        // A new dialog is built on each call instead of reusing errorDialog. Both OK and cancel
        // end navigation through the screen.
        new DialogBuilder(this.navigationScreen.context).setTitle(this.navigationScreen.context.getString(R.string.IDS_LOCATION_ERROR) + ": " + error).setMessage(msg).setOnCancelListener(new LocationErrorCancelListener(this, true)).setPositiveButton(R.string.IDS_OK, new LocationErrorClickListener(this, true)).show();
        return true;
    }
}
