package com.evridor.navigation.widget;

/**
 * INVALID is declared first, so its ordinal is 0.
 */
public  enum NavigationController$MenuListener$NavigationUIState
{

	INVALID,STARTING_NAVIGATION, REQUEST_NAVIGATION,
	ROUTE_SELECTION, NAVIGATION, DETOUR, ARRIVAL,ROUTE_OVERVIEW,
    PEDESTRIAN_NAVIGATION,PLAN_ROUTE,LOOK_AHEAD;
}
