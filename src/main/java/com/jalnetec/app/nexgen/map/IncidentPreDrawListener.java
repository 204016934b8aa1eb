/*
 * Measures the incident bubble on the first pre-draw after the show task registers it, then
 * schedules the entry animation 300 ms later. If the bubble would cross a map edge around the
 * stored position, it recenters the map on that position and moves the bubble to a fixed point
 * near the middle instead.
 */
package com.jalnetec.app.nexgen.map;

import android.view.ViewTreeObserver;

import com.jalnetec.app.nexgen.actions.MainActions;

class IncidentPreDrawListener implements ViewTreeObserver.OnPreDrawListener
{
    final TrafficIncidentBubbleView owner;
    
    
    IncidentPreDrawListener(TrafficIncidentBubbleView owner)
    {
        this.owner = owner;
    }


    @Override
    public boolean onPreDraw()
    {
        // Unregisters itself so measuring and the animation happen once per show; returning true
        // lets the frame draw.
        owner.getViewTreeObserver().removeOnPreDrawListener(owner.preDrawListener);
        owner.width = owner.self.getWidth();
        owner.height = owner.self.getHeight();
        // The anchor is bottom-center: a 300x200 view gets anchorX 150 and anchorY 200, which
        // isOutOfBounds then uses.
        owner.anchorX = owner.width / 2;
        owner.anchorY = owner.height;
        if (owner.isOutOfBounds(owner.position.x, owner.position.y))
        {
            // Fixed spot: horizontal center, and 65% of the map height less a fixed pixel amount.
            float x = owner.mapView.getWidth() * 0.5f;
            float y = owner.mapView.getHeight() * 0.65f - 102.96f;
            
            // the bubble does not fit: move the map and show the bubble at a fixed place instead
            int px = (int) owner.position.x;
            int py = (int) owner.position.y;
            MainActions.getInstance().getController().centerMapAt(px, py);
            
            owner.position.x = x;
            owner.position.y = y;
            owner.position.type = owner.position.type;
        }
        owner.handler.postDelayed(new IncidentEnterTask(this), 300);
        return true;
    }

}
