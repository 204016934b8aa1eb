/*
 * Drives a loading footer while a route is requested. On activation it subscribes to the
 * navigation session and shows the location loading state. It switches to route loading when a
 * request is accepted, forwards route progress to the view, resets progress to 0 on retry and sets
 * it to 100 when a route arrives successfully. Deactivation unsubscribes and hides the view, and
 * setWidget must run before activation because the lifecycle and progress calls dereference view.
 */
package com.evridor.navigation.widget.view.footer.request;

import com.evridor.common.LTKException;
import com.evridor.common.route.RouteInformation;
import com.evridor.navigation.event.listeners.SessionListener;
import com.evridor.navigation.widget.internal.NavuiContext;
import com.evridor.navigation.widget.internal.WidgetID;
import com.evridor.navigation.widget.presenters.PresenterBase;
import com.evridor.navigation.widget.presenters.PresenterEvent;
import com.evridor.navigation.widget.view.Widget;

public class RequestFooterPresenter extends PresenterBase implements SessionListener {
    protected RequestFooterView view;

    @Override
    public WidgetID getWidgetID() {
        return WidgetID.REQUEST_FOOTER;
    }

    @Override
    public void setWidget(Widget widget) {
        // Unchecked cast: a widget that does not implement RequestFooterView throws
        // ClassCastException here.
        view = (RequestFooterView) widget;
        view.setRequestFooterPresenter(this);
    }

    @Override
    public void notifyEvent(PresenterEvent event) {
        switch (event.getEventID()) {
            case NAV_RETRY_TRIGGERED:
                view.requestProgress(0);
                break;
        }
    }

    @Override
    protected void onActivate(NavuiContext context) {
        context.getNavigation().addSessionListener(this);
        view.showLoading(LoadingType.LOCATION);
    }

    @Override
    protected void onDeactivate() {
        navuiContext.getNavigation().removeSessionListener(this);
        view.hide();
    }

    @Override
    public void onroute() {

    }

    @Override
    public void offroute() {

    }

    @Override
    public void routeRequested(int retCode) {
        // Request results that arrive while inactive are dropped, so the footer is not shown again
        // after onDeactivate hid it.
        if (!isActived) {
            return;
        }
        // Only a zero return code counts as an accepted request; any other code leaves the
        // location loading state in place.
        if (retCode == 0) {
            view.showLoading(LoadingType.ROUTE);
        }
    }

    @Override
    public void routeUpdating() {

    }

    @Override
    public void routeProgress(int value) {
        view.requestProgress(value);
    }

    @Override
    public void routeReceived(int value, RouteInformation[] routes) {
        // Only a zero status fills the bar to 100; other statuses leave the last reported
        // progress.
        if (value == 0) {
            view.requestProgress(100);
        }
    }

    @Override
    public void routeError(LTKException ltkException) {

    }

    @Override
    public void routeFinish() {
    }

    enum LoadingType {
        LOCATION,
        ROUTE
    }

    public interface RequestFooterView extends Widget {
        public void setRequestFooterPresenter(RequestFooterPresenter presenter);

        public void showLoading(LoadingType TYPE);

        public void requestProgress(int value);

    }
}
