/*
 * Defines the trip overview step of the UI state machine, mapped to the ROUTE_OVERVIEW public and
 * lifecycle states. The constructor fixes the map settings, including a fit-to-single-route zoom
 * and no camera transit. getActiveWidget and getMenuItems list what is shown. doTransition picks
 * the next state and hands this instance to each new state as its former state.
 */
package com.evridor.navigation.widget.internal.state;

import com.evridor.navigation.widget.NavigationMap.NavAvatarMode;
import com.evridor.navigation.widget.internal.MapSettings;
import com.evridor.navigation.widget.internal.MapSettings.CameraTransit;
import com.evridor.navigation.widget.internal.MapSettings.ZoomingToAllType;
import com.evridor.navigation.widget.internal.WidgetID;
import com.evridor.navigation.widget.map.NavPolyline.NavigationMode;

import java.util.Arrays;
import java.util.List;

public class TripOverviewState extends NavuiStateBase {

    public TripOverviewState(final NavuiState formerState) {
        // Unlike the starting state, the first and last flags are true, and the class's simple
        // name, "TripOverviewState", is passed along with CameraTransit.NONE.
        super(formerState, State.TripOverviewState, new MapSettings(
            true,
            false,
            false,
            false,
            ZoomingToAllType.ZOOM_TO_FIT_SINGLE_ROUTE,
            NavAvatarMode.NAM_MAP_MODE,
            NavigationMode.NON_NAVIGATION,
            true,
            TripOverviewState.class.getSimpleName(),
            CameraTransit.NONE));
    }

    @Override
    public List<WidgetID> getActiveWidget() {
        return Arrays.asList(new WidgetID[]{
                WidgetID.NO_GPS,
                WidgetID.ERROR_HANDLE,
                WidgetID.NAV_RETRY,
                WidgetID.DETOUR_RETRY,
                WidgetID.ANNOUNCER,
                WidgetID.NAV_FOOTER,
                WidgetID.NAV_LOADING_FOOTER,
                WidgetID.MAP,
                WidgetID.OVERFLOW_MENU,
                WidgetID.MINI_MAP_LOCATEME,
                WidgetID.MINI_MAP_OVERVIEW,
                WidgetID.TRIP_OVERVIEW_HEADER,
                WidgetID.NAVIGATION_LIST,
                WidgetID.RECALC_ON_CALL_TEXT,
                WidgetID.BACKGROUND_HANDLE
        });
    }

    @Override
    public MenuKey[] getMenuItems() {
        // A new one-element array is built on each call, so a caller that changes it doesn't
        // affect later calls.
        return new MenuKey[]{
                MenuKey.Detour
        };
    }

    @Override
    public NavuiState doTransition(final Transition transition) {
        NavuiState nextState;

        // A null transition throws NullPointerException here, because a switch on an enum reads
        // its ordinal.
        switch (transition) {
            case TapMiniMap:
                nextState = new NavigationState(this);
                break;
            case SwipeUpFromList:
                nextState = new NavigationListState(this);
                break;
            case Arrival:
                nextState = new ArrivalState(this);
                break;
            // Back hands over whatever getFormerState returns instead of building a new state.
            case BackPressed:
                NavuiState fState = getFormerState();
                nextState = fState;
                break;
            case SwitchToPedestrian:
                nextState = new PedestrianNavigationState(this);
                break;
            // Switching to vehicle mode returns this same instance, so the state does not change.
            case SwitchToVehicle:
                nextState = this;
                break;
            case DetourReceived:
                nextState = new DetourRTSState(this);
                break;
            default:
                throw new IllegalStateException("No target state found, current state:"
                        + getState() + "  Transition:" + transition);
        }
        return nextState;
    }
}
