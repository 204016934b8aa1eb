/*
 * Routes presenter events to the error popup: an error-dialogue event shows the message carried in
 * the event data, the retry and no-detour dialogue events close it, and a visible-range change
 * moves it. setWidget must run before any event or deactivation, because view is used without a
 * null check. The widget calls back when the popup is dismissed, and the presenter then sends
 * END_TRIP.
 */
package com.evridor.navigation.widget.view.errorhandle;

import com.evridor.navigation.widget.internal.NavuiContext;
import com.evridor.navigation.widget.internal.WidgetID;
import com.evridor.navigation.widget.presenters.EventID;
import com.evridor.navigation.widget.presenters.PresenterBase;
import com.evridor.navigation.widget.presenters.PresenterEvent;
import com.evridor.navigation.widget.view.Widget;

public class ErrorHandlePresenter extends PresenterBase {

    private ErrorHandleView view;

    @Override
    public WidgetID getWidgetID() {
        return WidgetID.ERROR_HANDLE;
    }

    @Override
    protected void onActivate(NavuiContext naviContext) {
        //do nothing
    }

    @Override
    protected void onDeactivate() {
        // Hiding a popup that is showing dismisses it, which reaches notifyErrorDialogueDismiss
        // through the widget's dismiss listener.
        view.hide();
    }

    @Override
    public void setWidget(Widget widget) {
        view = (ErrorHandleView) widget;
        view.setErrorHandlePresenter(this);
    }

    /**
     * Called on every dismissal of a showing popup, whether from a touch or from hide, so closing
     * it for a retry dialogue or on deactivation also ends the trip.
     */
    void notifyErrorDialogueDismiss() {
        sendEvent(EventID.END_TRIP, null);
    }

    @Override
    public void notifyEvent(PresenterEvent event) {
        switch (event.getEventID()) {
            case ERROR_HANDLE_DIALOGUE:
                // The first data element must be a String; other types throw ClassCastException,
                // and an empty data array throws ArrayIndexOutOfBoundsException.
                String message = (String) event.getData()[0];
                view.showErrorMessage(message);
                break;
            case NAV_RETRY_DIALOGUE:
            case DETOUR_RETRY_DIALOGUE:
            case NO_DETOUR_DIALOGUE:
                view.hide();
                break;
            case UIVISIBLERANGE_CHANGED:
                view.updateUIPosition();
                break;
            default:

                break;
        }
    }

    interface ErrorHandleView extends Widget {

        void showErrorMessage(String message);

        void setErrorHandlePresenter(
                ErrorHandlePresenter errorHandlePresenter);

        void updateUIPosition();

    }

}
