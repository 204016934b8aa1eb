/*
 * Shows a custom bubble on the UI thread: it sets the visible flag, adds the view to the map,
 * places the anchor and rebuilds the bitmap for the matching quadrant.
 */
package com.jalnetec.app.nexgen.map;

import android.view.View;

import com.jalnetec.app.nexgen.devtools.Logger;

class CustomBubbleShowTask implements Runnable
{
    final float           x;
    final float           y;
    final CustomBubbleView owner;
    
    
    CustomBubbleShowTask(CustomBubbleView owner, float x, float y)
    {
        this.owner = owner;
        this.x = x;
        this.y = y;
    }


    @Override
    public void run()
    {
        Logger.log(CustomBubbleView.TAG, "[CustomBubbleView][show]start");
        owner.visible = true;
        owner.mapView.addView(owner);
        // x and y are fractions of the map view size; on a 1080-wide map, x = 0.25 puts the anchor
        // at 270 px.
        owner.anchorPoint.x = owner.mapView.getWidth() * x;
        owner.anchorPoint.y = owner.mapView.getHeight() * y;
        owner.updateBubbleType(x, y);
        owner.setVisibility(View.VISIBLE);
        owner.invalidate();
    }
}
