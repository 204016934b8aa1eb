package com.evridor.map3d;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.evridor.common.LTKContext;
import com.evridor.map3d.internal.MapSurfaceView;
import com.evridor.map3d.internal.jni.NativeMapController;
import com.evridor.map3d.internal.nbui.BubbleViewMgr;
import com.evridor.map3d.internal.nbui.MapToolBarImpl;
import com.evridor.map3d.internal.nbui.NativeMapSurfaceController;

/**
 * The 3-D map view: a frame holding the map surface (child 0, so bubbles can be inserted just
 * above it) and the toolbar (doppler bar, locate-me button, debug text). Call
 * {@link #initialize(MapOptions, LTKContext)} once, then use {@link #getController()} after
 * {@link MapStatusListener#onMapCreated(MapController)}.
 */
public class MapView extends FrameLayout {
    private NativeMapController nativeMapController;
    private MapController mapController;
    private MapToolBarImpl mapToolBar;
    private MapSurfaceView surfaceView;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initialize(MapOptions options, LTKContext ltkContext) {
        if (nativeMapController != null) {
            return;
        }
        Context context = getContext();
        nativeMapController = new NativeMapController(context, ltkContext, options);
        mapController = new MapController(context, nativeMapController);
        nativeMapController.setMapController(mapController);

        mapToolBar = new MapToolBarImpl(context);
        mapToolBar.setNativeMapController(nativeMapController);
        nativeMapController.setMapToolBar(mapToolBar);

        NativeMapSurfaceController surfaceController = new NativeMapSurfaceController(context, mapToolBar);
        surfaceView = new MapSurfaceView(context, nativeMapController, surfaceController, mapController);
        nativeMapController.setMapSurfaceView(surfaceView);

        addView(surfaceView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(mapToolBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Default pin bubbles (BubbleView) are placed in this view.
        BubbleViewMgr.getBubbleManager(context, this);
    }

    public MapController getController() {
        return mapController;
    }

    public void setMapStatusListener(MapStatusListener listener) {
        nativeMapController.setMapStatusListener(listener);
        // A listener added after the map came up still learns of it.
        if (nativeMapController.isCreated()) {
            listener.onMapCreated(mapController);
        }
        if (nativeMapController.isReady()) {
            listener.onMapReady();
        }
    }

    /**
     * Insets the map controls (toolbar and locate-me button) from the view's edges.
     */
    public void setControlsPadding(int left, int top, int right, int bottom) {
        mapToolBar.setPadding(left, top, right, bottom);
    }

    public void onPause() {
        if (nativeMapController != null) {
            nativeMapController.setBackground(true);
        }
    }

    public void onResume() {
        if (nativeMapController != null) {
            nativeMapController.setBackground(false);
        }
    }
}
