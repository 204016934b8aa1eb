/*
 * Controls a map search state that shows route detail for the active cards in either a primary or
 * a secondary RouteNavigationController, with secondaryActive deciding which one receives each
 * call. canEnter prepares and activates the active view from the host's card view (cards, dates,
 * pending mode, event payload), and canExit deactivates it again. showSecondary switches into
 * secondary mode and isShowing switches back out, after first closing the swipe controller and
 * card navigator one layer per call. navigate and showDetail hand control to the host through
 * context.setState.
 */
package com.jalnetec.app.nexgen.core.controller.search;

import com.evridor.search.ui.model.Card;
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
 * Detail state with a primary and a secondary view. secondaryActive picks which one receives
 * bindData, setMode, resume, getMode and activate/deactivate.
 */
public class BubbleDetailState extends BaseSearchState {

    /**
     * View used while secondaryActive is false; canEnter and canExit return false when it is null,
     * so every state change needs it.
     */
    private RouteNavigationController primaryView;
    private RouteNavigationController secondaryView;
    private NavigationView panel;
    private CardViewState cardNavigator;
    private CardSelectionController swipeController;
    private MapViewController detailPanel;
    private RouteSelectionController mapLayer;
    /**
     * False on construction; only showSecondary sets it and only isShowing clears it, so it
     * survives canExit and canEnter, and canEnter then reopens the secondary view.
     */
    private boolean secondaryActive;
    private final String logTag;
    /**
     * Source state recorded by canEnter and compared in canExit.
     */
    MapState lastState;

    protected BubbleDetailState(MapStateHost context,
                                RouteNavigationController primaryView,
                                RouteNavigationController secondaryView,
                                NavigationView panel,
                                CardViewState cardNavigator,
                                CardSelectionController swipeController,
                                MapViewController detailPanel,
                                LayerToggleManager mapController,
                                RouteSelectionController mapLayer) {
        super(context, mapController);
        logTag = "BubbleDetailState";
        secondaryActive = false;
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
        this.panel = panel;
        this.cardNavigator = cardNavigator;
        this.swipeController = swipeController;
        this.detailPanel = detailPanel;
        this.mapLayer = mapLayer;
    }

    @Override
    public void onStateChanged(int selectedIndex) {
        // The selection is stored, under FIELD_SECONDARY_INDEX of the card view, only in primary
        // mode; in secondary mode the index is dropped.
        if (!secondaryActive) {
            context.getCardView().setIndexFor(selectedIndex, ResultSession.FIELD_SECONDARY_INDEX);
        }
    }

    @Override
    void setVisible(boolean isVisible) {
        // Each view binds from a different two-element source: the secondary view from the event
        // payload, the primary view from the active cards, with elements 0 and 1 passed as the
        // pair.
        if (secondaryActive) {
            secondaryView.bindData(context.getCardView().getEventPayload()[0], context.getCardView().getEventPayload()[1]);
        } else {
            primaryView.bindData(context.getCardView().getActiveCards()[0], context.getCardView().getActiveCards()[1]);
        }
        detailPanel.setLoading(isVisible);
    }

    @Override
    boolean hasCard(Card card) {
        // The card goes to both the navigator and the swipe controller, and then the navigator is
        // cleared; the call always reports true.
        cardNavigator.setCard(card);
        swipeController.setCard(card);
        cardNavigator.clear();
        return true;
    }

    @Override
    boolean isShowing() {
        boolean isShow = true;
        // Closes at most one layer per call, in order: the base class, the swipe controller, the
        // card navigator, then secondary mode. Returns false only when none of them had anything
        // to close.
        if (super.isShowing()) {
            //do nothing
        } else {
            if (swipeController.isShowing()) {
                swipeController.hide();
            } else if (cardNavigator.isShowing()) {
                cardNavigator.hide();
            } else if (secondaryActive) {
                // Leaving secondary mode hides the secondary view's panel and shows the primary's
                // again.
                secondaryActive = false;
                secondaryView.hidePanel(true);
                primaryView.showPanel(true);
            } else {
                isShow = false;
            }
        }
        return isShow;
    }

    @Override
    boolean hasItem(int selectedIndex) {
        // Only the swipe controller takes the selection; the call always returns true.
        swipeController.setSelectedIndex(selectedIndex);
        swipeController.clear();
        return true;
    }

    @Override
    void setMode(int mode) {
        // The mode is forwarded as a step to whichever view is active.
        if (secondaryActive) {
            secondaryView.setStep(mode);
        } else {
            primaryView.setStep(mode);
        }
    }

    @Override
    protected boolean isReady() {
        // Always false for this state.
        return false;
    }

    @Override
    int getMode() {
        // Reads the active view's speed and narrows it to int with a cast.
        return secondaryActive ? (int) secondaryView.getSpeed() : (int) primaryView.getSpeed();
    }

    @Override
    boolean navigate() {
        context.setState(MapState.NavState);
        return true;
    }

    @Override
    boolean selectCard() {
        Card cardModel = null;
        // The first active-card slot holds either a Card[] or a single Card. For an array, the
        // index comes from getIndexFor(getPendingMode()) and is checked against the length: with 3
        // cards, an index of 3 yields no card and primaryView keeps its current one. Returns true
        // whether or not a card was found.
        if (context.getCardView().getActiveCards()[0] instanceof Card[]) {
            if ((Card[]) context.getCardView().getActiveCards()[0] != null && context.getCardView().getIndexFor(context.getCardView().getPendingMode()) < ((Card[]) context.getCardView().getActiveCards()[0]).length) {
                cardModel = ((Card[]) context.getCardView().getActiveCards()[0])[context.getCardView().getIndexFor(context.getCardView().getPendingMode())];
            }
        } else if (context.getCardView().getActiveCards()[0] instanceof Card) {
            cardModel = (Card) context.getCardView().getActiveCards()[0];
        }
        if (cardModel != null) {
            primaryView.setCard(cardModel);
        }
        return true;
    }

    @Override
    boolean showDetail() {
        // Sets the host to this same state type again.
        context.setState(MapState.BubbleDetailState);
        return true;
    }

    @Override
    void dismiss() {
        // Opens the route selection controller and then cancels it, in that order.
        mapLayer.open();
        mapLayer.cancel();
    }

    @Override
    void showSecondary() {
        // Calls made while already in secondary mode do nothing. Switching hides the primary
        // panel, then loads the secondary view with the event payload, index 0 and a one-element
        // array holding the selected date, with no date picker and not navigating, and then
        // activates it.
        if (!secondaryActive) {
            secondaryActive = true;
            primaryView.hidePanel(true);
            secondaryView.setDatePickerVisible(false);
            secondaryView.scheduleUpdate(context.getCardView().getEventPayload()[0], context.getCardView().getEventPayload()[1], 0, new Date[]{context.getCardView().getSelectedDate()}, context.getCardView().getActiveType());
            secondaryView.setNavigating(false);
            secondaryView.activate();
        }
    }

    @Override
    void resume() {
        // Only the active view has its detail cleared.
        if (secondaryActive) {
            secondaryView.clearDetail();
        } else {
            primaryView.clearDetail();
        }
    }

    @Override
    protected boolean canHide() {
        // Hiding is allowed only in secondary mode.
        return secondaryActive;
    }

    @Override
    protected boolean canEnter(MapState mapState) {
        AppLog.warn("BubbleDetailState", "[Performance Test][APP][activate] Begin at: " + System.currentTimeMillis());
        // The source state and the result provider refresh both happen before the primaryView null
        // check, so they take effect even when entry returns false.
        lastState = mapState;
        if (resultProvider != null) {
            resultProvider.clear();
            resultProvider.refresh();
        }
        boolean result = true;
        if (primaryView == null) {
            return false;
        }
        // Fullscreen follows the card view's dirty flag.
        primaryView.setFullscreen(context.getCardView().isDirty());
        primaryView.setDatePickerVisible(true);
        Date[] date = context.getCardView().getDates();
        // The date array is passed only when the pending index falls inside it. With 2 dates,
        // index 1 passes the array and index 2 passes null instead.
        if (date != null && context.getCardView().getIndexFor(context.getCardView().getPendingMode()) < date.length) {
            primaryView.scheduleUpdate(context.getCardView().getActiveCards()[0], context.getCardView().getActiveCards()[1], context.getCardView().getIndexFor(context.getCardView().getPendingMode()), date, context.getCardView().getActiveType());
        } else {
            primaryView.scheduleUpdate(context.getCardView().getActiveCards()[0], context.getCardView().getActiveCards()[1], context.getCardView().getIndexFor(context.getCardView().getPendingMode()), null, context.getCardView().getActiveType());
        }
        // The primary view is set to navigating only for the FIELD_PRIMARY_INDEX and MODE_DATES
        // pending modes.
        if (context.getCardView().getPendingMode() == ResultSession.FIELD_PRIMARY_INDEX || context.getCardView().getPendingMode() == ResultSession.MODE_DATES) {
            Card cardModel = null;
            if (context.getCardView().getActiveCards()[0] instanceof Card[]) {
                if ((Card[]) context.getCardView().getActiveCards()[0] != null && context.getCardView().getIndexFor(ResultSession.FIELD_PRIMARY_INDEX) < ((Card[]) context.getCardView().getActiveCards()[0]).length) {
                    cardModel = ((Card[]) context.getCardView().getActiveCards()[0])[context.getCardView().getIndexFor(ResultSession.FIELD_PRIMARY_INDEX)];
                }
            } else if (context.getCardView().getActiveCards()[0] instanceof Card) {
                cardModel = (Card) context.getCardView().getActiveCards()[0];
            }
            primaryView.setNavigating(true);
        } else {
            primaryView.setNavigating(false);
        }
        // Rerouting is off only when arriving from NavState, which is also the only source that
        // sets the host controls visible with (true, false).
        if (mapState == MapState.NavState) {
            primaryView.setRerouting(false);
        } else {
            primaryView.setRerouting(true);
        }
        if (mapState == MapState.NavState) {
            context.setControlsVisible(true, false);
        }
        // In secondary mode the secondary view gets the same setup as in showSecondary. Otherwise
        // the primary view is activated, so only one of the two views is activated here.
        if (secondaryActive) {
            secondaryView.setDatePickerVisible(false);
            secondaryView.scheduleUpdate(context.getCardView().getEventPayload()[0], context.getCardView().getEventPayload()[1], 0, new Date[]{context.getCardView().getSelectedDate()}, context.getCardView().getActiveType());
            secondaryView.setNavigating(false);
            secondaryView.activate();
        } else {
            primaryView.activate();
        }
        AppLog.warn("BubbleDetailState", "[Performance Test][APP][activate] End at: " + System.currentTimeMillis());
        return result;
    }

    @Override
    protected boolean canExit(MapState mapState) {
        AppLog.warn("BubbleDetailState", "[Performance Test][APP][deactivate] Begin at: " + System.currentTimeMillis());
        // The result provider is stopped before the null check, so it stops even when exit returns
        // false.
        if (resultProvider != null) {
            resultProvider.stop();
        }
        boolean result = true;
        if (primaryView == null) {
            return false;
        }
        // Only the active view is deactivated. In primary mode with pending mode
        // FIELD_PRIMARY_INDEX or MODE_DATES, the selected card, found the same way as in
        // selectCard, is first hidden on the detail panel; if no card is found, null is passed to
        // hideCard.
        if (secondaryActive) {
            secondaryView.deactivate();
        } else {
            if (context.getCardView().getPendingMode() == ResultSession.FIELD_PRIMARY_INDEX || context.getCardView().getPendingMode() == ResultSession.MODE_DATES) {
                Card cardModel = null;
                if (context.getCardView().getActiveCards()[0] instanceof Card[]) {
                    if ((Card[]) context.getCardView().getActiveCards()[0] != null && context.getCardView().getIndexFor(context.getCardView().getPendingMode()) < ((Card[]) context.getCardView().getActiveCards()[0]).length) {
                        cardModel = ((Card[]) context.getCardView().getActiveCards()[0])[context.getCardView().getIndexFor(context.getCardView().getPendingMode())];
                    }
                } else if (context.getCardView().getActiveCards()[0] instanceof Card) {
                    cardModel = (Card) context.getCardView().getActiveCards()[0];
                }
                if (lastState == MapState.ResultListState) {
                }
                detailPanel.hideCard(cardModel);
            }
            primaryView.deactivate();
        }
        AppLog.warn("BubbleDetailState", "[Performance Test][APP][deactivate] End at: " + System.currentTimeMillis());
        return result;
    }

    @Override
    protected MapState getStateType() {
        return MapState.BubbleDetailState;
    }

}
