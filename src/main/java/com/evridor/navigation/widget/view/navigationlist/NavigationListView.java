package com.evridor.navigation.widget.view.navigationlist;

import com.evridor.common.data.ManeuverList;
import com.evridor.navigation.widget.view.Widget;

/**
 * View interface for ManeuverListDisplay 
 */
interface NavigationListView extends Widget {

    /**
     * When isHeadToward is true, the header shows the startup "head toward" prefix instead of the
     * walking or driving one.
     */
    public void onCurrentRoadNameUpdated(String primaryName, String secondaryName,
            boolean isHeadToward);

    public void updateNextRoadName(String primaryRoadName, String secondaryRoadName);

    public void onManeuverRemainingDistanceUpdated(double inMeters);

    /**
     * Used in place of road names while a pedestrian route is off route.
     */
    public void updatePedestrianOffRoute();

    /**
     * Set the NavigationListPresenter for the view
     *
     * @param presenter
     *            the NavigationListPresenter to be set
     */
    public void setNavigationListPresenter(NavigationListPresenter presenter);
    
    /**
     * Update the maneuver list
     * 
     * @param maneuverList
     *            the maneuver list to be shown.
     */
    public void onManeuverListUpdated(ManeuverList maneuverList);
}
