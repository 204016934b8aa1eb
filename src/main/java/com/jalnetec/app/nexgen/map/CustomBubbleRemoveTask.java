/*
 * Removes a custom bubble on the UI thread the same way hiding does, then also recycles its cached
 * bitmap, so drawBubble returns early until a later show rebuilds it.
 */
package com.jalnetec.app.nexgen.map;

import android.view.View;

import com.jalnetec.app.nexgen.devtools.Logger;

class CustomBubbleRemoveTask implements Runnable
{
    final CustomBubbleView owner;
    
    
    CustomBubbleRemoveTask(CustomBubbleView owner)
    {
        this.owner = owner;
    }


    @Override
    public void run()
    {
        Logger.log(CustomBubbleView.TAG, "[CustomBubbleView][remove]start");
        owner.visible = false;
        owner.mapView.removeView(owner);
        owner.setVisibility(View.GONE);
        owner.recycleBitmap();
    }
}
