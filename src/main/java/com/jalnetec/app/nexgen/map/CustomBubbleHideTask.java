/*
 * Hides a custom bubble on the UI thread: it clears the bubble's visible flag, detaches it from
 * the map view and sets it to GONE.
 */
package com.jalnetec.app.nexgen.map;

import android.view.View;

import com.jalnetec.app.nexgen.devtools.Logger;

class CustomBubbleHideTask implements Runnable
{
    final CustomBubbleView owner;
    
    
    CustomBubbleHideTask(CustomBubbleView owner)
    {
        this.owner = owner;
    }


    @Override
    public void run()
    {
        Logger.log(CustomBubbleView.TAG, "[CustomBubbleView][hide]start");
        owner.visible = false;
        owner.mapView.removeView(owner);
        owner.setVisibility(View.GONE);
    }
}
