/*
 * Turns user actions on the route selection header into presenter events and keeps the header view
 * in step with the shared navigation context. On activation it gives the view the transportation
 * mode and the received routes with their chosen and active indices, shows it, allows selection
 * only when more than one route exists, and then announces that the header is shown. Deactivation
 * hides the view, reports a height of zero and announces that the header is hidden. setWidget must
 * run before activation or before any event arrives, because every view call goes through the
 * field it sets.
 */
package com.evridor.navigation.widget.view.routeselectheader;

import com.evridor.common.route.RouteInformation;
import com.evridor.navigation.widget.NavigationController.SessionListener.ChangeOptionsTarget;
import com.evridor.navigation.widget.internal.NavuiContext;
import com.evridor.navigation.widget.internal.WidgetID;
import com.evridor.navigation.widget.presenters.EventID;
import com.evridor.navigation.widget.presenters.PresenterBase;
import com.evridor.navigation.widget.presenters.PresenterEvent;
import com.evridor.navigation.widget.view.Widget;

/**
 * Presenter for RouteSelectionHeader action events the Header sends are mapped to Presenter events.
 * In here we handle the presenter events and reflect any changes to the view.
 */
public class RouteSelectionHeaderPresenter extends PresenterBase {

    /**
     * Set only by setWidget; until then, any activation or notifyEvent call would throw a
     * NullPointerException.
     */
    private RouteSelectionHeaderView view;

    /** sends a new Route selection event */
    void newRouteSelected(int index) {
        // The index is boxed as the only element of the event payload.
        sendEvent(EventID.NEW_ROUTE_SELECTED, new Object[] { index });
    }

    /** the mini map in the Route Select Header was tapped. */
    void zoomToAll() {
        sendEvent(EventID.TAP_RTS_MINIMAP, null);
    }

    /** the visible height of the Route Select Header changed. */
    protected void headerHeightChanged(int height) {
        sendEvent(EventID.HEADER_HEIGHT_CHANGED, new Object[] { height });
    }

    /** a click was done on the Change Options button in the Route Select Header. */
    protected void changeRouteOption() {
        // The target tells receivers that options were requested from route selection rather than
        // from another screen.
        sendEvent(EventID.ROUTE_OPTIONS, new Object[] {
            ChangeOptionsTarget.ROUTE_SELECTION
        });
    }

    void cancelRTS() {
        sendEvent(EventID.CANCEL_RTS, null);
    }


    @Override
    protected void onActivate(NavuiContext context) {
        view.setTransportationMode(context.getRouteOptions().getTransportationMode());
        // The chosen and active indices come from the context, so the view shows the same
        // selection the rest of the UI sees.
        view.loadRoutes(context.getReceivedRoutes(), context.getChosenRouteIndex(),
            context.getActiveRouteIndex());
        view.show();

        // One route gives 1 > 1, which is false, so the header is not selectable; two routes make
        // it selectable.
        int routesCount = context.getReceivedRoutes().length;
        if (routesCount > 1) {
            view.setSelectable(true);
        } else {
            view.setSelectable(false);
        }

        sendEvent(EventID.RTS_HEADER_SHOWN, null);
    }

    @Override
    protected void onDeactivate() {
        view.hide();
        // A height of zero tells listeners that the header no longer covers any of the screen,
        // matching the heights the widget reports while visible.
        headerHeightChanged(0);
        sendEvent(EventID.RTS_HEADER_HIDDEN, null);
    }

    @Override
    public void notifyEvent(PresenterEvent event) {
        switch (event.getEventID()) {
            case ROUTE_RECEIVED:
                view.setTransportationMode(navuiContext.getRouteOptions().getTransportationMode());
                view.loadRoutes(navuiContext.getReceivedRoutes(),
                    navuiContext.getChosenRouteIndex(),
                    navuiContext.getActiveRouteIndex());
                // This uses the same selectable rule as onActivate, checked again because a new
                // set of routes may have a different count.
                if (navuiContext.getReceivedRoutes().length > 1) {
                    view.setSelectable(true);
                } else {
                    view.setSelectable(false);
                }
                break;
            case DETOUR_START_BUTTON_PRESSED:
            case START_BUTTON_PRESSED:
                // Once navigation or a detour starts, the route can no longer be changed from the
                // header.
                view.setSelectable(false);
                break;

            case NEW_ROUTE_SELECTED:
                // The index is read from the context, not from the event payload.
                view.onRouteSelected(navuiContext.getChosenRouteIndex());
                break;
            case LIST_OPENED:
                // Opening the list only redraws the routes already loaded; nothing is fetched
                // here.
                view.refreshRoutes();
                break;
            default:
                // Do nothing.
        }
    }

    @Override
    public WidgetID getWidgetID() {
        return WidgetID.ROUTE_SELECT_HEADER;
    }

    @Override
    public void setWidget(Widget widget) {
        // The widget must implement RouteSelectionHeaderView, or the cast throws
        // ClassCastException; the view is then given this presenter so its listeners can call
        // back.
        view = (RouteSelectionHeaderView) widget;
        view.setRouteSelectionHeaderPresenter(this);
    }

    @Override
    public void deactivate() {
        // This guard makes repeated calls harmless, so onDeactivate runs at most once per
        // activation.
        if (isActived) {
            onDeactivate();
            isActived = false;
        }
    }

    interface RouteSelectionHeaderView extends Widget {
        void loadRoutes(RouteInformation[] routes, int chosenRouteIndex, int activeRouteIndex);

        void onRouteSelected(int newSelected);

        void setSelectable(boolean selectable);

        void setTransportationMode(int transportationMode);

        void refreshRoutes();

        void setRouteSelectionHeaderPresenter(RouteSelectionHeaderPresenter presenter);
    }
}
