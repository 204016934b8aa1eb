/*
 * Models the state entered when a recalculation is requested on call. Its map settings are framed
 * to a single route. The transition table sends the user on to vehicle navigation, pedestrian
 * navigation, a detour selection or arrival. It offers the Detour menu entry and shows the detour
 * retry widget.
 */
package com.evridor.navigation.widget.internal.state;

import com.evridor.navigation.widget.NavigationMap;
import com.evridor.navigation.widget.internal.MapSettings;
import com.evridor.navigation.widget.internal.WidgetID;
import com.evridor.navigation.widget.map.NavPolyline.NavigationMode;

import java.util.Arrays;
import java.util.List;

public class RecalcOnCallState extends NavuiStateBase
{
    public RecalcOnCallState(final NavuiState state)
    {
        super(state, State.RecalcOnCallState,
              new MapSettings(false, false, false, false, MapSettings.ZoomingToAllType.ZOOM_TO_FIT_SINGLE_ROUTE,
                              NavigationMap.NavAvatarMode.NAM_MAP_MODE, NavigationMode.NON_NAVIGATION, true,
                              RecalcOnCallState.class.getSimpleName(), MapSettings.CameraTransit.NONE));
    }

    public NavuiState doTransition(final Transition transition)
    {
        NavuiState newState = this;
        // Switching on an enum dereferences the transition, so null throws NullPointerException
        // rather than the IllegalStateException from default.
        switch (transition)
        {
            case TapMiniMap:
                newState = new NavigationState(this);
                break;
            case SwipeUpFromList:
                newState = new NavigationListState(this);
                break;
            case Arrival:
                newState = new ArrivalState(this);
                break;
            // Returns getFormerState() directly; no new object is created.
            case BackPressed:
                newState = this.getFormerState();
                break;
            case SwitchToPedestrian:
                newState = new PedestrianNavigationState(this);
                break;
            // SwitchToVehicle keeps the current instance, while SwitchToPedestrian builds a
            // pedestrian navigation state.
            case SwitchToVehicle:
                break;
            case DetourReceived:
                newState = new DetourRTSState(this);
                break;
            default:
                throw new IllegalStateException("No target state found, current state:" + this.getState() +
                                                "  Transition:" + transition);
        }
        return newState;
    }

    public List<WidgetID> getActiveWidget()
    {
        // Twelve widgets in a fixed-size list. The list has DETOUR_RETRY and TRIP_OVERVIEW_HEADER
        // but not ERROR_HANDLE or NAV_RETRY.
        return Arrays.asList(WidgetID.NO_GPS, WidgetID.ANNOUNCER, WidgetID.NAV_FOOTER, WidgetID.NAV_LOADING_FOOTER,
                             WidgetID.MAP, WidgetID.OVERFLOW_MENU, WidgetID.MINI_MAP_LOCATEME,
                             WidgetID.TRIP_OVERVIEW_HEADER, WidgetID.NAVIGATION_LIST, WidgetID.RECALC_ON_CALL_TEXT,
                             WidgetID.DETOUR_RETRY, WidgetID.BACKGROUND_HANDLE);
    }

    @Override
    public MenuKey[] getMenuItems()
    {
        // Offers only Detour, in a new array on each call.
        return new MenuKey[] {MenuKey.Detour};
    }
}
