/*
 * Covers the short span after a detour route has been chosen and before guidance resumes. It uses
 * no zooming, map avatar mode and the non-navigation polyline mode. Only StartNav is accepted, and
 * it leads to NavigationState. Any other transition throws IllegalStateException naming this state
 * and the transition.
 */
package com.evridor.navigation.widget.internal.state;

import com.evridor.navigation.widget.NavigationMap;
import com.evridor.navigation.widget.internal.MapSettings;
import com.evridor.navigation.widget.internal.WidgetID;
import com.evridor.navigation.widget.map.NavPolyline.NavigationMode;

import java.util.Arrays;
import java.util.List;

/**
 * In this state, toolkit client has made a choice of the detour route , MTK and
 * client both need to make a choice with upcoming operation.
 * 
 * 
 */
public class DetourStartingState extends NavuiStateBase {

	public DetourStartingState(NavuiState formerState) {
		super(formerState, State.DetourStartingState, new MapSettings(false, false, false, 
				false, MapSettings.ZoomingToAllType.ZOOM_NONE,
				NavigationMap.NavAvatarMode.NAM_MAP_MODE, NavigationMode.NON_NAVIGATION,
				false));
	}

	@Override
	public NavuiState doTransition(Transition trans) {
		NavuiState target;
		switch (trans) {
		case StartNav: {
			target = new NavigationState(this);
			break;
		}
		default: {
			throw new IllegalStateException(
					"No target state found, current state:" + getState()
							+ "  Transition:" + trans);
		}
		}
		return target;
	}

	@Override
	public List<WidgetID> getActiveWidget() {
		// Shows both the route select footer and the detour starting footer, plus the details
		// list, while the switch to navigation is pending.
		return Arrays.asList(WidgetID.ANNOUNCER, WidgetID.NO_GPS,
				WidgetID.ERROR_HANDLE, WidgetID.NAV_RETRY,
				WidgetID.DETOUR_ROUTE_SELECT_FOOTER,
				WidgetID.DETOUR_STARTING_FOOTER,
				WidgetID.DETOUR_ROUTE_SELECT_HEADER,
				WidgetID.OVERFLOW_MENU, WidgetID.MAP, WidgetID.DETOUR_ROUTE_DETAILS_LIST,
				WidgetID.BACKGROUND_HANDLE);
	}

}
