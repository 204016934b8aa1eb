/*
 * Shows the detour routes as a details list above the map. It keeps the camera where it was: the
 * map setting is always copied or created with CameraTransit.REMAIN. Back or swipe down rebuilds
 * DetourRTSState from this state's former state. Starting, route updates, resume and arrival move
 * on to the matching states, and any other transition throws.
 */
package com.evridor.navigation.widget.internal.state;

import com.evridor.navigation.widget.NavigationMap;
import com.evridor.navigation.widget.internal.MapSettings;
import com.evridor.navigation.widget.internal.WidgetID;
import com.evridor.navigation.widget.map.NavPolyline.NavigationMode;

import java.util.Arrays;
import java.util.List;

public class DetourRouteDetailsListState extends NavuiStateBase {

	/**
	 * Widget list given by the caller. It stays null with the one-argument constructor, and
	 * getActiveWidget then falls back to a default set.
	 */
	private List<WidgetID> activeWidgets;

	public DetourRouteDetailsListState(NavuiState formerState) {
		super(formerState, State.DetourRouteDetailsListState,
				generateMapSettings(formerState));
	}

	public DetourRouteDetailsListState(NavuiState formerState,
			MapSettings mapSetting, List<WidgetID> activeWidgets) {
		// Coming from DetourRTSState, that state's setting, whose identity is "DetourRTSState", is
		// copied with REMAIN in place of TEMPORARY. A null setting falls back to
		// generateMapSettings.
		super(formerState, State.DetourRouteDetailsListState,
				mapSetting == null ? generateMapSettings(formerState)
						: new MapSettings(mapSetting, mapSetting.getIdentity(),
								MapSettings.CameraTransit.REMAIN));
		this.activeWidgets = activeWidgets;
	}

	/**
	 * With no former state, builds a multi-route, non-navigation setting named after this class.
	 * Otherwise it copies the former state's setting and identity with REMAIN transit.
	 */
	private static MapSettings generateMapSettings(NavuiState formerState) {
		return formerState == null ? new MapSettings(false, false, false,
				false,
				MapSettings.ZoomingToAllType.ZOOMING_FOR_MULTIPLE_ROUTES,
				NavigationMap.NavAvatarMode.NAM_MAP_MODE,
				NavigationMode.NON_NAVIGATION, false,
				DetourRouteDetailsListState.class.getSimpleName(),
				MapSettings.CameraTransit.REMAIN) : new MapSettings(
				formerState.getMapSetting(), formerState.getMapSetting()
						.getIdentity(), MapSettings.CameraTransit.REMAIN);
	}

	@Override
	public NavuiState doTransition(Transition trans) {

		NavuiStateBase target;
		switch (trans) {
		case SwipeDownFromList:
		case BackPressed: {
			// When opened by swiping up from DetourRTSState, this restores that state with the
			// predecessor it had before the swipe.
			target = new DetourRTSState(getFormerState());
			break;
		}
		case StartingNav: {
			target = new DetourStartingState(this);
			break;
		}
		case RouteUpdating: {
			target = new NavigationState(this);
			break;
		}
		case Arrival: {
			target = new ArrivalState(this);
			break;
		}
		case ResumeNav: {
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
		// The caller's list wins when present, even if it is empty.
		return activeWidgets != null ? activeWidgets : Arrays.asList(
				WidgetID.ERROR_HANDLE, WidgetID.NAV_RETRY, WidgetID.ANNOUNCER,
				WidgetID.DETOUR_ROUTE_SELECT_FOOTER, WidgetID.MAP,
				WidgetID.OVERFLOW_MENU, WidgetID.DETOUR_ROUTE_DETAILS_LIST,
				WidgetID.BACKGROUND_HANDLE);
	}
}
