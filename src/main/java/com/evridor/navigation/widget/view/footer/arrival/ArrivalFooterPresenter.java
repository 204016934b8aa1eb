/*
 * Connects the arrival footer widget to the presenter event system. Taps relayed by the widget
 * become END_TRIP or MENU_PRESSED events, an incoming MENU_KEY_EVENT is routed back to the widget,
 * and activation shows or hides it. setWidget must run before activation or event delivery,
 * because those paths use the view field it sets.
 */
package com.evridor.navigation.widget.view.footer.arrival;

import com.evridor.navigation.widget.internal.NavuiContext;
import com.evridor.navigation.widget.internal.WidgetID;
import com.evridor.navigation.widget.presenters.EventID;
import com.evridor.navigation.widget.presenters.PresenterBase;
import com.evridor.navigation.widget.presenters.PresenterEvent;
import com.evridor.navigation.widget.view.Widget;

public class ArrivalFooterPresenter extends PresenterBase {
    private ArrivalFooterWidget view;

    void donePressed() {
        sendEvent(EventID.END_TRIP, null);
    }

    @Override
    public WidgetID getWidgetID() {
        return WidgetID.ARRIVAL_FOOTER;
    }

    void menuPressed(Object view) {
        // The tapped view travels as the only element of the event data array.
        sendEvent(EventID.MENU_PRESSED, new Object[]{view});
    }

    @Override
    public void notifyEvent(PresenterEvent event) {
        switch (event.getEventID()) {
            case MENU_KEY_EVENT:
                view.handleMenuKey();
                break;
            default:
        }
    }

    @Override
    protected void onActivate(NavuiContext context) {
        view.show();
    }

    @Override
    protected void onDeactivate() {
        view.hide();
    }

    @Override
    public void setWidget(Widget view) {
        // The cast needs the concrete ArrivalFooterWidget, not just any ArrivalFooterView, and any
        // other Widget throws ClassCastException; registering back gives the widget's click
        // handlers their presenter.
        this.view = (ArrivalFooterWidget)view;
        this.view.setStartingNavFooterPresenter(this);
    }

    public interface ArrivalFooterView extends Widget {
        public void handleMenuKey();

        public void setStartingNavFooterPresenter(ArrivalFooterPresenter presenter);
    }
}
