/*
 * Completes hiding once the shrink animation ends by detaching the bubble from the map view and
 * marking it GONE, and forwards zoomIn and zoomOut to the map listener at start and end.
 * Cancellation does nothing, so a cancelled hide leaves the view attached.
 */
package com.jalnetec.app.nexgen.map;

import android.animation.Animator;
import android.view.View;

class IncidentHideListener implements Animator.AnimatorListener 
{
    final IncidentHideTask owner;
    
    
    IncidentHideListener(IncidentHideTask owner)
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
        owner.owner.mapView.removeView(owner.owner.self);
        owner.owner.setVisibility(View.GONE);
        if (owner.owner.listener != null)
        {
            owner.owner.listener.zoomOut();
        }
    }


    @Override
    public void onAnimationRepeat(Animator arg0)
    {
    }


    @Override
    public void onAnimationStart(Animator arg0)
    {
        if (owner.owner.listener != null)
        {
            owner.owner.listener.zoomIn();
        }
    }
}
