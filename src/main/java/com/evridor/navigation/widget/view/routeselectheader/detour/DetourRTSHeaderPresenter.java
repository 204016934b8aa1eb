/*
 * Route-selection header presenter for detours. Changing the route option sends a ROUTE_OPTIONS
 * event with the DETOUR target, and the presenter reports the detour header widget ID.
 */
package com.evridor.navigation.widget.view.routeselectheader.detour;

import com.evridor.navigation.widget.NavigationController.SessionListener.ChangeOptionsTarget;
import com.evridor.navigation.widget.internal.WidgetID;
import com.evridor.navigation.widget.presenters.EventID;
import com.evridor.navigation.widget.view.routeselectheader.RouteSelectionHeaderPresenter;

public class DetourRTSHeaderPresenter extends RouteSelectionHeaderPresenter {
    @Override
    protected void changeRouteOption() {
        // The DETOUR payload separates this header's request from other route-selection headers
        // that send the same event ID.
        sendEvent(EventID.ROUTE_OPTIONS, ChangeOptionsTarget.DETOUR);
    }

    @Override
    public WidgetID getWidgetID() {
        return WidgetID.DETOUR_ROUTE_SELECT_HEADER;
    }
}
