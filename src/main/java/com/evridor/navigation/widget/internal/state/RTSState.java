/*
 * Models the route selection screen that shows multiple routes before navigation begins. It can
 * start navigation, enter the enhanced startup, or open the route details list. Repeating
 * InitWithMultipleRoutes keeps the same instance, so a new route set does not replace the state
 * object.
 */
package com.evridor.navigation.widget.internal.state;

import com.evridor.navigation.widget.NavigationMap;
import com.evridor.navigation.widget.internal.MapSettings;
import com.evridor.navigation.widget.internal.WidgetID;
import com.evridor.navigation.widget.map.NavPolyline.NavigationMode;

import java.util.Arrays;
import java.util.List;

public class RTSState extends NavuiStateBase
{

    public RTSState(final NavuiState state)
    {
        super(state, State.RTSState, new MapSettings(false, false, false, false,
                                                     MapSettings.ZoomingToAllType.ZOOMING_FOR_MULTIPLE_ROUTES,
                                                     NavigationMap.NavAvatarMode.NAM_MAP_MODE,
                                                     NavigationMode.NON_NAVIGATION, true,
                                                     RTSState.class.getSimpleName(), MapSettings.CameraTransit.NONE));
    }

    public NavuiState doTransition(final Transition transition)
    {
        // StartingNav is tested in its own if before the chain, but it returns immediately, so the
        // order does not change the outcome.
        if (transition == Transition.StartingNav)
        {
            return new StartingNavState(this);
        }

        // If InitWithMultipleRoutes matches, the branch does nothing and control falls through to
        // return this.
        if (transition == Transition.SwipeUpFromList)
        {
            return new RouteDetailsListState(this);
        }
        else if (transition == Transition.InitWithMultipleRoutes)
        {
            // no state change here
        }
        else if (transition == Transition.EnhancedNavStartup)
        {
            return new EnhancedNavStartupState(this);
        }
        else
        {
            // Any other transition, null included, throws instead of reaching the final return.
            throw new IllegalStateException("No target state found, current state:" + this.getState() +
                                            "  Transition:" + transition);
        }

        return this;
    }

    public List<WidgetID> getActiveWidget()
    {
        // Twelve widgets, including PREFETCH and ALERT, which the route details list fallback does
        // not have.
        return Arrays.asList(new WidgetID[] { WidgetID.ERROR_HANDLE, WidgetID.NAV_RETRY,
                WidgetID.ROUTE_SELECT_FOOTER, WidgetID.NAV_LOADING_FOOTER, WidgetID.ROUTE_SELECT_HEADER,
                WidgetID.ANNOUNCER, WidgetID.OVERFLOW_MENU, WidgetID.MAP, WidgetID.MINI_MAP_RTS,
                WidgetID.ROUTE_DETAILS_LIST, WidgetID.PREFETCH, WidgetID.ALERT });
    }

}
