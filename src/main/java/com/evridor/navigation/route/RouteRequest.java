/*
 * Builds and runs a navigation route request from an origin, destination, route options and
 * preferences, and fans its events out to any number of listeners. Adding and removing listeners,
 * starting and cancelling are each queued on the session manager's runInBackground. startRequest's
 * task calls executeRequest, which builds feature flags and nav settings and creates the
 * underlying LocationRequest2 with an adapter that posts each event to every registered listener
 * through the looper. It then starts that request with the NavRequest. Because activeRequest only
 * exists once that task has run, getInternalObject returns null and isRequestInProgress returns
 * true until then.
 */
package com.evridor.navigation.route;

import com.evridor.common.DevToolsOptions;
import com.evridor.common.LTKContext;
import com.evridor.common.LTKException;
import com.evridor.common.LTKLooper;
import com.evridor.common.LTKObject;
import com.evridor.common.LTKRequest;
import com.evridor.common.data.Place;
import com.evridor.common.data.RouteOptions;
import com.evridor.common.route.RouteInformation;
import com.evridor.connector.dispatch.MainLoopPosting;
import com.evridor.navigation.Preferences;
import com.jalnetec.core.NavSessionManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import analytics.AndroidMapHost;
import analytics.AppConfig;
import analytics.LocationLogger;
import analytics.LocationRequest2;
import analytics.Log2;
import analytics.NavRequest;
import analytics.NavSettings;
import analytics.ParamStore;
import analytics.LicenseStatusListener;
import analytics.ServiceFactory;
import analytics.ResourceType;
import analytics.Place2;
import analytics.RouteOptions2;
import analytics.ResourceLoader4;
import analytics.RouteListenerAdapter;

public class RouteRequest implements LTKObject, LTKRequest
{
  /**
   * Replaced by executeRequest on each start; null before the first start, which cancelRequest and
   * isRequestInProgress check for.
   */
  LocationRequest2 activeRequest;
  /**
   * Raw list changed only inside tasks handed to the session manager, and read by the adapter's
   * callbacks; addRouteListener keeps it free of equal duplicates.
   */
  List listeners = new ArrayList();
  /**
   * Rebuilt together with activeRequest in executeRequest and passed to start right after.
   */
  NavRequest routeParams;
  private LTKContext context;
  private Place origin;
  private Place destination;
  private RouteOptions routeOptions;
  private Preferences preferences;
  private NavSessionManager requestManager;

  /**
   * Context, origin, destination, options and listener are checked in that order, so the exception
   * names the first null one; preferences is not checked here, but the flag and settings builders
   * dereference it when the request starts.
   */
  public RouteRequest(LTKContext paramLTKContext, Place origin, Place destination, RouteOptions paramRouteOptions, RouteListener paramRouteListener, Preferences paramPreferences) {
    if ((paramLTKContext == null) || (origin == null) || (destination == null) || (paramRouteOptions == null) || (paramRouteListener == null)) {
      if (paramLTKContext == null)
        throw new IllegalArgumentException("context is null");
      if (origin == null)
        throw new IllegalArgumentException("origin is null");
      if (destination == null)
        throw new IllegalArgumentException("destination is null");
      if (paramRouteOptions == null)
        throw new IllegalArgumentException("routeOptions is null");
      if (paramRouteListener == null)
        throw new IllegalArgumentException("listener is null");
    }
    this.context = paramLTKContext;
    // Origin and destination go into new Place instances filled by copy, while route options and
    // preferences are kept by reference.
    this.origin = new Place();
    this.origin.copy(origin);
    this.destination = new Place();
    this.destination.copy(destination);
    this.routeOptions = paramRouteOptions;
    this.preferences = paramPreferences;
    // Used by runOnRequestManager for listener add and remove.
    this.requestManager = ((AndroidMapHost)this.context.getInternalObject()).getSessionManager();
    // The first listener goes through the same queued path as addRouteListener, including its
    // duplicate check.
    addRouteListener(paramRouteListener);
  }

  /**
   * Most flags are fixed, all true except OPTIONAL_DATA, which is false; tunnel maneuvers take the
   * preference value directly, while the flags below are set to true only when their condition
   * holds and are otherwise left unset.
   */
  private ParamStore buildRequestFlags(Preferences paramPreferences) {
    ParamStore localParamStore = new ParamStore();
    localParamStore.setBoolean(ParamStore.BASE_ROUTE, true);
    localParamStore.setBoolean(ParamStore.ROUTE_DETAILS, true);
    localParamStore.setBoolean(ParamStore.LANE_INFO, true);
    localParamStore.setBoolean(ParamStore.ROAD_SIGNS, true);
    localParamStore.setBoolean(ParamStore.SPEED_LIMITS, true);
    localParamStore.setBoolean(ParamStore.SPECIAL_REGIONS, true);
    localParamStore.setBoolean(ParamStore.TRAFFIC_EVENTS, true);
    localParamStore.setBoolean(ParamStore.MANEUVER_DETAILS, true);
    localParamStore.setBoolean(ParamStore.GUIDANCE_INFO, true);
    localParamStore.setBoolean(ParamStore.POSITION_INFO, true);
    localParamStore.setBoolean(ParamStore.OPTIONAL_DATA, false);
    localParamStore.setBoolean(ParamStore.ROUTE_EXTENTS, true);
    localParamStore.setBoolean(ParamStore.COUNTRY_INFO, true);
    localParamStore.setBoolean(ParamStore.TUNNEL_MANEUVERS, paramPreferences.isTunnelManeuversEnabled());
    localParamStore.setBoolean(ParamStore.FERRY_MANEUVERS, true);
    localParamStore.setBoolean(ParamStore.EXTRA_MANEUVERS, true);
    if (paramPreferences.isBridgeManeuversEnabled()) {
      localParamStore.setBoolean(ParamStore.BRIDGE_MANEUVERS, true);
    }
    if (DevToolsOptions.getDevToolsOptions().isCompleteRouteEnabled()) {
      localParamStore.setBoolean(ParamStore.COMPLETE_ROUTE, true);
    }
    // Inverted: the flag is set when downloadable audio is disabled in preferences.
    if (!paramPreferences.getDownloadableAudioEnabled()) {
      localParamStore.setBoolean(ParamStore.NO_DOWNLOADABLE_AUDIO, true);
    }
    // Enabling multiple routes switches on alternate routes as well.
    if (paramPreferences.isMultipleRoutesEnabled()) {
      localParamStore.setBoolean(ParamStore.MULTIPLE_ROUTES, true);
      localParamStore.setBoolean(ParamStore.ALTERNATE_ROUTES, true);
    }
    if (paramPreferences.isCheckUnsupportedCountries()) {
      localParamStore.setBoolean(ParamStore.CHECK_UNSUPPORTED_COUNTRIES, true);
    }
    return localParamStore;
  }

  private NavSettings buildRouteOptions(RouteOptions paramRouteOptions, Preferences paramPreferences) {
    NavSettings localNavSettings = NavSettings.create();
    localNavSettings.setNavTraffic(paramPreferences.getNavTrafficFor());
    localNavSettings.setPedestrian(paramRouteOptions.isPedestrian());
    // METRIC gives metric=true and imperial=false, NON_METRIC gives both false, and any other
    // value, null included, gives imperial=true.
    if (paramPreferences.getMeasurement() == LTKContext.Measurement.METRIC) {
      localNavSettings.setMetric(true);
      localNavSettings.setImperial(false);
    } else if (paramPreferences.getMeasurement() == LTKContext.Measurement.NON_METRIC) {
      localNavSettings.setMetric(false);
      localNavSettings.setImperial(false);
    } else {
      localNavSettings.setMetric(false);
      localNavSettings.setImperial(true);
    }
    // The locale comes from the map host's nav flags, not from preferences.
    localNavSettings.setLocale(((AndroidMapHost)this.context.getInternalObject()).getNavFlags());
    return localNavSettings;
  }

  private void runOnRequestManager(Runnable paramRunnable) {
    this.requestManager.runInBackground(paramRunnable);
  }

  /**
   * Listener callbacks are posted rather than called inline; the host's looper is used when it
   * returns one, and MainLoopPosting otherwise.
   */
  final void postToLooper(Runnable paramRunnable) {
    LTKLooper localLTKLooper = ((AndroidMapHost)this.context.getInternalObject()).getLooper();
    if (localLTKLooper != null)
      localLTKLooper.post(paramRunnable);
    else
      MainLoopPosting.getInstance().post(paramRunnable);
  }

  /**
   * Called from startRequest's background task. Each call makes new flags, settings, activeRequest
   * and routeParams, so a second start builds a fresh underlying request instead of reusing the
   * old one.
   */
  final void executeRequest()
  {
    ParamStore localParamStore = buildRequestFlags(this.preferences);
    NavSettings localNavSettings = buildRouteOptions(this.routeOptions, this.preferences);
    // Forwards every request event to each registered listener on the looper.
    RouteListenerAdapter localRouteListenerAdapter = new RouteListenerAdapter(this, new RouteListener()
    {
      public void onRequestCancelled(LTKRequest paramLTKRequest)
      {
        // Each registered listener gets its own posted runnable, capturing that listener when the
        // event arrives, so a listener removed afterwards can still receive an event that was
        // already posted.
        Iterator localIterator = RouteRequest.this.listeners.iterator();
        while (localIterator.hasNext())
        {
          final RouteListener localRouteListener = (RouteListener)localIterator.next();
          postToLooper(new Runnable()
          {
            public void run() {
              localRouteListener.onRequestCancelled(paramLTKRequest);
            }
          });
        }
      }

      public void onRequestComplete(LTKRequest paramLTKRequest) {
        Iterator localIterator = RouteRequest.this.listeners.iterator();
        while (localIterator.hasNext())
        {
          final RouteListener localRouteListener = (RouteListener)localIterator.next();
          postToLooper(new Runnable()
          {
            public void run() {
              localRouteListener.onRequestComplete(paramLTKRequest);
            }
          });
        }
      }

      public void onRequestError(LTKException paramLTKException, LTKRequest paramLTKRequest) {
        Iterator localIterator = RouteRequest.this.listeners.iterator();
        while (localIterator.hasNext())
        {
          final RouteListener localRouteListener = (RouteListener)localIterator.next();
          postToLooper(new Runnable()
          {
            public void run() {
              localRouteListener.onRequestError(paramLTKException, paramLTKRequest);
            }
          });
        }
      }

      // The progress value is captured and handed on unchanged to each listener.
      public void onRequestProgress(int progress, LTKRequest paramLTKRequest) {
        Iterator localIterator = RouteRequest.this.listeners.iterator();
        while (localIterator.hasNext())
        {
          final RouteListener localRouteListener = (RouteListener)localIterator.next();
          postToLooper(new Runnable()
          {
            public void run() {
              localRouteListener.onRequestProgress(progress, paramLTKRequest);
            }
          });
        }
      }

      public void onRequestStart(LTKRequest paramLTKRequest) {
        Iterator localIterator = RouteRequest.this.listeners.iterator();
        while (localIterator.hasNext())
        {
          final RouteListener localRouteListener = (RouteListener)localIterator.next();
          postToLooper(new Runnable()
          {
            public void run() {
              localRouteListener.onRequestStart(paramLTKRequest);
            }
          });
        }
      }

      public void onRequestTimeOut(LTKRequest paramLTKRequest) {
        Iterator localIterator = RouteRequest.this.listeners.iterator();
        while (localIterator.hasNext())
        {
          final RouteListener localRouteListener = (RouteListener)localIterator.next();
          postToLooper(new Runnable()
          {
            public void run() {
              localRouteListener.onRequestTimeOut(paramLTKRequest);
            }
          });
        }
      }

      // The same route array and request reference are handed to every listener.
      public void onRoute(RouteInformation[] paramArrayOfRouteInformation, RouteRequest paramRouteRequest) {
        Iterator localIterator = RouteRequest.this.listeners.iterator();
        while (localIterator.hasNext())
        {
          final RouteListener localRouteListener = (RouteListener)localIterator.next();
          postToLooper(new Runnable()
          {
            public void run() {
              localRouteListener.onRoute(paramArrayOfRouteInformation, paramRouteRequest);
            }
          });
        }
      }
    });
    // The adapter is wrapped in LicenseStatusListener, and navres resources are loaded from the
    // host's resource path on every call.
    this.activeRequest = ServiceFactory.createLocationRequest2(new LicenseStatusListener(localRouteListenerAdapter), ((AndroidMapHost)this.context.getInternalObject()).getSessionManager(), localNavSettings, ResourceLoader4.loadResourceArray(this.context, ((AndroidMapHost)this.context.getInternalObject()).getResourcePath(), null, ResourceType.navres, true));

    // Must follow createLocationRequest2, because the protocol version is read from the newly created request.
    localParamStore.setProtocolVersion(this.activeRequest.getState());
    // NavRequest is built from the internal objects of the copied places and of the route options,
    // plus the flag store.
    this.routeParams = new NavRequest((Place2)this.origin.getInternalObject(), (Place2)this.destination.getInternalObject(), (RouteOptions2)this.routeOptions.getInternalObject(), localParamStore);

    this.routeParams.setResourcePath(((AndroidMapHost)this.context.getInternalObject()).getResourcePath());
    this.routeParams.setDeferred(true);
  }

  /**
   * Duplicates are found with List.contains, that is by equals, and are only logged, not added.
   */
  public void addRouteListener(final RouteListener paramRouteListener)
  {
    runOnRequestManager(new Runnable()
    {
      public void run() {
        if (!RouteRequest.this.listeners.contains(paramRouteListener))
          RouteRequest.this.listeners.add(paramRouteListener);
        else
          Log2.log("This RouteListener instance is already registed!");
      }
    });
  }

  /**
   * Queued on the session manager; if startRequest's task has not yet created activeRequest, the
   * task does nothing. In debug builds the call is logged before and after.
   */
  public void cancelRequest()
  {
    ((AndroidMapHost)this.context.getInternalObject()).getSessionManager().runInBackground(new Runnable()
    {
      public void run() {
        if (RouteRequest.this.activeRequest != null) {
          if (AppConfig.isDebug) {
            LocationLogger.logApiCall((byte)0, "RouteRequest.cancelRequest()", "");
          }

          RouteRequest.this.activeRequest.cancelRequest();
          if (AppConfig.isDebug)
            LocationLogger.logApiCall((byte)1, "RouteRequest.cancelRequest()", "");
        }
      }
    });
  }

  /**
   * Null until startRequest's background task has run executeRequest.
   */
  public Object getInternalObject() {
    return this.activeRequest;
  }

  public LTKContext getNBIContext() {
    return this.context;
  }

  /**
   * Reports true while no underlying request exists yet, for example right after construction;
   * debug logging is skipped in that case.
   */
  public boolean isRequestInProgress() {
    if ((this.activeRequest != null) && 
      (AppConfig.isDebug)) {
      LocationLogger.logApiCall((byte)0, "RouteRequest.isRequestInProgress()", "");
    }

    boolean bool = true;
    if (this.activeRequest != null) {
      bool = this.activeRequest.isRequestInProgress();
    }

    if ((this.activeRequest != null) && 
      (AppConfig.isDebug)) {
      LocationLogger.logApiCall((byte)1, "RouteRequest.isRequestInProgress()", bool + "");
    }

    return bool;
  }

  /**
   * Removal uses equals and does nothing when the listener is absent; queued like addition.
   */
  public void removeRouteListener(final RouteListener paramRouteListener)
  {
    runOnRequestManager(new Runnable()
    {
      public void run() {
        RouteRequest.this.listeners.remove(paramRouteListener);
      }
    });
  }

  /**
   * Building and starting happen in one background task, so activeRequest is set before start is
   * called. A repeated call replaces activeRequest and routeParams without cancelling the previous
   * request.
   */
  public void startRequest() {
    ((AndroidMapHost)this.context.getInternalObject()).getSessionManager().runInBackground(new Runnable()
    {
      public void run() {
        if (AppConfig.isDebug) {
          LocationLogger.logApiCall((byte)0, "RouteRequest.startRequest()", "");
        }

        RouteRequest.this.executeRequest();
        RouteRequest.this.activeRequest.start(RouteRequest.this.routeParams);
        if (AppConfig.isDebug)
          LocationLogger.logApiCall((byte)1, "RouteRequest.startRequest()", "");
      }
    });
  }
}
