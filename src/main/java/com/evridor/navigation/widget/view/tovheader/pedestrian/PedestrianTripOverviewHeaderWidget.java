/*
 * Pedestrian variant of the trip overview header view, whose three constructors pass their
 * arguments unchanged to TripOverviewHeaderWidget.
 */
package com.evridor.navigation.widget.view.tovheader.pedestrian;

import android.content.Context;
import android.util.AttributeSet;

import com.evridor.navigation.widget.view.tovheader.TripOverviewHeaderWidget;

public class PedestrianTripOverviewHeaderWidget extends TripOverviewHeaderWidget {

    public PedestrianTripOverviewHeaderWidget(Context context) {
        super(context);
    }

    /**
     * Android's layout inflater uses this two-argument constructor when the widget is declared in
     * an XML layout.
     */
    public PedestrianTripOverviewHeaderWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PedestrianTripOverviewHeaderWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
