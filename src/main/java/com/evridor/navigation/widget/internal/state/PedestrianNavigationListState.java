/*
 * Models the pedestrian navigation list screen, the walking counterpart to NavigationListState. It
 * takes its map settings and widgets from the state that opened it, returns to that state on back
 * or swipe-down, and switches to a vehicle list on SwitchToVehicle. An if-else chain takes the
 * place of the switch used by the vehicle states, and any unmatched event, including
 * DetourReceived, throws IllegalStateException.
 */
package com.evridor.navigation.widget.internal.state;

import com.evridor.navigation.widget.NavigationMap;
import com.evridor.navigation.widget.internal.MapSettings;
import com.evridor.navigation.widget.internal.WidgetID;
import com.evridor.navigation.widget.map.NavPolyline.NavigationMode;

import java.util.Arrays;
import java.util.List;

/**
 * This state is for displaying the NavigationList widget. All widgets on the driving state except:
 * 1. NavigationList
 * 2. Recalc
 * are hidden.
 */
public class PedestrianNavigationListState extends NavuiStateBase {

    public PedestrianNavigationListState(NavuiState formerState) {
        super(formerState, State.PedestrianNavigationListState, generateMapSettings(formerState));
    }

    private static MapSettings generateMapSettings(NavuiState formerState) {
        // Without an opener, the fixed settings match the vehicle list's except for PEDESTRIAN
        // mode. With one, the opener's settings and identity are passed with CameraTransit.REMAIN.
        return (formerState == null) ? new MapSettings(false, false, false, false,
                MapSettings.ZoomingToAllType.ZOOM_NONE, NavigationMap.NavAvatarMode.NAM_NONE,
                NavigationMode.PEDESTRIAN, false, null, MapSettings.CameraTransit.REMAIN)
                : new MapSettings(formerState.getMapSetting(), formerState
                        .getMapSetting().getIdentity(), MapSettings.CameraTransit.REMAIN);
    }

    @Override
    public NavuiState doTransition(Transition transition) {
        NavuiState targetState = this;
        if (Transition.BackPressed == transition) {
            targetState = getFormerState();
        } else if (Transition.SwipeDownFromList == transition) {
            targetState = getFormerState();
        } else if (Transition.SwitchToVehicle == transition) {
            // A vehicle NavigationState with no former state is created as the new list's opener,
            // so going back from that list goes to vehicle navigation, not to this list.
            targetState = new NavigationListState(new NavigationState(null));
        } else if (Transition.SwitchToPedestrian == transition) {
            //nothing to do
        } else if (Transition.Arrival == transition) {
            targetState = new ArrivalState(this);
        } else {
            throw new IllegalStateException("No target state found, current state:"
                    + getState() + "  Transition:" + transition);
        }
        return targetState;
    }

    @Override
    public List getActiveWidget() {
        return getFormerState() != null ? getFormerState().getActiveWidget()
                : Arrays.asList(WidgetID.PED_RECALC, WidgetID.ERROR_HANDLE,
                        WidgetID.NAV_RETRY, WidgetID.ANNOUNCER, WidgetID.NAV_FOOTER, WidgetID.NAV_LOADING_FOOTER,
                        WidgetID.MAP, WidgetID.OVERFLOW_MENU, WidgetID.NAVIGATION_LIST);
    }

    @Override
    public MenuKey[] getMenuItems() {
        // Offers Recalc where the vehicle states offer Detour.
        return new MenuKey[] {
            MenuKey.Recalc
        };
    }
}
