/*
 * Requests a route summary between two places. The constructor checks its inputs, builds flags for
 * base route, route details and route summary, and creates the underlying request with a
 * RouteSummaryHandler that receives both this request and the single listener. Unlike
 * RouteRequest, everything is built eagerly with one fixed listener, settings straight from
 * NavSettings.create() and route options built from three zeros. Start, cancel and progress calls
 * then go straight to the underlying request on the caller's thread.
 */
package com.evridor.navigation.route;

import com.evridor.common.LTKContext;
import com.evridor.common.LTKObject;
import com.evridor.common.LTKRequest;
import com.evridor.common.data.Place;
import com.evridor.common.data.RouteOptions;
import com.jalnetec.core.NavSessionManager;

import analytics.AndroidMapHost;
import analytics.AppConfig;
import analytics.LocationLogger;
import analytics.LocationRequest2;
import analytics.NavRequest;
import analytics.NavSettings;
import analytics.ParamStore;
import analytics.LicenseStatusListener;
import analytics.ServiceFactory;
import analytics.ResourceType;
import analytics.Place2;
import analytics.RouteOptions2;
import analytics.ResourceLoader4;
import analytics.RouteSummaryHandler;

public class RouteSummaryRequest
  implements LTKObject, LTKRequest
{
  /**
   * Assigned once in the constructor, so it is non-null for every other method.
   */
  private LocationRequest2 activeRequest;
  private LTKContext context;
  private RouteSummaryListener summaryListener;
  private NavRequest routeParams;

  /**
   * Null checks run in argument order, so the exception names the first null one.
   */
  public RouteSummaryRequest(LTKContext paramLTKContext, Place paramPlace1, Place paramPlace2, RouteSummaryListener paramRouteSummaryListener)
  {
    if (paramLTKContext == null)
      throw new IllegalArgumentException("context is null");
    if (paramPlace1 == null)
      throw new IllegalArgumentException("origin is null");
    if (paramPlace2 == null)
      throw new IllegalArgumentException("destination is null");
    if (paramRouteSummaryListener == null) {
      throw new IllegalArgumentException("listener is null");
    }

    // Each place is copied into a new local Place, and the internal objects of these copies go
    // into the NavRequest.
    Place localPlace1 = new Place();
    localPlace1.copy(paramPlace1);
    Place localPlace2 = new Place();
    localPlace2.copy(paramPlace2);

    this.context = paramLTKContext;
    this.summaryListener = paramRouteSummaryListener;
    ParamStore localParamStore = new ParamStore();
    localParamStore.setBoolean(ParamStore.BASE_ROUTE, true);
    localParamStore.setBoolean(ParamStore.ROUTE_DETAILS, true);
    localParamStore.setBoolean(ParamStore.ROUTE_SUMMARY, true);

    RouteSummaryHandler localRouteSummaryHandler = new RouteSummaryHandler(this, this.summaryListener);

    AndroidMapHost localAndroidMapHost = (AndroidMapHost)this.context.getInternalObject();

    NavSessionManager localNavSessionManager = localAndroidMapHost.getSessionManager();
    // No preference-derived settings apply here, unlike RouteRequest: the NavSettings object comes
    // straight from create().
    this.activeRequest = ServiceFactory.createLocationRequest2(new LicenseStatusListener(localRouteSummaryHandler), localNavSessionManager, NavSettings.create(), ResourceLoader4.loadResourceArray(this.context, localAndroidMapHost.getResourcePath(), null, ResourceType.navres, true));

    // Must follow createLocationRequest2, because the protocol version comes from the new request's state.
    localParamStore.setProtocolVersion(this.activeRequest.getState());
    // Route options are built from three zeros rather than supplied by the caller.
    RouteOptions localRouteOptions = new RouteOptions(0, 0, 0);
    this.routeParams = new NavRequest((Place2)localPlace1.getInternalObject(), (Place2)localPlace2.getInternalObject(), (RouteOptions2)localRouteOptions.getInternalObject(), localParamStore);

    this.routeParams.setResourcePath(((AndroidMapHost)this.context.getInternalObject()).getResourcePath());
    this.routeParams.setDeferred(true);
  }

  /**
   * Runs directly on the caller's thread, whereas RouteRequest queues cancellation on the session
   * manager.
   */
  public void cancelRequest() {
    if (AppConfig.isDebug) {
      LocationLogger.logApiCall((byte)0, "RouteSummaryRequest.cancelRequest()", "");
    }

    this.activeRequest.cancelRequest();
    if (AppConfig.isDebug)
      LocationLogger.logApiCall((byte)1, "RouteSummaryRequest.cancelRequest()", "");
  }

  public Object getInternalObject()
  {
    return this.activeRequest;
  }

  /**
   * Always asks the underlying request, which exists from construction onward.
   */
  public boolean isRequestInProgress() {
    if (AppConfig.isDebug) {
      LocationLogger.logApiCall((byte)0, "RouteSummaryRequest.isRequestInProgress()", "");
    }

    boolean bool = this.activeRequest.isRequestInProgress();
    if (AppConfig.isDebug) {
      LocationLogger.logApiCall((byte)1, "RouteSummaryRequest.isRequestInProgress()", bool + "");
    }

    return bool;
  }

  /**
   * Reuses the NavRequest built in the constructor, so each call passes the same params object to
   * start.
   */
  public void startRequest() {
    if (AppConfig.isDebug) {
      LocationLogger.logApiCall((byte)0, "RouteSummaryRequest.startRequest()", "");
    }

    this.activeRequest.start(this.routeParams);
    if (AppConfig.isDebug)
      LocationLogger.logApiCall((byte)1, "RouteSummaryRequest.startRequest()", "");
  }
}
