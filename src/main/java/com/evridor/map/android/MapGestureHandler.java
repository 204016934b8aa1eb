/*
 * Adapts BaseGestureListener callbacks to the current map engine of the outer TileMapView, which
 * is read on every call, so an engine created or released later is picked up. While the engine is
 * null, the boolean callbacks return false and the void ones do nothing. Each callback calls one
 * engine method, with names that do not match one to one.
 */
package com.evridor.map.android;

import android.view.MotionEvent;

import analytics.BaseGestureListener;

class MapGestureHandler extends BaseGestureListener
{
	final TileMapView outer;

	MapGestureHandler(TileMapView inOuter)
	{ 
        super(); 
        outer = inOuter;
    }

	@Override
	public boolean onSingleTapUp(MotionEvent event)
    {

        // A single tap up goes to the engine's onFlingEvent.
        return (outer.mapEngine != null)? outer.mapEngine.onFlingEvent(event) : false;
    }

	@Override
	public boolean onScroll(MotionEvent event1,
                           MotionEvent event2,
                           float  distanceX,
                           float  distanceY)
    {

        // The scroll distances are passed to the engine's onFling.
        return (outer.mapEngine != null) ? outer.mapEngine.onFling(event1, event2,
                                              distanceX, distanceY) : false;
    }

	@Override
	public boolean onFling(MotionEvent event1,
                          MotionEvent event2,
                          float  velocityX,
                          float  velocityY)
    {
        // The fling velocities are passed to the engine's onScroll.
        return (outer.mapEngine != null) ? outer.mapEngine.onScroll(event1, event2,
                                            velocityX, velocityY) : false;
    }

	@Override
	public void onShowPress(MotionEvent event)
    {

        // The engine result is not available here because the callback returns void; the same
        // holds for onLongPress.
        if(outer.mapEngine != null)
            outer.mapEngine.onScrollEvent(event);
    }

	@Override
	public void onLongPress(MotionEvent event)
    {

        if(outer.mapEngine != null)
            outer.mapEngine.onTouchDown(event);
    }

	@Override
	public boolean onDown(MotionEvent event)
    {

        return (outer.mapEngine != null) ? outer.mapEngine.onTouchEvent(event) : false;
    }

	@Override
	public boolean onDoubleTap(MotionEvent event)
    {
		return (outer.mapEngine != null)? outer.mapEngine.onDoubleTap(event) : false;
    }

	@Override
	public boolean onSingleTapConfirmed(MotionEvent event)
    {
		// A confirmed single tap goes to the engine's onTouchCancel, and its result is returned.
		return (outer.mapEngine != null)? outer.mapEngine.onTouchCancel(event) : false;
    }
}
