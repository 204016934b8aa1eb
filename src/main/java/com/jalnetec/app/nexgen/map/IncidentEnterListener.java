/*
 * Tells the map listener when the incident bubble's entry animation starts and ends, calling
 * zoomIn at the start and zoomOut at the end. It reaches the bubble view through the task,
 * pre-draw listener and view chain, and does nothing when no listener is set.
 */
package com.jalnetec.app.nexgen.map;

import android.animation.Animator;

class IncidentEnterListener implements Animator.AnimatorListener
{
    final IncidentEnterTask owner;
    
    
    IncidentEnterListener(IncidentEnterTask owner)
    {
        this.owner = owner;
    }


    @Override
    public void onAnimationCancel(Animator arg0)
    {
    }


    @Override
    public void onAnimationEnd(Animator arg0)
    {
        if (owner.owner.owner.listener != null)
        {
            owner.owner.owner.listener.zoomOut();
        }
    }


    @Override
    public void onAnimationRepeat(Animator arg0)
    {

    }


    @Override
    public void onAnimationStart(Animator arg0)
    {
        if (owner.owner.owner.listener != null)
        {
            owner.owner.owner.listener.zoomIn();
        }
    }

}
