/*
 * Wraps each GestureData in a GestureEvent tagged with a kind number: 2 for scroll start, 1 for
 * scroll end and 3 for long press. Every wrapped event goes to the engine's onHoverEvent. Raw
 * MotionEvents from onTouch go to onGenericMotion instead. A null engine yields false, and the
 * result of the long press call is dropped.
 */
package com.evridor.map.android;

import android.view.MotionEvent;

import analytics.GestureData;
import analytics.GestureEvent;
import analytics.GestureHandler4;

class MapTouchHandler extends GestureHandler4
{

	@Override
	public boolean onScrollStart(GestureData event)
    {

        GestureEvent gEvent = new GestureEvent(event,
                                               2);

        return (outer.mapEngine != null)? outer.mapEngine.onHoverEvent(gEvent) : false;
    }

	@Override
	public boolean onScrollEnd(GestureData event)
    {

        GestureEvent gEvent = new GestureEvent(event,
                                               1);

        return (outer.mapEngine != null)? outer.mapEngine.onHoverEvent(gEvent) : false;
    }

	@Override
	public void onLongPress(GestureData event)
    {

        GestureEvent gEvent = new GestureEvent(event,
                                               3);

        if(outer.mapEngine != null)
            outer.mapEngine.onHoverEvent(gEvent);
    }

	/**
	 * Read on every event so that the engine current at that moment is used.
	 */
	final TileMapView outer;

	MapTouchHandler(TileMapView inOuter)
	{ 
		super(); 
        outer = inOuter;
    }

    @Override
    public boolean onTouch (MotionEvent inEvent){
        return (outer.mapEngine != null)? outer.mapEngine.onGenericMotion(inEvent) : false;
    }
}
