/*
 * Android view for the overview mini map. All three constructors pass straight to MiniMapWidget,
 * and the typed presenter setter hands the presenter to the shared MiniMapWidget setter, so the
 * base class holds the link.
 */
package com.evridor.navigation.widget.view.minimap.overview;

import android.content.Context;
import android.util.AttributeSet;

import com.evridor.navigation.widget.view.minimap.MiniMapWidget;

/**
 * View implementation class for Overview minimap
 */
public class OverviewMiniMapWidget extends MiniMapWidget implements OverviewMiniMapView {

    public OverviewMiniMapWidget(Context context) {
        super(context);
    }

    public OverviewMiniMapWidget(Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public OverviewMiniMapWidget(Context context, final AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setOverviewMiniMapPresenter(OverviewMiniMapPresenter miniMapPresenter) {
        super.setMiniMapPresenter(miniMapPresenter);
    }

}
