package com.evridor.navigation.widget.internal.state;

/**
 * The events that move the navigation UI from one {@link State} to another
 * (NavuiState.doTransition).
 */
public enum Transition {
    StartNav,
    StartPedestrianNav,
    StartingNav,
    EnhancedNavStartup,
    InitWithMultipleRoutes,
    ResumeNav,
    RouteUpdating,
    MapUnlocked,
    TapMiniMap,
    SwipeUpFromList,
    SwipeDownFromList,
    BackPressed,
    Arrival,
    DetourReceived,
    CancelDetourRTS,
    RecalcOnCall,
    EnterLookAhead,
    SwitchToPedestrian,
    SwitchToVehicle
}
