package com.evridor.map3d.internal;

import android.content.Context;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.evridor.map3d.MapController;
import com.evridor.map3d.MapGestureSettings;
import com.evridor.map3d.internal.gesture.GestureHandler;
import com.evridor.map3d.internal.jni.NativeMapController;
import com.evridor.map3d.internal.nbui.NativeMapSurfaceController;

/**
 * The surface the native map draws on. It hands the surface's life cycle to native code, creates
 * the native map the first time a surface exists, and passes touches to its {@link GestureHandler}.
 */
public class MapSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
    private final NativeMapController nativeMapController;
    private final NativeMapSurfaceController surfaceController;
    private final GestureHandler gestureHandler;
    private boolean mapCreated = false;

    public MapSurfaceView(Context context, NativeMapController nativeMapController,
            NativeMapSurfaceController surfaceController, MapController mapController) {
        super(context);
        this.nativeMapController = nativeMapController;
        this.surfaceController = surfaceController;
        gestureHandler = new GestureHandler(context, this, nativeMapController, mapController);
        getHolder().addCallback(this);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The map is created once, when its first surface exists; the status listener set after
        // MapView.initialize is in place by then.
        if (!mapCreated) {
            mapCreated = true;
            nativeMapController.createMap(null, null, null, null, null);
        }
        surfaceController.onSurfaceCreated(holder.getSurface());
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        nativeMapController.onSurfaceUpdated(holder.getSurface());
        surfaceController.changeSurfaceSize(width, height);
        nativeMapController.changeSurfaceSize(width, height);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceController.onSurfaceDestroyed();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureHandler.onTouchEvent(event) || super.onTouchEvent(event);
    }

    public MapGestureSettings getGestureSettings() {
        return gestureHandler.getGestureSettings();
    }

    public void setGestureSettings(MapGestureSettings settings) {
        gestureHandler.setGestureSettings(settings);
    }

    public void setOnUnlockedListener(MapController.OnUnlockedListener listener) {
        gestureHandler.setOnUnlockedListener(listener);
    }

    public void setOnMapLongClickListener(MapController.OnMapLongClickListener listener) {
        gestureHandler.setOnMapLongClickListener(listener);
    }

    public void setPositionLocked(boolean locked) {
        gestureHandler.setLocked(locked);
    }
}
