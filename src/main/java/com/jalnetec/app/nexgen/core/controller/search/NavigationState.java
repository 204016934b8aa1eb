/*
 * Implements the navigation state of the search map. On entry it clears and refreshes the result
 * provider, starts navigation on the navigation view, stores the state it came from and sets the
 * map viewport. On exit it reports the map as hidden and drops the viewport's bottom offset. Most
 * other hooks forward to the navigation view or the shared context. Index 1 opens a yes/no dialog
 * whose yes button, through StopNavListener, ends navigation.
 */
package com.jalnetec.app.nexgen.core.controller.search;

import com.evridor.search.ui.model.Card;
import com.jalnetec.app.nexgen.callbacks.Callback;
import com.jalnetec.app.nexgen.cards.DialogBuilder;
import com.jalnetec.app.nexgen.cards.DialogResource;
import com.jalnetec.app.nexgen.cards.LayerToggleManager;
import com.jalnetec.app.nexgen.cards.MapViewController;
import com.jalnetec.app.nexgen.cards.NavigationView;
import com.jalnetec.app.nexgen.core.util.AppLog;

public class NavigationState extends BaseSearchState {

    private static final String TAG = "NavigationState";
    /**
     * Package-private so that StopNavListener can check and end navigation through this view.
     */
    NavigationView navController;
    private MapViewController mapController;
    /**
     * State that was active before this one, written each time canEnter succeeds.
     */
    private MapState fromState;
    private DialogBuilder dialogBuilder;

    protected NavigationState(MapStateHost host,
                              NavigationView navigationView,
                              LayerToggleManager stateController,
                              DialogBuilder dialogBuilder,
                              MapViewController mapViewController) {
        super(host, stateController);
        navController = navigationView;
        this.dialogBuilder = dialogBuilder;
        mapController = mapViewController;
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * com.jalnetec.app.nexgen.core.controller.search.BaseSearchState#setIndex
     * (int)
     */
    @Override
    void setIndex(int index) {
        // Only index 1 has an action, the stop confirmation; every other index is ignored.
        switch (index) {
            case 1:
                showStopNavDialog();
                break;

            default:
                break;
        }
    }

    /**
     * Displays a "Stop" confirmation dialog
     */
    private void showStopNavDialog() {
        // All dialog texts come from the builder by resource key. The neutral "no" button gets no
        // listener. The positive button passes this state to StopNavListener, which reaches the
        // navigation view through it.
        dialogBuilder
                .createDialog()
                .setMessage(
                        dialogBuilder
                                .getButtonText(DialogResource.MESSAGE_STOP_NAV))
                .setPositiveButton(
                        dialogBuilder.getButtonText(DialogResource.BUTTON_YES),
                        new StopNavListener(this))
                .setNeutralButton(
                        dialogBuilder.getButtonText(DialogResource.BUTTON_NO), null)
                .show();
    }

    /**
     * The second viewport argument is always the toolbar padding from the navigation view. With
     * secondary set, the last argument is 0; otherwise it is the view's reported offset. For
     * example, padding 120 and offset 300 give (0, 120, 0, 300), or (0, 120, 0, 0) when secondary.
     */
    private void applyMapView(boolean secondary) {
        int width = navController.getMapToolbarPaddingTop();
        if (secondary) {
            mapController.setViewport(0, width, 0, 0);
        } else {
            int height = navController.getDopplerControllerOffset();
            mapController.setViewport(0, width, 0, height);
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * com.jalnetec.app.nexgen.core.controller.search.BaseSearchState#isReady
     * ()
     */
    @Override
    protected boolean isReady() {
        return false;
    }

    @Override
    boolean isEnabled(boolean mode) {
        if (mode) {
            context.showTrafficDetail();
        } else {
            context.isNavShown();
        }
        return true;
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * com.jalnetec.app.nexgen.core.controller.search.BaseSearchState#isShowing
     * ()
     */
    @Override
    boolean isShowing() {
        // Back handling is left entirely to the navigation view, and its result is returned
        // unchanged.
        return navController.onBackPressed();
    }

    @Override
    boolean isBusy() {
        context.isNavShown();
        return true;
    }

    @Override
    boolean isLoading() {
        boolean rc = false;
        // Returns true and resumes the view only when a view exists and it is navigating;
        // otherwise it returns false and does nothing.
        if (navController != null && navController.isNavigating()) {
            navController.onResume();
            rc = true;
        }
        return rc;
    }

    @Override
    void updateCards(Card location, Card route, boolean entry, boolean turn) {
        // Location and route cards are forwarded only while navigation runs; otherwise the update
        // is dropped.
        if (navController.isNavigating()) {
            navController.onRouteCardsChanged(location, route, entry, turn);
        }

    }

    @Override
    void setCallback(Callback callback) {
        // The context's nav view is hidden before the given callback is handed to the navigation
        // view to confirm the new route.
        context.hideNavView();
        navController.confirmNewRoute(callback);
    }

    @Override
    void setVisible(boolean fullscreen) {
        navController.onMapVisibilityChanged(fullscreen);
        // Whatever the flag, the viewport is reset to the layout that keeps the bottom offset.
        applyMapView(false);
    }

    @Override
    protected MapState getStateType() {
        return MapState.NavState;
    }

    @Override
    protected boolean canEnter(MapState from) {
        AppLog.warn(TAG,
                "[Performance Test][APP][activate] State activate at: "
                        + System.currentTimeMillis());
        // Existing results are cleared and refreshed first, even when entry then fails for lack of
        // a navigation view.
        if (resultProvider != null) {
            resultProvider.clear();
            resultProvider.refresh();
        }
        // Entry succeeds only with a navigation view. Navigation starts before the origin state is
        // stored and the viewport gets its bottom offset.
        if (navController != null) {
            navController.enterNavigation();
            fromState = from;
            applyMapView(false);
            return true;
        }
        return false;
    }

    @Override
    protected boolean canExit(MapState to) {
        if (resultProvider != null) {
            resultProvider.isLocked();
        }
        // On exit the map is reported hidden and the viewport loses its bottom offset. Exit fails
        // only when there is no navigation view.
        if (navController != null) {
            navController.onMapVisibilityChanged(false);
            applyMapView(true);
        } else {
            return false;
        }
        return true;
    }
}
