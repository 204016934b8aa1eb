/*
 * Defines the starting-navigation step of the UI state machine, which maps to the public
 * STARTING_NAVIGATION state with no lifecycle state. The constructor fixes its map settings, and
 * doTransition moves on to vehicle or pedestrian navigation.
 */
package com.evridor.navigation.widget.internal.state;

import com.evridor.navigation.widget.NavigationMap.NavAvatarMode;
import com.evridor.navigation.widget.internal.MapSettings;
import com.evridor.navigation.widget.internal.MapSettings.ZoomingToAllType;
import com.evridor.navigation.widget.internal.WidgetID;
import com.evridor.navigation.widget.map.NavPolyline.NavigationMode;

import java.util.Arrays;
import java.util.List;

public class StartingNavState extends NavuiStateBase {

    public StartingNavState(final NavuiState formerState) {
        // All boolean flags are false, zoom-to-all is off, the avatar is in map mode and the route
        // line uses non-navigation mode.
        super(formerState, State.StartingNavState, new MapSettings(
                false,
                false,
                false,
                false,
                ZoomingToAllType.ZOOM_NONE,
                NavAvatarMode.NAM_MAP_MODE,
                NavigationMode.NON_NAVIGATION,
                false
                )
        );
    }

    @Override
    public List<WidgetID> getActiveWidget() {
        // Arrays.asList returns a fixed-size list over a new array on each call, so callers can't
        // add or remove widgets through it.
        return Arrays.asList(new WidgetID[]{WidgetID.NO_GPS,
                            WidgetID.ERROR_HANDLE,
                            WidgetID.NAV_RETRY,
                            WidgetID.ANNOUNCER,
                            WidgetID.ROUTE_SELECT_FOOTER,
                            WidgetID.STARTINGNAV_FOOTER,
                            WidgetID.ROUTE_SELECT_HEADER,
                            WidgetID.ROUTE_DETAILS_LIST,
                            WidgetID.MAP
                            });
    }

    @Override
    public NavuiState doTransition(final Transition transition) {
        NavuiState navuiState;
        // The new state receives this one as its former state. Any other transition, including
        // null, reaches the else branch and throws.
        if (transition == Transition.StartNav) {
            navuiState = new NavigationState(this);
        } else if (transition == Transition.StartPedestrianNav) {
            navuiState = new PedestrianNavigationState(this);
        } else {
            throw new IllegalStateException("No target state found, current state:"
                    + getState() + "  Transition:" + transition);
        }

        return navuiState;
    }
}
