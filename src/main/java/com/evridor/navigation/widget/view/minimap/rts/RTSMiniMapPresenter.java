/*
 * Presenter for the RTS mini map: setWidget stores the widget as an RTSMiniMapView and registers
 * itself with it. notifyEvent shows the view on ZOOMING_CAMERA_CHANGED and hides it on
 * ZOOMING_CAMERA_RESTORED. A tap is sent out as TAP_RTS_MINIMAP. notifyEvent relies on setWidget
 * having run first.
 */
package com.evridor.navigation.widget.view.minimap.rts;

import com.evridor.navigation.widget.internal.NavuiContext;
import com.evridor.navigation.widget.internal.WidgetID;
import com.evridor.navigation.widget.presenters.EventID;
import com.evridor.navigation.widget.presenters.PresenterEvent;
import com.evridor.navigation.widget.view.Widget;
import com.evridor.navigation.widget.view.minimap.MiniMapPresenter;

/**
 * Presenter class for RTS mini map
 */
public class RTSMiniMapPresenter  extends MiniMapPresenter{

    private RTSMiniMapView view;
    
    @Override
    public WidgetID getWidgetID() {
        return WidgetID.MINI_MAP_RTS;
    }

    @Override
    protected void onActivate(NavuiContext navuiContext) {        
    }

    @Override
    public void handleTap() {
        sendEvent(EventID.TAP_RTS_MINIMAP, null);
    }

    @Override
    public void setWidget(Widget widget) {
        super.setWidget(widget);
        view = (RTSMiniMapView)widget;
        view.setRTSMiniMapPresenter(this);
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
