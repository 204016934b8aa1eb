/*
 * Adapts a traffic incident bubble view to the map overlay interface, passing calls to the view
 * and sending a shown incident on to the map controller wrapper. setBubbleView must be called
 * before any overlay method, since each one uses the bubble view.
 */
package com.jalnetec.app.nexgen.widget;

import com.evridor.map3d.model.Bubble;
import com.evridor.map3d.model.TrafficIncident;
import com.jalnetec.app.nexgen.callbacks.MapActions;
import com.jalnetec.app.nexgen.cards.MapOverlayView;
import com.jalnetec.app.nexgen.map.TrafficIncidentBubbleView;

/**
 * Controller for the traffic detail info bubble.
 */
public class TrafficIncidentBubbleController implements MapOverlayView {

    private TrafficIncidentBubbleView bubbleView;
    private MapControllerWrapper host;

    public TrafficIncidentBubbleController(MapControllerWrapper host) {
        this.host = host;
    }

    @Override
    public Bubble getBubble() {
        return bubbleView;
    }

    /**
     * The bubble shows the incident, and the host opens its traffic detail.
     */
    @Override
    public void showIncident(TrafficIncident incident) {
        bubbleView.setData(incident);
        host.showIncident(incident);
    }

    @Override
    public void showMapItem(MapActions callback) {
        bubbleView.setIncidentBubbleViewListener(callback);
        bubbleView.setIsHided(false);
    }

    public void setBubbleView(TrafficIncidentBubbleView v) {
        bubbleView = v;
    }

    @Override
    public void hideBubble() {
        bubbleView.hide();
        // The hidden flag is set after hide. update hides the view without setting the flag, and
        // release clears the flag and refreshes the view.
        bubbleView.setIsHided(true);

    }

    @Override
    public boolean isShowing() {
        return bubbleView.isShowing();
    }

    @Override
    public void update() {
        bubbleView.hide();
    }

    @Override
    public void release() {
        bubbleView.setIsHided(false);
        bubbleView.refresh();
    }
}
