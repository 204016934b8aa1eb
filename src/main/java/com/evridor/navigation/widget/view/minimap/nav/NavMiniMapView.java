/*
 * Contract the navigation mini-map presenter drives: show or clear a traffic alert, and register
 * for taps.
 */
package com.evridor.navigation.widget.view.minimap.nav;

import com.evridor.common.data.TrafficEvent;
import com.evridor.navigation.widget.view.Widget;

interface NavMiniMapView extends Widget {

    void onTrafficAlerted(TrafficEvent trafficAlert);

    void onDisableTrafficAlerted();

    void setNavMiniMapPresenter(NavMiniMapPresenter presenter);

}
