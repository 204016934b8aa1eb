/*
 * Android list widget that shows the maneuvers of one route and has a flipper header for switching
 * between routes. loadRoutes stores the routes and fills the flipper, then updateViews fills the
 * maneuver list and the header road line for the chosen index. A flip in the header tells the
 * presenter and refreshes the list locally. The scroll listener reports only when the list crosses
 * its top edge. The click and flip listeners read the presenter when they fire, so
 * setRouteDetailsListPresenter must run before any user interaction or route load.
 */
package com.evridor.navigation.widget.view.routedetailslist;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;

import com.evridor.common.route.RouteInformation;
import com.evridor.navigation.ui.R;
import com.evridor.navigation.widget.view.routeselectheader.RouteSelectionFlipperView;
import com.evridor.navigation.widget.view.utils.ManeuverListView;
import com.evridor.navigation.widget.view.utils.ScrollExpandableListView;

public class RouteDetailsListWidget extends ManeuverListView implements RouteDetailsListPresenter.RouteDetailsListView {

    /**
     * Holds the last non-empty array passed to loadRoutes; updateViews indexes into it, so it must
     * be loaded before any selection.
     */
    private RouteInformation[] routes;

    private RouteSelectionFlipperView flipperView;

    /**
     * Starts false, so the first scroll event with top 0 reports true, while a first event at any
     * other offset reports nothing.
     */
    boolean mAtTop;

    RouteDetailsListPresenter presenter;

    public RouteDetailsListWidget(Context context) {
        super(context);
        initView();
    }

    public RouteDetailsListWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public RouteDetailsListWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        // Default header text; updateStartRoadInfo replaces it for each route depending on
        // location precision.
        headerText.setText(R.string.com_evridor_navui_starting_on);

        flipperView = (RouteSelectionFlipperView) findViewById(R.id.com_evridor_navui_widget_maneuver_list_header_flipperview);

        flipperView.setVisibility(View.VISIBLE);

        // Only the route options button and the flip selection are wired; the cancel button is
        // hidden in this list.
        flipperView.getCancelButton().setVisibility(View.GONE);
        flipperView.getRouteOptionsButton().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.changeRouteOption();
            }
        });
        flipperView.setOnSelectChangeListener(new RouteSelectionFlipperView.OnSelectChangeListener() {
            @Override
            public void onSelectChanged(int selected) {
                presenter.newRouteSelected(selected);
                // The local refresh runs straight away; when the presenter's event returns through
                // onRouteSelected, that method's index check skips a second refresh if the flipper
                // already shows that index.
                updateViews(selected);
            }
        });
    }

    private void updateStartRoadInfo(RouteInformation route) {

        // Stays empty when the route has no maneuvers, which clears the header road line.
        String name = "";
        if (route.getManeuverList() != null && route.getManeuverList().getNumberOfManeuvers() > 0) {
            // With a precise location the header says starting on, followed by the road of the
            // first maneuver. Otherwise it says head toward, followed by the first major road, and
            // if that name is empty it uses the first maneuver's road.
            if (presenter.getNavuiContext().isPreciseLocation()) {
                headerText.setText(R.string.com_evridor_navui_starting_on);
                name = route.getManeuverList().getManeuver(0).getCurrentRoadPrimaryName();
            } else {
                headerText.setText(R.string.com_evridor_navui_head_toward);
                name = route.getFirstMajorRoadPrimaryName();
                if (name.isEmpty()) {
                    name = route.getManeuverList().getManeuver(0).getCurrentRoadPrimaryName();
                }
            }
        }
        headerRoadText.setText(name);
    }

    final void updateViews(int routeIndex) {
        // routeIndex must be within the bounds of routes; an out-of-range index throws
        // ArrayIndexOutOfBoundsException.
        RouteInformation route = routes[routeIndex];
        updateManeuvers(
                route.getUpcomingManeuverList(2.147483647E9),
                presenter.getNavuiContext().getDestination());
        updateStartRoadInfo(route);
    }

    @Override
    public void hide() {

    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // The minimum height is read again from resources after a configuration change, and the
        // routes are reloaded only while the presenter is active.
        flipperView.getFlipperContainer().setMinimumHeight(
                getResources().getDimensionPixelSize(R.dimen.com_evridor_navui_rtsheader_height));
        if (presenter != null && presenter.isActived()) {
            flipperView.reloadRoutes(presenter.getNavuiContext().getPreference());
        }
    }

    @Override
    public void onRouteSelected(int index) {
        // Skips the update when the flipper already shows this index, for example after the user's
        // own flip.
        if (index != flipperView.getSelected()) {
            flipperView.setSelected(index);
            updateViews(index);
        }
    }

    @Override
    public void refreshRoutes() {
        flipperView.refreshRoutes(presenter.getNavuiContext().getPreference());
    }

    @Override
    public void setRouteDetailsListPresenter(RouteDetailsListPresenter presenter) {
        this.presenter = presenter;
        setPreference(presenter.getNavuiContext().getPreference());
        setOnScrollChangedListener(new ScrollExpandableListView.OnScrollChangedListener() {

            @Override
            public void onScrollChanged(int scrollfirst, int top) {
                // Only transitions are reported: offsets 0, 5, 7, 0 send true, false, true, and
                // the repeated 7 sends nothing.
                boolean atTop = top == 0;
                if(mAtTop != atTop) {
                    mAtTop = atTop;
                    if(mAtTop) {
                        RouteDetailsListWidget.this.presenter.notifyScrolledToTopEdge(true);
                    } else {
                        RouteDetailsListWidget.this.presenter.notifyScrolledToTopEdge(false);
                    }
                }
            }
        });

    }

    @Override
    public void setSelectable(boolean selectable) {
        flipperView.setSelectable(selectable);
    }

    @Override
    public void setTransportationMode(int transportationMode) {
        flipperView.setTransportationMode(transportationMode);
    }

    @Override
    public void loadRoutes(RouteInformation[] routes, int chosenRouteIndex) {
        // A null or empty array is ignored, so the previously loaded routes and views stay in
        // place.
        if (routes != null && routes.length > 0) {
            this.routes = routes;
            flipperView.loadRoutes(routes, chosenRouteIndex, -1,
                    presenter.getNavuiContext().getPreference(),
                    presenter.getNavuiContext().getReceivedRoutesTime());
            // chosenRouteIndex must be a valid index into the array that was just stored.
            updateViews(chosenRouteIndex);
        }
    }

    @Override
    public void show() {

    }
}
