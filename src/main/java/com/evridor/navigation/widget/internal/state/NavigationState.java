/*
 * Models the main vehicle navigation screen in the UI state machine, with navigation map settings
 * named after the class, a fixed widget set and a Detour menu entry. doTransition maps each
 * supported event to a new state that takes this one as its former state, so that state can come
 * back here or reuse these settings. SwitchToVehicle keeps this same instance, and any other event
 * throws IllegalStateException.
 */
package com.evridor.navigation.widget.internal.state;

import com.evridor.navigation.widget.NavigationMap;
import com.evridor.navigation.widget.internal.MapSettings;
import com.evridor.navigation.widget.internal.WidgetID;
import com.evridor.navigation.widget.map.NavPolyline.NavigationMode;

import java.util.Arrays;
import java.util.List;

/**
 * This state is for displaying the driving state. Map is displayed in full screen but can be adjusted by the internal
 * decider.
 */
public class NavigationState extends NavuiStateBase {

    public NavigationState(NavuiState formerState) {
        // The identity string is the simple class name, "NavigationState", which a list state
        // opened from here passes on along with these settings.
        super(formerState, State.NavigationState, new MapSettings(true, true, true, true, MapSettings.ZoomingToAllType.ZOOM_NONE,
                NavigationMap.NavAvatarMode.NAM_NAV_MODE, NavigationMode.NAVIGATION, false,
                NavigationState.class.getSimpleName(), MapSettings.CameraTransit.NONE));
    }

    @Override
    public NavuiState doTransition(Transition transition) {
        // Because the result starts as this, any case that only breaks, here SwitchToVehicle,
        // returns the current instance unchanged.
        NavuiStateBase targetState = this;
        switch (transition) {
            case SwipeUpFromList:
                targetState = new NavigationListState(this);
                break;
            case TapMiniMap:
                targetState = new TripOverviewState(this);
                break;
            case MapUnlocked:
                targetState = new NavigationUnlockedState(this);
                break;
            case SwitchToVehicle:
                // already in vehicle mode, stay in this state
                break;
            case SwitchToPedestrian:
                targetState = new PedestrianNavigationState(this);
                break;
            case DetourReceived:
                targetState = new DetourRTSState(this);
                break;
            case Arrival:
                targetState = new ArrivalState(this);
                break;
            case RecalcOnCall:
                targetState = new RecalcOnCallState(this);
                break;
            case EnterLookAhead:
                targetState = new LookAheadState(this);
                break;
            // Transitions such as BackPressed or SwipeDownFromList are not handled here and end in
            // this exception.
            default:
                throw new IllegalStateException("No target state found, current state:"
                        + getState() + "  Transition:" + transition);
        }
        return targetState;
    }

    @Override
    public List getActiveWidget() {
        // Includes PREFETCH, which NavigationUnlockedState leaves out, alongside the
        // NAVIGATION_LIST widget.
        return Arrays.asList(WidgetID.NO_GPS, WidgetID.ERROR_HANDLE, WidgetID.NAV_RETRY, WidgetID.DETOUR_RETRY,
                WidgetID.NEXT_MANEUVER, WidgetID.SAR, WidgetID.ANNOUNCER,
                WidgetID.NAV_FOOTER, WidgetID.NAV_LOADING_FOOTER, WidgetID.MAP, WidgetID.CURRENTROAD,
                WidgetID.OVERFLOW_MENU, WidgetID.STACKED_MANEUVER, WidgetID.MINI_MAP_NAV,
                WidgetID.NAVIGATION_LIST, WidgetID.LANE_GUIDANCE,
                WidgetID.SPEED_LIMITS, WidgetID.RECALC_ON_CALL_TEXT, WidgetID.PREFETCH,
                WidgetID.BACKGROUND_HANDLE);
    }

    @Override
    public MenuKey[] getMenuItems() {
        return new MenuKey[] {
            MenuKey.Detour
        };
    }
}
