/*
 * Drives the alert widget from presenter events. A show event whose data holds a message in its
 * first slot loads that text into the view and shows it, and a hide event or deactivation hides
 * it. setWidget binds the view and registers this presenter with it, so it must run before any
 * event or deactivation arrives.
 */
package com.evridor.navigation.widget.view.alert;

import com.evridor.navigation.widget.internal.NavuiContext;
import com.evridor.navigation.widget.internal.WidgetID;
import com.evridor.navigation.widget.presenters.PresenterBase;
import com.evridor.navigation.widget.presenters.PresenterEvent;
import com.evridor.navigation.widget.view.Widget;

public class AlertPresenter extends PresenterBase {

    private AlertView view;

    @Override
    public WidgetID getWidgetID() {

        return WidgetID.ALERT;
    }

    @Override
    public void notifyEvent(PresenterEvent event) {

        switch (event.getEventID()) {
            case SHOW_ALERT:
                // A show event with null or empty data is ignored; a first element that is not a
                // String throws ClassCastException on the cast.
                if (event.getData() != null && event.getData().length > 0) {
                    String message = (String) event.getData()[0];

                    view.loadText(message);
                    view.show();
                }
                break;
            case HIDE_ALERT:
                view.hide();
                break;
        }
    }

    @Override
    protected void onActivate(NavuiContext navuiContext) {
        // nothing
    }

    @Override
    protected void onDeactivate() {

        view.hide();
    }

    @Override
    public void setWidget(Widget widget) {

        view = (AlertView) widget;

        view.setAlertPresenter(this);
    }

    /**
     * The view contract for this presenter; the show and hide it calls come from Widget.
     */
    interface AlertView extends Widget {

        void setAlertPresenter(AlertPresenter presenter);

        void loadText(String msg);
    }
}
