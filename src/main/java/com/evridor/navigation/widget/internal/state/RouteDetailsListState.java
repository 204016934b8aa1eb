/*
 * Supplies the route details list shown over route selection. Its map settings and widgets are
 * borrowed from a neighbouring state when one exists, with its own defaults otherwise. Unlike the
 * plan route variant, it can also start navigation directly from the list.
 */
package com.evridor.navigation.widget.internal.state;

import com.evridor.navigation.widget.NavigationMap;
import com.evridor.navigation.widget.internal.MapSettings;
import com.evridor.navigation.widget.internal.WidgetID;
import com.evridor.navigation.widget.map.NavPolyline.NavigationMode;

import java.util.Arrays;
import java.util.List;

public class RouteDetailsListState extends NavuiStateBase
{
    public RouteDetailsListState(final NavuiState state)
    {
        super(state, State.RouteDetailsListState, generateMapSettings(state));
    }

    private static MapSettings generateMapSettings(final NavuiState state)
    {
        // With a state given, copies that state's settings and identity but sets
        // CameraTransit.REMAIN. A null state instead builds multiple-route defaults named after
        // this class. The null test must run first, since state.getMapSetting() is dereferenced.
        return (null != state) ? new MapSettings(state.getMapSetting(), state.getMapSetting().getIdentity(),
                                                 MapSettings.CameraTransit.REMAIN) : new MapSettings(
                false, false, false, false, MapSettings.ZoomingToAllType.ZOOMING_FOR_MULTIPLE_ROUTES,
                NavigationMap.NavAvatarMode.NAM_MAP_MODE, NavigationMode.NON_NAVIGATION, false,
                RouteDetailsListState.class.getSimpleName(), MapSettings.CameraTransit.REMAIN);
    }

    public NavuiState doTransition(final Transition transition)
    {
        NavuiState newState;
        // BackPressed and SwipeDownFromList both return getFormerState(). StartingNav and
        // EnhancedNavStartup build new states.
        if (Transition.BackPressed == transition)
        {
            newState = this.getFormerState();
        }
        else if (Transition.SwipeDownFromList == transition)
        {
            newState = this.getFormerState();
        }
        else if (Transition.StartingNav == transition)
        {
            // Starting here passes this list state, not the route selection state, as the new
            // state's argument.
            newState = new StartingNavState(this);
        }
        else if (transition == Transition.EnhancedNavStartup)
        {
            newState = new EnhancedNavStartupState(this);
        }
        else
        {
            throw new IllegalStateException("No target state found, current state:" + this.getState() +
                                            "  Transition:" + transition);
        }
        return newState;
    }

    /**
     * The result depends on getFormerState(), not on the constructor argument. For example, if it
     * returns an RTSState, the list holds that state's twelve widgets. If it is null, the
     * eight-widget fallback is used.
     */
    public List<WidgetID> getActiveWidget()
    {
        // don't show the mini map/ header now
        return (null != this.getFormerState()) ? this.getFormerState().getActiveWidget() : Arrays.asList(new WidgetID[] {
                WidgetID.ERROR_HANDLE, WidgetID.NAV_RETRY, WidgetID.ANNOUNCER, WidgetID.ROUTE_SELECT_FOOTER,
                WidgetID.NAV_LOADING_FOOTER, WidgetID.MAP, WidgetID.OVERFLOW_MENU, WidgetID.ROUTE_DETAILS_LIST });
    }

}
