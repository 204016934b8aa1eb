/*
 * Controls the main map search state. canEnter either resets or keeps the card view, map and
 * result panel depending on the state being left, then restores route display and the nav view;
 * canExit resets the map and hides the result panel. isShowing clears pending items or info-panel
 * overlays and reports whether anything was handled. Card selection, navigate, showDetail and
 * onMeasure move the host to BubbleDetailState, NavState, ResultDetailState and
 * TrafficDetailState, and the lifecycle callbacks pause, resume, show or hide the resultProvider
 * field.
 */
package com.jalnetec.app.nexgen.core.controller.search;

import com.evridor.search.ui.model.Card;
import com.jalnetec.app.nexgen.callbacks.Callback;
import com.jalnetec.app.nexgen.cards.ItemCounter;
import com.jalnetec.app.nexgen.cards.LayerToggleManager;
import com.jalnetec.app.nexgen.cards.MapViewController;
import com.jalnetec.app.nexgen.cards.MapViewState;
import com.jalnetec.app.nexgen.cards.NavigationView;
import com.jalnetec.app.nexgen.cards.RouteSelectionController;
import com.jalnetec.app.nexgen.cards.TrafficIncidentModel;

public class MainViewState extends BaseSearchState {

    private MapViewState resultPanel;
    private RouteSelectionController mapView;
    private MapViewController infoPanel;
    private TrafficIncidentModel cardPanel;
    private NavigationView overlayPanel;
    private ItemCounter pendingQueue;

    protected MainViewState(MapStateHost context, ItemCounter pendingQueue, RouteSelectionController mapView, MapViewState resultPanel, NavigationView overlayPanel, MapViewController infoPanel, TrafficIncidentModel cardPanel, LayerToggleManager mapController) {
        super(context, mapController);
        this.pendingQueue = pendingQueue;
        this.mapView = mapView;
        this.resultPanel = resultPanel;
        this.overlayPanel = overlayPanel;
        this.infoPanel = infoPanel;
        this.cardPanel = cardPanel;
        this.enabled = true;
    }

    @Override
    boolean isLocked() {
        // The state counts as locked whenever the map has routes.
        return mapView.hasRoutes();
    }

    @Override
    void onLock() {
        // The result panel is disposed only if it is ready.
        if (resultPanel.isReady()) {
            resultPanel.dispose();
        }
    }

    @Override
    void setCallback(Callback callback) {
        // The nav view is hidden, the map closed and the result provider cleared before onDone
        // runs, so the callback sees the cleared state; callback must not be null.
        context.hideNavView();
        mapView.close();
        resultProvider.clear();
        callback.onDone();
    }

    @Override
    void setTitle(String title) {
        resultPanel.setSubtitle(title);
    }

    @Override
    void setVisible(boolean visible) {
        resultPanel.setLocked(visible);
    }

    @Override
    protected boolean canEnter(MapState mapState) {
        boolean isSuccess = true;
        // Both views are required; if either is missing, entry fails before anything is touched.
        if (mapView == null || resultPanel == null) {
            return false;
        }

        // The card view title is cleared unless traffic is shown.
        if (!context.isTrafficShown()) {
            context.getCardView().setTitle("");
        }

        // Coming from InitialState only deselects the result panel. From any other state, the card
        // view, map and result panel are reset and the panel is re-enabled.
        if (mapState != MapState.InitialState) {
            context.getCardView().reset();
            mapView.clear();
            resultPanel.reset();
            if (!resultPanel.isEnabled()) {
                resultPanel.setEnabled(true);
            }
        } else {
            resultPanel.setSelected(false);
        }

        if (mapState == MapState.BubbleDetailState) {
            infoPanel.detach();
            infoPanel.setInteractive(true);
        } else if (mapState == MapState.ResultDetailState) {
            // Route display is restored only when the map is ready and no route is selected.
            if (mapView.isReady() && !mapView.isRouteSelected()) {
                mapView.setRouteVisible(true);
            }
        } else if (mapState == MapState.NavState) {
            if (mapView.isReady() && !mapView.isRouteSelected()) {
                mapView.setRouteVisible(true);
            }
            // This is the reverse of BubbleDetailState, which calls setControlsVisible(true,
            // false) on entry from NavState.
            context.setControlsVisible(false, true);
        }
        // The nav view stays hidden when returning from TrafficDetailState.
        if (mapState != MapState.TrafficDetailState) {
            context.showNavView();
        }
        return isSuccess;
    }

    @Override
    boolean isShowing() {
        if (super.isShowing()) {
            return true;
        }

        boolean handled = false;
        boolean result = true;
        // Pending items are reset first and count as handled. A null map reports false, and an
        // empty map reports true with nothing done.
        if (pendingQueue != null && pendingQueue.getCount() > 0) {
            pendingQueue.reset();
        } else if (mapView == null) {
            result = false;
        } else if (!mapView.isEmpty()) {
            // Every matching cleanup runs, not just the first, and any one of them marks the call
            // as handled.
            if (infoPanel.isAttached()) {
                infoPanel.clearOverlays();
                handled = true;
            }
            if (infoPanel.isInteractive()) {
                infoPanel.startAnimation();
                handled = true;
            }
            if (infoPanel.isViewReady()) {
                infoPanel.reset();
                handled = true;
            }
            if (infoPanel.isLoading()) {
                infoPanel.refreshView();
                infoPanel.clearMarkers();
                handled = true;
            }
            if (context.isResultListShown()) {
                infoPanel.clearMarkers();
                handled = true;
            }
            // With a detail shown, the result list is hidden and true is returned; otherwise the
            // result is whether any cleanup above ran.
            if (context.isDetailShown()) {
                context.hideResultList();
            } else {
                result = handled;
            }
        }
        return result;
    }

    @Override
    boolean isCardSelected(Card selectedCard) {
        // Any card switches the host to BubbleDetailState; the card itself is not used.
        context.setState(MapState.BubbleDetailState);
        return true;
    }

    @Override
    protected boolean canExit(MapState mapState) {
        boolean isSuccess = true;
        if (mapView == null || resultPanel == null) {
            return false;
        }
        // Before the reset, when leaving for ResultDetailState or NavState, the map's loading flag
        // takes the route-selected value.
        if (mapState == MapState.ResultDetailState || mapState == MapState.NavState) {
            mapView.setLoading(mapView.isRouteSelected());
        }
        // These are the same steps as hideViews.
        mapView.reset();
        resultPanel.hide();
        return isSuccess;
    }

    @Override
    protected MapState getStateType() {
        return MapState.MainViewState;
    }

    @Override
    protected void hideViews() {
        mapView.reset();
        resultPanel.hide();
    }

    @Override
    boolean navigate() {
        context.setState(MapState.NavState);
        return true;
    }

    @Override
    boolean selectCard() {
        // The panel is highlighted while the provider is not ready. The provider then starts if it
        // has results, or is cleared if it is empty.
        if (!resultProvider.isReady()) {
            resultPanel.setHighlighted(true);
        }
        if (!resultProvider.isEmpty()) {
            resultProvider.start();
        } else {
            resultProvider.clear();
        }
        return true;
    }

    @Override
    boolean showDetail() {
        context.setState(MapState.ResultDetailState);
        return true;
    }

    @Override
    void dismiss() {
        resultProvider.pause();
    }

    @Override
    void onPause() {
    }

    @Override
    void onResume() {
        // onResume pauses and hides the provider, while onStart resumes and shows it.
        resultProvider.pause();
        resultProvider.hide();
    }

    @Override
    void onStart() {
        resultProvider.resume();
        resultProvider.show();
    }

    @Override
    void onStop() {
        // Resumes the provider and refreshes the map.
        resultProvider.resume();
        mapView.refresh();
    }

    @Override
    void onDestroy() {
        resultPanel.resume();
    }

    @Override
    void onCreate() {
        resultPanel.blur();
    }

    @Override
    void onAttach() {
        resultProvider.pause();
    }

    @Override
    void onDetach() {
        resultProvider.resume();
    }

    @Override
    void onLayout() {
        mapView.setRouteVisible(true);
    }

    @Override
    void onMeasure() {
        // Switches the host to TrafficDetailState.
        context.setState(MapState.TrafficDetailState);
    }

}
