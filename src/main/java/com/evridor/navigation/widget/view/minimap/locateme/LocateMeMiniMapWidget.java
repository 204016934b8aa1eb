/*
 * Locate-me mini-map view. All layout, animation and click handling come from MiniMapWidget; this
 * class only adds the typed hook through which its presenter registers.
 */
package com.evridor.navigation.widget.view.minimap.locateme;

import android.content.Context;
import android.util.AttributeSet;

import com.evridor.navigation.widget.view.minimap.MiniMapWidget;

public class LocateMeMiniMapWidget extends MiniMapWidget implements LocateMeMiniMapView {

    public LocateMeMiniMapWidget(Context context) {
        super(context);
    }

    public LocateMeMiniMapWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LocateMeMiniMapWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Stores the presenter in the base class, where clicks call its handleTap.
     */
    @Override
    public void setLocateMeMiniMapPresenter(LocateMeMiniMapPresenter presenter) {
        super.setMiniMapPresenter(presenter);
    }
}
