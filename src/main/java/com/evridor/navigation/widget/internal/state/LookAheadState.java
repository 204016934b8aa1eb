package com.evridor.navigation.widget.internal.state;

import com.evridor.navigation.widget.NavigationMap;
import com.evridor.navigation.widget.internal.MapSettings;
import com.evridor.navigation.widget.internal.WidgetID;
import com.evridor.navigation.widget.map.NavPolyline.NavigationMode;

import java.util.Arrays;
import java.util.List;

/**
 * In this state, the user is able to view a zoomed-out overview of the
 * navigation map and all the subsequent maneuvers in the route. Get back to
 * this state from either state NAVIGATION or PEDESTRIAN-NAVIGATION
 * 
 */
public class LookAheadState extends NavuiStateBase {

	public LookAheadState(NavuiState formerState) {
		super(formerState, State.LookAheadState, new MapSettings(true, true,
				false, true, MapSettings.ZoomingToAllType.ZOOM_NONE,
				NavigationMap.NavAvatarMode.NAM_NAV_MODE,
				NavigationMode.NAVIGATION, true,
				LookAheadState.class.getSimpleName(),
				MapSettings.CameraTransit.NONE));
	}

	@Override
	public NavuiState doTransition(Transition trans) {
		NavuiState target;
		switch (trans) {
		case BackPressed: {
			/** If pressing back for getting back to Nav or PedNav **/
			target = getFormerState();
			break;
		}
		case Arrival: {
			target = new ArrivalState(this);
			break;
		}
		// The detour state records this look-ahead state as its former state, but its cancel and
		// back paths still go to NavigationState.
		case DetourReceived: {
			target = new DetourRTSState(this);
			break;
		}
		/**
		 * For tapping on minimap to get back to Nav or PedNav ( do not
		 * distinguish between the 2 states )
		 **/
		case TapMiniMap: {
			// Requires a non-null former state. Only the two pedestrian or two vehicle navigation
			// states are accepted, and any other former state throws.
			State state = getFormerState().getState();
			if (state == State.PedestrianNavigationState
					|| state == State.PedestrianNavigationUnlockedState) {
				// Both the plain and Unlocked former states map to the plain state class, and a
				// new instance is created instead of returning the former one.
				target = new PedestrianNavigationState(this);
			} else if (state == State.NavigationState
					|| state == State.NavigationUnlockedState) {
				target = new NavigationState(this);
			} else {
				throw new IllegalStateException(
						"No target state found, current state:" + getState()
								+ "  Transition:" + trans);
			}
			break;
		}
		case SwipeUpFromList: {
			// The list state takes this state as its former state.
			target = new NavigationListState(this);
			break;
		}
		case RecalcOnCall : {
			target = new RecalcOnCallState(this);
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
				WidgetID.NAV_RETRY, WidgetID.DETOUR_RETRY, WidgetID.NEXT_MANEUVER, WidgetID.ANNOUNCER,
				WidgetID.NAV_FOOTER, WidgetID.NAV_LOADING_FOOTER, WidgetID.MAP, WidgetID.OVERFLOW_MENU,
				WidgetID.MINI_MAP_UNLOCKED, WidgetID.NAVIGATION_LIST, WidgetID.RECALC_ON_CALL_TEXT,
				WidgetID.BACKGROUND_HANDLE);
	}

	/**
	 * Only Detour is offered here.
	 */
	@Override
	public MenuKey[] getMenuItems() {
		return new MenuKey[] { MenuKey.Detour };
	}
}
