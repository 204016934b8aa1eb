/*
 * Presenter for the navigation mini-map: while active it listens for traffic alerts from the
 * navigation, keeps the latest alert, updates the widget's traffic icon and sends that alert with
 * a tap event. Activation registers the listener before showing the widget, and deactivation
 * removes it before hiding.
 */
package com.evridor.navigation.widget.view.minimap.nav;

import com.evridor.common.data.TrafficEvent;
import com.evridor.common.traffic.TrafficInformation;
import com.evridor.navigation.event.listeners.TrafficListener;
import com.evridor.navigation.widget.internal.NavuiContext;
import com.evridor.navigation.widget.internal.WidgetID;
import com.evridor.navigation.widget.presenters.EventID;
import com.evridor.navigation.widget.view.Widget;
import com.evridor.navigation.widget.view.minimap.MiniMapPresenter;

public class NavMiniMapPresenter extends MiniMapPresenter implements TrafficListener {

    private NavMiniMapView view;

    /**
     * Latest alert while active; it is null before any alert or after disableTrafficAlerted, and
     * then a tap sends a one-element array holding null.
     */
    private TrafficEvent trafficEvent;

    @Override
    protected void onActivate(NavuiContext navuiContext) {
        navuiContext.getNavigation().addTrafficListener(this);
        super.onActivate(navuiContext);
    }

    @Override
    protected void onDeactivate() {
        navuiContext.getNavigation().removeTrafficListener(this);
        super.onDeactivate();
    }

    @Override
    public WidgetID getWidgetID() {
        return WidgetID.MINI_MAP_NAV;
    }

    @Override
    public void handleTap() {
        sendEvent(EventID.TAP_MINIMAP, new Object[] { this.trafficEvent });
    }

    @Override
    public void setWidget(Widget widget) {
        super.setWidget(widget);
        this.view = (NavMiniMapView) widget;
        this.view.setNavMiniMapPresenter(this);
    }

    @Override
    public void trafficAlerted(TrafficEvent trafficAlert) {
        // Callbacks arriving while inactive are dropped, so neither the stored alert nor the icon
        // changes.
        if (isActived == false)
            return;

        this.trafficEvent = trafficAlert;
        view.onTrafficAlerted(trafficAlert);
    }

    @Override
    public void trafficChanged(TrafficInformation trafficInfo) {

    }

    @Override
    public void disableTrafficAlerted() {
        if (isActived == false)
            return;

        this.trafficEvent = null;
        view.onDisableTrafficAlerted();
    }
}
