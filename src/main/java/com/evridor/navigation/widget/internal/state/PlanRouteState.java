/*
 * Models the plan route screen, reached after multiple routes are initialised for route planning.
 * The map settings are fixed for the lifetime of the state. The only way out is swiping up to the
 * plan route details list.
 */
package com.evridor.navigation.widget.internal.state;

import com.evridor.navigation.widget.NavigationMap;
import com.evridor.navigation.widget.internal.MapSettings;
import com.evridor.navigation.widget.internal.WidgetID;
import com.evridor.navigation.widget.map.NavPolyline.NavigationMode;

import java.util.Arrays;
import java.util.List;

/**
 * This state is a mix of Route Select and Route details state. It has the route select header together with the plan
 * route footer.
 * 
 */
public class PlanRouteState extends NavuiStateBase
{

    public PlanRouteState(final NavuiState state)
    {
        // The settings use ZOOMING_FOR_MULTIPLE_ROUTES with the NAM_MAP_MODE avatar and
        // NON_NAVIGATION mode. The identity is this class's simple name, with no camera transit.
        super(state, State.PlanRouteState, new MapSettings(false, false, false, false,
                                                           MapSettings.ZoomingToAllType.ZOOMING_FOR_MULTIPLE_ROUTES,
                                                           NavigationMap.NavAvatarMode.NAM_MAP_MODE,
                                                           NavigationMode.NON_NAVIGATION, true,
                                                           PlanRouteState.class.getSimpleName(),
                                                           MapSettings.CameraTransit.NONE));
    }

    public NavuiState doTransition(final Transition transition)
    {
        // Passing this into PlanRouteDetailsListState lets that state copy these map settings and,
        // through getFormerState(), reuse this widget list.
        if (transition == Transition.SwipeUpFromList)
        {
            return new PlanRouteDetailsListState(this);
        }

        // Every other transition, including BackPressed and null, throws.
        throw new IllegalStateException("No target state found, current state:" + this.getState() +
                                        "  Transition:" + transition);
    }

    public List<WidgetID> getActiveWidget()
    {
        // Ten widgets that pair ROUTE_SELECT_HEADER with PLAN_ROUTE_FOOTER, in a fixed-size list
        // built on each call.
        return Arrays.asList(new WidgetID[] { WidgetID.ERROR_HANDLE, WidgetID.NAV_RETRY,
                WidgetID.PLAN_ROUTE_FOOTER, WidgetID.NAV_LOADING_FOOTER, WidgetID.ROUTE_SELECT_HEADER,
                WidgetID.ANNOUNCER, WidgetID.OVERFLOW_MENU, WidgetID.MAP, WidgetID.MINI_MAP_RTS,
                WidgetID.PLAN_ROUTE_DETAILS_LIST });
    }

}
