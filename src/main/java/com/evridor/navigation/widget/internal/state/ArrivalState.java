/*
 * Defines the arrival screen state. It hands the base class its former state, the ArrivalState tag
 * and a fixed map setup that zooms to the point of interest in map avatar mode with the navigation
 * polyline mode.
 */
package com.evridor.navigation.widget.internal.state;

import com.evridor.navigation.widget.NavigationMap;
import com.evridor.navigation.widget.internal.MapSettings;
import com.evridor.navigation.widget.internal.WidgetID;
import com.evridor.navigation.widget.map.NavPolyline.NavigationMode;

import java.util.Arrays;
import java.util.List;

public class ArrivalState extends NavuiStateBase {

	public ArrivalState(NavuiState formerState) {
		super(formerState, State.ArrivalState,
				new MapSettings(false, false, false, false,
						MapSettings.ZoomingToAllType.ZOOM_TO_POI,
						NavigationMap.NavAvatarMode.NAM_MAP_MODE,
						NavigationMode.NAVIGATION, true));
	}

	@Override
	public List<WidgetID> getActiveWidget() {
		// A new fixed-size list is built on each call, and Arrays.asList rejects add or remove.
		// The list includes the arrival header and footer.
		return Arrays.asList(WidgetID.ERROR_HANDLE, WidgetID.NAV_RETRY,
				WidgetID.ANNOUNCER, WidgetID.ARRIVAL_FOOTER,
				WidgetID.ARRIVAL_HEADER, WidgetID.OVERFLOW_MENU, WidgetID.MAP);
	}
}
