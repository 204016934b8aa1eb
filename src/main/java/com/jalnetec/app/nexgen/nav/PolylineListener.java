package com.jalnetec.app.nexgen.nav;

/**
 * Single callback that receives the NavMenuItem that was chosen.
 */
public abstract interface PolylineListener
{
    public abstract void onChange(NavMenuItem polyline);
}
