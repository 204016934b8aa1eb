/*
 * Runs the incident bubble's entry animation: it places the view half its height below its resting
 * spot, then over 300 ms fades and scales it from zero to full while sliding it up into place.
 */
package com.jalnetec.app.nexgen.map;

import android.view.animation.DecelerateInterpolator;

class IncidentEnterTask implements Runnable 
{
    final IncidentPreDrawListener owner;


    IncidentEnterTask(IncidentPreDrawListener owner)
    {
        this.owner = owner;
    }
    
    
    @Override
    public void run()
    {
        // Example: position.y 600, anchorY 200 and height 200 give startY 500; the view ends at
        // translationY 400, its bottom edge at 600.
        float startY = owner.owner.position.y - owner.owner.anchorY + owner.owner.height / 2;
        owner.owner.self.setTranslationX(owner.owner.position.x - owner.owner.anchorX);
        owner.owner.self.setTranslationY(startY);
        
        owner.owner.self.animate()
            .alpha(1).scaleX(1).scaleY(1)
            .translationY(startY - owner.owner.height / 2)
            .setInterpolator(new DecelerateInterpolator(2.5f))
            .setDuration(300)
            .setListener(new IncidentEnterListener(this))
            .start();
    }


}
