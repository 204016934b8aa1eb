/*
 * Moves an already shown custom bubble to a new fractional position on the UI thread and rebuilds
 * its bitmap for the new quadrant; unlike the show task it neither adds the view to the map nor
 * sets the visible flag.
 */
package com.jalnetec.app.nexgen.map;

import android.view.View;

import com.jalnetec.app.nexgen.devtools.Logger;

class CustomBubbleUpdateTask implements Runnable
{
    final CustomBubbleView owner;
    final float            x;
    final float            y;
    
    
    CustomBubbleUpdateTask(CustomBubbleView owner, float x, float y)
    {
        this.owner = owner;
        this.x = x;
        this.y = y;
    }
    
    
    @Override
    public void run()
    {
        Logger.log(CustomBubbleView.TAG, "[CustomBubbleView][update]start");
        owner.anchorPoint.x = owner.mapView.getWidth() * x;
        owner.anchorPoint.y = owner.mapView.getHeight() * y;
        owner.updateBubbleType(x, y);
        owner.setVisibility(View.VISIBLE);
        owner.invalidate();
    }
}
