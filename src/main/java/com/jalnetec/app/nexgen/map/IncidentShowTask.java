/*
 * Starts showing the incident bubble on the UI thread by registering the pre-draw listener, which
 * measures and animates it, and making the view visible.
 */
package com.jalnetec.app.nexgen.map;

import android.view.View;

class IncidentShowTask implements Runnable 
{
    final TrafficIncidentBubbleView owner;
    
    
    IncidentShowTask(TrafficIncidentBubbleView owner)
    {
        this.owner = owner;
    }
    
    
    @Override
    public void run()
    {
        owner.getViewTreeObserver().addOnPreDrawListener(owner.preDrawListener);
        owner.self.setVisibility(View.VISIBLE);
        owner.self.invalidate();
    }
}
