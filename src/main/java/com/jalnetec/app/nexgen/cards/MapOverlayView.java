/*
 * Smaller overlay contract: it shows a traffic incident or a map item, reads or hides the bubble,
 * reports visibility, and can update and release.
 */
package com.jalnetec.app.nexgen.cards;

import com.evridor.map3d.model.Bubble;
import com.evridor.map3d.model.TrafficIncident;
import com.jalnetec.app.nexgen.callbacks.MapActions;

public interface MapOverlayView {
    Bubble getBubble();

    void showIncident(TrafficIncident trafficIncidentIn);

    void showMapItem(MapActions mapActionsIn);

    void hideBubble();

    boolean isShowing();

    void update();

    void release();
}
