/*
 * Android view for the RTS mini map; all three constructors pass through to MiniMapWidget, and the
 * typed setter hands the presenter to the base setMiniMapPresenter.
 */
package com.evridor.navigation.widget.view.minimap.rts;

import android.content.Context;
import android.util.AttributeSet;

import com.evridor.navigation.widget.view.minimap.MiniMapWidget;

/**
 * View implementation class for RTS mini map UI
 */
public class RTSMiniMapWidget extends MiniMapWidget implements RTSMiniMapView{

    public RTSMiniMapWidget(Context context) {
        super(context);
    }

    public RTSMiniMapWidget(Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public RTSMiniMapWidget(Context context, final AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setRTSMiniMapPresenter(RTSMiniMapPresenter rtsMiniMapPresenter) {
        // The base class keeps the presenter reference.
        super.setMiniMapPresenter(rtsMiniMapPresenter);
    }
}
