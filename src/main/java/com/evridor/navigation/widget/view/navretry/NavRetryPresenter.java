/*
 * Connects the retry countdown popup to the presenter events. NAV_RETRY_DIALOGUE shows the
 * countdown, while the other three dialogue events and deactivation hide it. The widget calls back
 * through two package-private methods, which turn dismissal and retry into events.
 */
package com.evridor.navigation.widget.view.navretry;

import com.evridor.navigation.widget.internal.NavuiContext;
import com.evridor.navigation.widget.internal.WidgetID;
import com.evridor.navigation.widget.presenters.EventID;
import com.evridor.navigation.widget.presenters.PresenterBase;
import com.evridor.navigation.widget.presenters.PresenterEvent;
import com.evridor.navigation.widget.view.Widget;

public class NavRetryPresenter extends PresenterBase {

    /**
     * Null until setWidget runs, so setWidget must come before any event or deactivation.
     */
    private NavRetryView view;

    @Override
    public WidgetID getWidgetID() {
        return WidgetID.NAV_RETRY;
    }

    @Override
    public void notifyEvent(PresenterEvent event) {
        switch (event.getEventID()) {
        case NO_DETOUR_DIALOGUE:
        case DETOUR_RETRY_DIALOGUE:
        case ERROR_HANDLE_DIALOGUE:
            view.hide();
            break;
        case NAV_RETRY_DIALOGUE:
            view.showCountdownRetry();
            break;
        }
    }

    void notifyNavretryDismiss() {
        // Sent for any dismissal the widget has not already marked as handled, including hide()
        // called from this presenter.
        sendEvent(EventID.END_TRIP, null);
    }

    void notifyNavretryTriggered() {
        sendEvent(EventID.NAV_RETRY_TRIGGERED, null);
    }

    @Override
    public void setWidget(Widget widget) {
        this.view = (NavRetryView) widget;
        view.setNavRetryPresenter(this);
    }

    @Override
    protected void onActivate(NavuiContext ctx) {
    }

    @Override
    protected void onDeactivate() {
        view.hide();
    }

}
