/*
 * Models the main pedestrian navigation screen: fixed map settings in PEDESTRIAN mode named after
 * the class, a walking widget set with PED_RECALC, and a Recalc menu entry. doTransition walks an
 * if-else chain that opens trip overview, unlocked, list, arrival, recalc-on-call and look-ahead
 * states, each with this one as its former state. SwitchToPedestrian keeps this instance, and
 * unmatched events such as DetourReceived throw.
 */
package com.evridor.navigation.widget.internal.state;

import com.evridor.navigation.widget.NavigationMap;
import com.evridor.navigation.widget.internal.MapSettings;
import com.evridor.navigation.widget.internal.WidgetID;
import com.evridor.navigation.widget.map.NavPolyline.NavigationMode;

import java.util.Arrays;
import java.util.List;

/**
 * This state is for displaying the pedestrian navigation state. Map is displayed in full screen but can be adjusted
 * by the internal decider.
 */
public class PedestrianNavigationState extends NavuiStateBase {

    public PedestrianNavigationState(NavuiState formerState) {
        // Differs from NavigationState's settings only in the first flag, which is false here, the
        // PEDESTRIAN mode and the identity.
        super(formerState, State.PedestrianNavigationState, new MapSettings(false, true, true, true, MapSettings.ZoomingToAllType.ZOOM_NONE,
                NavigationMap.NavAvatarMode.NAM_NAV_MODE, NavigationMode.PEDESTRIAN, false,
                PedestrianNavigationState.class.getSimpleName(), MapSettings.CameraTransit.NONE));
    }

    @Override
    public NavuiState doTransition(Transition transition) {
        NavuiStateBase targetState = this;
        if (Transition.TapMiniMap == transition) {
            targetState = new PedestrianTripOverviewState(this);
        } else if (Transition.MapUnlocked == transition) {
            targetState = new PedestrianNavigationUnlockedState(this);
        } else if (transition == Transition.Arrival) {
            targetState = new ArrivalState(this);
        } else if (Transition.SwipeUpFromList == transition) {
            targetState = new PedestrianNavigationListState(this);
        } else if (Transition.SwitchToVehicle == transition) {
            // The vehicle state keeps this pedestrian state as its former state, unlike the list
            // states, which build a new opener that has no former state.
            targetState = new NavigationState(this);
        } else if (Transition.SwitchToPedestrian == transition) {
            // nothing to do;
        } else if (Transition.RecalcOnCall == transition) {
            targetState = new RecalcOnCallState(this);
        } else if (Transition.EnterLookAhead == transition) {
            targetState = new LookAheadState(this);
        } else {
            throw new IllegalStateException("No target state found, current state:"
                    + getState() + "  Transition:" + transition);
        }
        return targetState;
    }

    @Override
    public List getActiveWidget() {
        // Leaves out DETOUR_RETRY, SAR, CURRENTROAD, LANE_GUIDANCE, SPEED_LIMITS and PREFETCH,
        // which NavigationState shows.
        return Arrays.asList(WidgetID.PED_RECALC, WidgetID.NO_GPS, WidgetID.ERROR_HANDLE, WidgetID.NAV_RETRY,
                WidgetID.NEXT_MANEUVER, WidgetID.ANNOUNCER, WidgetID.NAV_FOOTER,
                WidgetID.NAV_LOADING_FOOTER, WidgetID.MAP, WidgetID.OVERFLOW_MENU,
                WidgetID.STACKED_MANEUVER, WidgetID.MINI_MAP_NAV,
                WidgetID.NAVIGATION_LIST, WidgetID.RECALC_ON_CALL_TEXT,
                WidgetID.BACKGROUND_HANDLE);
    }

    @Override
    public MenuKey[] getMenuItems() {
        return new MenuKey[] {
            MenuKey.Recalc
        };
    }

}
