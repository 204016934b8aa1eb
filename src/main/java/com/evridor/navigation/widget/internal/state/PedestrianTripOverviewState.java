/*
 * Models the pedestrian trip overview screen, where the map is framed to fit a single route. It
 * combines fixed map settings, a transition table and a widget list. Unlike the unlocked
 * pedestrian state, BackPressed is accepted here and returns getFormerState() instead of building
 * a new object. SwitchToPedestrian keeps the current instance.
 */
package com.evridor.navigation.widget.internal.state;

import com.evridor.navigation.widget.NavigationMap;
import com.evridor.navigation.widget.internal.MapSettings;
import com.evridor.navigation.widget.internal.WidgetID;
import com.evridor.navigation.widget.map.NavPolyline.NavigationMode;

import java.util.Arrays;
import java.util.List;

public class PedestrianTripOverviewState extends NavuiStateBase
{

    public PedestrianTripOverviewState(final NavuiState state)
    {
        // The settings use ZOOM_TO_FIT_SINGLE_ROUTE with the NAM_MAP_MODE avatar, still in
        // PEDESTRIAN navigation mode. The identity is this class's simple name, with no camera
        // transit.
        super(state, State.PedestrianTripOverviewState,
              new MapSettings(false, false, false, false, MapSettings.ZoomingToAllType.ZOOM_TO_FIT_SINGLE_ROUTE,
                              NavigationMap.NavAvatarMode.NAM_MAP_MODE, NavigationMode.PEDESTRIAN, true,
                              PedestrianTripOverviewState.class.getSimpleName(), MapSettings.CameraTransit.NONE));
    }

    public NavuiState doTransition(Transition transition)
    {
        // Defaults to this, so the SwitchToPedestrian branch, which assigns nothing, returns the
        // current instance.
        NavuiState newState = this;

        if (transition == Transition.TapMiniMap)
        {
            newState = new PedestrianNavigationState(this);
        }
        else if (transition == Transition.SwipeUpFromList)
        {
            newState = new PedestrianNavigationListState(this);
        }
        else if (transition == Transition.Arrival)
        {
            newState = new ArrivalState(this);
        }
        else if (transition == Transition.BackPressed)
        {
            // No new state is created here; whatever getFormerState() returns becomes the next
            // state.
            newState = this.getFormerState();
        }
        else if (Transition.SwitchToVehicle == transition)
        {
            newState = new NavigationState(this);
        }
        else if (Transition.SwitchToPedestrian == transition)
        {
            // Bypass the transition - stay in the current state
        }
        else
        {
            // Transitions outside the six handled above, such as RecalcOnCall or EnterLookAhead,
            // throw. A null transition throws here too.
            throw new IllegalStateException("No target state found, current state:" + this.getState() +
                                            "  Transition:" + transition);
        }

        return newState;
    }

    public List<WidgetID> getActiveWidget()
    {
        // Fifteen widgets in a fixed-size list. The middle group (locate-me mini map, overview
        // mini map and trip overview header) replaces the maneuver widgets and unlocked mini map
        // of the unlocked pedestrian state.
        return Arrays.asList(new WidgetID[] {
                WidgetID.PED_RECALC,
                WidgetID.NO_GPS,
                WidgetID.ERROR_HANDLE,
                WidgetID.NAV_RETRY,
                WidgetID.ANNOUNCER,
                WidgetID.NAV_FOOTER,
                WidgetID.NAV_LOADING_FOOTER,
                WidgetID.MAP,
                WidgetID.OVERFLOW_MENU,

                WidgetID.MINI_MAP_LOCATEME,
                WidgetID.MINI_MAP_OVERVIEW,
                WidgetID.PEDESTRIAN_TRIP_OVERVIEW_HEADER,

                WidgetID.NAVIGATION_LIST,
                WidgetID.RECALC_ON_CALL_TEXT,
                WidgetID.BACKGROUND_HANDLE,
                });
    }

    @Override
    public MenuKey[] getMenuItems()
    {
        // Offers only Recalc, in a fresh array on each call.
        return new MenuKey[] {MenuKey.Recalc};
    }

}
