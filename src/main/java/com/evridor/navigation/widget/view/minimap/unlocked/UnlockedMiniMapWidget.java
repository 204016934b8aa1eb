/*
 * Android view for the unlocked mini map. The constructors defer to MiniMapWidget, and
 * setUnlockedMiniMapPresenter forwards to the base setMiniMapPresenter, which keeps the presenter.
 */
package com.evridor.navigation.widget.view.minimap.unlocked;

import android.content.Context;
import android.util.AttributeSet;

import com.evridor.navigation.widget.view.minimap.MiniMapWidget;

/**
 * View implementation class for UnlockedMiniMap 
 */
public class UnlockedMiniMapWidget extends MiniMapWidget implements UnlockedMiniMapView {

    public UnlockedMiniMapWidget(Context context) {
        super(context);
    }
    
    public UnlockedMiniMapWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UnlockedMiniMapWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setUnlockedMiniMapPresenter(UnlockedMiniMapPresenter miniMapPresenter) {
        super.setMiniMapPresenter(miniMapPresenter);
    }
}
