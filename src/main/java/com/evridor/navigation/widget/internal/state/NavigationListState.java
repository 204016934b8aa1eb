/*
 * Models the vehicle navigation list screen as one node in the UI state machine. It reuses the map
 * settings and widget set of the state that opened it, and routes transitions either back to that
 * opener or on to detour, arrival or the pedestrian list. The opener is kept as the former state,
 * so back and swipe-down simply return it, while the other transitions create a new state that
 * takes this one as its former state.
 */
package com.evridor.navigation.widget.internal.state;

import com.evridor.navigation.widget.NavigationMap;
import com.evridor.navigation.widget.internal.MapSettings;
import com.evridor.navigation.widget.internal.WidgetID;
import com.evridor.navigation.widget.map.NavPolyline.NavigationMode;

import java.util.Arrays;
import java.util.List;

/**
 * This state is for displaying the NavigationList widget. All widgets on traffic state except NavigationList is hidden.
 */
public class NavigationListState extends NavuiStateBase {

    public NavigationListState(NavuiState formerState) {
        super(formerState, State.NavigationListState, generateMapSettings(formerState));
    }

    /**
     * With no opener, this builds a fixed non-navigation setup with NAM_NONE and a null identity.
     * Otherwise it passes the opener's settings and their identity, together with
     * CameraTransit.REMAIN.
     */
    private static MapSettings generateMapSettings(NavuiState formerState) {
        return (formerState == null) ? new MapSettings(false, false, false, false,
                MapSettings.ZoomingToAllType.ZOOM_NONE, NavigationMap.NavAvatarMode.NAM_NONE,
                NavigationMode.NON_NAVIGATION, false, null, MapSettings.CameraTransit.REMAIN)
                : new MapSettings(formerState.getMapSetting(), formerState
                        .getMapSetting().getIdentity(), MapSettings.CameraTransit.REMAIN);
    }

    @Override
    public NavuiState doTransition(Transition transition) {
        NavuiState targetState = this;
        switch (transition) {
            case BackPressed:
            case SwipeDownFromList:
                // Returns whatever former state was given at construction, so a list built with a
                // null former state returns null here.
                targetState = getFormerState();
                break;
            case SwitchToVehicle:
                // already in vehicle mode, stay in this state
                break;
            case SwitchToPedestrian:
                // The new pedestrian list gets a fresh PedestrianNavigationState with no former
                // state as its opener, so going back from that list lands in pedestrian navigation
                // rather than here.
                targetState = new PedestrianNavigationListState(
                        new PedestrianNavigationState(null));
                break;
            case DetourReceived:
                targetState = new DetourRTSState(this);
                break;
            case Arrival:
                targetState = new ArrivalState(this);
                break;
            default:
                throw new IllegalStateException("No target state found, current state:"
                        + getState() + "  Transition:" + transition);
        }
        return targetState;
    }

    @Override
    public List getActiveWidget() {
        // Mirrors the opener's widgets; the fixed list is used only when this state was built
        // without one.
        return (getFormerState() != null) ? getFormerState().getActiveWidget()
                : Arrays.asList(WidgetID.ERROR_HANDLE, WidgetID.NAV_RETRY,
                        WidgetID.DETOUR_RETRY, WidgetID.ANNOUNCER, WidgetID.NAV_FOOTER,
                        WidgetID.NAV_LOADING_FOOTER, WidgetID.MAP, WidgetID.OVERFLOW_MENU,
                        WidgetID.NAVIGATION_LIST, WidgetID.BACKGROUND_HANDLE);
    }

    @Override
    public MenuKey[] getMenuItems() {
        return new MenuKey[] {
            MenuKey.Detour
        };
    }
}
