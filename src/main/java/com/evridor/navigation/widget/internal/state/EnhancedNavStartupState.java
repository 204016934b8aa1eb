/*
 * Represents startup straight into a single previewed route. The map zooms to fit that one route
 * with no camera transit. doTransition picks the next state through an if chain on the transition:
 * two kinds of guidance, going back, or the route list. Anything else throws.
 */
package com.evridor.navigation.widget.internal.state;

import com.evridor.navigation.widget.NavigationMap;
import com.evridor.navigation.widget.internal.MapSettings;
import com.evridor.navigation.widget.internal.WidgetID;
import com.evridor.navigation.widget.map.NavPolyline.NavigationMode;

import java.util.Arrays;
import java.util.List;

/**
 * Represents states when App startup with Enhanced Navigation
 * 
 */
public class EnhancedNavStartupState extends NavuiStateBase {

	public EnhancedNavStartupState(NavuiState formerState) {
		super(
				formerState,
				State.EnhancedNavStartupState,
				new MapSettings(
						false,
						false,
						false,
						false,
						MapSettings.ZoomingToAllType.ZOOM_TO_FIT_SINGLE_ROUTE,
						NavigationMap.NavAvatarMode.NAM_MAP_MODE,
						NavigationMode.NON_NAVIGATION, true,
						EnhancedNavStartupState.class.getSimpleName(),
						MapSettings.CameraTransit.NONE));
	}

	@Override
	public NavuiState doTransition(Transition trans) {
		NavuiState target;
		if (trans == Transition.StartNav) {
			target = new NavigationState(this);
		} else if (trans == Transition.StartPedestrianNav) {
			target = new PedestrianNavigationState(this);
		} else if (trans == Transition.BackPressed) {
			// Back hands out getFormerState() instead of constructing a new state, unlike the
			// other branches.
			target = getFormerState();
		} else if (trans == Transition.SwipeUpFromList) {
			// Swiping the list up opens RouteDetailsListState with this state as its predecessor.
			target = new RouteDetailsListState(this);
		} else {
			// Any other transition, for example ResumeNav, is rejected with an
			// IllegalStateException naming state and transition.
			throw new IllegalStateException(
					"No target state found, current state:" + getState()
							+ "  Transition:" + trans);
		}
		return target;
	}

	@Override
	public List<WidgetID> getActiveWidget() {
		return Arrays.asList(WidgetID.NO_GPS, WidgetID.ERROR_HANDLE,
				WidgetID.NAV_RETRY, WidgetID.ANNOUNCER, WidgetID.MAP,
				WidgetID.UNCERTAINMAP_HEADER, WidgetID.ALERT,
				WidgetID.ROUTE_SELECT_FOOTER, WidgetID.ROUTE_DETAILS_LIST,
				WidgetID.OVERFLOW_MENU, WidgetID.MINI_MAP_OVERVIEW);
	}

}
