/*
 * Contract for the next-maneuver header driven by NextManeuverPresenter: turn image, distance,
 * road names, exit number and maneuver list updates, plus show, reset and first-maneuver reset.
 */
package com.evridor.navigation.widget.view.nextmaneuver;

import com.evridor.common.data.ManeuverList;
import com.evridor.navigation.widget.view.Widget;

interface NextManeuverView extends Widget {
    void setNextManeuverPresenter(NextManeuverPresenter presenter);

    void updateNextTurn(String imageTTF, com.evridor.common.data.Maneuver.ManeuverCode maneuverCode);

    void updateNextTurnDis(double nextTurnDis);

    /**
     * isOffRouteStartup selects the start-up header form; the presenter passes true only from the
     * start-up branch of maneuverType.
     */
    void updateNextRoadName(String primaryName, String secondaryName,
            com.evridor.common.data.Maneuver.ManeuverCode maneuverCode, boolean isOffRouteStartup);

    void updateManeuverExitNumber(String exitNumber);

    void updateManeuverList(ManeuverList maneuverList);

    /**
     * The presenter seeds the header from the chosen route only when this returns false.
     */
    boolean hasManeuvers();

    void resetToFirstManeuver();

    void reset();

    void updatePedestrianOffRoute();

}
