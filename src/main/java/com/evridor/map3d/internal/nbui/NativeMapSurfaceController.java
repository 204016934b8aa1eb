/*
 * Connects a native map surface to the Android UI. The public methods pass surface lifecycle
 * events, size changes and gesture data into native code. The private methods have no Java callers
 * in this class; they turn requests into map toolbar updates and toast tips. A legend is built by
 * adding a bar and then its colors, and then it is handed to the toolbar when shown. The toast for
 * the zoom-out tip is kept in dopplerToast so that showing the legend can cancel it.
 */
package com.evridor.map3d.internal.nbui;

import android.content.Context;
import android.widget.Toast;

import com.evridor.map3d.internal.gesture.GestureParameters;
import com.evridor.mapkit3d.R;

public class NativeMapSurfaceController
{
    /**
     * Tip type codes accepted by showTip; any other value maps to no string, so no toast is shown.
     */
    private static final int TIP_NO_TRAFFIC_INFO = 1;
    private static final int TIP_ZOOM_IN_FOR_TRAFFIC = 2;
    private static final int TIP_ZOOM_OUT_FOR_ANIMATION = 3;

    private final Context  context;
    private MapToolBar mapToolbar;
    
    private MapLegendInfo  mapLegendInfo   = null;
    private Toast          dopplerToast    = null;

    private int mNativeSurfaceViewContext;

    public NativeMapSurfaceController(Context context, MapToolBar mapToolbar)
    {
        this.context = context;
        this.mapToolbar = mapToolbar;
    }
    
    /**
     * Creates the legend on the first bar, so a bar must be added before any colors; the result
     * comes from addColorBar.
     */
    private int addMapLengedBar(String name)
    {
        if (mapLegendInfo == null)
        {
            mapLegendInfo = new MapLegendInfo();
        }
        return mapLegendInfo.addColorBar(name);
    }
    
    /**
     * A color added before any bar is dropped, because the legend is still null.
     */
    private void addMapLengedColor(int color, int value)
    {
        if (mapLegendInfo != null)
        {
            mapLegendInfo.addColor(color, value);
        }
    }

    public void changeSurfaceSize(int width, int height)
    {
        onSurfaceSizeChanged(width, height);
    }
    
    private void enableDebugInfo(boolean status)
    {
        mapToolbar.enableDebugView(status);
    }
    
    /**
     * A type with no matching case returns null, and showTip uses that null to skip the toast.
     */
    private static String getTipString(Context context, int type)
    {
        String tip = null;
        switch (type)
        {
        case TIP_NO_TRAFFIC_INFO:
            tip = context.getResources().getString(R.string.no_traffic);
            break;
        case TIP_ZOOM_IN_FOR_TRAFFIC:
            tip = context.getResources().getString(R.string.zoom_in_for_traffic);
            break;
        case TIP_ZOOM_OUT_FOR_ANIMATION:
            tip = context.getResources().getString(R.string.no_doppler);
            break;
        }
        
        return tip;
    }
    
    native int handleViewGesture(int gestureType, int state, float Scale, float Rotation, float Tilt,
            float StartX, float Startt, float VelocityX,
            float VelocityY, float VelocityScale, float VelocityRotation, float endX, float endY);

    public int handleViewGesture(GestureParameters gestureParams)
    {
        // Values are passed by position, so locationInViewX/Y fill the start slots and viewSizeX/Y
        // fill the last two.
        return handleViewGesture(gestureParams.gestureType, gestureParams.state, gestureParams.scale, 
                gestureParams.rotationAngle, gestureParams.tiltAngle, gestureParams.locationInViewX,
                gestureParams.locationInViewY, gestureParams.velocityInViewX, 
                gestureParams.velocityInViewY, gestureParams.scaleVelocity, 
                gestureParams.rotationVelocity, gestureParams.viewSizeX, gestureParams.viewSizeY);
    }
    
    private void hideMapLenged()
    {
        mapToolbar.hideDopplerToolBar();
    }
    
    private void setDebugInfo(String debugInfo)
    {
        mapToolbar.updateDebugInfo(debugInfo);
    }

    private void showMapLenged()
    {
        // Cancels the zoom-out tip toast, if one was kept, before the legend toolbar is shown.
        if (dopplerToast != null)
        {
            dopplerToast.cancel();
        }
        
        mapToolbar.showDopplerToolBar(mapLegendInfo);
    }

    private void showTip(int type)
    {
        String tipString = getTipString(context, type);
        
        if (tipString != null)
        {
            Toast toast = Toast.makeText(context, tipString, Toast.LENGTH_LONG);
            toast.show();
            
            // Only this tip is kept, so each new one replaces the reference to the previous toast.
            if (type == TIP_ZOOM_OUT_FOR_ANIMATION)
            {
                dopplerToast = toast;
            }
        }
    }
    
    private void updateButtonState(boolean status)
    {
        mapToolbar.onDopplerButtonStateUpdate(status);
    }
    
    private void updateState(int bufferr)
    {
    }
    
    private void updateTimestampLabel(int timestamp)
    {
        mapToolbar.onDopplerTimestampUpdate(timestamp);
    }

    public native void onSurfaceCreated(Object obj);
    public native void onSurfaceDestroyed();
    public native void onSurfaceUpdated(Object obj);
    public native void onSurfaceSizeChanged(int width, int height);
}
