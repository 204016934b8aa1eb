/*
 * Models the pedestrian navigation screen with the mini map unlocked, as one node of a navigation
 * UI state machine. The constructor fixes the map settings for the state's lifetime. The state
 * then answers three questions: which state a transition leads to, which widgets are active, and
 * which menu entries are offered. Each accepted transition either returns this same instance or
 * builds a new state that receives this one as its constructor argument.
 */
package com.evridor.navigation.widget.internal.state;

import com.evridor.navigation.widget.NavigationMap;
import com.evridor.navigation.widget.internal.MapSettings;
import com.evridor.navigation.widget.internal.WidgetID;
import com.evridor.navigation.widget.map.NavPolyline.NavigationMode;

import java.util.Arrays;
import java.util.List;

public class PedestrianNavigationUnlockedState extends NavuiStateBase
{
    public PedestrianNavigationUnlockedState(final NavuiState state)
    {
        // The settings take this class's simple name as their identity and request ZOOM_NONE with
        // CameraTransit.NONE. Unlike the pedestrian trip overview, they use NAM_NAV_MODE for the
        // avatar.
        super(state, State.PedestrianNavigationUnlockedState,
              new MapSettings(false, true, false, true, MapSettings.ZoomingToAllType.ZOOM_NONE,
                              NavigationMap.NavAvatarMode.NAM_NAV_MODE, NavigationMode.PEDESTRIAN, true,
                              PedestrianNavigationUnlockedState.class.getSimpleName(), MapSettings.CameraTransit.NONE));
    }

    public NavuiState doTransition(Transition transition)
    {
        // Starts as this so that SwitchToPedestrian, whose branch sets nothing, hands back the
        // same instance. Every other accepted transition replaces it with a fresh state.
        NavuiState newState = this;
        if (transition == Transition.TapMiniMap)
        {
            newState = new PedestrianNavigationState(this);
        }
        else if (Transition.SwipeUpFromList == transition)
        {
            newState = new PedestrianNavigationListState(this);
        }
        else if (Transition.Arrival == transition)
        {
            newState = new ArrivalState(this);
        }
        else if (Transition.SwitchToVehicle == transition)
        {
            newState = new NavigationState(this);
        }
        else if (Transition.SwitchToPedestrian == transition)
        {
            // stay in the current state
        }
        else if (Transition.RecalcOnCall == transition)
        {
            newState = new RecalcOnCallState(this);
        }
        else if (Transition.EnterLookAhead == transition)
        {
            newState = new LookAheadState(this);
        }
        else
        {
            // Any transition not matched above, including BackPressed, ends here. A null
            // transition matches no branch and also throws, with "null" in the message.
            throw new IllegalStateException("No target state found, current state:" + this.getState() +
                                            "  Transition:" + transition);
        }

        return newState;
    }

    public List<WidgetID> getActiveWidget()
    {
        // Arrays.asList returns a fixed-size list built anew on each call, so callers cannot add
        // or remove widgets. This set carries NEXT_MANEUVER, STACKED_MANEUVER and
        // MINI_MAP_UNLOCKED, none of which the pedestrian trip overview shows.
        return Arrays.asList(WidgetID.PED_RECALC, WidgetID.NO_GPS, WidgetID.ERROR_HANDLE, WidgetID.NAV_RETRY,
                             WidgetID.NEXT_MANEUVER, WidgetID.ANNOUNCER, WidgetID.NAV_FOOTER, WidgetID.NAV_LOADING_FOOTER,
                             WidgetID.MAP, WidgetID.OVERFLOW_MENU, WidgetID.STACKED_MANEUVER, WidgetID.MINI_MAP_UNLOCKED,
                             WidgetID.NAVIGATION_LIST, WidgetID.RECALC_ON_CALL_TEXT, WidgetID.BACKGROUND_HANDLE);
    }

    @Override
    public MenuKey[] getMenuItems()
    {
        // A new array is built on each call, so a caller that edits it does not change what later
        // calls return.
        return new MenuKey[] {MenuKey.Recalc};
    }
}
