/*
 * Route details list presenter for the plan-route screen, which changes nothing inherited except
 * reporting PLAN_ROUTE_DETAILS_LIST as its widget identifier.
 */
package com.evridor.navigation.widget.view.routedetailslist.planroute;

import com.evridor.navigation.widget.internal.NavuiContext;
import com.evridor.navigation.widget.internal.WidgetID;
import com.evridor.navigation.widget.view.routedetailslist.RouteDetailsListPresenter;

public class PlanRouteDetailsListPresenter extends RouteDetailsListPresenter {

  public PlanRouteDetailsListPresenter(NavuiContext context) {
    super(context);
  }

  @Override
  public WidgetID getWidgetID() {
    return WidgetID.PLAN_ROUTE_DETAILS_LIST;
  }

}
