/*
 * Connects the shared navigation context to a route list view that lets the user compare and pick
 * among received routes. setWidget must run first, because it stores the view that every later
 * call uses and registers this presenter back with it. On activation, and again whenever a route
 * arrives, the presenter pushes the transportation mode, the routes and the chosen index to the
 * view. Selection is turned on only when more than one route exists. Presenter events then keep
 * the view in step, and the widget reports user actions back through the package-private methods
 * at the bottom.
 */
package com.evridor.navigation.widget.view.routedetailslist;

import com.evridor.common.route.RouteInformation;
import com.evridor.navigation.widget.NavigationController;
import com.evridor.navigation.widget.internal.NavuiContext;
import com.evridor.navigation.widget.internal.WidgetID;
import com.evridor.navigation.widget.presenters.EventID;
import com.evridor.navigation.widget.presenters.PresenterBase;
import com.evridor.navigation.widget.presenters.PresenterEvent;
import com.evridor.navigation.widget.view.Widget;

public class RouteDetailsListPresenter extends PresenterBase {
    /**
     * The contract the widget implements; the presenter drives the list only through these calls.
     */
    interface RouteDetailsListView extends com.evridor.navigation.widget.view.Widget {

        void loadRoutes(RouteInformation[] receivedRoutes, int chosenRouteIndex);

        void onRouteSelected(int index);

        void refreshRoutes();

        void setSelectable(boolean selectable);

        void setTransportationMode(int transportationMode);

        void setRouteDetailsListPresenter(RouteDetailsListPresenter presenter);

    }

    /**
     * Null until setWidget runs; onActivate, onDeactivate and notifyEvent all dereference it.
     */
    private RouteDetailsListView view;

    public RouteDetailsListPresenter(NavuiContext context) {
        super();
        navuiContext = context;
    }

    @Override
    protected void onActivate(NavuiContext contextValue) {
        view.setTransportationMode(contextValue.getRouteOptions().getTransportationMode());
        view.loadRoutes(contextValue.getReceivedRoutes(), contextValue.getChosenRouteIndex());
        view.show();

        // Switching routes only makes sense with alternatives: one received route gives
        // setSelectable(false), three give true.
        if (contextValue.getReceivedRoutes().length > 1) {
            view.setSelectable(true);
        } else {
            view.setSelectable(false);
        }
    }

    @Override
    protected void onDeactivate() {
        view.hide();
    }

    @Override
    public WidgetID getWidgetID() {
        return WidgetID.ROUTE_DETAILS_LIST;
    }

    @Override
    public void setWidget(Widget widget) {
        // The cast throws ClassCastException for a widget that does not implement
        // RouteDetailsListView; the back-reference lets the widget's click, flip and scroll
        // handlers reach this presenter.
        this.view = (RouteDetailsListView) widget;
        view.setRouteDetailsListPresenter(this);
    }

    @Override
    public void notifyEvent(PresenterEvent evt) {
        switch (evt.getEventID()) {
        case NEW_ROUTE_SELECTED:
            // The index comes from the context, not from the event payload, so the view follows
            // whatever the context now holds as chosen.
            view.onRouteSelected(navuiContext.getChosenRouteIndex());
            break;
        case DETOUR_START_BUTTON_PRESSED:
        // Both start buttons fall through to the same step, which freezes the route choice once
        // navigation begins.
        case START_BUTTON_PRESSED:
            view.setSelectable(false);
            break;
        case LIST_OPENED:
            view.refreshRoutes();
            break;
        case ROUTE_RECEIVED:
            // Repeats the load from onActivate for the new routes but does not call show, because
            // the view is already visible.
            view.setTransportationMode(navuiContext.getRouteOptions().getTransportationMode());
            view.loadRoutes(navuiContext.getReceivedRoutes(), navuiContext.getChosenRouteIndex());
            if (navuiContext.getReceivedRoutes().length > 1) {
                view.setSelectable(true);
            } else {
                view.setSelectable(false);
            }
            break;
        default:
            break;
        }
    }

    /**
     * These package-private methods are the widget's way back in; each turns a user action into a
     * presenter event.
     */
    void changeRouteOption() {
        sendEvent(EventID.ROUTE_OPTIONS, NavigationController.SessionListener.ChangeOptionsTarget.ROUTE_SELECTION);
    }

    void newRouteSelected(int routeIndex) {
        sendEvent(EventID.NEW_ROUTE_SELECTED, routeIndex);
    }

    void notifyScrolledToTopEdge(boolean stop) {
        sendEvent(EventID.CONTENT_SCROLLED_TO_TOP, stop);
    }

}
