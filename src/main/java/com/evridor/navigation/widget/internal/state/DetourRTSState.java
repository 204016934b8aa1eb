/*
 * Models the screen where a detour route is offered next to the current one. The map zooms to show
 * several routes in non-navigation polyline mode, with a TEMPORARY camera transit. doTransition
 * maps each event to a new state object and passes this state, or for the list view its former
 * state, as that object's predecessor. Transitions not listed throw IllegalStateException.
 */
package com.evridor.navigation.widget.internal.state;

import com.evridor.navigation.widget.NavigationMap;
import com.evridor.navigation.widget.internal.MapSettings;
import com.evridor.navigation.widget.internal.WidgetID;
import com.evridor.navigation.widget.map.NavPolyline.NavigationMode;

import java.util.Arrays;
import java.util.List;

/**
 * In this state, MTK and toolkit client both need to make a choice with
 * upcoming operation.
 * 
 * 
 */
public class DetourRTSState extends NavuiStateBase {

	public DetourRTSState(NavuiState formerState) {
		super(formerState, State.DetourRTSState, new MapSettings(true, false, false,
				false, MapSettings.ZoomingToAllType.ZOOMING_FOR_MULTIPLE_ROUTES,
				NavigationMap.NavAvatarMode.NAM_MAP_MODE,
				NavigationMode.NON_NAVIGATION, true,
				DetourRTSState.class.getSimpleName(),
				MapSettings.CameraTransit.TEMPORARY));
	}

	@Override
	public NavuiState doTransition(Transition trans) {
		NavuiStateBase target;
		switch (trans) {
		case StartingNav: {
			target = new DetourStartingState(this);
			break;
		}
		case SwipeUpFromList: {
			// Passes on this state's former state, map setting and widget list, so the list view
			// keeps the same camera setup and widgets. Swiping back down later rebuilds
			// DetourRTSState from that same former state.
			target = new DetourRouteDetailsListState(getFormerState(),
					getMapSetting(), getActiveWidget());
			break;
		}
		// Cancelling, a route update, a mini map tap and resume all drop the detour choice and go
		// to NavigationState.
		case CancelDetourRTS:
		case RouteUpdating:
		case TapMiniMap:
		case ResumeNav: {
			target = new NavigationState(this);
			break;
		}
		case Arrival: {
			target = new ArrivalState(this);
			break;
		}
		// Back also builds a new NavigationState instead of returning the former state.
		case BackPressed: {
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
		return Arrays.asList(WidgetID.NO_GPS, WidgetID.ERROR_HANDLE,
				WidgetID.NAV_RETRY, WidgetID.DETOUR_ROUTE_SELECT_FOOTER,
				WidgetID.DETOUR_ROUTE_SELECT_HEADER, WidgetID.ANNOUNCER,
				WidgetID.OVERFLOW_MENU, WidgetID.MAP,
				WidgetID.MINI_MAP_LOCATEME, WidgetID.MINI_MAP_RTS,
				WidgetID.DETOUR_ROUTE_DETAILS_LIST,
				WidgetID.BACKGROUND_HANDLE);
	}

}
