/*
 * Controls the trip overview header, which shows the destination and a transportation-mode button.
 * Activation loads the destination and mode into the view before showing it, and a recalculation
 * event refreshes the mode icon. A click on the widget's button comes back through
 * changeRouteOption and is sent on as a route-options event.
 */
package com.evridor.navigation.widget.view.tovheader;

import com.evridor.common.data.Place;
import com.evridor.navigation.widget.NavigationController.SessionListener.ChangeOptionsTarget;
import com.evridor.navigation.widget.internal.NavuiContext;
import com.evridor.navigation.widget.internal.WidgetID;
import com.evridor.navigation.widget.presenters.EventID;
import com.evridor.navigation.widget.presenters.PresenterBase;
import com.evridor.navigation.widget.presenters.PresenterEvent;
import com.evridor.navigation.widget.view.Widget;

public class TripOverviewHeaderPresenter extends PresenterBase {

  private TripOverviewHeaderView view;

  void changeRouteOption() {
    // Called from the widget's button click; the single argument tells receivers that the options
    // are being changed for navigation.
    sendEvent(EventID.ROUTE_OPTIONS, new Object[] { ChangeOptionsTarget.NAVIGATION });
  }

  @Override
  public WidgetID getWidgetID() {
    return WidgetID.TRIP_OVERVIEW_HEADER;
  }

  @Override
  public void notifyEvent(PresenterEvent event) {
    switch (event.getEventID()) {
    // A recalculation may come with a different transportation mode, so the icon is refreshed from
    // the current route options.
    case RECALC_RECEIVED:
      view.setTransportationMode(navuiContext.getRouteOptions().getTransportationMode());
      break;
    default:
      break;
    }
  }

  @Override
  protected void onActivate(NavuiContext navuiContext) {
    // The content is filled in before show, so the header appears with the current destination and
    // mode.
    view.loadDestinationInfo(navuiContext.getDestination());
    view.setTransportationMode(navuiContext.getRouteOptions().getTransportationMode());
    view.show();
  }

  @Override
  protected void onDeactivate() {
    view.hide();
  }

  @Override
  public void setWidget(Widget widget) {
    this.view = (TripOverviewHeaderView) widget;
    this.view.setTripOverviewHeaderPresenter(this);
  }

  static interface TripOverviewHeaderView extends Widget {
    void setTripOverviewHeaderPresenter(TripOverviewHeaderPresenter presenter);

    void loadDestinationInfo(Place destination);

    void setTransportationMode(int transportationId);
  }

}
