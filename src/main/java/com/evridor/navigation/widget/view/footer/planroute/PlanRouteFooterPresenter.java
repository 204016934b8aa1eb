/*
 * Reuses the route selection footer presenter unchanged, except that it reports the plan route
 * footer widget ID.
 */
package com.evridor.navigation.widget.view.footer.planroute;

import com.evridor.navigation.widget.internal.WidgetID;
import com.evridor.navigation.widget.view.footer.rts.RouteSelectionFooterPresenter;

public class PlanRouteFooterPresenter extends RouteSelectionFooterPresenter {

    @Override
    public WidgetID getWidgetID() {
        return WidgetID.PLAN_ROUTE_FOOTER;
    }
}
