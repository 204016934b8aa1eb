/*
 * Receives session events from the NavigationController and turns them into map controller calls
 * and changes to its owner's navigating, mapOnly and rerouteRequested fields. Start clears
 * rerouteRequested. End and cancel clear navigating, return to the map-only layout and cancel the
 * location provider, and end also reports whether a new route was confirmed. onConfirmAction
 * decides which UI actions may go ahead.
 */
package com.jalnetec.app.nexgen.nav;

import android.app.Activity;
import android.view.WindowManager;

import com.evridor.common.data.RouteOptions;
import com.evridor.navigation.widget.NavigationController;
import com.jalnetec.app.nexgen.devtools.Logger;
import com.jalnetec.app.nexgen.actions.MainActions;

class NavSessionListener implements NavigationController.SessionListener {
    final NKUIWrapper owner;

    NavSessionListener(NKUIWrapper wrapper) {
        this.owner = wrapper;
    }

    @Override
    public void onArrival() {
        owner.mapOnly = true;
        MainActions.getInstance().getController().onNavigationArrival();
        owner.applyNavigationMode(true);
        ((Activity) owner.context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onChangeRouteOptions(RouteOptions options,
            NavigationController.SessionListener.ChangeOptionsTarget target) {
        // The new options and target are not read; the change is passed to the map controller's
        // action handler instead.
        MainActions.getInstance().getController().handleNavigationAction(2);
    }

    @Override
    public boolean onConfirmAction(NavigationController.SessionListener.NavigationUIAction action) {
        boolean allow = true;
        switch (action) {
            case CANCEL_NAVIGATION:
            case FINISH_NAVIGATION:
            case CANCEL_DETOUR:
                MainActions.getInstance().getController().refreshRoute();
            case TRANSITION_FROM_LIST_TO_ROUTESELECTION:
            case TRANSITION_FROM_LIST_TO_NAVIGATION:
            case TRANSITION_FROM_TRIPOVERVIEW_TO_NAVIGATION:
                MainActions.getInstance().getController().refreshRoute();
                break;
            case STOP_NAVIGATION:
                allow = false;
                MainActions.getInstance().getController().handleNavigationAction(1);
                break;
            default:
                break;
        }
        return allow;
    }

    @Override
    public void onDetour() {
        MainActions.getInstance().getController().refreshRoute();
    }

    @Override
    public void onNavigationCancel() {
        owner.navigating = false;
        owner.mapOnly = true;
        MainActions.getInstance().getController().onNavigationCanceled();
        owner.applyNavigationMode(true);
        owner.sessionCleanup.cancelAll();
    }

    @Override
    public void onNavigationEnd() {
        owner.navigating = false;
        owner.mapOnly = true;
        // rerouteRequested, set by NewRouteConfirmListener, tells the map controller that this end
        // came from a confirmed new route. It is reset so a later end reports false.
        if (owner.rerouteRequested) {
            owner.rerouteRequested = false;
            MainActions.getInstance().getController().onNavigationEnded(true);
        } else {
            MainActions.getInstance().getController().onNavigationEnded(false);
        }
        owner.applyNavigationMode(true);
        owner.sessionCleanup.cancelAll();
    }

    @Override
    public void onNavigationStart() {
        owner.rerouteRequested = false;
        // For performance test
        Logger.debug(NKUIWrapper.TAG, "[Performance Test][APP][onNavigationStart] TS: " + System.currentTimeMillis());
    }

    @Override
    public void onRouteOverview() {
        owner.applyNavigationMode(true);
    }

    @Override
    public void onTurnByTurnNavigation() {
        // The map controller hears of turn-by-turn only on the switch from map-only, not on
        // repeated calls.
        if (owner.mapOnly) {
            MainActions.getInstance().getController().onTurnByTurnStarted();
        }
        owner.mapOnly = false;
        owner.applyNavigationMode(false);
    }

}
