/*
 * Contract between the arrival header presenter and its widget: the presenter registers itself and
 * pushes the destination with its final maneuver code.
 */
package com.evridor.navigation.widget.view.arrivalheader;

import com.evridor.common.data.Maneuver;
import com.evridor.common.data.Place;
import com.evridor.navigation.widget.view.Widget;

interface ArrivalHeaderView extends Widget {
    void loadDestinationInfo(Place destination, Maneuver.ManeuverCode maneuverCode);
    
    void setArrivalHeaderPresenter(ArrivalHeaderPresenter arrivalHeaderPresenter);
}
