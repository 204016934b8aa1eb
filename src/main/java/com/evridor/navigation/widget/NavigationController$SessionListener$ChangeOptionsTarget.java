package com.evridor.navigation.widget;

/**
 * Tells onChangeRouteOptions which screen the route options were changed from.
 */
public enum NavigationController$SessionListener$ChangeOptionsTarget
{
    ROUTE_SELECTION,
    NAVIGATION,
    DETOUR;
}
