/*
 * Presenter for the pedestrian mini map; in setWidget it registers itself with the widget, which
 * must implement PedMiniMapView or the cast fails.
 */
package com.evridor.navigation.widget.view.minimap.ped;

import com.evridor.navigation.widget.internal.WidgetID;
import com.evridor.navigation.widget.view.Widget;
import com.evridor.navigation.widget.view.minimap.MiniMapPresenter;

/**
 * Presenter class for pedestrian mini map
 */
public class PedMiniMapPresenter extends MiniMapPresenter {
    @Override
    public void setWidget(Widget widget) {
        super.setWidget(widget);
        ((PedMiniMapView)widget).setPedMiniMapPresenter(this);
    }

    @Override
    public WidgetID getWidgetID() {
        return WidgetID.MINI_MAP_PED;
    }
}
