package com.evridor.navigation.widget;

public enum NavigationController$SessionListener$NavigationUIAction
{
    /**
     * Values passed to SessionListener.onConfirmAction; the fragment and view listeners confirm
     * every one.
     */
    STOP_NAVIGATION, CANCEL_NAVIGATION, FINISH_NAVIGATION,
    /**
     * RouteList to Navigation
     */
    TRANSITION_FROM_LIST_TO_NAVIGATION,
    /**
     * RouteList to RouteSelection
     */
    TRANSITION_FROM_LIST_TO_ROUTESELECTION,
    /**
     * RouteList to PlanRoute
     */
    TRANSITION_FROM_LIST_TO_PLANROUTE,
    /**
     * TripOverview to Navigation
     */
    TRANSITION_FROM_TRIPOVERVIEW_TO_NAVIGATION,
    /**
     * cancel the detour
     */
    CANCEL_DETOUR,
    /**
     * DetourList to DetourRouteSelection.
     */
    TRANSITION_FROM_DETOURLIST_TO_DETOURROUTESELECTION,
    /**
     * RouteList to EnhancedNavStartup
     */
    TRANSITION_FROM_LIST_TO_ENHANCEDNAVSTARTUP;
}
