/*
 * Android view for the pedestrian mini map. The constructors defer to MiniMapWidget, and the
 * presenter setter forwards to the base setMiniMapPresenter, so the shared base class holds the
 * pedestrian presenter.
 */
package com.evridor.navigation.widget.view.minimap.ped;

import android.content.Context;
import android.util.AttributeSet;

import com.evridor.navigation.widget.view.minimap.MiniMapWidget;

/**
 * View implementation class for Ped minimap
 */
public class PedMiniMapWidget extends MiniMapWidget implements PedMiniMapView {

    public PedMiniMapWidget(Context context) {
        super(context);
    }
    
    public PedMiniMapWidget(Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public PedMiniMapWidget(Context context, final AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setPedMiniMapPresenter(PedMiniMapPresenter miniMapPresenter) {
        super.setMiniMapPresenter(miniMapPresenter);
    }
    
}
