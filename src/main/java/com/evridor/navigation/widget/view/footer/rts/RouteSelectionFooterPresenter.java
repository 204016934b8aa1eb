/*
 * Connects the route selection footer view to the presenter event system. Package-level methods
 * called by the view turn user actions into outgoing events, and notifyEvent turns incoming events
 * into view calls. Activation shows the footer with route info hidden, and deactivation hides it.
 * setWidget must run before any view-facing call.
 */
package com.evridor.navigation.widget.view.footer.rts;

import com.evridor.common.route.RouteInformation;
import com.evridor.navigation.widget.internal.NavuiContext;
import com.evridor.navigation.widget.internal.WidgetID;
import com.evridor.navigation.widget.presenters.EventID;
import com.evridor.navigation.widget.presenters.PresenterBase;
import com.evridor.navigation.widget.presenters.PresenterEvent;
import com.evridor.navigation.widget.view.Widget;

public class RouteSelectionFooterPresenter extends PresenterBase {
    private RouteSelectionFooterView view;

    @Override
    public WidgetID getWidgetID() {
        return WidgetID.ROUTE_SELECT_FOOTER;
    }

    @Override
    public void setWidget(Widget widget) {
        // Unchecked cast: the widget must implement RouteSelectionFooterView.
        view = (RouteSelectionFooterView) widget;
        view.setRouteSelectionFooterPresenter(this);
    }

    @Override
    protected void onActivate(NavuiContext context) {
        view.hideRouteInfo(false);
        view.show();
    }

    @Override
    protected void onDeactivate() {
        view.hide();
    }

    void menuPressed(Object data) {
        sendEvent(EventID.MENU_PRESSED, new Object[]{data});
    }

    void listOpened() {
        sendEvent(EventID.LIST_OPENED, null);
    }

    void listClosed() {
        sendEvent(EventID.LIST_CLOSED, null);
    }

    void footerBarStyleChanged(boolean multiRoutesEnables) {
        sendEvent(EventID.FOOTER_BAR_STYLE_CHANGED, new Object[]{multiRoutesEnables});
    }

    void startNavButtonPressed() {
        sendEvent(EventID.START_BUTTON_PRESSED, null);
    }

    void startButtonDisplayed() {
        // The start instruction is announced only when the multiple routes preference is on;
        // otherwise the call does nothing.
        if (navuiContext.getPreference().isMultipleRoutesEnabled())
            sendEvent(EventID.ANNOUNCE_INSTRUCTION_STARTNAV, null);
    }

    @Override
    public void notifyEvent(PresenterEvent event) {
        switch (event.getEventID()) {
            case BACK_PRESSED:
                view.onCloseList();
                break;
            case MENU_KEY_EVENT:
                view.handleMenuKey();
                break;
            // The action bar is disabled while options change and is enabled again when a route
            // arrives or a recalculation fails, so either outcome ends the disabled state.
            case CHANGING_OPTIONS:
                view.enableActionBar(false);
                break;
            case ROUTE_RECEIVED:
            case RECALC_ERROR:
                view.enableActionBar(true);
                break;
            case CONTENT_SCROLLED_TO_TOP:
                // Null or empty data is ignored; a first element that is null or not a Boolean
                // throws when it is unboxed or cast.
                if (event.getData() != null && event.getData().length > 0) {
                    boolean atTop = (Boolean) event.getData()[0];
                    view.onContentScrolledToTop(atTop);
                }
                break;
            case ENHANCED_NAV_STARTUP:
                // Without an active route the event is ignored; otherwise the list closes before
                // the route info is shown with animation.
                if (navuiContext.getActiveRoute() != null) {
                    view.onCloseList();
                    view.showRouteInfo(navuiContext.getActiveRoute(), true);
                }
                break;
        }
    }

    interface RouteSelectionFooterView extends Widget
    {
          void setRouteSelectionFooterPresenter(RouteSelectionFooterPresenter routeListPresenter);
          void enableActionBar(boolean enabled);
          void handleMenuKey();
          void onCloseList();
          void onContentScrolledToTop(boolean contentAtTop);
          void showRouteInfo(RouteInformation route, boolean animate);
          void hideRouteInfo(boolean contentAtTop);
    }
}
