/*
 * Drives the arrival header. On activation it passes the destination and the final maneuver's code
 * to the view, then shows it; on deactivation it hides it. setWidget must run first, since both
 * callbacks use the stored view, and it registers this presenter so the view's taps reach
 * headerIsTouched, which asks navigation to announce.
 */
package com.evridor.navigation.widget.view.arrivalheader;

import com.evridor.common.data.Maneuver;
import com.evridor.common.data.ManeuverList;
import com.evridor.navigation.widget.internal.NavuiContext;
import com.evridor.navigation.widget.internal.WidgetID;
import com.evridor.navigation.widget.presenters.PresenterBase;
import com.evridor.navigation.widget.view.Widget;

public class ArrivalHeaderPresenter extends PresenterBase {
    private ArrivalHeaderView view;
    
    @Override
    public WidgetID getWidgetID() {
        return WidgetID.ARRIVAL_HEADER;
    }
    
    public void headerIsTouched() {
        navuiContext.getNavigation().announce();
    }
    
    @Override
    protected void onActivate(NavuiContext navuiContext) {
        // This is a count, not an index. With 3 maneuvers the last one is fetched at index 2. With
        // 0 maneuvers no destination info is loaded, but the header is still shown.
        int lastManeuverIndex = navuiContext.getChosenRoute().getManeuverList().getNumberOfManeuvers();
        if (lastManeuverIndex > 0) {
            ManeuverList maneuverList = navuiContext.getChosenRoute().getManeuverList();
            Maneuver lastManeuver = maneuverList.getManeuver(lastManeuverIndex - 1);
            Maneuver.ManeuverCode maneuverCode = lastManeuver.getManeuverCode();
            view.loadDestinationInfo(navuiContext.getDestination(), maneuverCode);
        }
        view.show();
    }

    @Override
    protected void onDeactivate() {
        view.hide();
    }

    @Override
    public void setWidget(Widget widget) {
        view = (ArrivalHeaderView) widget;
        view.setArrivalHeaderPresenter(this);
    }
}
