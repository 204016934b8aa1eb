/*
 * Drives the main route panel through the RouteSelectionController calls, using a container frame,
 * a header view, a detail view and a MainPanelFragment. Route data calls go straight to the
 * fragment. show, hide and the header methods set the three views' visibility, with the expanded
 * flag deciding the detail view. The constructor registers four listeners that share this object's
 * package fields: the header click and close listeners change the views and the route summary, and
 * the state listener keeps panelExpanded. The RouteSelectionController calls at the end map onto
 * these panel methods.
 */
package com.jalnetec.app.nexgen.widget;

import android.view.View;
import android.widget.FrameLayout;

import com.evridor.common.data.FavoritePlace;
import com.evridor.common.data.Location;
import com.evridor.common.route.RouteInformation;
import com.evridor.search.ui.model.RouteInfo;
import com.jalnetec.app.nexgen.cards.RouteSelectionController;
import com.jalnetec.app.nexgen.fragments.MainPanelFragment;

public class MainPanelWrapper extends RouteSelectionController {

    /**
     * expanded decides whether show() and showHeader() reveal the detail view; panelExpanded is
     * written only by MainPanelStateListener.
     */
    boolean expanded = false, panelExpanded = false;
    FrameLayout container;
    MainPanelFragment panelController;
    private final String tag = "MainPanelWrapper";
    private View header;
    private boolean locked;
    View detailView;

    public MainPanelWrapper(FrameLayout container, MainPanelFragment panelController, View header, View detailView) {
        this.container = container;
        this.panelController = panelController;
        this.header = header;
        this.detailView = detailView;

        this.header.setOnClickListener(new MainPanelHeaderClickListener(this));
        this.panelController.setDrawerOpenListener(new MainPanelOpenListener(this));
        this.panelController.setPanelActionListener(new MainPanelCloseListener(this));
        this.panelController.setPanelStateListener(new MainPanelStateListener(this));
    }

    public void show() {
        // A false expanded leaves the detail view as it was rather than hiding it.
        if (expanded)
            detailView.setVisibility(View.VISIBLE);
        header.setVisibility(View.VISIBLE);
        container.setVisibility(View.VISIBLE);
    }

    @Override
    public void selectRoute(FavoritePlace start, Location end, RouteInformation information, boolean useCurrentLocationAsLastRouteButtonStart) {
        panelController.addFavoriteRoute(start, end, information, useCurrentLocationAsLastRouteButtonStart);
    }

    @Override
    public void selectRoutes(FavoritePlace currentLocation, Location location, RouteInformation[] allRoutes) {
        panelController.addFavoriteRouteFromArray(currentLocation, location, allRoutes);
    }

    @Override
    public void setRoute(FavoritePlace currentLocation, RouteInformation routeInformation) {
        panelController.addFavoriteRouteInfo(currentLocation, routeInformation);
    }

    @Override
    public void setRouteInfo(FavoritePlace start, RouteInfo routeInfo) {
        panelController.addFavoriteRouteUi(start, routeInfo);
    }

    @Override
    public void setRouteVisible(boolean show) {
        // The panel is attached before the drawer state is set, for both true and false.
        panelController.attachPanel();
        panelController.setDrawerOpen(show);
    }

    public void hide() {
        // Drawer mode false here, while close() sets it true and setHighlighted passes its
        // argument through.
        panelController.setDrawerMode(false);
        container.setVisibility(View.GONE);
        // INVISIBLE keeps the header's layout space, unlike the GONE used for the container and
        // the detail view.
        header.setVisibility(View.INVISIBLE);
        detailView.setVisibility(View.GONE);
    }

    @Override
    public void setHighlighted(boolean always) {
        panelController.setDrawerMode(always);
    }

    @Override
    public void close() {
        panelController.setDrawerMode(true);
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    /**
     * Only stored: isLocked() and isReady() read it, and setLoading writes it.
     */
    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public boolean handleBackPressed() {
        return panelController.handleBackPressed();
    }

    public void hideHeader() {
        header.setVisibility(View.INVISIBLE);
        detailView.setVisibility(View.GONE);
    }

    public void showHeader() {

        header.setVisibility(View.VISIBLE);
        if (expanded)
            detailView.setVisibility(View.VISIBLE);
    }

    public boolean isDrawerExpanded() {
        return panelController.isDrawerExpanded();
    }

    public boolean isPanelExpanded() {
        return panelExpanded;
    }

    @Override
    public void refresh() {
        panelController.hideUndoButtons();
    }

    @Override
    public void cancel() {
        panelController.resetDrawer();
    }

    public boolean isSearchInProgress() {
        return panelController.isSearchInProgress();
    }

    public boolean isLocked() {
        return locked;
    }

    // The route selection calls of the controller, on the panel's own operations.
    @Override
    public void open() {
        show();
    }

    /** The main view shows again: the panel closes, its button stays for the next open. */
    @Override
    public void clear() {
        // Trace with expanded true: hide() leaves the container GONE, the header INVISIBLE and the
        // detail GONE. showHeader() then makes the header and detail VISIBLE, while the container
        // stays GONE.
        hide();
        showHeader();
    }

    @Override
    public void start() {
        showHeader();
    }

    @Override
    public void reset() {
        hideHeader();
    }

    @Override
    public void setCompact(boolean compact) {
        // Compact is the opposite of expanded: setCompact(true) stores expanded false, so the next
        // show() leaves the detail view hidden.
        setExpanded(!compact);
    }

    @Override
    public void setLoading(boolean loading) {
        setLocked(loading);
    }

    @Override
    public boolean isRouteSelected() {
        return isDrawerExpanded();
    }

    @Override
    public boolean hasRoutes() {
        return isPanelExpanded();
    }

    @Override
    public boolean isCancelled() {
        return isSearchInProgress();
    }

    @Override
    public boolean isEmpty() {
        return handleBackPressed();
    }

    @Override
    public boolean isReady() {
        // Ready exactly when not locked, so setLoading(true) makes this false until
        // setLoading(false).
        return !isLocked();
    }

    @Override
    public boolean handleBack() {
        return handleBackPressed();
    }

    @Override
    public void showRoutes() {
        setRouteVisible(true);
    }
}
