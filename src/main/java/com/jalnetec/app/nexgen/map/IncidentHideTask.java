/*
 * Animates the incident bubble away: over 300 ms it fades and scales to zero while dropping half
 * its height, and its listener then detaches it.
 */
package com.jalnetec.app.nexgen.map;

import android.view.animation.DecelerateInterpolator;

class IncidentHideTask implements Runnable
{
    final TrafficIncidentBubbleView owner;
    
    
    IncidentHideTask(TrafficIncidentBubbleView owner)
    {
        this.owner = owner;
    }
    
    
    @Override
    public void run()
    {
        float startY = owner.position.y - owner.anchorY;
        owner.self.animate()
            .alpha(0).scaleX(0).scaleY(0)
            .translationY(startY + owner.height / 2)
            .setInterpolator(new DecelerateInterpolator(2.5f))
            .setDuration(300)
            .setListener(new IncidentHideListener(this))
            .start();
    }
}
