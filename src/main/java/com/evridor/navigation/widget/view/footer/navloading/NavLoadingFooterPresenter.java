/*
 * Keeps the loading footer in step with navigation: it turns presenter events and route session
 * callbacks into calls on NavLoadingFooterView. Detour, recalculation and option changes show the
 * loading bar with matching text. Receipt of a route, detour, recalculation or error hides it.
 * Route progress drives the bar up to 100 when a route arrives. setWidget must be called before
 * activation or any event, because view is used without a null check.
 */
package com.evridor.navigation.widget.view.footer.navloading;

import com.evridor.common.LTKException;
import com.evridor.common.route.RouteInformation;
import com.evridor.navigation.event.listeners.SessionListener;
import com.evridor.navigation.widget.internal.NavuiContext;
import com.evridor.navigation.widget.internal.WidgetID;
import com.evridor.navigation.widget.presenters.PresenterBase;
import com.evridor.navigation.widget.presenters.PresenterEvent;
import com.evridor.navigation.widget.view.Widget;

public class NavLoadingFooterPresenter extends PresenterBase implements SessionListener {

    private NavLoadingFooterView view;

    @Override
    public WidgetID getWidgetID() {
        return WidgetID.NAV_LOADING_FOOTER;
    }

    @Override
    public void notifyEvent(PresenterEvent event) {
        // Event IDs not listed here are ignored.
        switch (event.getEventID()) {
        case DETOUR:
            view.showLoading(LoadingType.DETOUR);
            break;
        case CANCEL_DETOUR:
            view.hide();
            break;
        case RECALC:
            view.showLoading(LoadingType.RECALC);
            break;
        case CHANGING_OPTIONS:
            view.showLoading(LoadingType.CHANGING_OPTIONS);
            break;
        case FOOTER_BAR_STYLE_CHANGED:
            Object[] parameters = event.getData();
            if (parameters != null && parameters.length > 0) {
                // The first data element must be a Boolean; a missing or empty data array leaves
                // the style unchanged.
                boolean isFooterStyle = (Boolean) parameters[0];
                view.styleChanged(isFooterStyle);
            }
            break;
        case RECALC_RECEIVED:
        case RECALC_ERROR:
        case DETOUR_RECEIVED:
        case ROUTE_RECEIVED:
            view.hide();
            break;
        }
    }

    @Override
    protected void onActivate(NavuiContext context) {
        context.getNavigation().addSessionListener(this);
        view.styleChanged(context.isActionBarInFooterStyle());
        // When several flags are set, recalculation wins over a detour request, which wins over
        // changed options; with none set the bar is hidden.
        if (context.isInRecalculating()) {
            view.showLoading(LoadingType.RECALC);
        } else if (context.isInRequestingDetour()) {
            view.showLoading(LoadingType.DETOUR);
        } else if(context.isRouteOptionsChanged()){
            view.showLoading(LoadingType.CHANGING_OPTIONS);
        } else {
            view.hide();
        }
    }

    @Override
    protected void onDeactivate() {
        // Uses the navuiContext field rather than a parameter; the listener is removed so no
        // progress reaches a hidden view.
        navuiContext.getNavigation().removeSessionListener(this);
        view.hide();
    }

    @Override
    public void offroute() {
    }

    @Override
    public void onroute() {
    }

    @Override
    public void routeError(LTKException exception) {
    }

    @Override
    public void routeFinish() {
    }

    @Override
    public void routeProgress(int progress) {
        view.loadingProgress(progress);
    }

    @Override
    public void routeReceived(int requestId, RouteInformation[] route) {
        // Forces the bar to full even if progress callbacks stopped short of 100.
        view.loadingProgress(100);
    }

    @Override
    public void routeRequested(int requestId) {
    }

    @Override
    public void routeUpdating() {
    }

    @Override
    public void setWidget(Widget widget) {
        view = (NavLoadingFooterView) widget;
    }

    enum LoadingType{
        RECALC, CHANGING_OPTIONS, DETOUR
    }

    interface NavLoadingFooterView extends Widget {

        void styleChanged(boolean isFooterStyle);

        void loadingProgress(int progress);

        void showLoading(LoadingType loadingType);
    }
}
