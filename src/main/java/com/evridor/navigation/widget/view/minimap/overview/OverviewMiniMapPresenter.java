/*
 * Drives the overview mini map: setWidget keeps the widget as an OverviewMiniMapView and registers
 * this presenter with it. notifyEvent shows the view on ZOOMING_CAMERA_CHANGED and hides it on
 * ZOOMING_CAMERA_RESTORED. A tap is sent out as TAP_OVERVIEW_MINIMAP. setWidget must run before
 * notifyEvent, which uses the stored view.
 */
package com.evridor.navigation.widget.view.minimap.overview;

import com.evridor.navigation.widget.internal.NavuiContext;
import com.evridor.navigation.widget.internal.WidgetID;
import com.evridor.navigation.widget.presenters.EventID;
import com.evridor.navigation.widget.presenters.PresenterEvent;
import com.evridor.navigation.widget.view.Widget;
import com.evridor.navigation.widget.view.minimap.MiniMapPresenter;

/**
 * Presenter class for overview mini map 
 */
public class OverviewMiniMapPresenter extends MiniMapPresenter {

    private OverviewMiniMapView view;

    @Override
    public WidgetID getWidgetID() {
        return WidgetID.MINI_MAP_OVERVIEW;
    }

    @Override
    protected void onActivate(NavuiContext navuiContext) {
    }

    @Override
    public void handleTap() {
        sendEvent(EventID.TAP_OVERVIEW_MINIMAP, null);
    }

    @Override
    public void setWidget(Widget widget) {
        super.setWidget(widget);
        // The cast throws ClassCastException if the widget does not implement OverviewMiniMapView.
        view = (OverviewMiniMapView)widget;
        view.setOverviewMiniMapPresenter(this);

    }

    @Override
    public void notifyEvent(PresenterEvent presenterEvent) {
        switch(presenterEvent.getEventID()) {
        case ZOOMING_CAMERA_CHANGED:
            view.show();
            break;
        case ZOOMING_CAMERA_RESTORED:
            view.hide();
            break;
        default:
            break;
        }
    }
}
