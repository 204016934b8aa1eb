/*
 * Singleton that carries the route mode and the start and end cards between the route controller
 * and RouteOptionsActivity, and answers the controller's RouteListener2 callbacks. showRouteMode
 * stores the mode and both endpoints, keeping the originals, then launches the activity, which
 * reads them through getMode, getStart and getEnd. Selection callbacks and swapLocations change
 * only the current cards, and hasLocationChanged compares them with the originals on submit. The
 * activity reference is static, set in the activity's onReady and cleared in its onDestroy;
 * callbacks that refresh labels, show toasts or finish do nothing while it is null.
 */
package com.jalnetec.app.nexgen.routeoptions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.evridor.search.ui.model.Card;
import com.jalnetec.app.nexgen.ActivityStack;
import com.jalnetec.app.nexgen.NexgenApplication;
import com.jalnetec.app.nexgen.core.nav.RouteErrorMessage;
import com.jalnetec.app.nexgen.core.nav.RouteListener2;
import com.jalnetec.app.nexgen.core.nav.RouteMode;
import com.jalnetec.app.nexgen.core.nav.RouteView;
import com.jalnetec.app.nexgen.devtools.Logger;
import com.jalnetec.app.nexgen.devtools.ProgressDialog2;
import com.vznavigator.SCHI545.R;

public class RouteOptionsManager
        implements RouteListener2 {
    private static final String TAG = RouteOptionsManager.class.getSimpleName();
    private static RouteOptionsManager instance;
    /**
     * The registered activity or null; read by every callback that touches the screen.
     */
    private static RouteOptionsActivity activity;
    private RouteMode mode;
    private Card start;
    private Card end;
    /**
     * Endpoints as given to showRouteMode and only assigned there, so they stay the baseline for
     * hasLocationChanged.
     */
    private Card originalStart;
    private Card originalEnd;
    private ProgressDialog2 progressDialog;
    private RouteView routeController;

    private RouteOptionsManager() {
    }

    public static synchronized RouteOptionsManager getInstance() {
        if (instance == null) {
            instance = new RouteOptionsManager();
        }
        return instance;
    }

    /**
     * Clears only when the caller is the registered instance, so a destroyed older activity cannot
     * drop a newer one's registration.
     */
    static synchronized void clearActivity(Context context) {
        if ((activity != null) && (activity == context)) {
            activity = null;
        }
    }

    static synchronized void setActivity(RouteOptionsActivity routeActivity) {
        activity = routeActivity;
    }

    @Override
    public void onCardSelected(Card card) {
        // A selected card replaces the current start, and an open screen's labels are refreshed to
        // match.
        this.start = card;
        if (activity != null) {
            activity.updateLocationLabels();
        }
    }

    @Override
    public void attach(RouteView controller) {
        this.routeController = controller;
    }

    @Override
    public void showError(RouteErrorMessage error) {
        // With no registered activity there is no context for a toast, so the error is ignored.
        if (activity == null) {
            return;
        }
        switch (error) {
            case MESSAGE_PLACE_INVALID:
                Toast.makeText(activity, R.string.IDS_MESSAGE_INVALID_LOCATIONS, Toast.LENGTH_SHORT).show();
                break;
            case MESSAGE_REQUEST_GPS_FAILED:
                Toast.makeText(activity, R.string.IDS_MESSAGE_FIND_LOCATION_ERROR, Toast.LENGTH_SHORT).show();
                break;
            case MESSAGE_REVGEO_CANCELLED:
                Toast.makeText(activity, R.string.IDS_MESSAGE_REQURST_CANCELLED, Toast.LENGTH_SHORT).show();
                break;
            case MESSAGE_REVGEO_ERROR:
                Toast.makeText(activity, R.string.IDS_MESSAGE_REQUEST_ERROR, Toast.LENGTH_SHORT).show();
                break;
            case MESSAGE_REVGEO_TIMEOUT:
                Toast.makeText(activity, R.string.IDS_MESSAGE_REQUEST_TIMEOUT, Toast.LENGTH_SHORT).show();
                break;

            // Other messages show nothing.
            default:
                break;
        }
    }

    @Override
    public void showRouteMode(RouteMode mode, Card start, Card end) {
        Activity mainActivity = ActivityStack.getInstance().findMainActivity();
        Logger.debug(TAG, "[showRouteOptionsScreen] - getMainActivity() is null : " + (mainActivity == null));
        // If no main activity is found nothing is stored and the screen is not opened, so the
        // earlier cards and mode remain.
        if (mainActivity != null) {
            this.originalStart = start;
            this.start = start;
            this.originalEnd = end;
            this.end = end;
            this.mode = mode;
            // The activity reads mode and endpoints from this singleton rather than from the
            // Intent.
            mainActivity.startActivity(new Intent(NexgenApplication.getInstance().getApplicationContext(), RouteOptionsActivity.class));
        }
    }

    RouteView getRouteController() {
        return this.routeController;
    }

    @Override
    public void showCard(Card card) {
        // A shown card becomes the current end, mirroring onCardSelected for the start.
        this.end = card;
        if (activity != null) {
            activity.updateLocationLabels();
        }
    }

    @Override
    public void cancel() {
        if (activity != null) {
            activity.finish();
        }
    }

    RouteMode getMode() {
        return this.mode;
    }

    Card getStart() {
        return this.start;
    }

    Card getEnd() {
        return this.end;
    }

    /**
     * Swaps only the current cards; the originals are untouched, so hasLocationChanged compares
     * the swapped cards against them.
     */
    void swapLocations() {
        Card temp = this.start;
        this.start = this.end;
        this.end = temp;
    }

    boolean hasLocationChanged() {
        // Requires start, end and both their locations to be non-null; because start and end must
        // be non-null, the first two clauses also require both originals. Any missing value
        // returns false.
        if (((this.originalStart != null) || (this.start == null)) && ((this.originalEnd != null) || (this.end == null)) && (this.start != null) && (this.end != null) && (this.start.getLocation() != null) && (this.end.getLocation() != null)) {
            boolean startChanged;
            boolean endChanged;
            // a current-location card only counts as changed when replaced by a non-current-location one
            if ((this.originalStart.getLocation() != null) && (this.originalStart.getLocation().getType() == 5)) {
                startChanged = this.start.getLocation().getType() != 5;
            } else {
                // Otherwise cards are compared by reference: replacing original A with a different
                // card object counts as changed even if it describes the same place.
                startChanged = this.start != this.originalStart;
            }
            if ((this.originalEnd.getLocation() != null) && (this.originalEnd.getLocation().getType() == 5)) {
                endChanged = this.end.getLocation().getType() != 5;
            } else {
                endChanged = this.end != this.originalEnd;
            }
            if ((startChanged) || (endChanged)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onStart() {
        // A new dialog is made only when none is showing, so repeated onStart calls do not stack
        // dialogs.
        if ((this.progressDialog == null) || (!this.progressDialog.isShowing())) {
            this.progressDialog = new ProgressDialog2(activity);
            this.progressDialog.setMessage((CharSequence) activity.getString(R.string.IDS_FINDING_LOCATION));
            this.progressDialog.setStyle(0);
            this.progressDialog.setCancelable(true);
            this.progressDialog.show();
        }
    }

    @Override
    public void onStop() {
        // Dismisses only a showing dialog; the object is kept and replaced on the next onStart.
        if ((this.progressDialog != null) && (this.progressDialog.isShowing())) {
            this.progressDialog.dismiss();
        }
    }
}
