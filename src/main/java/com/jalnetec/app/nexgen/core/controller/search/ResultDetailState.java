/*
 * Shows the details of a chosen search result through two route detail views. The primary view is
 * fed from the session's active cards, and the alternate one from its event payload. onHide moves
 * into the alternate view and the back handling in isShowing returns to the primary one. canEnter
 * uses the previous state to choose between rescheduling the primary view and only refreshing its
 * distances, and to decide whether the map card is attached. canExit hides that card and
 * deactivates whichever view is current.
 */
package com.jalnetec.app.nexgen.core.controller.search;

import com.evridor.search.ui.model.Card;
import com.jalnetec.app.nexgen.cards.CameraViewController;
import com.jalnetec.app.nexgen.cards.CardSelectionController;
import com.jalnetec.app.nexgen.cards.CardViewState;
import com.jalnetec.app.nexgen.cards.LayerToggleManager;
import com.jalnetec.app.nexgen.cards.MapViewController;
import com.jalnetec.app.nexgen.cards.NavigationView;
import com.jalnetec.app.nexgen.cards.RouteNavigationController;
import com.jalnetec.app.nexgen.cards.RouteSelectionController;
import com.jalnetec.app.nexgen.core.util.AppLog;

import java.util.Date;

/**
 * Result detail state with two route views. alternateViewActive decides which view receives binds,
 * steps, speed reads, refresh and activate/deactivate.
 */
public class ResultDetailState extends BaseSearchState {

    private static final String TAG = "ResultDetailState";
    /**
     * State this one was entered from, written at the start of canEnter.
     */
    MapState currentState;
    private RouteNavigationController resultDetailView;
    private RouteNavigationController alternateDetailView;
    private CameraViewController listView;
    private NavigationView navController;
    private RouteSelectionController detailOverlay;
    private CardSelectionController cardSelector;
    private CardViewState cardPresenter;
    private MapViewController mapController;
    /**
     * Starts false. It becomes true only in onHide and false again only in the back handling of
     * isShowing.
     */
    private boolean alternateViewActive = false;
    /**
     * Written by setExpanded only while the primary view is active. It is read only in canExit,
     * where it makes list labels visible on a return to the result list and stops the overlay's
     * loading.
     */
    private boolean selectionChanged;

    protected ResultDetailState(MapStateHost host,
                                RouteNavigationController detailView,
                                RouteNavigationController alternateView,
                                CameraViewController listView,
                                NavigationView navView,
                                MapViewController mapController,
                                CardViewState cardPresenter,
                                CardSelectionController cardSelector,
                                RouteSelectionController routeOverlay,
                                LayerToggleManager stateController) {
        super(host, stateController);
        resultDetailView = detailView;
        alternateDetailView = alternateView;
        this.listView = listView;
        this.navController = navView;
        this.mapController = mapController;
        this.cardPresenter = cardPresenter;
        this.cardSelector = cardSelector;
        detailOverlay = routeOverlay;
    }

    /**
     * The index is stored under the secondary index field only while the primary view is active;
     * changes in the alternate view are not recorded.
     */
    @Override
    public void onStateChanged(int index) {
        if (!alternateViewActive) {
            context.getCardView().setIndexFor(index, ResultSession.FIELD_SECONDARY_INDEX);
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * com.jalnetec.app.nexgen.core.controller.search.BaseSearchState#setVisible
     * (boolean)
     */
    @Override
    void setVisible(boolean fullscreen) {
        // Each view is bound to elements 0 and 1 of its own source array, so the chosen array
        // needs at least two elements.
        if (alternateViewActive) {
            alternateDetailView.bindData(context.getCardView().getEventPayload()[0],
                    context.getCardView().getEventPayload()[1]);
        } else {
            resultDetailView.bindData(context.getCardView().getActiveCards()[0],
                    context.getCardView().getActiveCards()[1]);
        }
        mapController.setLoading(fullscreen);
    }

    @Override
    boolean hasCard(Card result) {
        // Both presenter and selector receive the card before the presenter is cleared; the call
        // always reports true.
        cardPresenter.setCard(result);
        cardSelector.setCard(result);
        cardPresenter.clear();
        return true;
    }

    @Override
    boolean isShowing() {
        boolean rc = true;
        // Back is consumed one step at a time: base handling first, then an open card selector,
        // then an open card presenter, then leaving the alternate view. Only when none applies
        // does it return false so the back press can move on.
        if (!super.isShowing()) {
            if (cardSelector.isShowing()) {
                cardSelector.hide();
            } else if (cardPresenter.isShowing()) {
                cardPresenter.hide();
            } else if (alternateViewActive) {
                // Leaving the alternate view resets it, hides its panel and makes the
                // primary view visible again.
                alternateViewActive = false;
                alternateDetailView.reset();
                alternateDetailView.hidePanel(true);
                resultDetailView.showPanel(true);
            } else {
                rc = false;
            }
        }
        return rc;
    }

    @Override
    boolean selectCard(int index) {
        // Sets the selected index before showing the selector, so the selector opens on that
        // entry.
        cardSelector.setSelectedIndex(index);
        cardSelector.show();
        return true;
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * com.jalnetec.app.nexgen.core.controller.search.BaseSearchState#setMode
     * (int)
     */
    @Override
    void setMode(int mode) {
        if (alternateViewActive) {
            alternateDetailView.setStep(mode);
        } else {
            resultDetailView.setStep(mode);
        }
    }

    @Override
    protected boolean canHide() {
        // Reports true only while the alternate view is active.
        return alternateViewActive;
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * com.jalnetec.app.nexgen.core.controller.search.BaseSearchState#getMode
     * ()
     */
    @Override
    int getMode() {
        // The current view's speed is cast to int and returned as the mode.
        return alternateViewActive ? (int) alternateDetailView.getSpeed() :
                (int) resultDetailView.getSpeed();
    }

    @Override
    void setExpanded(boolean flag) {
        if (!alternateViewActive) {
            selectionChanged = flag;
        }
    }

    @Override
    protected boolean isReady() {
        return false;
    }

    @Override
    boolean isScrolling() {
        // Asks the context to switch to the navigation state and always reports the call handled.
        context.setState(MapState.NavState);
        return true;
    }

    @Override
    boolean isLoading() {
        Card location;
        // Active card slot 0 holds either a Card array or a single Card. For an array, the element
        // at the pending mode's stored index is used, or null when that index is past the end. For
        // example, index 1 of a two-card array gives the second card, while index 2 gives null.
        if (context.getCardView().getActiveCards()[0] instanceof Card[]) {
            location = ((Card[]) context.getCardView().getActiveCards()[0] != null &&
                    context.getCardView().getIndexFor(context.getCardView().getPendingMode())
                            < ((Card[]) context.getCardView().getActiveCards()[0]).length ?
                    ((Card[]) context.getCardView().getActiveCards()[0])[context.getCardView()
                            .getIndexFor(context.getCardView().getPendingMode())] : null);
        } else {
            location = context.getCardView().getActiveCards()[0] instanceof Card ?
                    (Card) context.getCardView()
                            .getActiveCards()[0] : null;
        }
        // The primary view is updated only when a card was found; true is returned either way.
        if (location != null) {
            resultDetailView.setCard(location);
        }
        return true;
    }

    @Override
    boolean isEmpty() {
        // Asks the context to switch to the result detail state, the type this class reports.
        context.setState(MapState.ResultDetailState);
        return true;
    }

    @Override
    void onShow() {
        // The overlay is highlighted first, then its pending work is cancelled.
        detailOverlay.setHighlighted(true);
        detailOverlay.cancel();
    }

    @Override
    void onHide() {
        // The switch runs only from the primary view, so a second call while the alternate view is
        // active does nothing.
        if (!alternateViewActive) {
            alternateViewActive = true;
            resultDetailView.hidePanel(true);
            alternateDetailView.setDatePickerVisible(false);
            // The alternate view is scheduled from payload elements 0 and 1, with index 0 and a
            // one-element date array holding the session's selected date.
            alternateDetailView.scheduleUpdate(context.getCardView().getEventPayload()[0],
                    context.getCardView().getEventPayload()[1], 0,
                    new Date[] {context.getCardView().getSelectedDate()},
                    context.getCardView().getActiveType());
            alternateDetailView.setNavigating(false);
            alternateDetailView.setRerouting(true);
            // Payload element 0 is either a Card array, whose first card is taken, or a single
            // Card, which is used directly.
            Card location = context.getCardView().getEventPayload()[0]
                    instanceof Card[] ? ((Card[]) context.getCardView()
                    .getEventPayload()[0])[0]
                    : (Card) context.getCardView().getEventPayload()[0];
            alternateDetailView.selectCard(location);
            // Activation comes last, after data, navigation and rerouting flags and the selected
            // card are set.
            alternateDetailView.activate();
        }
    }

    @Override
    void onRefresh() {
        if (alternateViewActive) {
            alternateDetailView.clearDetail();
        } else {
            resultDetailView.clearDetail();
        }
    }

    @Override
    protected boolean canEnter(MapState from) {
        AppLog.warn(TAG,
                "[Performance Test][APP][activate] Begin at: "
                        + System.currentTimeMillis());
        currentState = from;
        int pendingMode;
        // 0 when coming back from navigation, 1 otherwise
        pendingMode = currentState == MapState.NavState ? 0 : 1;
        // Results are cleared and refreshed before the null check below, so this happens even when
        // entry fails.
        if (resultProvider != null) {
            resultProvider.clear();
            resultProvider.refresh();
        }
        // Entry fails, returning false, when no primary view exists; everything below depends on
        // it.
        if (resultDetailView != null) {
            resultDetailView.setFullscreen(context.getCardView().isDirty());
            resultDetailView.setDatePickerVisible(true);
            Date[] list = context.getCardView().getDates();
            // When returning from navigation the detail view's distances are refreshed instead of
            // it being rescheduled.
            if (pendingMode != 0) {
                // The date list is passed only when the stored index lies inside it. For example,
                // index 2 with three dates passes the list, while index 3 or a null list passes
                // null.
                if (list != null && context.getCardView()
                        .getIndexFor(context.getCardView().getPendingMode()) <
                        list.length) {
                    resultDetailView.scheduleUpdate(context.getCardView().getActiveCards()[0]
                            , context.getCardView().getActiveCards()[1], context.getCardView()
                            .getIndexFor(context.getCardView().getPendingMode()), list,
                            context.getCardView()
                            .getActiveType());
                } else {
                    resultDetailView.scheduleUpdate(context.getCardView().getActiveCards()[0],
                            context.getCardView().getActiveCards()[1], context.getCardView()
                            .getIndexFor
                                    (context.getCardView().getPendingMode()), null,
                            context.getCardView()
                            .getActiveType());
                }
            } else {
                resultDetailView.refreshDistances();
            }
            Card location = null;
            // In the primary-index and dates modes, the primary view is set to navigating and the
            // card is resolved as in isLoading. The map card is attached and updated only when
            // coming from the main view.
            if (context.getCardView().getPendingMode() == ResultSession.FIELD_PRIMARY_INDEX ||
                    context.getCardView()
                            .getPendingMode() == ResultSession.MODE_DATES) {
                if (context.getCardView().getActiveCards()[0] instanceof Card[]) {
                    location = ((Card[]) context.getCardView().getActiveCards()[0] != null &&
                            context.getCardView().getIndexFor(context.getCardView()
                                    .getPendingMode()) < ((Card[]) context.getCardView().getActiveCards()[0])
                            .length ? ((Card[]) context.getCardView().getActiveCards()[0])
                            [context.getCardView().getIndexFor(context.getCardView()
                                    .getPendingMode())] : null);
                } else {
                    location = context.getCardView().getActiveCards()[0] instanceof Card ?
                            (Card) context.getCardView().getActiveCards()[0] : null;
                }
                resultDetailView.setNavigating(true);
                if (from == MapState.MainViewState) {
                    mapController.attach();
                    mapController.updateCard(location);
                }
            } else {
                resultDetailView.setNavigating(false);
            }
            // Rerouting is on unless returning from navigation. That case also sets the context's
            // controls visible, with flags true and false.
            resultDetailView.setRerouting(from != MapState.NavState);
            if (from == MapState.NavState) {
                context.setControlsVisible(true, false);
            }
            // If the alternate view was active, it is rescheduled unless returning from
            // navigation, and it is activated in place of the primary view. The primary view has
            // still been prepared above but is not activated.
            if (alternateViewActive) {
                alternateDetailView.setDatePickerVisible(false);
                if (pendingMode != 0) {
                    alternateDetailView
                            .scheduleUpdate(context.getCardView().getEventPayload()[0],
                                    context.getCardView().getEventPayload()[1], 0, new Date[]
                                            {context.getCardView().getSelectedDate()},
                                    context.getCardView().getActiveType());
                }
                alternateDetailView.setNavigating(false);
                alternateDetailView.activate();
            } else {
                resultDetailView.activate();
            }
            AppLog.warn(TAG, "[Performance Test][APP][activate] End at: "
                    + System.currentTimeMillis());
            return true;
        }
        return false;
    }

    @Override
    protected MapState getStateType() {
        return MapState.ResultDetailState;
    }

    @Override
    protected boolean canExit(MapState to) {
        AppLog.warn(TAG, "[Performance Test][APP][deactivate] Begin at: "
                + System.currentTimeMillis());
        // The provider is queried before the exit checks, whatever the target state.
        if (resultProvider != null) {
            resultProvider.isLocked();
        }
        // Exit fails only when there is no primary view.
        if (resultDetailView == null) {
            return false;
        } else {
            // Labels reappear only when the selection changed and the target is the result list.
            if (to == MapState.ResultListState && selectionChanged) {
                listView.setLabelsVisible(true);
            }
            if (selectionChanged) {
                detailOverlay.setLoading(false);
            }
            // Only the current view is deactivated. The map card is hidden only when leaving the
            // primary view in primary-index or dates mode, using the same card lookup as canEnter.
            if (alternateViewActive) {
                alternateDetailView.deactivate();
            } else {
                if (context.getCardView().getPendingMode() == ResultSession.FIELD_PRIMARY_INDEX ||
                        context.getCardView()
                                .getPendingMode() == ResultSession.MODE_DATES) {
                    Card location = null;
                    if (context.getCardView().getActiveCards()[0] instanceof Card[]) {
                        location = ((Card[]) context.getCardView().getActiveCards()[0] != null &&
                                context.getCardView().getIndexFor(context.getCardView()
                                        .getPendingMode()) < ((Card[]) context.getCardView().getActiveCards()[0])
                                .length ? ((Card[]) context.getCardView().getActiveCards()[0])
                                [context.getCardView().getIndexFor(context.getCardView()
                                        .getPendingMode())] : null);
                    } else {
                        location = context.getCardView().getActiveCards()[0] instanceof Card ?
                                (Card) context.getCardView().getActiveCards()[0] : null;
                    }
                    if (currentState == MapState.ResultListState) {

                    }
                    mapController.hideCard(location);
                }
                resultDetailView.deactivate();
            }
            AppLog.warn(TAG, "[Performance Test][APP][deactivate] End at: "
                    + System.currentTimeMillis());
            return true;
        }
    }

}
