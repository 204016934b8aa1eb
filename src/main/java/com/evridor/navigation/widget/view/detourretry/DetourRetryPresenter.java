/*
 * Routes detour dialogue events to a popup widget and relays the user's retry tap back as a
 * DETOUR_RETRY_TRIGGERED event. A retry event shows the tappable retry message, and a no-detour
 * event shows a message without retry. Navigation-retry and error-handling dialogue events hide
 * the popup.
 */
package com.evridor.navigation.widget.view.detourretry;

import com.evridor.navigation.widget.internal.NavuiContext;
import com.evridor.navigation.widget.internal.WidgetID;
import com.evridor.navigation.widget.presenters.EventID;
import com.evridor.navigation.widget.presenters.PresenterBase;
import com.evridor.navigation.widget.presenters.PresenterEvent;
import com.evridor.navigation.widget.view.Widget;

public class DetourRetryPresenter extends PresenterBase {

    private DetourRetryView view;

    @Override
    public WidgetID getWidgetID() {
        return WidgetID.DETOUR_RETRY;
    }

    @Override
    public void notifyEvent(PresenterEvent event) {
        switch (event.getEventID()) {
            case DETOUR_RETRY_DIALOGUE:
                view.showRetry();
                break;
            case NO_DETOUR_DIALOGUE:
                view.showNoDetour();
                break;
            case NAV_RETRY_DIALOGUE:
                view.hide();
                break;
            case ERROR_HANDLE_DIALOGUE:
                view.hide();
                break;
            default:
                break;
        }
    }

    /**
     * Called by the widget when its text is tapped while retry is allowed; it sends the event with
     * no payload.
     */
    void notifyRetry() {
        sendEvent(EventID.DETOUR_RETRY_TRIGGERED, null);
    }

    @Override
    protected void onActivate(NavuiContext context) {
        // Does nothing
    }

    @Override
    protected void onDeactivate() {
        // Deactivation hides the popup so that it does not outlive the presenter's active period.
        view.hide();
    }

    @Override
    public void setWidget(Widget widget) {
        // The back-reference is required because the widget reads the presenter's context when
        // showing and calls notifyRetry on a tap.
        view = (DetourRetryView) widget;
        view.setDetourRetryPresenter(this);
    }
}
