package com.evridor.navigation.widget.internal.state;

/**
 * Used to track the state of the activity's lifecycle. 
 *
 */
public enum LifecycleState {
	NONE,
	ROUTE_OVERVIEW,
	NAVIGATION,
	ARRIVAL,
	LOOK_AHEAD
}
