/*
 * Supplies a route details list state for route planning. Its map settings and widgets are
 * borrowed from a neighbouring state when one exists. Otherwise it uses its own plan route
 * defaults.
 */
package com.evridor.navigation.widget.internal.state;

import com.evridor.navigation.widget.NavigationMap;
import com.evridor.navigation.widget.internal.MapSettings;
import com.evridor.navigation.widget.internal.WidgetID;
import com.evridor.navigation.widget.map.NavPolyline.NavigationMode;

import java.util.Arrays;
import java.util.List;

/**
 * This state class applies the same rule as {@link RouteDetailsListState} if the former state is not null, but
 * falls back to its own plan route settings and widgets if the former state is not set.
 * 
 */
public class PlanRouteDetailsListState extends NavuiStateBase
{
    public PlanRouteDetailsListState(final NavuiState state)
    {
        // The settings must be computed in a static helper because they depend on the constructor
        // argument before super runs.
        super(state, State.PlanRouteDetailsListState, generateMapSettings(state));
    }

    private static MapSettings generateMapSettings(final NavuiState state)
    {
        // When a state is given, its settings are copied with the same identity but
        // CameraTransit.REMAIN. When the state is null, a standalone configuration is built for
        // multiple routes, with NAVIGATION_MODE NON_NAVIGATION and this class as identity. The
        // null check must come first, since state.getMapSetting() would otherwise throw.
        return (null != state) ? new MapSettings(state.getMapSetting(), state.getMapSetting().getIdentity(),
                                                 MapSettings.CameraTransit.REMAIN) : new MapSettings(
                false, false, false, false, MapSettings.ZoomingToAllType.ZOOMING_FOR_MULTIPLE_ROUTES,
                NavigationMap.NavAvatarMode.NAM_MAP_MODE, NavigationMode.NON_NAVIGATION, false,
                PlanRouteDetailsListState.class.getSimpleName(), MapSettings.CameraTransit.REMAIN);
    }

    public NavuiState doTransition(final Transition transition)
    {
        NavuiState newState;

        // Both BackPressed and SwipeDownFromList go to getFormerState(). All other transitions
        // throw.
        if (Transition.BackPressed == transition)
        {
            newState = this.getFormerState();
        }
        else if (Transition.SwipeDownFromList == transition)
        {
            newState = this.getFormerState();
        }
        else
        {
            throw new IllegalStateException("No target state found, current state:" + this.getState() +
                                            "  Transition:" + transition);
        }
        return newState;
    }

    /**
     * Checks getFormerState() rather than the constructor argument. For example, if it returns a
     * PlanRouteState, the result is that state's ten widgets. If it is null, the fallback is a
     * seven-widget fixed-size list.
     */
    public List<WidgetID> getActiveWidget()
    {
        // don't show the mini map/ header now
        return (null != this.getFormerState()) ? this.getFormerState().getActiveWidget() : Arrays.asList(new WidgetID[] {
                WidgetID.ERROR_HANDLE, WidgetID.NAV_RETRY, WidgetID.ANNOUNCER, WidgetID.PLAN_ROUTE_FOOTER,
                WidgetID.MAP, WidgetID.OVERFLOW_MENU, WidgetID.PLAN_ROUTE_DETAILS_LIST });
    }

}
