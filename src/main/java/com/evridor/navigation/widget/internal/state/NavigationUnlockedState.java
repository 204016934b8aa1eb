/*
 * Models vehicle navigation after the map has been unlocked. Compared with NavigationState, the
 * third map flag is false and the eighth true, the mini map widget is MINI_MAP_UNLOCKED, and
 * PREFETCH is absent. Tapping the mini map leads back to locked navigation. List, detour, arrival,
 * recalc, look-ahead and pedestrian events open the same kinds of state that NavigationState
 * opens, each given this state as its former state.
 */
package com.evridor.navigation.widget.internal.state;

import com.evridor.navigation.widget.NavigationMap;
import com.evridor.navigation.widget.internal.MapSettings;
import com.evridor.navigation.widget.internal.WidgetID;
import com.evridor.navigation.widget.map.NavPolyline.NavigationMode;

import java.util.Arrays;
import java.util.List;

/**
 * This state is for displaying the driving state. Map is displayed in full screen and is detached from the internal decider.
 * Widgets on the map are hidden/shown while gesture happens/stopping.
 */
public class NavigationUnlockedState extends NavuiStateBase {

    public NavigationUnlockedState(NavuiState formerState) {
        // Uses this class's simple name as identity, so a list opened here passes
        // "NavigationUnlockedState" on with these settings.
        super(formerState, State.NavigationUnlockedState, new MapSettings(true, true, false, true, MapSettings.ZoomingToAllType.ZOOM_NONE,
                NavigationMap.NavAvatarMode.NAM_NAV_MODE, NavigationMode.NAVIGATION, true,
                NavigationUnlockedState.class.getSimpleName(), MapSettings.CameraTransit.NONE));
    }

    @Override
    public NavuiState doTransition(Transition transition) {
        NavuiStateBase targetState = this;
        switch (transition) {
            case TapMiniMap:
                // Creates a fresh NavigationState whose former state is this unlocked one rather
                // than going back to an earlier instance. The chain of former states therefore
                // grows by two with each unlock and re-lock cycle.
                targetState = new NavigationState(this);
                break;
            case SwipeUpFromList:
                targetState = new NavigationListState(this);
                break;
            case Arrival:
                targetState = new ArrivalState(this);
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
            case RecalcOnCall:
                targetState = new RecalcOnCallState(this);
                break;
            case EnterLookAhead:
                targetState = new LookAheadState(this);
                break;
            // There is no MapUnlocked or BackPressed case, so those transitions reach this
            // exception.
            default:
                throw new IllegalStateException("No target state found, current state:"
                        + getState() + "  Transition:" + transition);
        }
        return targetState;
    }

    @Override
    public List getActiveWidget() {
        return Arrays.asList(WidgetID.NO_GPS, WidgetID.ERROR_HANDLE, WidgetID.NAV_RETRY, WidgetID.DETOUR_RETRY,
                WidgetID.NEXT_MANEUVER, WidgetID.SAR, WidgetID.ANNOUNCER,
                WidgetID.NAV_FOOTER, WidgetID.NAV_LOADING_FOOTER, WidgetID.MAP, WidgetID.CURRENTROAD,
                WidgetID.OVERFLOW_MENU, WidgetID.STACKED_MANEUVER, WidgetID.MINI_MAP_UNLOCKED,
                WidgetID.NAVIGATION_LIST, WidgetID.LANE_GUIDANCE,
                WidgetID.SPEED_LIMITS, WidgetID.RECALC_ON_CALL_TEXT,
                WidgetID.BACKGROUND_HANDLE);
    }

    @Override
    public MenuKey[] getMenuItems() {
        return new MenuKey[] {
            MenuKey.Detour
        };
    }

}
