/*
 * Presenter for the unlocked mini map. setWidget lets the base class store the widget first, then
 * keeps it as an UnlockedMiniMapView and registers this presenter with it.
 */
package com.evridor.navigation.widget.view.minimap.unlocked;

import com.evridor.navigation.widget.internal.WidgetID;
import com.evridor.navigation.widget.view.Widget;
import com.evridor.navigation.widget.view.minimap.MiniMapPresenter;

/**
 * Presenter class for UnlockedMiniMap
 */
public class UnlockedMiniMapPresenter extends MiniMapPresenter {

    private UnlockedMiniMapView view;

    @Override
    public WidgetID getWidgetID() {
        return WidgetID.MINI_MAP_UNLOCKED;
    }

    @Override
    public void setWidget(Widget widget) {
        super.setWidget(widget);
        view = (UnlockedMiniMapView) widget;
        view.setUnlockedMiniMapPresenter(this);
    }
}
