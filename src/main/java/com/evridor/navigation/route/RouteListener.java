/*
 * Extends the common request listener with onRoute, which hands back the route array and the
 * originating RouteRequest.
 */
package com.evridor.navigation.route;

import com.evridor.common.LTKListener;
import com.evridor.common.route.RouteInformation;

public abstract interface RouteListener extends LTKListener {

  public abstract void onRoute (RouteInformation[] paramArrayOfRouteInformation, RouteRequest paramRouteRequest);

}
