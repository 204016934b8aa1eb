/*
 * A map view that lets the app controller take over move gestures. Each ACTION_MOVE is offered to
 * handleMapDrag first, and a true result ends dispatch so the map never receives that move.
 */
package com.jalnetec.app.nexgen.map;

import android.content.Context;
import android.view.MotionEvent;

import com.evridor.common.LTKContext;
import com.evridor.map3d.MapOptions;
import com.evridor.map3d.MapView;
import com.jalnetec.app.nexgen.actions.MainActions;

class InterceptingMapView extends MapView {
    final MapFragment fragment;

    public InterceptingMapView(MapFragment f, Context context, MapOptions option, LTKContext ltkContext) {
        super(context);
        fragment = f;
        initialize(option, ltkContext);
    }
    
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // The controller may consume move gestures before the map sees them
            if (MainActions.getInstance().getController().handleMapDrag()) {
                return true;
            }
        }
        // Down, up and cancel events, and moves the controller declines, always reach the map's
        // own handling.
        return super.dispatchTouchEvent(ev);
    }
}
