/*
 * Reuses every behaviour of TripOverviewHeaderPresenter and differs only in returning the
 * PEDESTRIAN_TRIP_OVERVIEW_HEADER widget ID.
 */
package com.evridor.navigation.widget.view.tovheader.pedestrian;

import com.evridor.navigation.widget.internal.WidgetID;
import com.evridor.navigation.widget.view.tovheader.TripOverviewHeaderPresenter;

public class PedestrianTripOverviewHeaderPresenter extends TripOverviewHeaderPresenter {
    @Override
    public WidgetID getWidgetID() {
        return WidgetID.PEDESTRIAN_TRIP_OVERVIEW_HEADER;
    }
}
