package com.evridor.navigation.widget.internal.state;

import com.evridor.navigation.widget.NavigationController.MenuListener.NavigationUIState;

/**
 * These are states internal to Navigation UI.
 * This is mapped to the public NavigationUIState.
 *
 */
public enum State {
    /** Request navigation state. */
    RequestNavState(NavigationUIState.REQUEST_NAVIGATION,
                    LifecycleState.NONE),

    /** Request route state. */
    RequestPlanRouteState(NavigationUIState.REQUEST_NAVIGATION,
                    LifecycleState.NONE),

    /** Starting navigation state. */
    StartingNavState(NavigationUIState.STARTING_NAVIGATION,
                    LifecycleState.NONE),

    /** RouteSelectionState with main route details list. */
    RTSState(NavigationUIState.ROUTE_SELECTION,
             LifecycleState.NONE),

    /**
     * Has no doc comment. Like RequestPlanRouteState and PlanRouteDetailsListState, it carries the
     * NONE lifecycle.
     */
    PlanRouteState(NavigationUIState.PLAN_ROUTE,
             LifecycleState.NONE),

    /** Navigation state. */
    NavigationState(NavigationUIState.NAVIGATION,
                    LifecycleState.NAVIGATION),

    //Navigation UI state when unlocked from the avatar.
    NavigationUnlockedState(NavigationUIState.NAVIGATION,
    		LifecycleState.NAVIGATION),

    // Trip Overview (aka RouteOverView).
    TripOverviewState(NavigationUIState.ROUTE_OVERVIEW, LifecycleState.ROUTE_OVERVIEW),

    /**
     * Arrival after we arrive at the destination.
     */
    ArrivalState(NavigationUIState.ARRIVAL, LifecycleState.ARRIVAL),

    /** Navigation list panel(List of all maneuver). */
    NavigationListState(NavigationUIState.NAVIGATION,
                    LifecycleState.NAVIGATION),

    /** Route Details List panel (List of all manuver). */
    RouteDetailsListState(NavigationUIState.ROUTE_SELECTION,
                    LifecycleState.NONE),

    // Pedestrian navigation
    PedestrianNavigationState(NavigationUIState.PEDESTRIAN_NAVIGATION, LifecycleState.NAVIGATION),
    /**
     * The pedestrian list and unlocked variants report PEDESTRIAN_NAVIGATION with the NAVIGATION
     * lifecycle. This matches how the vehicle list and unlocked states report NAVIGATION.
     */
    PedestrianNavigationListState(NavigationUIState.PEDESTRIAN_NAVIGATION, LifecycleState.NAVIGATION),
    PedestrianNavigationUnlockedState(NavigationUIState.PEDESTRIAN_NAVIGATION, LifecycleState.NAVIGATION),
    /**
     * Shares ROUTE_OVERVIEW, both publicly and in lifecycle, with the vehicle TripOverviewState.
     */
    PedestrianTripOverviewState(NavigationUIState.ROUTE_OVERVIEW, LifecycleState.ROUTE_OVERVIEW),
    PlanRouteDetailsListState(NavigationUIState.PLAN_ROUTE, LifecycleState.NONE),

    /**
     * Detour states report DETOUR publicly but carry the ROUTE_OVERVIEW lifecycle. Code that keys
     * on the lifecycle treats them like an overview.
     */
    DetourRTSState(NavigationUIState.DETOUR, LifecycleState.ROUTE_OVERVIEW),
    DetourRouteDetailsListState(NavigationUIState.DETOUR, LifecycleState.ROUTE_OVERVIEW),

    /* Detour starting Nav state*/
    DetourStartingState(NavigationUIState.STARTING_NAVIGATION, LifecycleState.NAVIGATION),

    /**
     * Listeners see ROUTE_OVERVIEW here while the lifecycle stays NAVIGATION. The public and
     * lifecycle values do not always move together.
     */
    RecalcOnCallState(NavigationUIState.ROUTE_OVERVIEW, LifecycleState.NAVIGATION),

    /** Enhanced Nav startup state. */
    EnhancedNavStartupState(NavigationUIState.STARTING_NAVIGATION, LifecycleState.NONE),

    /** Look Ahead State. */
    LookAheadState(NavigationUIState.LOOK_AHEAD, LifecycleState.LOOK_AHEAD);

    /**
     * These fields are assigned only in the constructor and never reassigned here.
     */
    private NavigationUIState publicState;

    private LifecycleState lifecycleState;

    /**
     * Each internal state maps to exactly one public NavigationUIState and one LifecycleState.
     * Several internal states share a public state, so a public state cannot be mapped back to a
     * single internal one.
     */
    State(final NavigationUIState publicState, final LifecycleState lifecycleState) {
        this.publicState = publicState;
        this.lifecycleState = lifecycleState;
    }

    public LifecycleState getLifecycleState() {
        return lifecycleState;
    }

    public NavigationUIState getPublicState() {
        return publicState;
    }
}
