/*
 * Repositions a showing incident bubble with no animation: it re-reads the view size, recomputes
 * the bottom-center anchor and translates the view so that anchor lands on (x, y).
 */
package com.jalnetec.app.nexgen.map;

import android.view.View;

class IncidentUpdateTask implements Runnable
{
    final TrafficIncidentBubbleView owner;
    final float                     x;
    final float                     y;
    
    
    IncidentUpdateTask(TrafficIncidentBubbleView owner, float x, float y)
    {
        this.owner = owner;
        this.x = x;
        this.y = y;
    }
    
    
    @Override
    public void run()
    {
        owner.width = owner.self.getWidth();
        owner.height = owner.self.getHeight();
        owner.anchorX = owner.width / 2;
        owner.anchorY = owner.height;
        // Example: a 300x200 view moved to (500, 600) gets translation (350, 400).
        owner.self.setTranslationX(x - owner.anchorX);
        owner.self.setTranslationY(y - owner.anchorY);
        owner.self.setVisibility(View.VISIBLE);
        owner.self.invalidate();
    }
}
