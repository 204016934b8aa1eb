/*
 * Models the state while a navigation request is pending. It waits for the outcome, then moves to
 * starting navigation, to route selection when several routes arrive, or to the enhanced startup.
 */
package com.evridor.navigation.widget.internal.state;

import com.evridor.navigation.widget.NavigationMap;
import com.evridor.navigation.widget.internal.MapSettings;
import com.evridor.navigation.widget.internal.WidgetID;
import com.evridor.navigation.widget.map.NavPolyline.NavigationMode;

import java.util.Arrays;
import java.util.List;

public class RequestNavState extends NavuiStateBase
{

    public RequestNavState(final NavuiState state)
    {
        // Uses the eight-argument MapSettings constructor, which passes no identity or camera
        // transit, with ZOOM_NONE and NON_NAVIGATION mode.
        super(state, State.RequestNavState, new MapSettings(false, false, false, false,
                                                            MapSettings.ZoomingToAllType.ZOOM_NONE,
                                                            NavigationMap.NavAvatarMode.NAM_MAP_MODE,
                                                            NavigationMode.NON_NAVIGATION, false));
    }

    public NavuiState doTransition(final Transition transition)
    {
        NavuiState newState;

        // Each accepted transition builds a new state with this as its argument, so this state
        // never returns itself.
        if (transition == Transition.StartingNav)
        {
            newState = new StartingNavState(this);
        }
        else if (transition == Transition.InitWithMultipleRoutes)
        {
            newState = new RTSState(this);
        }
        else if (transition == Transition.EnhancedNavStartup)
        {
            newState = new EnhancedNavStartupState(this);
        }
        else
        {
            // Any other transition, including BackPressed or null, throws.
            throw new IllegalStateException("No target state found, current state:" + this.getState() +
                                            "  Transition:" + transition);
        }

        return newState;
    }

    public List<WidgetID> getActiveWidget()
    {
        // Seven widgets, including REQUEST_FOOTER and NO_GPS_TIME_OUT, in a fixed-size list.
        return Arrays.asList(new WidgetID[] { WidgetID.ERROR_HANDLE, WidgetID.NAV_RETRY, WidgetID.REQUEST_FOOTER,
                WidgetID.ANNOUNCER, WidgetID.MAP, WidgetID.PREFETCH, WidgetID.NO_GPS_TIME_OUT, });
    }

}
