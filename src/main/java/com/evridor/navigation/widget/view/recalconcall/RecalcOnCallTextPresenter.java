/*
 * Shows a waiting text while a route is being recalculated during a voice call, and hides it
 * otherwise. The view is attached through setWidget, and activation registers the presenter for
 * session events. Activate and routeError both ask the context whether recalculation and a call
 * coincide, then show or hide the view. Deactivate unregisters the presenter and hides the view.
 */
package com.evridor.navigation.widget.view.recalconcall;

import com.evridor.common.LTKException;
import com.evridor.common.route.RouteInformation;
import com.evridor.navigation.event.listeners.SessionListener;
import com.evridor.navigation.widget.internal.NavuiContext;
import com.evridor.navigation.widget.internal.WidgetID;
import com.evridor.navigation.widget.presenters.PresenterBase;
import com.evridor.navigation.widget.presenters.PresenterEvent;
import com.evridor.navigation.widget.view.Widget;

/**
 * Updates the {@link RecalcOnCallTextWidget} Responsible to show and hide the view when the recalculation event occurs
 * during a call.
 */
public class RecalcOnCallTextPresenter extends PresenterBase implements SessionListener {

    /**
     * Set on first activation; onDeactivate unregisters through this field, so deactivation
     * assumes an earlier activate.
     */
    private NavuiContext navuiContext;

    private RecalcOnCallView view;

    /**
     * Registration happens only when inactive, but visibility is refreshed on every call, and
     * setWidget must already have run since view is dereferenced here.
     */
    @Override
    public void activate(NavuiContext navuiContext) {
        if (!isActived) {
            isActived = true;
            this.navuiContext = navuiContext;
            onActivate(navuiContext);
        }

        if (this.navuiContext != null) {
            if (navuiContext.isRecalculatingAndVoiceCalling()) {
                view.show();
            } else {
                view.hide();
            }
        }
    }

    @Override
    public void deactivate() {
        if (isActived) {
            isActived = false;
            onDeactivate();
        }
        // Hides even when the presenter was already inactive.
        view.hide();
    }

    @Override
    public WidgetID getWidgetID() {
        return WidgetID.RECALC_ON_CALL_TEXT;
    }

    @Override
    public void notifyEvent(PresenterEvent event) {
    }

    @Override
    public void offroute() {
    }

    @Override
    protected void onActivate(NavuiContext navuiContext) {
        navuiContext.getNavigation().addSessionListener(this);
    }

    @Override
    protected void onDeactivate() {
        this.navuiContext.getNavigation().removeSessionListener(this);
    }

    @Override
    public void onroute() {

    }

    /**
     * Other errors re-run the activate visibility check; while inactive the exception is never
     * read.
     */
    @Override
    public void routeError(LTKException ltke) {
        // LTK_ROUTE_NODETOUR leaves the view unchanged
        if (isActived && LTKException.LTK_ROUTE_NODETOUR != ltke.getErrorCode()) {
            if (navuiContext.isRecalculatingAndVoiceCalling()) {
                view.show();
            } else {
                view.hide();
            }
        }
    }

    @Override
    public void routeFinish() {

    }

    @Override
    public void routeProgress(int i) {

    }

    @Override
    public void routeReceived(int i, RouteInformation[] ris) {

    }

    @Override
    public void routeRequested(int i) {

    }

    @Override
    public void routeUpdating() {

    }

    @Override
    public void setWidget(Widget widget) {
        // Throws ClassCastException for a widget that is not a RecalcOnCallView; the widget
        // receives a back-reference to this presenter.
        this.view = (RecalcOnCallView) widget;
        this.view.setRecalcOnCallPresenter(this);
    }
}
