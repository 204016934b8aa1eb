package com.jalnetec.app.nexgen.nav;

/**
 * Single callback that receives the RoutePolyline that changed.
 */
public abstract interface PolylineListener
{
    public abstract void onChange(RoutePolyline polyline);
}
