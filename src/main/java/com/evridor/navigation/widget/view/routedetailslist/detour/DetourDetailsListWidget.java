/*
 * Detour version of the maneuver list, with a route flipper header for picking among candidate
 * detour routes. User actions on the flipper (the route options button and selection changes) go
 * to the presenter. The presenter sends routes, road names, maneuvers and distances back through
 * the view interface methods. The presenter must be set before any click, scroll or update
 * arrives, because those paths use it without a null check. Scroll events are reduced to top-edge
 * transitions tracked in mAtTop.
 */
package com.evridor.navigation.widget.view.routedetailslist.detour;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;

import com.evridor.common.data.ManeuverList;
import com.evridor.common.route.RouteInformation;
import com.evridor.navigation.ui.R;
import com.evridor.navigation.widget.view.routeselectheader.RouteSelectionFlipperView;
import com.evridor.navigation.widget.view.utils.ManeuverListView;
import com.evridor.navigation.widget.view.utils.ScrollExpandableListView;

public class DetourDetailsListWidget extends ManeuverListView implements DetourDetailsListPresenter.DetourDetailsListView {

  DetourDetailsListPresenter presenter;
  /**
   * Starts false, so the first scroll event with a zero offset reports reaching the top.
   */
  boolean mAtTop;
  private RouteSelectionFlipperView flipperView;

  public DetourDetailsListWidget(Context context) {
    super(context);

    initView();
  }

  public DetourDetailsListWidget(Context context, AttributeSet attrs) {
    super(context, attrs);

    initView();
  }

  public DetourDetailsListWidget(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);

    initView();
  }

  private void initView() {
    // Runs from every constructor after super, so the flipper must already exist in the hierarchy
    // the superclass built.
    flipperView =
            (RouteSelectionFlipperView) findViewById(R.id.com_evridor_navui_widget_maneuver_list_header_flipperview);
    flipperView.setVisibility(View.VISIBLE);
    // Detour mode has no cancel action on the header.
    flipperView.getCancelButton().setVisibility(View.GONE);
    flipperView.setForDetour(true);

    flipperView.getRouteOptionsButton().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // presenter stays null until setDetourDetailsListPresenter runs.
        presenter.changeRouteOption();
      }
    });

    flipperView.setOnSelectChangeListener(new RouteSelectionFlipperView.OnSelectChangeListener() {

      @Override
      public void onSelectChanged(int index) {
        presenter.newRouteSelected(index);
      }

    });
  }

  @Override
  public void hide() {

  }

  @Override
  public void loadRoutes(RouteInformation[] routeInformations, int routeTotalSaved, int selectedIndex) {
    // A null or empty array leaves the flipper showing whatever routes it already had.
    if ((routeInformations != null) && (routeInformations.length > 0)) {
      flipperView.loadRoutes(routeInformations, routeTotalSaved, selectedIndex,
              presenter.getNavuiContext().getPreference(),
              presenter.getNavuiContext().getReceivedRoutesTime());
    }
  }

  @Override
  protected void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);

    // The header height is read from resources again because the dimension can differ per
    // configuration.
    flipperView.getFlipperContainer().setMinimumHeight(
            getResources().getDimensionPixelSize(R.dimen.com_evridor_navui_rtsheader_height));

    // Reloading is skipped while no presenter is attached or it is inactive.
    if ((presenter != null) && (presenter.isActived())) {
      flipperView.reloadRoutes(presenter.getNavuiContext().getPreference());
    }

  }

  @Override
  public void onCurrentRoadNameUpdated(String streetName, String roadName, boolean currentRoadNameInvalid) {
    headerRoadText.setText(streetName);

    // The street name is shown in every case; only the label switches, to starting-on when the
    // name is flagged invalid and to driving-on otherwise.
    if (currentRoadNameInvalid) {
      headerText.setText(R.string.com_evridor_navui_starting_on);
    } else {
      headerText.setText(R.string.com_evridor_navui_driving_on);
    }
  }


  @Override
  public void onManeuverListUpdated(ManeuverList maneuverList) {

    updateManeuvers(maneuverList, presenter.getNavuiContext().getDestination());
  }

  @Override
  public void onManeuverRemainingDistanceUpdated(double nextManeuverDistance) {
    updateDistance(nextManeuverDistance);
  }


  /**
   *
   * @see com.evridor.navigation.widget.view.routedetailslist.detour.DetourDetailsListPresenter.DetourDetailsListView#onRouteSelected(int)
   */
  @Override
  public void onRouteSelected(int currentSelected) {
    // The guard skips redundant updates: if the flipper already shows index 1, selecting 1 does
    // nothing.
    if (currentSelected != flipperView.getSelected()) {
      flipperView.setSelected(currentSelected);
    }
  }


  @Override
  public void refreshRoutes() {
    flipperView.refreshRoutes(presenter.getNavuiContext().getPreference());
  }

  @Override
  public void setDetourDetailsListPresenter(DetourDetailsListPresenter detourDetailsListPresenter) {
    presenter = detourDetailsListPresenter;

    setPreference(presenter.getNavuiContext().getPreference());

    setOnScrollChangedListener(new ScrollExpandableListView.OnScrollChangedListener() {
      @Override
      public void onScrollChanged(int lScroll, int tScroll) {

        boolean atTop = (tScroll == 0) ? true : false;

        // Only changes are forwarded: offsets 0, 0, 5, 12 give one notification of true and then
        // one of false.
        if (mAtTop != atTop) {
          mAtTop = atTop;
          if (mAtTop == true) {
            presenter.notifyScrolledToTopEdge(true);
          } else {
            presenter.notifyScrolledToTopEdge(false);
          }
        }

      }
    });
  }

  /**
   * Allows or disables the route selection.
   * 
   * @param enable a boolean value indicating whether the route selection should be enabled or disabled.
   */
  @Override
  public void setSelectable(boolean enable) {
    flipperView.setSelectable(enable);
  }


  @Override
  public void show() {
    /* do nothing */
  }

}
