/*
 * Runs one navigation UI session. The constructor fills a shared NavuiContext from its arguments,
 * and start() creates the Navigation session for it. Session callbacks, location fixes, voice-call
 * events and widget events are then turned into transitions of a NavuiState state machine. Each
 * real transition swaps currentState, applies that state's map setting, and calls startState,
 * which creates or reuses presenters for the state's active widgets, activates those, deactivates
 * the rest and reports the lifecycle phase to the registered SessionListeners. notifyEvent is the
 * hub: it acts on each PresenterEvent, then forwards it to the active presenters other than its
 * source, while nkuiControllerState gates the public entry points.
 */
package com.evridor.navigation.widget.internal;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.evridor.common.LTKContext;
import com.evridor.common.LTKException;
import com.evridor.common.analytics.Analytics;
import com.evridor.common.data.Coordinates;
import com.evridor.common.data.Location;
import com.evridor.common.data.ManeuverList;
import com.evridor.common.data.MapLocation;
import com.evridor.common.data.Place;
import com.evridor.common.data.Rectangle;
import com.evridor.common.data.RouteOptions;
import com.evridor.common.data.TrafficEvent;
import com.evridor.common.route.RouteInformation;
import com.evridor.common.traffic.TrafficInformation;
import com.evridor.common.util.Logt;
import com.evridor.common.util.StringUtil;
import com.evridor.location.LocationException;
import com.evridor.navigation.Navigation;
import com.evridor.navigation.Preferences;
import com.evridor.navigation.event.listeners.EnhancedStartupListener;
import com.evridor.navigation.event.listeners.NavigationUpdateListener;
import com.evridor.navigation.event.listeners.SessionListener;
import com.evridor.navigation.event.listeners.TrafficListener;
import com.evridor.navigation.ui.R;
import com.evridor.navigation.widget.LocationProvider;
import com.evridor.navigation.widget.NavUtils;
import com.evridor.navigation.widget.NavigationConfiguration;
import com.evridor.navigation.widget.NavigationController;
import com.evridor.navigation.widget.NavigationController.SessionListener.ChangeOptionsTarget;
import com.evridor.navigation.widget.NavigationController.SessionListener.NavigationUIAction;
import com.evridor.navigation.widget.NavigationMap;
import com.evridor.navigation.widget.ShareInformation;
import com.evridor.navigation.widget.event.EventListener;
import com.evridor.navigation.widget.internal.state.LifecycleState;
import com.evridor.navigation.widget.internal.state.MenuKey;
import com.evridor.navigation.widget.internal.state.NavuiState;
import com.evridor.navigation.widget.internal.state.RequestNavState;
import com.evridor.navigation.widget.internal.state.RequestPlanRouteState;
import com.evridor.navigation.widget.internal.state.State;
import com.evridor.navigation.widget.internal.state.Transition;
import com.evridor.navigation.widget.presenters.EventID;
import com.evridor.navigation.widget.presenters.Presenter;
import com.evridor.navigation.widget.presenters.PresenterEvent;
import com.evridor.navigation.widget.util.DeviceMonitorEngine;
import com.evridor.navigation.widget.util.NavShareInformation;
import com.evridor.navigation.widget.view.NavWidgetContainer;
import com.evridor.navigation.widget.view.WidgetHelper;
import com.evridor.navigation.widget.view.nextmaneuver.NextManeuverPresenter;
import com.evridor.navigation.widget.view.utils.TripUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Registers itself as listener with the navigation session, the location provider, the widget
 * container and the device monitor, so every callback lands in this one object. The listener lists
 * are raw, so each dispatch loop casts its elements to the expected listener type.
 */
public class NKUIControllerImpl extends NavigationController implements EnhancedStartupListener, NavigationUpdateListener,
        SessionListener, TrafficListener, LocationProvider.LocationListener, EventListener,
        DeviceMonitorEngine.VoiceCallListener {

    /**
     * Package-private shared state. Presenters receive it through WidgetHelper.getPresenter and
     * activate, so flags set here (precise location, detour pending, recalculating, chosen and
     * active routes) are what the widgets read.
     */
    final NavuiContext navuiContext;

    /**
     * Coarse lifecycle, separate from currentState. Stays Invalid only while the constructor runs;
     * most UI input and route callbacks are dropped unless it is Navigating.
     */
    private NKUIControllerState nkuiControllerState = NKUIControllerState.Invalid;

    /**
     * SessionListeners; the add method keeps entries unique, and each dispatch runs through them
     * in insertion order.
     */
    private final List nkuiListeners = new ArrayList();

    /**
     * ErrorListeners; on an error every one of them is called, and the default dialog appears only
     * when none reports the error as consumed.
     */
    private final List nkuiErrorListeners = new ArrayList();

    /**
     * May be null; when set, it supplies extra menu items for the current public state through
     * updateCustomizedMenus.
     */
    private NavigationController.MenuListener overFlowMenuListener;

    /**
     * Presenters keyed by WidgetID. They are created lazily by startState, kept while states
     * change (only deactivated), and all dropped by endState.
     */
    private final HashMap allPresenters;

    /**
     * Null until start(), so every handler that reads it assumes start() has already run.
     */
    private NavuiState currentState;

    private final DeviceMonitorEngine mDeviceMonitorEngine;

    /**
     * Set by trafficAlerted, cleared by disableTrafficAlerted; only getShareInformation reads it.
     */
    private boolean inTrafficArea = false;

    /**
     * -1 means no estimate: it is reset on every routeRequested and overwritten by each
     * tripRemainingTime callback.
     */
    private int tripRemainingTime = -1;

    /**
     * Empty string when the session reports an empty or null current road name;
     * getShareInformation maps null to "".
     */
    private String currentName;

    /**
     * Starts false, so a voice call that ends before any onroute callback triggers a recalculation
     * in onCallEnd.
     */
    private boolean isOnRoute;

    /**
     * While true, the first fix that arrives with precise location posts HIDE_ALERT and clears it.
     */
    private boolean isCoarseGPSAlertShowing = false;

    /**
     * Replaced by every fix; when navigation starts on a precise location this fix is pushed to
     * the session at once.
     */
    private Location latestGpsLocation = new Location();

    /**
     * BackgroundListeners that receive the exit-confirmation and notification requests from
     * notifyEvent.
     */
    private final List nkuiBackGroundListeners = new ArrayList();

    /**
     * Latch so startPlanRoute runs at most once per controller, whether the origin comes from
     * start() or from the first accurate fix.
     */
    private boolean isPlanTrip = false;

    /**
     * One reused Location; only latitude and longitude are copied into it before it is handed to
     * startPlanRoute.
     */
    Location originLocation = new Location();

    // This is used for initial route plan when people start with plan trip
    // scenario.
    private int MAX_INITIAL_TRACKING_UNCERTAINTY = 100;

    /**
     * Create a new instance of NKUIController.
     * 
     * @param ltkContext
     *            LTK context.
     * @param context
     *            the Android context
     * @param locationProvider
     *            the location provider of this navigation controller
     * @param origin
     *            the origin
     * @param destination
     *            the destination
     * @param routeOptions
     *            route options
     * @param preferences
     *            preferences
     * @param navigationView
     *            the navigation view
     * @param navigationMap
     *            the navigation map
     * @param configuration
     *            the navigation configuration
     */
    public NKUIControllerImpl(LTKContext ltkContext, Context context,
            LocationProvider locationProvider, Place origin, Place destination,
            RouteOptions routeOptions, Preferences preferences,
            ViewGroup navigationView, NavigationMap navigationMap,
            NavigationConfiguration configuration) {
        // A NavWidgetContainer is reused when navigationView is one or holds one as a direct
        // child; otherwise a new one is added filling the parent.
        NavWidgetContainer widgetContainer = checkNavigationView(navigationView);
        if (widgetContainer == null) {
            widgetContainer = new NavWidgetContainer(context);
            navigationView.addView(widgetContainer, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }

        // The context is filled before validation and updateVisibleRegion, which read the route
        // options, preferences, Android context and widget container from it.
        navuiContext = new NavuiContext();
        navuiContext.setLocationProvider(locationProvider);
        navuiContext.setDestination(destination);
        navuiContext.setOrigin(origin);
        navuiContext.setWidgetContainer(widgetContainer);
        navuiContext.setLtkContext(ltkContext);
        navuiContext.setContext(context);
        navuiContext.setPreference(preferences);
        navuiContext.setRouteOptions(routeOptions);
        navuiContext.setMapInterface(navigationMap);
        navuiContext.setConfiguration(configuration);
        // Can throw IllegalStateException, and can write a pronunciation style into the caller's
        // RouteOptions object.
        validateRouteOptions(routeOptions, preferences, ltkContext);
        mDeviceMonitorEngine = new DeviceMonitorEngine(navuiContext.getContext());
        allPresenters = new HashMap();
        // A container that has not been laid out yet reports 0 width and height, giving zero-based
        // regions; the regions are recomputed on the first layout after a CONFIGURATION_CHANGED
        // event.
        updateVisibleRegion();

        // Set last, so start() (which requires Initialized) is only accepted after construction
        // fully succeeded.
        nkuiControllerState = NKUIControllerState.Initialized;
    }

    /**
     * Called when a voice call ends: from either trip overview state or the recalc-on-call state,
     * the TapMiniMap transition returns to the main navigation screen; other states stay as they
     * are.
     */
    private void backToCurrentModeNavMainScreen() {
        if (currentState.getState() == State.TripOverviewState
                || currentState.getState() == State.PedestrianTripOverviewState
                || currentState.getState() == State.RecalcOnCallState) {
            doStateTransition(Transition.TapMiniMap);
        }
    }

    /**
     * Searches only the view itself and its direct children; the first container found wins, and
     * null means one must be created.
     */
    private NavWidgetContainer checkNavigationView(ViewGroup view) {
        if (view instanceof NavWidgetContainer) {
            return (NavWidgetContainer) view;
        }
        for (int i = 0; i < view.getChildCount(); i++) {
            if (view.getChildAt(i) instanceof NavWidgetContainer) {
                return (NavWidgetContainer) view.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Maps an error code to a localized message and posts ERROR_HANDLE_DIALOGUE with that message
     * as the only data element; any code not listed falls to the internal-error text.
     */
    private void defaultErrorHandle(int errorCode) {
        final String msg;
        switch (errorCode) {
        case 3002:
        case 3003:
        case 3004:
        case 3013:
        case 3014:
            msg = navuiContext.getContext()
                    .getString(
                            com.evridor.navigation.ui.R.string.com_evridor_navui_could_not_get_a_route_between);
            break;

        case 3000:
        case 3005:
            msg = navuiContext.getContext()
                    .getString(
                            com.evridor.navigation.ui.R.string.com_evridor_navui_problem_getting_route_please);
            break;
        case 3011:
            // Transportation mode 3 selects the pedestrian text, 2 the bicycle text, and any other
            // mode the generic route-too-long text.
            if (navuiContext.getRouteOptions().getTransportationMode() == 3) {
                msg = navuiContext
                        .getContext()
                        .getString(
                                com.evridor.navigation.ui.R.string.com_evridor_navui_pedestrian_route_is_too_long);
            } else if (navuiContext.getRouteOptions().getTransportationMode() == 2) {
                msg = navuiContext
                        .getContext()
                        .getString(
                                com.evridor.navigation.ui.R.string.com_evridor_navui_bicycle_route_is_too_long);
            } else {
                msg = navuiContext.getContext()
                        .getString(
                                com.evridor.navigation.ui.R.string.com_evridor_navui_route_is_too_long);
            }
            break;
        case LocationException.LTK_ERROR_NO_LOCATION_AVAILABLE:
            msg = navuiContext.getContext().getString(
                    com.evridor.navigation.ui.R.string.com_evridor_navui_no_location_available);
            break;
        case LocationException.LTK_ERROR_GPS_TIMEOUT:
            msg = navuiContext.getContext().getString(
                    com.evridor.navigation.ui.R.string.com_evridor_navui_gps_timeout);
            break;
        case LocationException.LTK_ERROR_NETWORK_TIMEOUT:
            msg = navuiContext.getContext().getString(
                    com.evridor.navigation.ui.R.string.com_evridor_navui_network_timeout);
            break;
        case LocationException.LTK_ERROR_GPS_TURNED_OFF:
            msg = navuiContext.getContext().getString(
                    com.evridor.navigation.ui.R.string.com_evridor_navui_gps_turn_off);
            break;
        case LocationException.LTK_ERROR_LOCATION_SETTING_OFF:
            msg = navuiContext.getContext().getString(
                    com.evridor.navigation.ui.R.string.com_evridor_navui_location_turn_off);
            break;
        default:
            msg = navuiContext.getContext().getString(
                    com.evridor.navigation.ui.R.string.com_evridor_navui_internal_error);
            break;
        }
        // Posted through notifyEvent, so only the presenters active in the current state receive
        // the dialog request.
        notifyEvent(new PresenterEvent(EventID.ERROR_HANDLE_DIALOGUE, this, new Object[] {
            msg
        }));
    }

    /**
     * Presenters are ended first, while the session still exists, then location updates are
     * cancelled and tracking cleared, the session is stopped and the controller marked Destroyed.
     * After this, resume() throws and onRotation does nothing.
     */
    private void deleteSession() {
        endState();
        navuiContext.getLocationProvider().cancelLocationRequest(this);
        navuiContext.setInTracking(false);
        destroyNavigationInstance();
        nkuiControllerState = NKUIControllerState.Destroyed;
        mDeviceMonitorEngine.removeVoiceCallListener(this);
    }

    /**
     * Undoes the listener registrations of initializeNavigationInstance and start(), and stops the
     * session; it needs the Navigation created by start().
     */
    private void destroyNavigationInstance() {
        navuiContext.getLocationProvider().cancelLocationRequest(this);
        navuiContext.getNavigation().removeSessionListener(this);
        navuiContext.getNavigation().removeNavigationUpdateListener(this);
        navuiContext.getNavigation().stopSession();
        navuiContext.getWidgetContainer().unregisterViewEventListener(this);
        navuiContext.getNavigation().removeEnhancedStartupListener(this);
    }

    /**
     * Listeners are told first, and the detour-pending flag is set before the request, so that
     * routeReceived with answerCount 3 and routeError can tell a detour result from other results.
     */
    private void doDetour() {
        onDetour();
        navuiContext.setInRequestingDetour(true);
        navuiContext.getNavigation().doDetour();
        notifyEvent(new PresenterEvent(EventID.DETOUR, this, null));
    }

    /**
     * doTransition returns the next state or throws IllegalStateException for a transition the
     * state does not allow; that is logged and the state stays as it was. A result equal to the
     * current state, or of the same class, counts as no change, so startState is not run again and
     * presenters are not reshuffled.
     */
    private void doStateTransition(Transition transition) {
        try {
            NavuiState newState = currentState.doTransition(transition);
            if (currentState.equals(newState)
                    || (currentState.getClass().getSimpleName().equals(newState.getClass().getSimpleName()))) {
                return;
            }

            currentState = newState;
            // Set map setting for current state.
            navuiContext.setMapSettings(currentState.getMapSetting());
            // Both trip overview states log the same analytics action on entry.
            if (currentState.getState().name().equals(State.TripOverviewState.name())
                || currentState.getState().name().equals(State.PedestrianTripOverviewState.name())) {
                Analytics.logUserAction("nav-trip-overview", null);
            }
            // Runs after the map settings are applied, so presenters activated by startState see
            // the new state's settings.
            startState();
        } catch (IllegalStateException ex) {
            Logt.e(getClass().getSimpleName(), ex.getMessage());
        }
    }

    /**
     * Each presenter gets SESSION_END before it is deactivated and unregistered; clearing the map
     * means any later startState would build new presenters.
     */
    private void endState() {
        for (Presenter presenter : (Collection<Presenter>) allPresenters.values()) {
            presenter.notifyEvent(new PresenterEvent(EventID.SESSION_END, this, null));
            presenter.deactivate();
            presenter.unregisterEventListener(this);
        }
        allPresenters.clear();
    }

    /**
     * True unless some SessionListener vetoes the action; with no listeners registered every
     * action is allowed.
     */
    private boolean handleAction(NavigationUIAction action) {
        return onConfirmAction(action);
    }

    /**
     * Creates the session for the context's destination, route options and preferences, registers
     * this controller for session, update and enhanced-startup callbacks, and stores it in the
     * context for presenters and later calls.
     */
    private void initializeNavigationInstance() {
    	Navigation navigation = Navigation.getNavigation(
                navuiContext.getLtkContext(), navuiContext.getDestination(),
                navuiContext.getRouteOptions(), navuiContext.getPreference());
        navigation.addSessionListener(this);
        navigation.addNavigationUpdateListener(this);
        navigation.addEnhancedStartupListener(this);
        navuiContext.setNavigation(navigation);
    }

    /**
     * The lifecycle phase is stored on the context before listeners are called, so they read the
     * new phase. This runs on every state change, so listeners can hear the same phase again when
     * moving between states that share it; phases other than the three listed produce no callback.
     */
    private void notifyStateChangeEvent() {
        LifecycleState lifecycleState = currentState.getState().getLifecycleState();
        navuiContext.setLifecycleState(lifecycleState);
        switch (lifecycleState) {
        case NAVIGATION:
            onTurnByTurnNavigation();
            break;
        case ROUTE_OVERVIEW:
            onRouteOverview();
            break;
        case ARRIVAL:
            onArrival();
            break;
        default:
            break;
        }
    }

    /**
     * navRunning is cleared before listeners are called, so they already see navigation as
     * stopped.
     */
    private void onArrival() {
        navuiContext.setNavRunning(false);
        for (Iterator iterator = nkuiListeners.iterator(); iterator.hasNext();) {
            NavigationController.SessionListener nkuiListener = (NavigationController.SessionListener) iterator.next();
            nkuiListener.onArrival();
        }
    }

    private void onChangeRouteOptions(RouteOptions routeOptions, ChangeOptionsTarget target) {
        for (Iterator iterator = nkuiListeners.iterator(); iterator.hasNext();) {
            NavigationController.SessionListener nkuiListener = (NavigationController.SessionListener) iterator.next();
            nkuiListener.onChangeRouteOptions(routeOptions, target);
        }
    }

    /**
     * Stops at the first listener that returns false; later listeners are not asked. For example,
     * with listeners A(true), B(false), C, the result is false and C is never called.
     */
    private boolean onConfirmAction(NavigationUIAction navigationUIAction) {
        boolean result = true;
        for (Iterator iterator = nkuiListeners.iterator(); iterator.hasNext();) {
            NavigationController.SessionListener nkuiListener = (NavigationController.SessionListener) iterator.next();
            if (!nkuiListener.onConfirmAction(navigationUIAction)) {
                result = false;
                break;
            }
        }
        return result;
    }

    private void onDetour() {
        for (Iterator iterator = nkuiListeners.iterator(); iterator.hasNext();) {
            NavigationController.SessionListener nkuiListener = (NavigationController.SessionListener) iterator.next();
            nkuiListener.onDetour();
        }
    }

    private void onNavigationCancel() {
        navuiContext.setNavRunning(false);
        for (Iterator iterator = nkuiListeners.iterator(); iterator.hasNext();) {
            NavigationController.SessionListener nkuiListener = (NavigationController.SessionListener) iterator.next();
            nkuiListener.onNavigationCancel();
        }
    }

    /**
     * Reached from END_TRIP after deleteSession, so listeners are told only after the session has
     * been stopped.
     */
    private void onNavigationEnd() {
        navuiContext.setNavRunning(false);
        for (Iterator iterator = nkuiListeners.iterator(); iterator.hasNext();) {
            NavigationController.SessionListener nkuiListener = (NavigationController.SessionListener) iterator.next();
            nkuiListener.onNavigationEnd();
        }
    }

    /**
     * Called at the end of routeReceived for every callback that passes its Navigating check,
     * including recalculations and detours.
     */
    private void onNavigationStart() {
        for (Iterator iterator = nkuiListeners.iterator(); iterator.hasNext();) {
            NavigationController.SessionListener nkuiListener = (NavigationController.SessionListener) iterator.next();
            nkuiListener.onNavigationStart();
        }
    }

    /**
     * Only the four navigation states move to RecalcOnCall; in any other state a failed
     * recalculation during a call leaves the state unchanged.
     */
    private void onRecalculateError() {
        State state = currentState.getState();
        if (state == State.NavigationState || state == State.PedestrianNavigationState
                || state == State.NavigationUnlockedState || state == State.PedestrianNavigationUnlockedState) {

            doStateTransition(Transition.RecalcOnCall);
        }
    }

    private void onRouteOverview() {
        for (Iterator iterator = nkuiListeners.iterator(); iterator.hasNext();) {
            NavigationController.SessionListener nkuiListener = (NavigationController.SessionListener) iterator.next();
            nkuiListener.onRouteOverview();
        }
    }

    /**
     * navRunning is set before listeners are called.
     */
    private void onTurnByTurnNavigation() {
        navuiContext.setNavRunning(true);
        for (Iterator iterator = nkuiListeners.iterator(); iterator.hasNext();) {
            NavigationController.SessionListener nkuiListener = (NavigationController.SessionListener) iterator.next();
            nkuiListener.onTurnByTurnNavigation();
        }
    }

    // Process the data sent from a selected menu item and forward it to the
    // navigation session
    private void processMenuItemSelected(Object[] dataForMenuItem) {
        // Menu data is ignored unless Navigating. Null data only matters in ArrivalState, where it
        // ends the trip; otherwise element 0 must be a MenuKey, and keys other than Detour and
        // Recalc do nothing.
        if (NKUIControllerState.Navigating != nkuiControllerState) {
            return;
        }
        if (null == dataForMenuItem) {
            if (currentState.getState() == State.ArrivalState) {
                notifyEvent(new PresenterEvent(EventID.END_TRIP, this, null));
            }
        } else {
            MenuKey key = (MenuKey) dataForMenuItem[0]; // Get menu key sent
                                                        // from NavUI to process
            switch (key) {
            case Detour:
                doDetour();
                break;
            case Recalc:
                navuiContext.getNavigation().recalculate();
                break;
            default:
                break;
            }
        }
    }

    /**
     * Presenters for the state's widgets are created first, then every WidgetID is visited so each
     * existing presenter is either activated or deactivated. Activation therefore follows the enum
     * order of WidgetID, not the order of the state's list, and presenters of inactive widgets
     * stay in the map.
     */
    private void startState() {
        List<WidgetID> activeWidget = currentState.getActiveWidget();
        navuiContext.setInternalMenus(currentState.getMenuItems());
        updateCustomizedMenus();
        for (WidgetID widgetID : activeWidget) {
            Presenter presenter = (Presenter) allPresenters.get(widgetID);
            if (presenter == null) {
                presenter = WidgetHelper.getPresenter(widgetID, navuiContext);
                // The widget is looked up in the current container, which onRotation may have
                // replaced.
                presenter.setWidget(navuiContext.getWidgetContainer().getWidget(widgetID));
                presenter.registerEventListener(this);
                allPresenters.put(widgetID, presenter);
            }
        }
        for (WidgetID widgetID : WidgetID.values()) {
            Presenter presenter = (Presenter) allPresenters.get(widgetID);
            if (presenter == null) {
                continue;
            }

            if (activeWidget.contains(widgetID)) {
                presenter.activate(navuiContext);
            } else {
                presenter.deactivate();
            }
        }

        // Listeners are told of the new phase only after the presenters have been switched over.
        notifyStateChangeEvent();
    }

    /**
     * Updates customized menu items (if any) based on current state
     */
    private void updateCustomizedMenus() {
        // Reset first, so without a listener no menus from an earlier state remain.
        navuiContext.setCustomizedMenus(null);
        if(overFlowMenuListener != null) {
            navuiContext.setCustomizedMenus(overFlowMenuListener
                    .getMenuItems(currentState.getState().getPublicState()));
        }
    }

    /**
     * Used after rotation: each presenter is deactivated and rebound to the widget with the same
     * ID in the new container; the startState that follows reactivates the ones the state needs.
     */
    private void updatePresenter() {
        Collection values = allPresenters.values();
        for (Iterator iterator = values.iterator(); iterator.hasNext();) {
            Presenter presenter = (Presenter) iterator.next();
            presenter.deactivate();
            presenter.setWidget(navuiContext.getWidgetContainer().getWidget(presenter.getWidgetID()));
        }
    }

    /**
     * The UI rectangle is the container's full size at the origin; the map rectangle is that
     * rectangle inset by four dimension margins. For example, a 1080x1920 container with margins
     * left 10, top 100, right 10, bottom 200 gives a map rectangle at (10, 100) sized 1060x1620.
     */
    final void updateVisibleRegion() {
        View widgetContainer = navuiContext.getWidgetContainer();
        Rectangle uiRect = new Rectangle(0, 0, widgetContainer.getWidth(), widgetContainer.getHeight());
        navuiContext.setUiVisibleRect(uiRect);

        Rectangle mapRect = new Rectangle();
        int marginLeft = navuiContext.getContext().getResources().getDimensionPixelSize(R.dimen.com_evridor_navui_mapvisibleregion_marginleft);
        int marginTop = navuiContext.getContext().getResources().getDimensionPixelSize(R.dimen.com_evridor_navui_mapvisibleregion_margintop);
        int marginRight = navuiContext.getContext()
                .getResources()
                .getDimensionPixelSize(R.dimen.com_evridor_navui_mapvisibleregion_marginright);

        int marginBottom = navuiContext.getContext().getResources().getDimensionPixelSize(R.dimen.com_evridor_navui_mapvisibleregion_marginbottom);
        mapRect.setLeft(uiRect.getLeft() + marginLeft);
        mapRect.setTop(uiRect.getTop() + marginTop);
        mapRect.setWidth(uiRect.getWidth() - marginLeft - marginRight);
        mapRect.setHeight(uiRect.getHeight() - marginTop - marginBottom);
        navuiContext.setMapVisibleRect(mapRect);
        int avatarToScreenBottom = navuiContext.getContext().getResources().getDimensionPixelSize(R.dimen.com_evridor_navui_navigation_avatar_to_screen_bottom);
        navuiContext.setAvatarToScreenBottom(avatarToScreenBottom);
    }

    /**
     * Acts only when no pronunciation style is set and downloadable audio is enabled; then the
     * first available style is written into the options, or IllegalStateException is thrown when
     * no style is available.
     */
    private void validateRouteOptions(RouteOptions route, Preferences preferences, LTKContext context) {
        if (route.getPronunStyle() == null && preferences.getDownloadableAudioEnabled()) {
            final Map audioStyle = NavUtils.getAvailableAudioStyle(context);
            if (audioStyle == null || audioStyle.isEmpty()) {
                throw new IllegalStateException("No available pronunciation style.");
            }
            // Which style counts as first depends on the iteration order of the returned map.
            route.setPronunStyle((String) audioStyle.keySet().iterator().next());
        }
    }

    @Override
    public void addBackgroundListener(NavigationController.BackgroundListener listener) {
        // Duplicates are detected with equals and ignored, so a listener registered twice is
        // called once.
        if (!nkuiBackGroundListeners.contains(listener)) {
            nkuiBackGroundListeners.add(listener);
        }
    }

    @Override
    public void addNKUIErrorListener(NavigationController.ErrorListener listener) {
        // Duplicates are detected with equals and ignored.
        if (!nkuiErrorListeners.contains(listener)) {
            nkuiErrorListeners.add(listener);
        }
    }

    @Override
    public void addNKUIListener(NavigationController.SessionListener listener) {
        // Duplicates are detected with equals and ignored, so each listener receives each callback
        // once.
        if (!nkuiListeners.contains(listener)) {
            nkuiListeners.add(listener);
        }
    }

    @Override
    public void currentRoadName(String current, String previous) {
        // The previous road name is ignored; only the current name is kept for sharing.
        if (!StringUtil.stringEmpty(current)) {
            if (!current.equals(currentName)) {
                this.currentName = current;
            }
        } else {
            currentName = "";
        }
    }

    /**
     * Once started, goes through END_TRIP so the session is torn down and listeners get
     * onNavigationEnd. Before start it only marks the controller Destroyed. It does nothing once
     * Destroyed.
     */
    @Override
    public void delete() {
        if (nkuiControllerState == NKUIControllerState.Initialized) {
            nkuiControllerState = NKUIControllerState.Destroyed;
        } else if (nkuiControllerState != NKUIControllerState.Destroyed) {
            // Covers Navigating and Pause: END_TRIP tears the session down and notifies listeners.
            notifyEvent(new PresenterEvent(EventID.END_TRIP, this, null));
        }
    }

    @Override
    public void disableTrafficAlerted() {
        this.inTrafficArea = false;
    }

    @Override
    public void enterStartup() {

        // While location is not precise, starting a route goes through enhanced startup and fixes
        // are not posted to presenters as LOCATION_UPDATED.
        navuiContext.setPreciseLocation(false);
    }

    @Override
    public void exitStartup() {
        navuiContext.setPreciseLocation(true);
        // Only the enhanced startup state is left automatically; the pedestrian flag of the route
        // options picks which navigation mode is entered.
        if (currentState.getState() == State.EnhancedNavStartupState) {
            if (navuiContext.getRouteOptions().isPedestrian()) {
                doStateTransition(Transition.StartPedestrianNav);
            } else {
                doStateTransition(Transition.StartNav);
            }

        }
    }

    @Override
    public NavigationConfiguration getCurrentConfiguration() {
        return navuiContext.getConfiguration();
    }

    @Override
    public ShareInformation getShareInformation() {
        // The destination's location, name and search filter are copied into a new Place; the
        // remaining time is -1 when no estimate arrived since the last route request.
        Place placeShared = new Place();
        placeShared.setLocation(navuiContext.getDestination().getLocation());
        placeShared.setName(navuiContext.getDestination().getName());
        placeShared.setSearchFilter(navuiContext.getDestination().getSearchFilter());
        return new NavShareInformation(new String(
        		(currentName == null) ? "" : currentName), tripRemainingTime, placeShared, inTrafficArea);
    }

    @Override
    public void handleBackEvent() {
        // Ignored unless Navigating. In each state the matching action is first offered to the
        // SessionListeners, and a veto leaves everything unchanged.
        if (NKUIControllerState.Navigating != nkuiControllerState) {
            return;
        }
        State state = currentState.getState();
        switch (state) {
        case RequestNavState:
        case RequestPlanRouteState:
        case RTSState:
        case PlanRouteState:
        case EnhancedNavStartupState:
            if (handleAction(NavigationUIAction.CANCEL_NAVIGATION)) {
                notifyEvent(new PresenterEvent(EventID.END_TRIP, this, null));
            }
            break;
        case ArrivalState:
            if (handleAction(NavigationUIAction.FINISH_NAVIGATION)) {
                notifyEvent(new PresenterEvent(EventID.END_TRIP, this, null));
            }
            break;
        case DetourRouteDetailsListState:
            if (handleAction(NavigationUIAction.TRANSITION_FROM_DETOURLIST_TO_DETOURROUTESELECTION)) {
                doStateTransition(Transition.BackPressed);
                notifyEvent(new PresenterEvent(EventID.BACK_PRESSED, this, null));
            }
            break;

        case NavigationListState:
        case PedestrianNavigationListState:
            // When a detour is already requested and pending, pressing back
            // cancels it.
            if (navuiContext.isInRequestingDetour() && handleAction(NavigationUIAction.CANCEL_DETOUR)) {
                navuiContext.setInRequestingDetour(false);
                navuiContext.getNavigation().cancelDetour();
                notifyEvent(new PresenterEvent(EventID.CANCEL_DETOUR, this, null));
            } else if (handleAction(NavigationUIAction.TRANSITION_FROM_LIST_TO_NAVIGATION)) {
                doStateTransition(Transition.BackPressed);
                notifyEvent(new PresenterEvent(EventID.BACK_PRESSED, this, null));
            }
            break;
        case PlanRouteDetailsListState:
            if (handleAction(NavigationUIAction.TRANSITION_FROM_LIST_TO_PLANROUTE)) {
                doStateTransition(Transition.BackPressed);
                notifyEvent(new PresenterEvent(EventID.BACK_PRESSED, this, null));
            }

            break;
        case RouteDetailsListState:
            NavigationUIAction action = NavigationUIAction.TRANSITION_FROM_LIST_TO_ROUTESELECTION;
            // press back during precise is false and the last state is startup
            if (!navuiContext.isPreciseLocation() && currentState.getFormerState().getState() == State.EnhancedNavStartupState) {
                action = NavigationUIAction.TRANSITION_FROM_LIST_TO_ENHANCEDNAVSTARTUP;
            }
            if (handleAction(action)) {
                doStateTransition(Transition.BackPressed);
                notifyEvent(new PresenterEvent(EventID.BACK_PRESSED, this, null));
            }
            break;
        case StartingNavState:
        case NavigationState:
        case NavigationUnlockedState:
        case DetourStartingState:
        case PedestrianNavigationState:
        case PedestrianNavigationUnlockedState:
            // When a detour is already requested and pending, pressing back
            // cancels it.
            if (navuiContext.isInRequestingDetour() && handleAction(NavigationUIAction.CANCEL_DETOUR)) {
                navuiContext.setInRequestingDetour(false);
                navuiContext.getNavigation().cancelDetour();
                notifyEvent(new PresenterEvent(EventID.CANCEL_DETOUR, this, null));
            } else if (handleAction(NavigationUIAction.STOP_NAVIGATION)) {
                notifyEvent(new PresenterEvent(EventID.END_TRIP, this, null));
            }
            break;
        case DetourRTSState:
            if (handleAction(NavigationUIAction.CANCEL_DETOUR)) {
                doStateTransition(Transition.BackPressed);
                notifyEvent(new PresenterEvent(EventID.CANCEL_DETOUR_RTS, this, null));
            }
            break;
        // Unlike the list states, leaving an overview with back posts no BACK_PRESSED event.
        case TripOverviewState:
        case PedestrianTripOverviewState:
        case RecalcOnCallState:
            // When a detour is already requested and pending, pressing back
            // cancels it.
            if (navuiContext.isInRequestingDetour() && handleAction(NavigationUIAction.CANCEL_DETOUR)) {
                navuiContext.setInRequestingDetour(false);
                navuiContext.getNavigation().cancelDetour();
                notifyEvent(new PresenterEvent(EventID.CANCEL_DETOUR, this, null));
            } else if (handleAction(NavigationUIAction.TRANSITION_FROM_TRIPOVERVIEW_TO_NAVIGATION)) {
                doStateTransition(Transition.BackPressed);
            }
            break;
        case LookAheadState:
            // No confirmation is asked here; back from look-ahead always returns.
            doStateTransition(Transition.BackPressed);
            notifyEvent(new PresenterEvent(EventID.BACK_PRESSED, this, null));
            break;
        default:
            break;
        }
    }

    @Override
    public void handleMenuEvent() {
        // Only forwarded to the active presenters; the controller itself does nothing with the
        // menu key.
        if (NKUIControllerState.Navigating != nkuiControllerState) {
            return;
        }

        notifyEvent(new PresenterEvent(EventID.MENU_KEY_EVENT, this, null));
    }

    /**
     * The maneuver callbacks below are accepted from the session and ignored by the controller.
     */
    @Override
    public void maneuverExitNumber(String index) {
    }

    @Override
    public void maneuverImageId(String imageId) {
    }

    @Override
    public void maneuverPoint(Coordinates point) {
    }

    @Override
    public void maneuverRemainingDelay(int delay) {
    }

    @Override
    public void maneuverRemainingDistance(double distance) {
    }

    @Override
    public void maneuverRemainingTime(int remainingTime) {
    }

    @Override
    public void maneuverType(String maneuvertype) {
    }

    @Override
    public void nextRoadName(String next, String nextNextRoadName) {
    }

    /**
     * Acts on the event first, which may change state, then forwards it to the presenters active
     * in the resulting state. Events posted from inside a case are forwarded before the outer
     * event is. The outer event may be replaced (TAP_MINIMAP in DetourRTSState becomes
     * TAP_DETOUR_MINIMAP) so presenters receive the replacement.
     */
    @Override
    public void notifyEvent(PresenterEvent presenterEvent) {
        switch (presenterEvent.getEventID()) {
        case TAP_MINIMAP:
            if (currentState.getState() == State.DetourRTSState) {
                presenterEvent = new PresenterEvent(EventID.TAP_DETOUR_MINIMAP, presenterEvent.getSource(),
                        presenterEvent.getData());
            }
            // In the RTS and PlanRoute states a minimap tap causes no transition, but the event is
            // still forwarded.
            if (!(currentState.getState() == State.RTSState) && !(currentState.getState() == State.PlanRouteState)) {
                doStateTransition(Transition.TapMiniMap);
            }
            break;
        case MAP_UNLOCKED:
            doStateTransition(Transition.MapUnlocked);
            break;
        case START_BUTTON_PRESSED:
            // An already active route just resumes. Otherwise the chosen route is committed to
            // both engine and context, and a location that is not yet precise goes through
            // enhanced startup first; a precise one is pushed at once, as on the other starts,
            // so the engine starts the route from it without waiting for the next fix.
            if (navuiContext.isActiveRouteChosen()) {
                doStateTransition(Transition.ResumeNav);
            } else {
            	navuiContext.getNavigation().setActiveRoute(navuiContext.getChosenRoute());
                navuiContext.setActiveRoute(navuiContext.getChosenRoute());

                if (!navuiContext.isPreciseLocation()) {
                    doStateTransition(Transition.EnhancedNavStartup);
                    notifyEvent(new PresenterEvent(EventID.ENHANCED_NAV_STARTUP, this, null));
                } else {
                    doStateTransition(Transition.StartingNav);
                    navuiContext.getNavigation().updatePosition(latestGpsLocation);
                }
            }
            break;
        case START_NAV:
            // The pedestrian flag of the route options picks the pedestrian or vehicle navigation
            // state.
            if (navuiContext.getRouteOptions().isPedestrian()) {
                doStateTransition(Transition.StartPedestrianNav);
            } else {
            	doStateTransition(Transition.StartNav);
            }
            break;
        case END_TRIP:
            // deleteSession empties allPresenters, so the END_TRIP event itself reaches no
            // presenter; listeners get onNavigationEnd only after the teardown.
            deleteSession();
            onNavigationEnd();
            break;
        case MENU_SELECTED:
            Object[] dataFromMenu = presenterEvent.getData();
            processMenuItemSelected(dataFromMenu);
            break;

        case CANCEL_RTS:
            if (currentState.getState() == State.DetourRTSState) {
                presenterEvent = new PresenterEvent(EventID.CANCEL_DETOUR_RTS, presenterEvent.getSource(),
                        presenterEvent.getData());
                doStateTransition(Transition.CancelDetourRTS);
            } else {
                // The nested END_TRIP clears all presenters, so the outer CANCEL_RTS is forwarded
                // to none of them.
                notifyEvent(new PresenterEvent(EventID.END_TRIP, this, null));
            }
            break;
        case NAV_RETRY_TRIGGERED:
            // A retry asks the session to recalculate; the attempt count was raised in routeError
            // when the retry dialog was posted.
            navuiContext.getNavigation().recalculate();
            break;
        case DETOUR_RETRY_TRIGGERED:
            doDetour();
            break;
        case PED_OFFROUTE_RECALC:
            navuiContext.getNavigation().recalculate();
            break;
        case DETOUR_START_BUTTON_PRESSED:
            // Works like the start button but never enters enhanced startup: the chosen route is
            // committed and the latest fix pushed at once.
            if (navuiContext.isActiveRouteChosen()) {
                doStateTransition(Transition.ResumeNav);
            } else {
                navuiContext.getNavigation().setActiveRoute(navuiContext.getChosenRoute());
                navuiContext.setActiveRoute(navuiContext.getChosenRoute());
                doStateTransition(Transition.StartingNav);
                navuiContext.getNavigation().updatePosition(latestGpsLocation);
            }

            break;
        case ROUTE_OPTIONS:
            Object[] datas = presenterEvent.getData();
            // Element 0 must be a ChangeOptionsTarget; listeners receive the context's current
            // route options, which this event does not change.
            if ((null == datas) || (datas.length <= 0)) {
                break;
            }
            ChangeOptionsTarget target = (ChangeOptionsTarget) datas[0];
            onChangeRouteOptions(navuiContext.getRouteOptions(), target); // Callback
                                                                          // to
                                                                          // Developers
            break;
        case LIST_OPENED:
            doStateTransition(Transition.SwipeUpFromList);
            break;

        case LIST_CLOSED:
            doStateTransition(Transition.SwipeDownFromList);
            break;

        case FOOTER_BAR_STYLE_CHANGED:
            Object[] objFlg = presenterEvent.getData();
            // Element 0 must be a Boolean; missing or empty data leaves the footer style
            // unchanged.
            if ((null != objFlg) && (objFlg.length > 0)) {
                boolean flag = (Boolean) objFlg[0];
                navuiContext.setActionBarInFooterStyle(flag);
            }
            break;
        case NEW_ROUTE_SELECTED:
            Object[] idObj = presenterEvent.getData();
            if (null == idObj || idObj.length <= 0) {
                break;
            }
            int selectedRouteId = (Integer) idObj[0];
            // The index is bounds-checked against the received routes: with 3 routes, id 3 or -1
            // is ignored. Only the chosen route changes; it becomes active when a start button is
            // pressed.
            if (selectedRouteId >= 0 && selectedRouteId < navuiContext.getReceivedRoutes().length) {
                navuiContext.setChosenRoute(navuiContext.getReceivedRoutes()[selectedRouteId]);
            }
            break;
        case CONFIGURATION_CHANGED:
                // Sizes are only valid after layout, so a one-shot layout listener removes itself
                // on the first layout, recomputes the visible regions and posts
                // UIVISIBLERANGE_CHANGED with the listener as source.
                navuiContext.getWidgetContainer().addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
    
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
                            int oldRight, int oldBottom) {
                            navuiContext.getWidgetContainer().removeOnLayoutChangeListener(this);
                            updateVisibleRegion();
                            notifyEvent(new PresenterEvent(EventID.UIVISIBLERANGE_CHANGED, this, null));
                        }

                    });
            break;
        case SHOW_BACKGROUND_STOP_NAV_DIALOG:
            Object[] data = presenterEvent.getData();
            // Element 0 must be the cancel listener and elements 1 and 2 the two click listeners;
            // every BackgroundListener receives the same three.
            if (data != null && data.length > 0) {
                Iterator it = nkuiBackGroundListeners.iterator();
                while (it.hasNext()) {
                    NavigationController.BackgroundListener listener = (NavigationController.BackgroundListener) it.next();
                    listener.showExitConfirmation((DialogInterface.OnCancelListener) data[0],
                            (DialogInterface.OnClickListener) data[1],
                            (DialogInterface.OnClickListener) data[2]);
                }
            }
            break;
        case HIDE_BACKGROUND_STOP_NAV_DIALOG:

            Iterator it = nkuiBackGroundListeners.iterator();
            while (it.hasNext()) {
                NavigationController.BackgroundListener listener = (NavigationController.BackgroundListener) it.next();
                listener.cancelExitConfirmation();
            }
            break;
        case SHOW_BACKGROUND_NAV_NOTIFICATION:
            Iterator iter = nkuiBackGroundListeners.iterator();
            while (iter.hasNext()) {
                NavigationController.BackgroundListener listener = (NavigationController.BackgroundListener) iter.next();
                listener.showNotification();
            }
            break;
        case HIDE_BACKGROUND_NAV_NOTIFICATION:
            iter = nkuiBackGroundListeners.iterator();
            while (iter.hasNext()) {
                NavigationController.BackgroundListener listener = (NavigationController.BackgroundListener) iter.next();
                listener.hideNotification();
            }
            break;
        case NEXT_MANEUVER_FLIPPER:
            // The maneuver index is read from element 1. The current-maneuver index leaves
            // look-ahead (if in it); any other index enters look-ahead unless already there.
            if (presenterEvent.getData() != null && presenterEvent.getData().length > 1) {
                int index = (Integer) presenterEvent.getData()[1];
                if (index == NextManeuverPresenter.CURRENT_MANEUVER_INDEX) {
                    if (currentState.getState() == State.LookAheadState) {
                        doStateTransition(Transition.TapMiniMap);
                    }
                    // Returning here means this event is not forwarded to any presenter.
                    return;
                } else {
                    if (currentState.getState() != State.LookAheadState) {
                        // start look ahead state
                        doStateTransition(Transition.EnterLookAhead);
                    }
                }
            }
            break;
        default:
            break;
        }
        // Notify active widgets to handle the received presenter event
        List activeWidget = currentState.getActiveWidget();
        Collection values = allPresenters.values();
        Iterator iterator = values.iterator();
        while (iterator.hasNext()) {
            Presenter presenter = (Presenter) iterator.next();
            // A presenter never receives its own event back, and presenters of widgets not active
            // in the current state receive nothing.
            if (activeWidget.contains(presenter.getWidgetID()) && (presenterEvent.getSource() != (presenter))) {
                presenter.notifyEvent(presenterEvent);
            }
        }
    }

    @Override
    public void offroute() {
        // Read by onCallEnd to decide whether a recalculation is needed.
        isOnRoute = false;
    }

    @Override
    public void onCallEnd() {
        // Recalculate if a recalculation failed during the voice call or the
        // route is off.
        if (navuiContext.isRecalculatingAndVoiceCalling() || !isOnRoute) {
            navuiContext.getNavigation().recalculate();
        }

        // Cleared after use, so the next call end recalculates only for a new failure or while off
        // route.
        navuiContext.setRecalculatingAndVoiceCalling(false);
        backToCurrentModeNavMainScreen();
    }

    @Override
    public void onCallStart() {
    }

    /**
     * Every ErrorListener is called; the call sits before the || so earlier consumption cannot
     * skip later listeners. The default dialog appears only when none consumed the error.
     */
    @Override
    public void onLocationError(int error) {
        boolean consumed = false;
        for (Iterator iterator = nkuiErrorListeners.iterator(); iterator.hasNext();) {
            NavigationController.ErrorListener nkuiErrorListener = (NavigationController.ErrorListener) iterator.next();
            consumed = nkuiErrorListener.onLocationError(error) || consumed;
        }
        if (!consumed) {
            defaultErrorHandle(error);
        }
    }

    @Override
    public void onLocationUpdated(Location location) {
        // Plan-trip mode starts routing from the first fix whose accuracy is at most the limit,
        // once only: accuracy 150 is skipped, a later 80 starts it.
        this.latestGpsLocation = location;
        // plan trip
        if (navuiContext.getConfiguration().isPlanTrip() && !isPlanTrip &&
        		latestGpsLocation.getAccuracy() <= MAX_INITIAL_TRACKING_UNCERTAINTY){
        	originLocation.setLatitude(latestGpsLocation.getLatitude());
        	originLocation.setLongitude(latestGpsLocation.getLongitude());
        	isPlanTrip = true;
        	navuiContext.getNavigation().startPlanRoute(originLocation);
        }

        // Every fix goes to the session, precise or not; only the presenters are held back until
        // location is precise.
        navuiContext.getNavigation().updatePosition(location);

        if (navuiContext.isPreciseLocation() && isCoarseGPSAlertShowing) {
            notifyEvent(new PresenterEvent(EventID.HIDE_ALERT, this, null));
            isCoarseGPSAlertShowing = false;
        }

        if (navuiContext.isPreciseLocation()) {
            notifyEvent(new PresenterEvent(EventID.LOCATION_UPDATED, this, new Location[] {
                location
            }));
        }
    }

    @Override
    public void onRotation(Context context, FrameLayout navigationView) {
        // Once destroyed, rotation is ignored.
        if (nkuiControllerState == NKUIControllerState.Destroyed) {
            return;
        }
        NavWidgetContainer widgetContainer = checkNavigationView(navigationView);
        if (widgetContainer == null) {
            // The context is switched first so the new container is built with the new Android
            // context.
            navuiContext.setContext(context);
            widgetContainer = new NavWidgetContainer(navuiContext.getContext());
            navigationView.addView(widgetContainer, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            // The view listener moves from the old container to the new one before presenters are
            // rebound to the new widgets and the state is restarted.
            navuiContext.getWidgetContainer().unregisterViewEventListener(this);
            navuiContext.setWidgetContainer(widgetContainer);
            widgetContainer.registerViewEventListener(this);
            updatePresenter();
            startState();
            // Regions are recomputed after the new container's first layout.
            notifyEvent(new PresenterEvent(EventID.CONFIGURATION_CHANGED, this, null));
        }
    }

    @Override
    public void onroute() {
        isOnRoute = true;
    }

    @Override
    public void pause() {
        // Only Navigating can pause. While paused, route results, back and menu input and menu
        // selections are ignored.
        if (NKUIControllerState.Navigating == nkuiControllerState) {
            nkuiControllerState = NKUIControllerState.Pause;
        }
    }

    @Override
    public void positionUpdated(Coordinates position, int speed, int bearing) {
    }

    @Override
    public void removeBackgroundListener(NavigationController.BackgroundListener listener) {
        nkuiBackGroundListeners.remove(listener);
    }

    @Override
    public void removeNKUIErrorListener(NavigationController.ErrorListener listener) {
        nkuiErrorListeners.remove(listener);
    }

    @Override
    public void removeNKUIListener(NavigationController.SessionListener listener) {
        nkuiListeners.remove(listener);
    }

    @Override
    public void resume() {
        // Throws once destroyed; from Pause it returns to Navigating, and any other state is left
        // as is.
        if (NKUIControllerState.Destroyed == nkuiControllerState) {
            throw new IllegalStateException("NKUIController has been destroyed.");
        }
        if (NKUIControllerState.Pause == nkuiControllerState) {
            nkuiControllerState = NKUIControllerState.Navigating;
        }
    }

    @Override
    public void routeError(LTKException exception) {
        int error = exception.getErrorCode();
        // A failed detour request clears the pending flag and posts CANCEL_DETOUR, then shows
        // either the no-detour dialog or the detour retry dialog.
        if (navuiContext.isInRequestingDetour()) {
            navuiContext.setInRequestingDetour(false);
            notifyEvent(new PresenterEvent(EventID.CANCEL_DETOUR, this, null));
            if (LTKException.LTK_ROUTE_NODETOUR == error) {
                // There is no detour
                notifyEvent(new PresenterEvent(EventID.NO_DETOUR_DIALOGUE, this, null));
            } else {
                notifyEvent(new PresenterEvent(EventID.DETOUR_RETRY_DIALOGUE, this, null));
            }

        } else {
            // Any other route failure stops location tracking; routeReceived starts it again.
            if (navuiContext.isInTracking()) {
                navuiContext.setInTracking(false);
                navuiContext.getLocationProvider().cancelLocationRequest(this);
            }
            // Show the retry dialog for retryable route request failures while
            // retries are left.
            if (26 == error) {
                // Code 26 is reported as a GPS timeout location error, going through the error
                // listeners and the default dialog.
                onLocationError(LocationException.LTK_ERROR_GPS_TIMEOUT);
            } else if ((error == LTKException.LTK_NETWORK_ERROR2001
                    || error == 3006
                    || error == 3001
                    || error == LTKException.LTK_NETWORK_ERROR2002)
                    && navuiContext.getNavRetriedTimes() < navuiContext.getConfiguration().getNavRetryTimes()) {
                // The listed codes get a retry dialog while attempts remain: with getNavRetryTimes
                // 2, the first two failures show it (count 0 to 1, then 1 to 2) and the third
                // falls through to normal error handling. The count is reset to 0 by start() and
                // routeReceived.
                notifyEvent(new PresenterEvent(EventID.NAV_RETRY_DIALOGUE, this, null));
                navuiContext.setNavRetriedTimes(navuiContext.getNavRetriedTimes() + 1); // Increase
                                                                                        // the
                                                                                        // nav/retry
                                                                                        // number.
            } else {
                // A failed recalculation or options change posts RECALC_ERROR. During a voice call
                // the error is held over: onCallEnd recalculates, the state moves to RecalcOnCall
                // where allowed, and the error listeners are not called.
                if (navuiContext.isInRecalculating() || navuiContext.isRouteOptionsChanged()) {
                    navuiContext.setInRecalculating(false);
                    notifyEvent(new PresenterEvent(EventID.RECALC_ERROR, this, null));
                    navuiContext.setRouteOptionsChanged(false);
                    if (TripUtils.isCurrentlyVoiceCalling(navuiContext.getContext())) {
                        // We need to recalculate the route if this is right
                        // after a voice call.
                        navuiContext.setRecalculatingAndVoiceCalling(true);
                        onRecalculateError();
                        return;
                    }
                }
                // Every ErrorListener is called; the default dialog appears only when none
                // consumed the error.
                boolean consumed = false;
                for (Iterator iterator = nkuiErrorListeners.iterator(); iterator.hasNext();) {
                    NavigationController.ErrorListener nkuiErrorListener = (NavigationController.ErrorListener) iterator.next();
                    consumed = nkuiErrorListener.onError(error) || consumed;
                }
                if (!consumed) {
                    defaultErrorHandle(error);
                }
            }
        }
    }

    @Override
    public void routeFinish() {
        // ARRIVAL is forwarded to the presenters of the state before the Arrival transition runs.
        notifyEvent(new PresenterEvent(EventID.ARRIVAL, this, null));
        doStateTransition(Transition.Arrival);
    }

    @Override
    public void routeProgress(int requestId) {
    }

    @Override
    public void routeReceived(int answerCount, RouteInformation[] nkuiRouteAnswers) {
        // Results that arrive while not Navigating (before start, while paused, after teardown)
        // are dropped.
        if (NKUIControllerState.Navigating != nkuiControllerState) {
            return;
        }
        // A successful answer resets the retry count and restarts tracking if a route error
        // stopped it.
        navuiContext.setNavRetriedTimes(0);
        if (!navuiContext.isInTracking()) {
            navuiContext.setInTracking(true);
            navuiContext.getLocationProvider().startTracking(this);
        }
        // answerCount 0 or 2 sets up the initial route, 1 replaces the route in place, and 3
        // offers detours; other values only reach the checks at the end.
        if ((0 == answerCount)
                || (2 == answerCount)) {
            if ((null != nkuiRouteAnswers) && (nkuiRouteAnswers.length > 0)) {
                boolean isChanged = navuiContext.isRouteOptionsChanged();
                navuiContext.setRouteOptionsChanged(false);
                navuiContext.setInRecalculating(false);
                // If precise location is acquired, start navigation immediately
                // after route received.
                navuiContext.setChosenRoute(nkuiRouteAnswers[0]);
                boolean preciseLocation = navuiContext.isPreciseLocation();

                // Without multiple routes, and with navigation allowed, the first answer becomes
                // the only received route and is made active in both context and session.
                // Otherwise all answers are kept and the state moves to route selection.
                if (!navuiContext.getPreference().isMultipleRoutesEnabled()
                		&& navuiContext.getConfiguration().isNavigatingAllowed()) {
                	RouteInformation[] receivedRoutes = new RouteInformation[] {
                        nkuiRouteAnswers[0]
                	};
                	navuiContext.setReceivedRoutes(receivedRoutes);
                	navuiContext.setActiveRoute(navuiContext.getChosenRoute());
                	navuiContext.getNavigation().setActiveRoute(navuiContext.getChosenRoute());
                    if (preciseLocation) {
                        doStateTransition(Transition.StartingNav);
                        navuiContext.getNavigation().updatePosition(latestGpsLocation);
                    } else {
                        doStateTransition(Transition.EnhancedNavStartup);
                        notifyEvent(new PresenterEvent(EventID.ENHANCED_NAV_STARTUP, this, null));
                    }

                } else {
                	navuiContext.setReceivedRoutes(nkuiRouteAnswers);
                    doStateTransition(Transition.InitWithMultipleRoutes);
                }

                // Carries whether the route options had changed, read before the flag was cleared.
                notifyEvent(new PresenterEvent(EventID.ROUTE_RECEIVED, this, new Object[] {
                    isChanged
                }));
            }

        } else if (1 == answerCount) {
            if ((null != nkuiRouteAnswers) && (nkuiRouteAnswers.length > 0)) {
                // The flag is read before it is cleared, so RECALC_RECEIVED can report whether
                // this answer came from an options change.
                boolean isChanged = navuiContext.isRouteOptionsChanged();

                navuiContext.setReceivedRoutes(nkuiRouteAnswers);

                navuiContext.setChosenRoute(nkuiRouteAnswers[0]);
                navuiContext.setActiveRoute(navuiContext.getChosenRoute());

                // A new route caused by changed options also switches between pedestrian and
                // vehicle states to match the new options.
                if (isChanged) {
                    navuiContext.setRouteOptionsChanged(false);

                    if (navuiContext.getRouteOptions().isPedestrian()) {
                        doStateTransition(Transition.SwitchToPedestrian);
                    } else {
                        doStateTransition(Transition.SwitchToVehicle);
                    }

                }
                navuiContext.setInRecalculating(false);
                notifyEvent(new PresenterEvent(EventID.RECALC_RECEIVED, this, new Object[] {
                    isChanged
                }));
            }
        } else if (3 == answerCount) {
            // Used only while a detour is pending. The received list is the detour answers
            // followed by the current active route: two detours give three entries, with the
            // active route at index 2 and the first detour chosen.
            if (navuiContext.isInRequestingDetour() && (null != nkuiRouteAnswers)
                    && (nkuiRouteAnswers.length > 0)) {
                navuiContext.setInRequestingDetour(false);
                navuiContext.setChosenRoute(nkuiRouteAnswers[0]);
                RouteInformation[] receivedRoutes = new RouteInformation[nkuiRouteAnswers.length + 1];

                System.arraycopy(nkuiRouteAnswers, 0, receivedRoutes, 0, nkuiRouteAnswers.length);
                receivedRoutes[nkuiRouteAnswers.length] = navuiContext.getActiveRoute();
                navuiContext.setReceivedRoutes(receivedRoutes);
                doStateTransition(Transition.DetourReceived);
                notifyEvent(new PresenterEvent(EventID.DETOUR_RECEIVED, this, null));
            }
        }
        // Transportation modes 3 and 2 post SAR_HIDE on every answer that gets past the Navigating
        // check.
        if (navuiContext.getRouteOptions().getTransportationMode() == 3 ||
        		navuiContext.getRouteOptions().getTransportationMode() == 2) {
        	notifyEvent(new PresenterEvent(EventID.SAR_HIDE, this, null));
        }
        // Listeners hear onNavigationStart for every such answer, including answer counts not
        // handled above.
        onNavigationStart();
    }

    @Override
    public void routeRequested(int routeRequestId) {
        tripRemainingTime = -1;
    }

    @Override
    public void routeUpdating() {
        // Only while Navigating. Changed options post CHANGING_OPTIONS; otherwise the first update
        // of a recalculation sets the flag and posts RECALC, so further updates do not post it
        // again.
        if (NKUIControllerState.Navigating == nkuiControllerState) {
            if (navuiContext.isRouteOptionsChanged()) {
                // routeOptions changed, routing service is requesting new route
                // based on new options
                notifyEvent(new PresenterEvent(EventID.CHANGING_OPTIONS, this, null));
            } else if (!navuiContext.isInRecalculating()) {
                // Currently it might be a recalculation request
                navuiContext.setInRecalculating(true);
                notifyEvent(new PresenterEvent(EventID.RECALC, this, null));
            }
            // A pending detour request is cancelled in the session; otherwise the detour selection
            // states are left because the route changed.
            if (navuiContext.isInRequestingDetour()) {
                navuiContext.setInRequestingDetour(false);
                navuiContext.getNavigation().cancelDetour();
            } else {
                // route is updated, cancel Detour RTS for detour
                switch (currentState.getState()) {
                case DetourRTSState:
                case DetourRouteDetailsListState:
                    doStateTransition(Transition.RouteUpdating);
                    notifyEvent(new PresenterEvent(EventID.CANCEL_DETOUR_RTS, this, null));
                    break;
                default:
                    break;
                }
            }
        }
    }

    @Override
    public void setNavInBackground(boolean isInBackground) {
        // Stored first so presenters receiving UPDATE_BACKGROUND_STATE read the new value.
        navuiContext.setNavInBackground(isInBackground);
        notifyEvent(new PresenterEvent(EventID.UPDATE_BACKGROUND_STATE, this, null));

    }


    @Override
    public void setOverFlowMenuListener(NavigationController.MenuListener listener) {
        // Stored at any time; menus are refreshed immediately only while Navigating, otherwise on
        // the next startState.
        overFlowMenuListener = listener;
        if (NKUIControllerState.Navigating == nkuiControllerState) {
            updateCustomizedMenus();
            notifyEvent(new PresenterEvent(EventID.MENU_RELOAD, this, null));
        }
    }

    @Override
    public void stackTurnImageTTF(String paramString) {
    }

    @Override
    public void start() {
        // Allowed once, only from Initialized; a second call, or a call after delete(), throws.
        if (NKUIControllerState.Initialized != nkuiControllerState) {
            throw new IllegalStateException("NKUIController has been used.");
        }

        // Update preferences
        Preferences preferences = navuiContext.getPreference();
        preferences.setMeasurement(navuiContext.getLtkContext().getMeasurement());
        // Enhanced startup is always switched on, so route starts go through startup until
        // exitStartup reports a precise location.
        preferences.setEnhancedStartup(true);
        navuiContext.getWidgetContainer().registerViewEventListener(this);

        // create session
        initializeNavigationInstance();

        // check current status
        if (navuiContext.getConfiguration().isNavigatingAllowed()) {
            // The configuration decides whether the machine begins in the navigation request state
            // or the plan-route request state.
            currentState = new RequestNavState(null);
        } else {
            currentState = new RequestPlanRouteState(null);
        }

        // Set map setting for current state.
        navuiContext.setMapSettings(currentState.getMapSetting());

        startState();

        // With an origin, plan-trip mode routes from the origin's coordinates, and the latch keeps
        // onLocationUpdated from starting a second plan.
        if (navuiContext.getOrigin() != null
        		&& navuiContext.getConfiguration().isPlanTrip()) {
        	MapLocation fromLocation = navuiContext.getOrigin().getLocation();
        	originLocation.setLatitude(fromLocation.getLatitude());
        	originLocation.setLongitude(fromLocation.getLongitude());
        	isPlanTrip = true;
        	navuiContext.getNavigation().startPlanRoute(originLocation);
        }

        // set nav retry times.
        navuiContext.setNavRetriedTimes(0);
        // Tracking makes fixes flow into onLocationUpdated.
        if (!navuiContext.isInTracking()) {
            navuiContext.setInTracking(true);
            navuiContext.getLocationProvider().startTracking(this);
        }

        // Navigating is set only once the session, state and tracking are all in place.
        nkuiControllerState = NKUIControllerState.Navigating;
        mDeviceMonitorEngine.setVoiceCallListner(this);

    }

    @Override
    public void trafficAlerted(TrafficEvent trEvent) {
        this.inTrafficArea = true;
    }

    @Override
    public void trafficChanged(TrafficInformation trInfo) {
    }

    @Override
    public void tripRemainingDelay(int remainingDelay) {
    }

    @Override
    public void tripRemainingDistance(double remainingDistance) {
    }

    @Override
    public void tripRemainingTime(int remainingTime) {
        this.tripRemainingTime = remainingTime;
    }

    @Override
    public void updateManeuverList(ManeuverList maneuverList) {
    }

    @Override
    public void updateRouteOptions(RouteOptions routeOptions) {
        // Throws unless Navigating, including while paused; after arrival the call is ignored.
        if (nkuiControllerState != NKUIControllerState.Navigating) {
            throw new IllegalStateException("NKUIController should be Navigating state.");
        }
        if (navuiContext.getLifecycleState() == LifecycleState.ARRIVAL) {
            return;
        }
        // Validation may throw or add a pronunciation style before the options are stored. The
        // changed flag lets routeUpdating post CHANGING_OPTIONS and lets routeReceived and
        // routeError treat the result as an options change.
        validateRouteOptions(routeOptions, navuiContext.getPreference(), navuiContext.getLtkContext());
        navuiContext.setRouteOptionsChanged(true);
        navuiContext.setRouteOptions(routeOptions);
        navuiContext.getNavigation().recalculate(routeOptions);
    }

    /**
     * Moves Invalid to Initialized in the constructor, to Navigating in start(), between
     * Navigating and Pause with pause() and resume(), and to Destroyed through END_TRIP or a
     * delete() before start.
     */
    enum NKUIControllerState {
        /**
         * Held only while the constructor runs.
         */
        Invalid,

        /**
         * Set when construction finishes; start() requires it, and delete() from here goes
         * straight to Destroyed.
         */
        Initialized,

        /**
         * nav is ongoing, either routing or navigation state
         */
        Navigating,

        /**
         * nav is paused
         */
        Pause,

        /**
         * nav session has been destroyed
         */
        Destroyed,
    }
}
