/*
 * Implements the result list state of the search map. It coordinates the camera controller, the
 * map detail bubble, the route selection controller, the main view and the result provider.
 * canEnter passes the session's search to the camera and chooses satellite, tracking, zoom and
 * follow settings from the result count and the previous state. When a single proximity match is
 * returned, canEnter jumps straight to the result detail state instead. canExit records the target
 * state, which onReset later reads to decide whether to show the result list again.
 */
package com.jalnetec.app.nexgen.core.controller.search;

import com.evridor.common.data.ProxMatchContent;
import com.evridor.search.ui.model.Card;
import com.jalnetec.app.nexgen.cards.CameraViewController;
import com.jalnetec.app.nexgen.cards.ItemCounter;
import com.jalnetec.app.nexgen.cards.LayerToggleManager;
import com.jalnetec.app.nexgen.cards.MapViewController;
import com.jalnetec.app.nexgen.cards.MapViewState;
import com.jalnetec.app.nexgen.cards.NavigationView;
import com.jalnetec.app.nexgen.cards.RouteSelectionController;

public class ResultListState extends BaseSearchState {

    private CameraViewController cameraController;
    private MapViewController detailBubble;
    private NavigationView navController;
    private RouteSelectionController tripController;
    /**
     * May be null; isShowing checks it before reading its count.
     */
    private ItemCounter pendingQueue;
    private MapViewState mainView;
    /**
     * State this one was entered from, written in canEnter after the camera check.
     */
    private MapState previousState;
    /**
     * Target of the most recent exit, read by onReset; it stays null until the first exit.
     */
    private MapState nextState;

    protected ResultListState(MapStateHost host,
                              CameraViewController listView,
                              MapViewController detailView,
                              NavigationView navView,
                              MapViewState mainView,
                              RouteSelectionController routeView,
                              LayerToggleManager stateController,
                              ItemCounter pendingItems) {
        super(host, stateController);
        cameraController = listView;
        detailBubble = detailView;
        navController = navView;
        this.mainView = mainView;
        tripController = routeView;
        pendingQueue = pendingItems;
    }

    @Override
    boolean isLocked() {
        // The state counts as locked exactly while the route controller has routes.
        return tripController.hasRoutes();
    }

    @Override
    void onCollapse() {
        // Collapses the main view only when it is expanded, so repeated calls do nothing.
        if (mainView.isExpanded()) {
            mainView.collapse();
        }
    }

    @Override
    void setVisible(boolean search) {
        mainView.setLocked(search);
    }

    @Override
    boolean isEditing() {
        context.setState(MapState.MainViewState);
        return true;
    }

    @Override
    boolean isScrolling() {
        context.setState(MapState.NavState);
        return true;
    }

    @Override
    boolean isLoading() {
        // When the provider's stop returns false, the main view is highlighted. The provider is
        // then hidden if its reset returns false, or cleared if reset returns true. The call
        // always reports true.
        if (!resultProvider.stop()) {
            mainView.setHighlighted(true);
        }
        if (!resultProvider.reset()) {
            resultProvider.hide();
        } else {
            resultProvider.clear();
        }
        return true;
    }

    @Override
    void onEdit() {
        mainView.setHighlighted(true);
    }

    @Override
    void onClear() {
        // The provider is paused before the context shows the main panel.
        resultProvider.pause();
        context.showMainPanel();
    }

    @Override
    void onReset() {
        resultProvider.resume();
        // The provider resumes first. The result list is shown again unless the last exit went to
        // the bubble detail or result detail state.
        if (nextState != MapState.BubbleDetailState && nextState !=
                MapState.ResultDetailState) {
            context.showResultList();
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * com.jalnetec.app.nexgen.core.controller.search.BaseSearchState#setTitle
     * (java.lang.String)
     */
    @Override
    void setTitle(String title) {
        mainView.setSubtitle(title);
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * com.jalnetec.app.nexgen.core.controller.search.BaseSearchState#isShowing
     * ()
     */
    @Override
    boolean isShowing() {
        boolean rc = true;
        // Back is consumed in order: base handling, then a non-empty pending queue is reset, then
        // the route controller's own back handling, then compass mode is left by re-enabling
        // follow. Only when none of these applies is the bubble cleaned up and false returned.
        if (!super.isShowing()) {
            if (pendingQueue != null && pendingQueue.getCount() > 0) {
                pendingQueue.reset();
            } else if (!tripController.handleBack()) {
                if (cameraController.isCompassOn()) {
                    cameraController.setFollow(true, false);
                } else {
                    // Each cleanup step runs only when its own check holds, so several may run on
                    // one back press.
                    if (detailBubble.isAttached()) {
                        detailBubble.clearOverlays();
                    }
                    if (detailBubble.isInteractive()) {
                        detailBubble.startAnimation();
                    }
                    if (detailBubble.isViewReady()) {
                        detailBubble.reset();
                    }
                    if (context.isResultListShown()) {
                        detailBubble.clearMarkers();
                    }
                    rc = false;
                }
            }
        }
        return rc;
    }

    @Override
    boolean isEmpty() {
        context.setState(MapState.ResultDetailState);
        return true;
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * com.jalnetec.app.nexgen.core.controller.search.BaseSearchState#isCardSelected
     * (com.evridor.search.ui.model.Card)
     */
    @Override
    boolean isCardSelected(Card result) {
        // Any card selection asks the context to switch to the bubble detail state; the card
        // itself is not used.
        context.setState(MapState.BubbleDetailState);
        return true;
    }

    @Override
    void onShow() {
        resultProvider.pause();
    }

    @Override
    void onOverlayShown() {
        // Follow is turned on before the provider pauses and starts its overlay; onOverlayHidden
        // undoes the last two steps.
        cameraController.setFollow(true, false);
        resultProvider.pause();
        resultProvider.startOverlay();
    }

    @Override
    void onOverlayHidden() {
        resultProvider.resume();
        resultProvider.stopOverlay();
    }

    @Override
    void onShowRoutes() {
        resultProvider.resume();
        tripController.showRoutes();
    }

    @Override
    void onResumeView() {
        mainView.resume();
    }

    @Override
    void onUpdateView() {
        mainView.update();
    }

    @Override
    void showRoute() {
        tripController.setRouteVisible(true);
    }

    @Override
    void openTrafficDetail() {
        context.setState(MapState.TrafficDetailState);
    }

    @Override
    protected boolean canEnter(MapState from) {
        // Entry fails only when no camera controller was supplied.
        if (cameraController == null) {
            return false;
        }
        previousState = from;
        // Zoom is suppressed when returning from a detail state with traffic on; later branches
        // can also clear it.
        boolean doZoom = true;
        if ((from == MapState.ResultDetailState ||
                from == MapState.BubbleDetailState)
                && cameraController.isTrafficOn()) {
            doZoom = false;
        }
        cameraController.requestSearch(context.getCardView().getRequest(),
                context.getCardView().getSearchInfo(), context.getCardView().getResults());
        // Results slot 0 decides the map style: one Card turns satellite off, and several turn it
        // on. A single proximity match is instead stored in the session with index 0 and the
        // session dates. The state then switches straight to result detail and the rest of entry
        // is skipped.
        if (context.getCardView().getResults()[0] instanceof Card[]) {
            if (((Card[]) context.getCardView().getResults()[0]).length ==
                    1) {
                cameraController.setSatellite(false);
            } else {
                cameraController.setSatellite(true);
            }
        } else if (context.getCardView().getResults()[0] instanceof ProxMatchContent[]) {
            if (((ProxMatchContent[]) context.getCardView().getResults()[0])
                    .length == 1) {
                context.getCardView().setProxWithDates(null,
                        ((ProxMatchContent[]) context.getCardView().getResults()[0]),
                        0,
                        context.getCardView().getDates());
                context.isNavShown();
                context.setState(MapState.ResultDetailState);
                return true;
            } else {
                cameraController.setSatellite(true);
            }
        }
        cameraController.setLabel(context.getCardView().getTitle());
        // Tracking is off when returning from a detail or navigation state, and on for every other
        // origin.
        if (from == MapState.ResultDetailState
                || from == MapState.BubbleDetailState
                || from == MapState.NavState) {
            cameraController.setTracking(false);
        } else {
            cameraController.setTracking(true);
        }
        // Zoom to the stored index applies only when coming from states other than navigation,
        // main view or this list. From navigation, the controls are set and the provider is paused
        // while the compass is on.
        if (from != MapState.NavState) {
            if (from != MapState.MainViewState && from != MapState.ResultListState) {
                cameraController.setZoom(context.getCardView().getIndexFor(context.getCardView().getPendingMode()));
            }
        } else {
            context.setControlsVisible(false, true);
            if (cameraController.isCompassOn()) {
                resultProvider.pause();
            }
        }
        // From result detail, when tripController.isEmpty() is true and no route is selected, the
        // route is shown and zoom skipped. When isEmpty is false, follow is used with traffic on,
        // or north-up is used without it and zoom is skipped.
        if (from == MapState.ResultDetailState) {
            detailBubble.setInteractive(true);
            detailBubble.detach();
            if (tripController.isEmpty()) {
                if (!tripController.isRouteSelected()) {
                    tripController.setRouteVisible(true);
                    tripController.setLoading(false);
                    doZoom = false;
                }
            } else if (cameraController.isTrafficOn()) {
                cameraController.setFollow(true, true);
            } else {
                cameraController.setNorthUp(true);
                doZoom = false;
            }
        } else if (from == MapState.BubbleDetailState) {
            detailBubble.setInteractive(true);
            cameraController.setFollow(true, true);
            detailBubble.detach();
            doZoom = false;
        } else if (from != MapState.NavState) {
            cameraController.setFollow(false, false);
        }
        // A final orientation is set only when the session's request type is not MODE_NONE and
        // zoom was not suppressed. From navigation, follow is used if traffic is on and north-up
        // otherwise; every other origin uses north-up.
        if (context.getCardView().getRequestType() != ResultSession.MODE_NONE && doZoom) {
            if (from == MapState.NavState) {
                if (cameraController.isTrafficOn()) {
                    cameraController.setFollow(true, false);
                } else {
                    cameraController.setNorthUp(true);
                }
            } else {
                cameraController.setNorthUp(true);
            }
        }
        // The main view is enabled only when it is not locked, so a lock set through setVisible
        // survives entry.
        if (!mainView.isLocked()) {
            mainView.setEnabled(true);
        }
        // Every entry that gets this far shows the nav view. It then refreshes, starts and closes
        // the route controller in that order, and finally resets the main view.
        context.showNavView();
        tripController.refresh();
        tripController.start();
        tripController.close();
        mainView.reset();
        return true;
    }

    @Override
    protected boolean canExit(MapState to) {
        // The target is stored before anything else so that onReset can read it later.
        nextState = to;
        if (to == MapState.ResultDetailState ||
                to == MapState.BubbleDetailState ||
                to == MapState.NavState) {
            cameraController.update();
        }
        // Exiting into this same state only reattaches the bubble and resumes the main view. Every
        // other target starts the camera and sets route loading from whether a route is selected.
        if (to == MapState.ResultListState) {
            detailBubble.reset();
            detailBubble.attach();
            mainView.resume();
        } else {
            cameraController.start();
            tripController.setLoading(tripController.isRouteSelected());
            if (to == MapState.ResultDetailState) {
                cameraController.setFollow(true, true);
                mainView.setSelected(true);
            } else if (to != MapState.BubbleDetailState
                    && to != MapState.TrafficDetailState) {
                detailBubble.reset();
                detailBubble.attach();
                if (to == MapState.MainViewState) {
                    mainView.refresh();
                }
                cameraController.reset();
                if (to != MapState.MainViewState) {
                    tripController.reset();
                    mainView.hide();
                }
                tripController.open();
            } else {
                // Bubble and traffic detail targets get the same follow and selection settings as
                // the result detail target.
                cameraController.setFollow(true, true);
                mainView.setSelected(true);
            }
        }
        return true;
    }

    @Override
    protected MapState getStateType() {
        return MapState.ResultListState;
    }

    @Override
    protected void onResume2() {
        // Clears routes, then turns follow on and marks the main view selected, as on exit to
        // result detail.
        tripController.reset();
        cameraController.setFollow(true, true);
        mainView.setSelected(true);
    }
}
