/*
 * Models the pending request for a planned route. Its only transition, InitWithMultipleRoutes,
 * leads to the plan route screen. Anything else is rejected.
 */
package com.evridor.navigation.widget.internal.state;

import com.evridor.navigation.widget.NavigationMap;
import com.evridor.navigation.widget.internal.MapSettings;
import com.evridor.navigation.widget.internal.WidgetID;
import com.evridor.navigation.widget.map.NavPolyline.NavigationMode;

import java.util.Arrays;
import java.util.List;

public class RequestPlanRouteState extends NavuiStateBase
{

    public RequestPlanRouteState(final NavuiState state)
    {
        // Built with the eight-argument MapSettings constructor: ZOOM_NONE, the NAM_MAP_MODE
        // avatar and NON_NAVIGATION mode.
        super(state, State.RequestPlanRouteState, new MapSettings(false, false, false, false,
                                                                  MapSettings.ZoomingToAllType.ZOOM_NONE,
                                                                  NavigationMap.NavAvatarMode.NAM_MAP_MODE,
                                                                  NavigationMode.NON_NAVIGATION, false));
    }

    public NavuiState doTransition(final Transition transition)
    {
        // Unlike RequestNavState, which sends this transition to RTSState, this one sends it to
        // PlanRouteState.
        if (transition == Transition.InitWithMultipleRoutes)
        {
            return new PlanRouteState(this);
        }

        throw new IllegalStateException("No target state found, current state:" + this.getState() +
                                        "  Transition:" + transition);
    }

    public List<WidgetID> getActiveWidget()
    {
        // The same widgets as RequestNavState minus PREFETCH, six in all.
        return Arrays.asList(new WidgetID[] { WidgetID.ERROR_HANDLE, WidgetID.NAV_RETRY, WidgetID.REQUEST_FOOTER,
                WidgetID.ANNOUNCER, WidgetID.MAP, WidgetID.NO_GPS_TIME_OUT, });
    }

}
