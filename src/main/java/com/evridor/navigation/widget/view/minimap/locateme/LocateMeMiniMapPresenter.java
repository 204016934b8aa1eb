/*
 * Presenter for the locate-me mini-map: it hides the widget while a camera zoom is in progress and
 * shows it again on restore. It also links itself to its widget so taps reach the inherited
 * handleTap.
 */
package com.evridor.navigation.widget.view.minimap.locateme;

import com.evridor.navigation.widget.internal.WidgetID;
import com.evridor.navigation.widget.presenters.PresenterEvent;
import com.evridor.navigation.widget.view.Widget;
import com.evridor.navigation.widget.view.minimap.MiniMapPresenter;

public class LocateMeMiniMapPresenter extends MiniMapPresenter {

    private LocateMeMiniMapView view;

    @Override
    public WidgetID getWidgetID() {
        return WidgetID.MINI_MAP_LOCATEME;
    }

    @Override
    public void notifyEvent(PresenterEvent event) {
        switch (event.getEventID()) {
            case ZOOMING_CAMERA_CHANGED:
                view.hide();
                break;
            case ZOOMING_CAMERA_RESTORED:
                view.show();
                break;
        }

    }

    @Override
    public void setWidget(Widget widget) {
        // The widget must implement LocateMeMiniMapView or the cast fails; the superclass keeps
        // its own reference for activation.
        super.setWidget(widget);
        this.view = (LocateMeMiniMapView) widget;
        this.view.setLocateMeMiniMapPresenter(this);
    }

}
