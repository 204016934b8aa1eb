/*
 * Detaches the incident bubble from the map view at once, without animation, marks it GONE and
 * tells the listener to hideMap.
 */
package com.jalnetec.app.nexgen.map;

import android.view.View;

class IncidentRemoveTask implements Runnable
{
    final TrafficIncidentBubbleView owner;
    
    
    IncidentRemoveTask(TrafficIncidentBubbleView owner)
    {
        this.owner = owner;
    }
    
    
    @Override
    public void run()
    {
        owner.mapView.removeView(owner.self);
        owner.setVisibility(View.GONE);
        if (owner.listener != null)
        {
            owner.listener.hideMap();
        }
    }
}
