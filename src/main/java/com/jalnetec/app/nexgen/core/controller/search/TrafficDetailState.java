/*
 * Controls the traffic incident detail map state. Entering selects the incident model, shows its
 * incident on the traffic layer, and pauses and hides the map controller; exiting clears the
 * incident, hides it, and resumes and shows the controller. setVisible forwards to the layer's
 * loading flag.
 */
package com.jalnetec.app.nexgen.core.controller.search;

import com.jalnetec.app.nexgen.cards.LayerToggleManager;
import com.jalnetec.app.nexgen.cards.MapViewController;
import com.jalnetec.app.nexgen.cards.TrafficIncidentModel;

/**
 * Map state driving the traffic incident detail view.
 */
public class TrafficDetailState extends BaseSearchState {

    private MapViewController trafficLayer;
    private TrafficIncidentModel trafficView;
    /**
     * The same controller that is passed to the base class, kept here for pause, hide, resume and
     * show.
     */
    private LayerToggleManager mapController;

    protected TrafficDetailState(MapStateHost context,
                                 LayerToggleManager mapController,
                                 TrafficIncidentModel trafficView,
                                 MapViewController trafficLayer) {
        super(context, mapController);
        this.trafficView = trafficView;
        this.trafficLayer = trafficLayer;
        this.mapController = mapController;
    }

    @Override
    void setVisible(boolean visible) {
        trafficLayer.setLoading(visible);
    }

    @Override
    protected boolean canEnter(MapState state) {
        // Entry always succeeds.
        trafficView.select();
        trafficLayer.showIncident(trafficView.getIncident());
        mapController.pause();
        mapController.hide();
        return true;
    }

    @Override
    protected boolean canExit(MapState state) {
        // clearIncident runs before getIncident, so hideIncident receives whatever the model
        // returns after clearing.
        trafficView.clearIncident();
        trafficLayer.hideIncident(trafficView.getIncident());
        mapController.resume();
        mapController.show();
        return true;
    }

    @Override
    protected MapState getStateType() {
        return MapState.TrafficDetailState;
    }
}
