/*
 * Fills and toggles the uncertain-map header: on activation it takes the active route's road name,
 * passes it to the view and shows it, and on deactivation it hides the view. setWidget must run
 * before either lifecycle method, since both use the view it stores.
 */
package com.evridor.navigation.widget.view.uncertainmapheader;

import com.evridor.common.route.RouteInformation;
import com.evridor.navigation.widget.internal.NavuiContext;
import com.evridor.navigation.widget.internal.WidgetID;
import com.evridor.navigation.widget.presenters.PresenterBase;
import com.evridor.navigation.widget.view.Widget;

public class UncertainMapHeaderPresenter extends PresenterBase {

    private UncertainMapHeaderView view;

    @Override
    public WidgetID getWidgetID() {
        return WidgetID.UNCERTAINMAP_HEADER;
    }

    @Override
    protected void onActivate(NavuiContext context) {
        final RouteInformation activeRoute = context.getActiveRoute();
        // Without an active route the view is neither loaded nor shown.
        if (activeRoute != null) {
            String roadName = activeRoute.getFirstMajorRoadPrimaryName();
            // An empty major road name falls back to the current road of maneuver 0, which needs
            // at least one maneuver in the list.
            if (roadName.isEmpty()) {
                roadName = activeRoute.getManeuverList().getManeuver(0).getCurrentRoadPrimaryName();
            }
            view.loadMajorRoadName(roadName);
            view.show();
        }
    }

    @Override
    protected void onDeactivate() {
        view.hide();
    }

    @Override
    public void setWidget(Widget widget) {
        // Throws ClassCastException when the widget does not implement UncertainMapHeaderView.
        view = (UncertainMapHeaderView) widget;
    }

    interface UncertainMapHeaderView extends Widget {
        void loadMajorRoadName(String majorRoadName);
    }
}
