/*
 * Extends the common request listener with onRouteSummary, delivering the summary result and the
 * RouteSummaryRequest it came from.
 */
package com.evridor.navigation.route;

import com.evridor.common.LTKListener;
import com.evridor.common.route.RouteSummaryInformation;

public abstract interface RouteSummaryListener extends LTKListener
{
  public abstract void onRouteSummary(RouteSummaryInformation paramRouteSummaryInformation, RouteSummaryRequest paramRouteSummaryRequest);
}
