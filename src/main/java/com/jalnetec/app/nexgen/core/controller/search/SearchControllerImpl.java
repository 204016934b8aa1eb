package com.jalnetec.app.nexgen.core.controller.search;

import android.view.View;

import com.evridor.appsupport.feedback.FeedBackReport;
import com.evridor.common.LTKContext;
import com.evridor.common.LTKRequest;
import com.evridor.common.data.Category;
import com.evridor.common.data.Coordinates;
import com.evridor.common.data.EventContent;
import com.evridor.common.data.EventSummary;
import com.evridor.common.data.FavoritePlace;
import com.evridor.common.data.Location;
import com.evridor.common.data.MapLocation;
import com.evridor.common.data.Place;
import com.evridor.common.data.Point;
import com.evridor.common.data.ProxMatchContent;
import com.evridor.common.data.RouteOptions;
import com.evridor.common.geocode.ReverseGeocodeInformation;
import com.evridor.common.geocode.ReverseGeocodeRequest;
import com.evridor.common.route.RouteInformation;
import com.evridor.map3d.MapController.GPSMode;
import com.evridor.map3d.MapController.OnAvatarClickedListener;
import com.evridor.map3d.MapController.OnMapLongClickListener;
import com.evridor.map3d.MapController.StaticPOIBubbleResolver;
import com.evridor.map3d.MapController.TrafficIncidentBubbleResolver;
import com.evridor.map3d.MapController;
import com.evridor.map3d.MapDecoration;
import com.evridor.map3d.MapOptions;
import com.evridor.map3d.model.AnimationParameters;
import com.evridor.map3d.model.Avatar.AvatarMode;
import com.evridor.map3d.model.Bubble;
import com.evridor.map3d.model.CameraParameters;
import com.evridor.map3d.model.Layer;
import com.evridor.map3d.model.LayerParameters;
import com.evridor.map3d.model.OptionalLayer;
import com.evridor.map3d.model.Pin;
import com.evridor.map3d.model.PinParameters;
import com.evridor.map3d.model.TrafficIncident;
import com.evridor.navigation.Preferences;
import com.evridor.notification.ui.NotificationController.MessageType;
import com.evridor.search.place.FavoriteList;
import com.evridor.search.singlesearch.SingleSearchInformation;
import com.evridor.search.ui.common.LocationProvider;
import com.evridor.search.ui.common.SearchException;
import com.evridor.search.ui.common.SearchListener;
import com.evridor.search.ui.internal.utils.PlaceUtil;
import com.evridor.search.ui.model.Card;
import com.evridor.search.ui.model.QuickSearch;
import com.evridor.search.ui.model.ResultDescription;
import com.evridor.search.ui.model.RouteInfo;
import com.evridor.search.ui.widget.cardlist.CardListControl;
import com.jalnetec.app.nexgen.callbacks.Callback;
import com.jalnetec.app.nexgen.callbacks.CardCallback;
import com.jalnetec.app.nexgen.callbacks.EmptyReverseGeocodeListener;
import com.jalnetec.app.nexgen.cards.CameraViewController;
import com.jalnetec.app.nexgen.cards.CardSelectionController;
import com.jalnetec.app.nexgen.cards.CardViewState;
import com.jalnetec.app.nexgen.cards.DialogBuilder;
import com.jalnetec.app.nexgen.cards.ItemCounter;
import com.jalnetec.app.nexgen.cards.LayerToggleManager;
import com.jalnetec.app.nexgen.cards.MapOverlayListener;
import com.jalnetec.app.nexgen.cards.MapOverlayView;
import com.jalnetec.app.nexgen.cards.MapViewController;
import com.jalnetec.app.nexgen.cards.MapViewState;
import com.jalnetec.app.nexgen.cards.NavigationView;
import com.jalnetec.app.nexgen.cards.NotificationPresenter;
import com.jalnetec.app.nexgen.cards.ProgressPresenter;
import com.jalnetec.app.nexgen.cards.ProgressView;
import com.jalnetec.app.nexgen.cards.RouteNavigationController;
import com.jalnetec.app.nexgen.cards.RouteSelectionController;
import com.jalnetec.app.nexgen.cards.SharePresenter;
import com.jalnetec.app.nexgen.cards.TrafficIncidentModel;
import com.jalnetec.app.nexgen.cards.VoidCallback;
import com.jalnetec.app.nexgen.core.NavigationApp;
import com.jalnetec.app.nexgen.core.controller.ActionHandler;
import com.jalnetec.app.nexgen.core.controller.FavoritePlaceListener;
import com.jalnetec.app.nexgen.core.controller.MapNavigationView;
import com.jalnetec.app.nexgen.core.map.FavoritesTileProvider;
import com.jalnetec.app.nexgen.core.map.MapProviderImpl;
import com.jalnetec.app.nexgen.core.map.QueryListener;
import com.jalnetec.app.nexgen.core.nav.RouteMode;
import com.jalnetec.app.nexgen.core.util.AppLog;
import com.jalnetec.app.nexgen.notification.list.NotificationListUiController;
import com.qualania.pdi.Omniture.Omniture;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;

/**
 * Controller of the map screen: holds the screen state (search results and pins, detail card,
 * route and navigation start, layers, location tracking, panels) and drives the map state machine.
 * The helper classes of this package call back into it.
 */
public class SearchControllerImpl implements MapNavigationView, MapStateHost {

    static final String TAG = "SearchControllerImpl";

    /** Zoom of the first camera placement on the user's position. */
    static final float DEFAULT_ZOOM = 15.0F;

    /** A bubble that is still selected after this time is deselected ("over 3 secs"). */
    static final long SEARCH_TIMEOUT_MS = 3000L;

    static long bubbleHideDelay = 3000L;

    /** Guard against double taps while a card transition runs. */
    private static final long CLICK_GUARD_MS = 500L;

    /** Results and the cards of the active views, shared with the states and the listeners. */
    static ResultSession resultSession = new ResultSession();

    // ---- collaborators handed in by the main screen ----
    MapView2 view;
    ActionHandler handler;
    MapController mapController;
    /** Map operations and optional-layer listeners on the attached map. */
    private MapProviderImpl mapProvider;
    /** The favourites layer and its tiles; null until the map is attached. */
    private FavoritesTileProvider favoritesProvider;
    private Layer favoritesLayer;
    MapViewController mapViewController;
    MapViewController overlayFactory;
    MapViewController overlayManager;
    MapViewController pinFactory;
    private FavoritePlaceListener favoriteListener;
    private MapViewState mapViewState;
    private TrafficIncidentModel trafficModel;
    private NotificationPresenter notificationPresenter;
    private DialogBuilder dialogBuilder;
    private CardViewState cardViewState;
    private CardSelectionController cardSelectionController;
    private ItemCounter itemCounter;
    private RouteSelectionController routeSelectionController;
    RouteSelectionController routeView;
    private NavigationView navigationView;
    private ProgressPresenter progressPresenter;
    private RouteNavigationController routeNavigationController;
    private RouteNavigationController subDetailController;
    private CameraViewController cameraViewController;
    private SharePresenter sharePresenter;
    private LayerToggleManager layerToggleManager;
    CardListControl searchController;
    private final ArrayList queryListeners = new ArrayList();

    /** The listeners and result handler all end in this controller. */
    final SearchControllerImpl mapNavigationView = this;
    final SearchControllerImpl resultHandler = this;

    // ---- panels of the screen ----
    final ScreenPart topBar = new ScreenPart(ScreenPart.SEARCH_BOX);
    final ScreenPart cardView = topBar;
    final ScreenPart cardOverlayController = topBar;
    final ScreenPart searchIndicator = new ScreenPart(ScreenPart.INDICATOR);
    final ScreenPart resultsView = topBar;
    final ScreenPart bottomBar = new ScreenPart(ScreenPart.PROGRESS);
    final ScreenPart loadingView = bottomBar;
    final ScreenPart cardStack = bottomBar;
    final ScreenPart progressView = bottomBar;
    final ScreenPart mainView = new ScreenPart(ScreenPart.SCREEN);

    // ---- state machine ----
    final StateMachine stateMachine = new StateMachine();
    private int stateCount;

    // ---- bubbles, pins and cards ----
    MapOverlayListener activeBubble;
    MapOverlayListener activeOverlay;
    MapOverlayListener currentBubbleView;
    MapOverlayListener currentDropPinBubbleView;
    MapOverlayListener favoriteBubbleView;
    MapOverlayListener mapOverlay;
    MapOverlayView trafficIncidentOverlay;
    final HashMap bubbleViews = new HashMap();
    int pinRemovals;
    final HashMap cardOverlays = new HashMap();
    Pin selectedPin;
    Pin pinOverlay;
    Card selectedCard;
    Place selectedPlace;
    Timer bubbleHideTimer;
    Timer clearTimer;
    Timer mockTimer;
    private Timer clickTimer;
    private Timer collapseTimer;

    // ---- flags ----
    boolean busy;
    boolean clickGuarded;
    boolean locationTracking;
    boolean needsInitialCamera = true;
    boolean routeRequested;
    boolean suppressUpdates;
    boolean trafficPending;
    private boolean mapShown = true;
    /** The card overlay that the map states attach and detach (MapControllerWrapper); Back clears it. */
    private boolean cardAttached;
    private boolean fullscreen;
    private boolean landscape;
    private boolean navViewShown;
    private boolean searchEnabled = true;
    private boolean searchPaused;
    private boolean interactive = true;
    private boolean compassEnabled = true;
    private boolean trafficLayerShown;
    private boolean weatherLayerShown;
    private boolean satelliteLayerShown;
    private boolean favoritesLayerShown = true;
    private boolean voiceOn = true;
    private boolean routeLocked;
    private boolean offRoute;
    private boolean rerouting;
    private boolean mapReady;
    private boolean markerShown;
    private boolean listEnabled = true;
    private boolean scrollable = true;
    private boolean compactMode;
    private boolean removingFavorite;
    private boolean autodimAlways;
    private Card editingFavorite;
    private boolean movieTipShown;
    private int detailTop;
    /** Where the last card that rested over the map ends (onDetailShown): a card's place goes below it. */
    private int cardBottom;
    private int routeColor;
    /** Traffic incident severities not shown: bit 0 low, 1 medium, 2 high. */
    private int ignoredSeverities;

    /** Mask applied to app2app route flags; bit 0 asks for the traffic choice. */
    int routeFlagMask = 1;

    LTKRequest currentRequest;
    /** Runs on each location fix: refreshes the bubbles that show, which MapBubble.showAt leaves as they are. */
    Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            if (shouldRefresh()) {
                refreshBubbles();
            }
        }
    };
    final TaskExecutorProxy taskExecutor = new TaskExecutorProxy();

    private RouteOptions routeOptions;
    private RouteInfoCache routeInfoCache;
    private String searchText = "";
    private String lastAddress;
    private String label;
    private String subtitle;
    private String message;
    private int routeIndex;
    private int cardIndex;
    private int stepIndex;
    private int transportIndex;
    private float zoomLevel = DEFAULT_ZOOM;
    private GPSMode gpsMode = GPSMode.GPS_MODE_FOLLOW_ME_ANY_HEADING;
    private CameraParameters savedCamera;
    private Coordinates coordinates;
    private QuickSearch[] quickSearches;
    private FavoritePlace[] favorites = new FavoritePlace[0];

    private final SmoothLocationListener locationListener = new SmoothLocationListener(this);
    private final SearchStateListener searchListener = new SearchStateListener(this);
    private OnAvatarClickedListener avatarClickListener = new AvatarClickListener(this);
    private OnMapLongClickListener mapLongClickListener = new MapLongClickListener(this);
    private StaticPOIBubbleResolver staticPoiResolver = new StaticPoiBubbleResolver(this);
    private TrafficIncidentBubbleResolver trafficResolver = new TrafficBubbleResolver(this);
    final FavoritePlaceClickListener favoritePlaceClickListener = new FavoritePlaceClickListener(this);
    private final PeriodicRefreshTask periodicRefresh = new PeriodicRefreshTask(this);

    public SearchControllerImpl() {
        stateMachine.put(new InitialState(this));
    }

    // =====================================================================================
    // Nested helpers
    // =====================================================================================

    /**
     * The states by type and the current one. A state switch asks the old state to exit and the new
     * one to enter; a refused entry brings the old state back.
     */
    final class StateMachine {
        private final HashMap states = new HashMap();
        private BaseSearchState current;
        /** Set while a state exits; a switch asked for from inside an exit is ignored. */
        private boolean exiting;
        /** Set while a state enters (the result list closes its drawer before it opens it). */
        private boolean entering;

        void put(BaseSearchState state) {
            states.put(state.getStateType(), state);
            if (current == null) {
                current = state;
            }
        }

        BaseSearchState current() {
            return current;
        }

        MapState getState() {
            return current == null ? MapState.InitialState : current.getStateType();
        }

        MapState getStateType() {
            return getState();
        }

        boolean setState(MapState next) {
            BaseSearchState target = (BaseSearchState) states.get(next);
            if (target == null || target == current || exiting) {
                return false;
            }
            BaseSearchState previous = current;
            MapState from = getState();
            // the initial state has no views to release, so it is always left
            if (previous != null && from != MapState.InitialState) {
                exiting = true;
                try {
                    if (!previous.canExit(next)) {
                        return false;
                    }
                } finally {
                    exiting = false;
                }
            }
            current = target;
            stateCount++;
            boolean entered;
            entering = true;
            try {
                entered = target.canEnter(from);
            } finally {
                entering = false;
            }
            if (!entered) {
                current = previous;
                return false;
            }
            AppLog.info(TAG, "state " + from + " -> " + next);
            return true;
        }

        /** Back to the initial state, e.g. when the screen's views were built anew. */
        void restart() {
            BaseSearchState initial = (BaseSearchState) states.get(MapState.InitialState);
            if (initial != null) {
                current = initial;
            }
        }

        /** Leaves any state for the main view. */
        void reset() {
            if (getState() != MapState.MainViewState) {
                setState(MapState.MainViewState);
            }
        }
    }

    /**
     * Runs tasks through the view's executor once a view is attached, inline before that.
     */
    final class TaskExecutorProxy {
        void post(Runnable r) {
            if (view != null) {
                view.post(r);
            } else {
                r.run();
            }
        }

        void runNow(Runnable r) {
            if (view != null) {
                view.runNow(r);
            } else {
                r.run();
            }
        }

        void postDelayed(Runnable r, long delay) {
            if (view != null) {
                view.postDelayed(r, delay);
            }
        }
    }

    /**
     * One panel of the map screen as the helpers see it: the search box (top), the progress view
     * (bottom) or the main screen itself. Calls go to the view attached at call time.
     */
    final class ScreenPart {
        static final int SEARCH_BOX = 0;
        static final int PROGRESS = 1;
        static final int SCREEN = 2;
        static final int INDICATOR = 3;
        private final int kind;
        boolean expanded;
        boolean visible;
        boolean enabled = true;

        ScreenPart(int kind) {
            this.kind = kind;
        }

        private ProgressView progress() {
            return progressPresenter == null ? null : progressPresenter.getProgressView();
        }

        /**
         * Search box: whether it offers suggestions. Main screen: whether the main panel's button
         * shows its prompt when next shown (DelayedHideTask clears it from its timer's thread).
         */
        void setExpanded(boolean expand) {
            expanded = expand;
            if (kind == SEARCH_BOX && mapViewState != null) {
                mapViewState.setExpanded(expand);
            } else if (kind == SCREEN && routeSelectionController != null) {
                routeSelectionController.setCompact(!expand);
            }
        }

        /** A collapsed search box drops its suggestion list and the keyboard. */
        void setCollapsed(boolean collapse) {
            if (kind == SEARCH_BOX && collapse && mapViewState != null) {
                expanded = false;
                mapViewState.start();
                mapViewState.pause();
            } else {
                setExpanded(!collapse);
            }
        }

        void setVisible(boolean show) {
            visible = show;
            if (kind == PROGRESS) {
                ProgressView p = progress();
                if (p != null) {
                    if (show) {
                        p.show();
                    } else if (p.isShowing()) {
                        p.hide();
                    }
                }
            } else if (kind == INDICATOR && mapViewState != null) {
                if (show) {
                    mapViewState.stop();
                } else {
                    mapViewState.focus();
                }
            } else if (kind == SEARCH_BOX && mapViewState != null) {
                if (show) {
                    mapViewState.reset();
                } else {
                    mapViewState.hide();
                }
            } else if (kind == SCREEN) {
                openMainPanel(show);
            }
        }

        private void openMainPanel(boolean open) {
            if (routeSelectionController != null) {
                if (open) {
                    routeSelectionController.open();
                } else {
                    routeSelectionController.clear();
                    routeSelectionController.reset();
                }
            }
        }

        void show() {
            setVisible(true);
        }

        void hide() {
            setVisible(false);
        }

        void setEnabled(boolean enable) {
            enabled = enable;
            if (kind == PROGRESS) {
                ProgressView p = progress();
                if (p != null) {
                    p.setCancelable(enable);
                }
            } else {
                setVisible(enable);
            }
        }

        /** The result list shows the current results again. */
        void refresh() {
            if (cameraViewController != null && getStateType() == MapState.ResultListState) {
                cameraViewController.update();
            }
        }

        /** The search indicator restarts: its wheel turns until the results are in. */
        void reset() {
            expanded = false;
            if (kind == INDICATOR) {
                setVisible(true);
            } else if (kind == SEARCH_BOX && mapViewState != null) {
                mapViewState.reset();
            }
        }

        void clear() {
            if (kind == SCREEN && handler != null) {
                handler.showNoMessages();
            } else if (mapViewState != null) {
                mapViewState.refresh();
            }
        }

        void showError(int errorCode) {
            if (handler != null) {
                handler.showRequestError(errorCode);
            }
        }

        void showMessage(long notificationId) {
            if (handler != null) {
                handler.showNotification(notificationId);
            }
        }
    }

    // =====================================================================================
    // Static helpers used by the callbacks
    // =====================================================================================

    /** A card for the place, carrying the category when one is given. */
    static Card createCard(SearchControllerImpl controller, Place place, Category category) {
        Place p = place != null ? place : new Place();
        if (p.getLocation() == null) {
            p.setLocation(new MapLocation());
        }
        if (category != null) {
            p.addCategory(category);
        }
        return new Card(p);
    }

    /**
     * Starts a route from start to destination. A start without a location (or the "my GPS" kind)
     * is filled from a one-shot fix first; the route then goes through the action handler, which
     * checks the traffic licence.
     */
    static void showRouteWithOptions(SearchControllerImpl controller, Card destination, Card start,
                                     RouteOptions options, Boolean edit) {
        Card from = start != null ? start : myLocationCard();
        MapLocation location = from.getLocation();
        if (location == null) {
            location = new MapLocation();
            location.setType(MapLocation.MY_GPS);
            from.getPlace().setLocation(location);
        }
        if (location.getType() == MapLocation.MY_GPS && !hasPosition(location)) {
            LocationProvider provider = controller.getLocationProvider();
            if (provider != null) {
                provider.requestOneShotLocation(new LocationUpdateListener(controller, from, destination, options, edit), 0);
                return;
            }
        }
        controller.routeOptions = options;
        if (controller.handler != null) {
            controller.handler.startRoute(from, destination, options, edit, false);
        } else {
            controller.showRouteBetweenOptions(from, destination, options, edit, false);
        }
    }

    /** A card for the current position (the "my GPS" kind), without a fix yet. */
    static Card myLocationCard() {
        Place here = new Place();
        MapLocation location = new MapLocation();
        location.setType(MapLocation.MY_GPS);
        here.setLocation(location);
        return new Card(here);
    }

    private static boolean hasPosition(MapLocation location) {
        return location.getLatitude() != MapLocation.INVALID_LOCATION && location.getLatitude() != 0.0D
                && location.getLongitude() != MapLocation.INVALID_LOCATION;
    }

    // =====================================================================================
    // MapStateHost
    // =====================================================================================

    @Override
    public void setState(MapState state) {
        stateMachine.setState(state);
    }

    BaseSearchState currentState() {
        return stateMachine.current();
    }

    @Override
    public void setControlsVisible(boolean visible, boolean animate) {
        if (layerToggleManager != null) {
            if (visible) {
                layerToggleManager.showContentAndUnlock();
            } else {
                layerToggleManager.hideContentAndLock();
            }
        }
    }

    @Override
    public Card[] buildCards(Object[] results, int offset, boolean expanded, boolean selectable) {
        if (results == null || results.length == 0 || results[0] == null) {
            return new Card[0];
        }
        ArrayList list = new ArrayList();
        if (results[0] instanceof Card[]) {
            Card[] cards = (Card[]) results[0];
            for (int i = Math.max(0, offset); i < cards.length; i++) {
                if (!selectable || isSelectable(cards[i])) {
                    list.add(cards[i]);
                }
            }
        } else if (results[0] instanceof ProxMatchContent[]) {
            ProxMatchContent[] contents = (ProxMatchContent[]) results[0];
            for (int i = Math.max(0, offset); i < contents.length; i++) {
                Card card = new Card();
                card.setName(contents[i].getEventContent() != null ? contents[i].getEventContent().getName() : "");
                list.add(card);
            }
        }
        return (Card[]) list.toArray(new Card[list.size()]);
    }

    @Override
    public void showMainPanel() {
        setState(MapState.MainViewState);
    }

    @Override
    public void showResultList() {
        setState(MapState.ResultListState);
    }

    @Override
    public void showResultDetail() {
        setState(MapState.ResultDetailState);
    }

    @Override
    public boolean isResultListShown() {
        return getStateType() == MapState.ResultListState;
    }

    @Override
    public void hideResultList() {
        if (cameraViewController != null) {
            cameraViewController.setNorthUp(false);
        }
    }

    @Override
    public boolean isDetailShown() {
        return getStateType() == MapState.ResultDetailState || getStateType() == MapState.BubbleDetailState;
    }

    @Override
    public void showNavView() {
        navViewShown = true;
        if (navigationView != null) {
            navigationView.onMapVisibilityChanged(true);
        }
    }

    @Override
    public void hideNavView() {
        navViewShown = false;
        if (navigationView != null) {
            navigationView.onMapVisibilityChanged(false);
        }
    }

    /**
     * Called where a search state clears the screen for the next action (BaseSearchState's
     * setCallback, e.g. an app-to-app input): the screen goes back to the main view, closing the
     * result or traffic detail that showed, so the next action's cards enter their state anew.
     */
    @Override
    public void showTrafficDetail() {
        stateMachine.reset();
    }

    @Override
    public boolean isNavShown() {
        return navViewShown;
    }

    @Override
    public boolean isTrafficShown() {
        return getStateType() == MapState.TrafficDetailState;
    }

    @Override
    public ResultSession getCardView() {
        return resultSession;
    }

    @Override
    public int getStateCount() {
        return stateCount;
    }

    /** Puts a single card on the map, its place below the card, and selected, without opening a list. */
    @Override
    public void showCard(Card card) {
        if (card == null) {
            return;
        }
        selectedCard = card;
        resultSession.setFocusedCard(card);
        // its pin in place of the earlier single card's, a long press's and a favourite marker's (their bubbles closed
        // too); a long press's or a favourite marker's own card has its pin already
        if (!bubbleViews.containsKey(card) && (mapOverlay == null || mapOverlay.getCard() != card)
                && (activeOverlay == null || activeOverlay.getCard() != card)) {
            removeOverlayPins();
            addPinsFor(new Card[] {card}, 0);
        }
        MapLocation location = card.getLocation();
        if (location != null) {
            moveBelow(location.getLatitude(), location.getLongitude(), cardBottom);
        }
        if (mapViewController != null) {
            mapViewController.updateCard(card);
        }
    }

    private MapState getStateType() {
        return stateMachine.getState();
    }

    // =====================================================================================
    // Methods the helper classes call
    // =====================================================================================

    /** Opens the cards in the bubble detail, at index, as the given result type. */
    void openCards(Card[] cards, int index, int type) {
        resultSession.setCardsForType(cards, index, type);
        // already in the bubble detail: its view is bound to the new cards
        if (!stateMachine.setState(MapState.BubbleDetailState) && currentState() != null) {
            currentState().setVisible(fullscreen);
        }
    }

    void setCardsForType(Card[] cards, int index, int type) {
        openCards(cards, index, type);
    }

    void showCards(Card[] cards, int index, int type) {
        openCards(cards, index, type);
    }

    void showCardList(Card[] cards, int index) {
        resultSession.setCardResults(null, null, cards);
        resultSession.setCardsForType(cards, index, ResultSession.TYPE_MULTI);
        setState(MapState.ResultListState);
    }

    void showCategoryDetail(Card card) {
        selectedCard = card;
        resultSession.setCardsForType(new Card[] {card}, 0, ResultSession.TYPE_SINGLE);
        setState(MapState.ResultDetailState);
    }

    /** The "go" action of a bubble: a route from the current position to the card. */
    void navigateTo(Card destination, RouteOptions options) {
        showRouteWithOptions(this, destination, null, options != null ? options : routeOptions(), null);
    }

    void showCardDetail(Card destination, RouteOptions options) {
        navigateTo(destination, options);
    }

    void showCardPair(Card destination, Card start) {
        showRouteWithOptions(this, destination, start, routeOptions(), null);
    }

    /** Starts a card transition: input is guarded until endCardTransition's timer resets it. */
    void beginCardTransition() {
        clickGuarded = true;
        if (clickTimer != null) {
            clickTimer.cancel();
        }
    }

    void endCardTransition() {
        clickTimer = new Timer();
        clickTimer.schedule(new ClickGuardResetTask(this), CLICK_GUARD_MS);
        refreshUi();
    }

    /** Drops the transient bubble state before a card opens. */
    void dismissTransient() {
        if (clearTimer != null) {
            clearTimer.cancel();
            clearTimer = null;
        }
        if (bubbleHideTimer != null) {
            bubbleHideTimer.cancel();
            bubbleHideTimer = null;
        }
        clearSelection();
    }

    void refreshUi() {
        taskExecutor.post(new RefreshTask(this));
        taskExecutor.post(new DismissTask(this));
    }

    void refreshCardViews() {
        refreshUi();
    }

    /** Redraws the view after the bubble group changed. */
    void updateMapView() {
        refreshOverlays();
        if (currentBubbleView != null) {
            currentBubbleView.showAtCurrent();
        }
    }

    void refreshOverlays() {
        if (trafficIncidentOverlay != null && trafficIncidentOverlay.isShowing()) {
            trafficIncidentOverlay.update();
        }
        if (mapOverlay != null) {
            mapOverlay.showAtCurrent();
        }
    }

    boolean shouldRefresh() {
        return mapShown && mapReady && !bubbleViews.isEmpty();
    }

    /**
     * Refreshes the bubbles that show (isMoving: the bubble's isShowing); MapBubble.showAt leaves a shown
     * one where it is, and would show a hidden one.
     */
    void refreshBubbles() {
        Iterator it = bubbleViews.values().iterator();
        while (it.hasNext()) {
            MapOverlayListener v = (MapOverlayListener) it.next();
            if (v.isShowing()) {
                v.showAtCurrent();
            }
        }
    }

    /**
     * Closes every bubble view in the map except keep; reports whether the current bubble view was
     * closed.
     */
    boolean clearBubbleViews(Map views, MapOverlayListener keep) {
        boolean currentClosed = false;
        Iterator it = views.values().iterator();
        while (it.hasNext()) {
            MapOverlayListener v = (MapOverlayListener) it.next();
            if (v == keep) {
                continue;
            }
            v.hideBubble();
            if (v == currentBubbleView) {
                currentClosed = true;
            }
        }
        return currentClosed;
    }

    /**
     * Builds pins and bubbles for cards from index towards targetIndex. The first card of the group
     * runs now; CreatePinsTask chains the rest in the detail states.
     */
    void updateCurrentPinGroup(Card[] siblingCards, Card[] cards, boolean animate, int index,
                               int selectedIndex, int targetIndex) {
        if (cards == null || index < 0 || index >= cards.length || pinFactory == null) {
            return;
        }
        taskExecutor.post(new CreatePinsTask(this, cards, index, siblingCards, selectedIndex, targetIndex, animate));
    }

    /** Removes the pins and bubbles of the result group. */
    void removePins() {
        pinRemovals++; // and the pins of the tasks still posted
        Iterator it = bubbleViews.values().iterator();
        while (it.hasNext()) {
            MapOverlayListener v = (MapOverlayListener) it.next();
            Pin pin = v.getSelectedPin();
            if (pin != null) {
                pin.remove();
            }
            v.hideBubble();
        }
        bubbleViews.clear();
        selectedPin = null;
        currentBubbleView = null;
    }

    void handleMapLongPress(Coordinates coordinates, boolean keepOld, Card card) {
        if (mapViewController == null || clickGuarded) {
            return;
        }
        if (!keepOld && mapOverlay != null) {
            Pin old = mapOverlay.getSelectedPin();
            if (old != null) {
                old.remove();
            }
        }
        mapOverlay = mapViewController.getListener(MapOverlayListener.EVENT_FOURTH);
        mapOverlay.onItemSelected(new PinCardListener(this));
        mapOverlay.setPoiMode(false);
        currentDropPinBubbleView = mapOverlay;
        pinOverlay = mapViewController.createDefaultPin(coordinates, mapOverlay.getBubble());
        mapOverlay.onPinSelected(pinOverlay);
        pinOverlay.setSelected(true);
        activeBubble = mapOverlay;
        if (card != null) {
            mapOverlay.onCardSelected(card, true);
        } else {
            NavigationApp.getInstance().reverseGeocode(coordinates.getLatitude(), coordinates.getLongitude(),
                    new ReverseGeocodeTask(this, coordinates.getLatitude(), coordinates.getLongitude()));
            taskExecutor.postDelayed(new DropPinBubbleTask(this), SEARCH_TIMEOUT_MS);
        }
    }

    void handleSearchError(SearchException exception) {
        showSearchError(exception);
    }

    void handleCardResults(LTKRequest request, SingleSearchInformation info, Card[] cards) {
        onCardResults(request, info, cards);
    }

    void clearResults() {
        removePins();
        resultSession.reset();
        selectedCard = null;
    }

    void showQueryTitle(String title) {
        resultSession.setTitle(title);
        if (currentState() != null) {
            currentState().setTitle(title);
        }
        if (mapViewState != null) {
            mapViewState.setLabel(title);
        }
    }

    /**
     * Leaves an earlier search's list or card for the main view (a route's state stays: the list
     * opens over it) and clears its map marks before a new one starts.
     */
    void resetMapState() {
        if (getStateType() != MapState.NavState) {
            stateMachine.reset();
        }
        dismissTransient();
        removePins();
        removeOverlayPins();
    }

    /** Removes the long press's pin and the favourite marker's, each with its bubble. */
    private void removeOverlayPins() {
        if (mapOverlay != null && mapOverlay.getSelectedPin() != null) {
            mapOverlay.hideBubble();
            mapOverlay.getSelectedPin().remove();
        }
        mapOverlay = null;
        removeActiveOverlay();
    }

    void prepareSearch() {
        resultSession.setDirty(false);
    }

    Pin getSelectedPin() {
        if (currentBubbleView != null && currentBubbleView.getSelectedPin() != null) {
            return currentBubbleView.getSelectedPin();
        }
        return selectedPin;
    }

    boolean isMoving() {
        return currentBubbleView != null ? currentBubbleView.isShowing() : busy;
    }

    boolean isMapShown() {
        return mapShown;
    }

    boolean isPinShown() {
        return pinOverlay != null && pinOverlay.isVisible();
    }

    /** Selects the result whose pin stands at the position and opens its bubble. */
    void selectPinAt(Coordinates position) {
        if (clickGuarded) {
            return;
        }
        Iterator it = bubbleViews.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            MapOverlayListener v = (MapOverlayListener) entry.getValue();
            Pin pin = v.getSelectedPin();
            if (pin != null && position != null && pin.getPosition() != null
                    && pin.getPosition().getLatitude() == position.getLatitude()
                    && pin.getPosition().getLongitude() == position.getLongitude()) {
                currentBubbleView = v;
                selectedPin = pin;
                selectedCard = (Card) entry.getKey();
                pin.setSelected(true);
                return;
            }
        }
    }

    RouteOptions routeOptions() {
        if (routeOptions == null) {
            getRouteOptions();
        }
        if (routeOptions == null) {
            routeOptions = getDefaultRouteOptions();
        }
        return routeOptions;
    }

    boolean isTrafficLayerShown() {
        return trafficLayerShown;
    }

    boolean isWeatherLayerShown() {
        return weatherLayerShown;
    }

    boolean isSatelliteLayerShown() {
        return satelliteLayerShown;
    }

    void showTrafficLayer(boolean show) {
        trafficLayerShown = show;
        if (mapController != null) {
            mapController.showTraffic(show);
        }
    }

    void showWeatherLayer(boolean show) {
        weatherLayerShown = show;
        if (mapController != null) {
            mapController.showDoppler(show);
        }
    }

    void showSatelliteLayer(boolean show) {
        satelliteLayerShown = show;
        String name = optionalLayerName("sat");
        if (mapProvider != null && name != null) {
            mapProvider.setStatusText(name, show);
        }
    }

    /** A layer item of the side menu (MenuPanel's codes) turns its layer over; its check marks follow. */
    private void toggleMenuLayer(int offset) {
        if (offset == 100) {
            showTrafficLayer(!trafficLayerShown);
        } else if (offset == 101) {
            showSatelliteLayer(!satelliteLayerShown);
        } else if (offset == 102 || offset == 103) {
            showWeatherLayer(!weatherLayerShown);
        } else if (offset == 113) {
            setFavoritesEnabled(!favoritesLayerShown);
        } else {
            return;
        }
        if (layerToggleManager != null) {
            layerToggleManager.refresh();
        }
    }

    /** Name of the map's optional layer whose name contains the word, or null. */
    private String optionalLayerName(String word) {
        List layers = mapController != null ? mapController.getOptionalLayers() : null;
        for (int i = 0; layers != null && i < layers.size(); i++) {
            Object layer = layers.get(i);
            if (layer instanceof OptionalLayer && ((OptionalLayer) layer).getName() != null
                    && ((OptionalLayer) layer).getName().toLowerCase().contains(word)) {
                return ((OptionalLayer) layer).getName();
            }
        }
        return null;
    }

    /** The favourites as markers on their own tile layer; a tap opens the favourite's bubble. */
    private void addFavoritesLayer() {
        if (mapProvider == null || mapViewController == null || mapController.getTileFactory() == null
                || favoritesLayer != null) {
            return;
        }
        favoritesProvider = new FavoritesTileProvider(mapController.getTileFactory(), mapViewController, mapProvider);
        favoritesProvider.setClickListener(favoritePlaceClickListener);
        favoritesLayer = mapProvider.addLayer(new LayerParameters(favoritesProvider, FavoritesTileProvider.tileZoom,
                FavoritesTileProvider.tileZoom, 22,
                LayerParameters.LayerOrder.LAYER_ORDER_OVERLAY, 0, favoritesLayerShown));
        // the stored favourites' route lines for the new screen, as addFavoritePlace asks a new one's
        FavoritePlace[] stored = NavigationApp.getInstance().getFavorites();
        for (int i = 0; routeInfoCache != null && routeSelectionController != null && i < stored.length; i++) {
            routeInfoCache.requestLocation(stored[i], true);
        }
    }

    void showErrorCode(int errorCode) {
        mainView.showError(errorCode);
    }

    private void notifyQueryListeners(String type, boolean hasErrors) {
        for (int i = 0; i < queryListeners.size(); i++) {
            ((QueryListener) queryListeners.get(i)).onQueryChanged(type, hasErrors);
        }
    }

    // =====================================================================================
    // MapNavigationView: routes
    // =====================================================================================

    @Override
    public void showRouteSummary() {
        if (routeSelectionController != null) {
            routeSelectionController.setRouteVisible(true);
            routeSelectionController.open();
        }
    }

    @Override
    public boolean isRouteShown() {
        return routeSelectionController != null && routeSelectionController.isRouteSelected();
    }

    @Override
    public void hideRouteSummary() {
        // The panel is already closed (MainPanelCloseListener); setRouteVisible would open it again.
        if (collapseTimer != null) {
            collapseTimer.cancel();
        }
        collapseTimer = new Timer();
        collapseTimer.schedule(new DelayedHideTask(this), CLICK_GUARD_MS);
    }

    @Override
    public void clearRouteSelection() {
        routeRequested = false;
        if (routeSelectionController != null) {
            routeSelectionController.setRouteVisible(false);
        }
    }

    @Override
    public void refreshRouteView() {
        if (routeSelectionController != null) {
            routeSelectionController.refresh();
        }
    }

    @Override
    public RouteOptions getRouteOptions2() {
        return routeOptions();
    }

    @Override
    public Place getSelectedPlace() {
        if (selectedCard != null) {
            return selectedCard.getPlace();
        }
        return selectedPlace;
    }

    @Override
    public boolean hasSelectedPlace() {
        return getSelectedPlace() != null;
    }

    @Override
    public Card getSelectedCard() {
        return selectedCard;
    }

    @Override
    public void showMapLoading() {
        loadingView.show();
    }

    @Override
    public void hideMapLoading() {
        loadingView.hide();
    }

    @Override
    public boolean isMapReady() {
        return mapController != null && mapReady;
    }

    /** Fits the camera around the shown result cards. */
    @Override
    public void zoomToFit() {
        Object[] results = resultSession.getResults();
        if (mapController == null || !(results[0] instanceof Card[])) {
            return;
        }
        Card[] cards = (Card[]) results[0];
        double minLat = 90, maxLat = -90, minLon = 180, maxLon = -180;
        int n = 0;
        for (int i = 0; i < cards.length; i++) {
            MapLocation l = cards[i].getLocation();
            if (l == null) {
                continue;
            }
            minLat = Math.min(minLat, l.getLatitude());
            maxLat = Math.max(maxLat, l.getLatitude());
            minLon = Math.min(minLon, l.getLongitude());
            maxLon = Math.max(maxLon, l.getLongitude());
            n++;
        }
        if (n == 0) {
            return;
        }
        double span = Math.max(maxLat - minLat, maxLon - minLon);
        // one zoom level per halving of the 360 degree world span, one level of margin
        float zoom = span <= 0 ? DEFAULT_ZOOM : (float) Math.max(2, Math.min(DEFAULT_ZOOM, Math.floor(Math.log(360 / span) / Math.log(2)) - 1));
        CameraParameters current = getCameraParameters();
        setCamera(new CameraParameters(new Coordinates((minLat + maxLat) / 2, (minLon + maxLon) / 2), zoom,
                current != null ? current.getTiltAngle() : 0, current != null ? current.getHeadingAngle() : 0));
    }

    @Override
    public boolean isTrackingEnabled() {
        return locationTracking;
    }

    @Override
    public void startTracking() {
        if (locationTracking) {
            return;
        }
        LocationProvider provider = getLocationProvider();
        if (provider != null) {
            locationTracking = true;
            provider.startTracking(locationListener);
        }
    }

    @Override
    public void stopTracking() {
        locationTracking = false;
        LocationProvider provider = getLocationProvider();
        if (provider != null) {
            provider.cancelLocationRequest(locationListener);
        }
        if (mockTimer != null) {
            mockTimer.cancel();
            mockTimer = null;
        }
    }

    @Override
    public CameraParameters getCameraParameters() {
        return mapController != null ? mapController.getCameraPosition() : savedCamera;
    }

    @Override
    public void resetMap() {
        clearResults();
        clearMapState();
        stateMachine.reset();
        setGpsMode(GPSMode.GPS_MODE_FOLLOW_ME_ANY_HEADING);
    }

    @Override
    public void showTraffic() {
        showTrafficLayer(true);
    }

    @Override
    public void hideTraffic() {
        showTrafficLayer(false);
    }

    @Override
    public void enableCompass() {
        applyCompass(true);
    }

    private void applyCompass(boolean enabled) {
        compassEnabled = enabled;
        if (mapController != null && mapController.getMapDecoration() != null) {
            MapDecoration decoration = mapController.getMapDecoration();
            decoration.setCompassEnabled(enabled);
            mapController.setMapDecoration(decoration);
        }
    }

    @Override
    public void disableCompass() {
        applyCompass(false);
    }

    @Override
    public void showAvatar() {
        setAvatarMode(AvatarMode.AVATAR_MODE_MAP);
    }

    @Override
    public void hideAvatar() {
        setAvatarMode(AvatarMode.AVATAR_MODE_NONE);
    }

    @Override
    public boolean isAvatarVisible() {
        return mapController != null && mapController.getAvatar() != null
                && mapController.getAvatar().getMode() != AvatarMode.AVATAR_MODE_NONE;
    }

    @Override
    public boolean isNightMode() {
        return mapController != null && mapController.isNightMode();
    }

    /** Map start-up options with the cache and resources under the given folder. */
    @Override
    public MapOptions createMapOptions(String path) {
        MapOptions options = new MapOptions();
        options.cacheFolder = path;
        options.resourceFolder = path;
        return options;
    }

    @Override
    public Pin addPin(PinParameters params) {
        return mapController != null ? mapController.addPin(params) : null;
    }

    /** Re-reads the route options from the view (the route options screen). */
    @Override
    public void getRouteOptions() {
        if (view != null && view.getRouteOptions() != null) {
            routeOptions = view.getRouteOptions();
        }
    }

    /**
     * Puts the point mid-width at 65% of the map's height, where a bubble anchors a fixed offset
     * above it (MapBubble.recenter): the camera goes 15% of the height above the point. A card's
     * place goes below the card instead (showCard, onDetailShown).
     */
    @Override
    public void moveToCoordinates(double latitude, double longitude) {
        moveBelow(latitude, longitude, 0);
    }

    /**
     * Puts the point mid-width halfway between the top (a card's bottom) and the map's bottom, or,
     * with no top, as moveToCoordinates does.
     */
    private void moveBelow(double latitude, double longitude, int top) {
        moveCameraTo(latitude, longitude);
        Point middle = mapController != null
                ? mapController.getProjection().toScreenLocation(new Coordinates(latitude, longitude)) : null;
        if (middle != null) {
            CameraParameters current = getCameraParameters();
            setCamera(new CameraParameters(mapController.getProjection().fromScreenLocation(new Point(middle.getX(),
                    top > 0 ? middle.getY() - top / 2 : middle.getY() * 7 / 10)), current.getZoomLevel(), current.getTiltAngle(), current.getHeadingAngle()));
        }
    }

    /** Puts the point in the map's middle. */
    private void moveCameraTo(double latitude, double longitude) {
        CameraParameters current = getCameraParameters();
        Coordinates target = new Coordinates(latitude, longitude);
        if (current == null) {
            setCamera(new CameraParameters(target, zoomLevel, 0, 0));
        } else {
            setCamera(new CameraParameters(target, current.getZoomLevel(), current.getTiltAngle(), current.getHeadingAngle()));
        }
    }

    @Override
    public void setZoomLevel(float zoom) {
        zoomLevel = zoom;
        CameraParameters current = getCameraParameters();
        if (current != null) {
            setCamera(new CameraParameters(current.getPosition(), zoom, current.getTiltAngle(), current.getHeadingAngle()));
        }
    }

    /** Day, night or automatic map colours (DAY_MODE, NIGHT_MODE, anything else is automatic). */
    @Override
    public void setMapMode(int mode) {
        if (mapController == null) {
            return;
        }
        if (mode == NIGHT_MODE) {
            mapController.setNightMode(MapController.NightMode.NIGHTMODE_NIGHT);
        } else if (mode == DAY_MODE) {
            mapController.setNightMode(MapController.NightMode.NIGHTMODE_DAY);
        } else {
            mapController.setNightMode(MapController.NightMode.NIGHTMODE_AUTO);
        }
    }

    /** Paging of the result list: the result range starting at index. */
    @Override
    public void setRange(int index, int start) {
        resultSession.setIndexFor(start + index, ResultSession.FIELD_SECONDARY_INDEX);
    }

    @Override
    public void setRgbColor(int r, int g, int b) {
        routeColor = (r & 0xFF) << 16 | (g & 0xFF) << 8 | b & 0xFF;
    }

    @Override
    public void setFlag(int zoom, boolean isRouting) {
        setZoomLevel(zoom);
        routeRequested = isRouting;
    }

    /** A detail page was swiped to (forward or back): its card's pin becomes the selected one. */
    @Override
    public void setFlags(int index, boolean cardPage, boolean backward) {
        cardIndex = index;
        if (currentState() != null) {
            currentState().onStateChanged(index);
        }
        Object[] active = resultSession.getActiveCards();
        if (cardPage && active[0] instanceof Card[] && index >= 0 && index < ((Card[]) active[0]).length) {
            clearSelection();
            selectCard(((Card[]) active[0])[index]);
        }
    }

    // =====================================================================================
    // MapNavigationView: search results
    // =====================================================================================

    @Override
    public void onSearchResults(LTKRequest request, SingleSearchInformation results, ResultDescription res,
                                EventSummary[] events, ProxMatchContent[] proxMatches, Card[] cards) {
        onEventResults(request, results, events, proxMatches);
    }

    @Override
    public void onEventResults(LTKRequest request, SingleSearchInformation results, EventSummary[] events,
                               ProxMatchContent[] proxMatches) {
        if (proxMatches == null || proxMatches.length == 0) {
            noResults();
            return;
        }
        resultSession.setProxResults(request, results, proxMatches, events);
        showResults();
    }

    @Override
    public void onEventCardResults(LTKRequest request, SingleSearchInformation results, EventSummary[] event,
                                   Card[] cards) {
        if (cards == null || cards.length == 0) {
            noResults();
            return;
        }
        resultSession.setCardEventResults(request, results, cards, event);
        showResults();
        removePins();
        // theater pins open their cards as TYPE_THEATER
        for (int i = 0; i < cards.length; i++) {
            MapOverlayListener bubble = createBubble(cards[i], MapOverlayListener.EVENT_FIRST);
            if (bubble != null) {
                bubble.onItemSelected(new TheaterPinListener(this, bubble));
            }
        }
    }

    @Override
    public void onCardResults(LTKRequest request, SingleSearchInformation results, Card[] cards) {
        if (cards == null || cards.length == 0) {
            noResults();
            return;
        }
        resultSession.setCardResults(request, results, cards);
        showResults(); // the list's data update (updateCards) puts their pins
        if (cards.length == 1) {
            // ResultListState shows no list for a single card (a tapped suggestion's): its card opens
            showCardsAt(cards, 0);
        }
    }

    @Override
    public void updateCardResults(LTKRequest request, SingleSearchInformation results, Card[] cards) {
        if (cards == null) {
            return;
        }
        // a further page of the same search
        resultSession.addCards(cards);
        if (cameraViewController != null) {
            cameraViewController.requestSearch(request, results, resultSession.getResults());
        }
        addPinsFor(cards, resultSession.getIndexFor(ResultSession.FIELD_PRIMARY_INDEX));
    }

    @Override
    public void updateCards(Card[] cards) {
        updateCardResults(null, null, cards);
    }

    private void noResults() {
        loadingView.hide();
        searchIndicator.hide();
        if (handler != null) {
            handler.showNoResults();
        }
    }

    /** Opens the result list, or refreshes it when it is open already. */
    private void showResults() {
        searchIndicator.hide();
        if (getStateType() == MapState.ResultListState) {
            if (cameraViewController != null) {
                cameraViewController.requestSearch(resultSession.getRequest(), resultSession.getSearchInfo(),
                        resultSession.getResults());
            }
        } else {
            setState(MapState.ResultListState);
        }
    }

    /** One pin and bubble per card; the card at selectedIndex becomes the selected pin. */
    private void addPinsFor(Card[] cards, int selectedIndex) {
        removePins();
        if (pinFactory == null) {
            return;
        }
        for (int i = 0; i < cards.length; i++) {
            if (cards[i].getPoi() != null) {
                taskExecutor.post(new CreatePinsTask(this, cards, i, cards, selectedIndex, i, false));
            } else {
                // a card made from a bare place (addresses, app2app) has no POI to search
                MapOverlayListener bubble = createBubble(cards[i], MapOverlayListener.EVENT_FIRST);
                if (bubble != null) {
                    bubble.onItemSelected(new CardBubbleListener(this, bubble, cards));
                }
            }
        }
    }

    /**
     * A bubble view and pin for the card at its location, kept in bubbleViews; the caller sets the
     * bubble's listener. Null when the card has no location or no map view is attached.
     */
    private MapOverlayListener createBubble(Card card, int bubbleType) {
        MapLocation location = card.getLocation();
        if (pinFactory == null || location == null) {
            return null;
        }
        MapOverlayListener bubble = pinFactory.getListener(bubbleType);
        bubble.onCardSelected(card, false);
        bubble.setPoiMode(false);
        Pin pin = pinFactory.createCardPin(new Coordinates(location.getLatitude(), location.getLongitude()), card,
                bubble.getBubble());
        bubble.onPinSelected(pin);
        bubbleViews.put(card, bubble);
        return bubble;
    }

    /** A favourite on the map with its own bubble, or with the shared favourite bubble. */
    private void showFavoritePin(FavoritePlace place, boolean shared) {
        if (mapViewController == null || place == null || place.getLocation() == null) {
            return;
        }
        Coordinates at = new Coordinates(place.getLocation().getLatitude(), place.getLocation().getLongitude());
        MapOverlayListener bubble;
        if (shared) {
            if (favoriteBubbleView == null) {
                favoriteBubbleView = mapViewController.getListener(MapOverlayListener.EVENT_FIFTH);
                favoriteBubbleView.onItemSelected(new FavPinDefaultListener(this));
            } else if (favoriteBubbleView.getSelectedPin() != null) {
                favoriteBubbleView.getSelectedPin().remove();
            }
            bubble = favoriteBubbleView;
        } else {
            bubble = mapViewController.getListener(MapOverlayListener.EVENT_FIFTH);
            bubble.onItemSelected(new FavPinClickListener(this, bubble));
        }
        Card card = new Card(place);
        bubble.onCardSelected(card, true);
        bubble.setPoiMode(false);
        Pin pin = mapViewController.createBubblePin(at, bubble.getBubble());
        bubble.onPinSelected(pin);
        cardOverlays.put(card, bubble);
        if (shared) {
            pin.setSelected(true);
            currentBubbleView = bubble;
        }
    }

    @Override
    public void setCoordinates(Coordinates coords) {
        coordinates = coords;
        if (searchController != null && coords != null) {
            searchController.updateSearchRegion(coords);
        }
    }

    /** The theaters of a movie: shown in the secondary detail view. */
    @Override
    public void showEventCards(EventContent eventContent, Card[] cards, Date date) {
        resultSession.setEventForCards(cards, eventContent, date);
        showSecondaryDetail();
    }

    /** The movies of a theater: shown in the secondary detail view. */
    @Override
    public void showCardEvents(Card card, EventContent[] contents, Date date) {
        resultSession.setEventCards(card, contents, date);
        showSecondaryDetail();
    }

    private void showSecondaryDetail() {
        if (currentState() == null) {
            return;
        }
        if (getStateType() == MapState.ResultDetailState) {
            currentState().onHide();
        } else if (getStateType() == MapState.BubbleDetailState) {
            currentState().showSecondary();
        } else {
            setState(MapState.ResultDetailState);
            currentState().onHide();
        }
    }

    // =====================================================================================
    // MapNavigationView: favourites
    // =====================================================================================

    /** A favourite was added to the list (by the user or a sync): the screen takes it in. */
    @Override
    public void addFavoritePlace(FavoritePlace place) {
        if (place == null) {
            return;
        }
        refreshFavorites();
        if (favoritesProvider != null && place.getLocation() != null) {
            favoritesProvider.addPlace(place);
            favoritesLayer.invalidate();
        }
        if (routeInfoCache != null && routeSelectionController != null) {
            routeInfoCache.requestLocation(place, true);
        }
    }

    /** A favourite left the list: its cached route and its pin go too. */
    @Override
    public void removeFavoritePlace(FavoritePlace place) {
        if (place == null) {
            return;
        }
        if (routeInfoCache != null) {
            routeInfoCache.removeCachedRoute(place);
        }
        if (favoritesProvider != null) {
            favoritesProvider.removePlace(place);
            favoritesLayer.invalidate();
        }
        if (activeOverlay != null && activeOverlay.getCard() != null && place.equals(activeOverlay.getCard().getPlace())) {
            Pin pin = activeOverlay.getSelectedPin();
            if (pin != null) {
                pin.remove();
            }
            activeOverlay = null;
        }
        refreshFavorites();
    }

    @Override
    public boolean isRemovingFavorite() {
        return removingFavorite;
    }

    @Override
    public void showFavoriteRoute(FavoritePlace place, Location location, RouteInformation route) {
        if (routeInfoCache != null) {
            routeInfoCache.putCachedRoute(place, location, route);
        }
        if (favoriteListener != null) {
            favoriteListener.onFavoriteRouteSelected(place, route);
        }
    }

    @Override
    public void showFavoriteRouteInfo(FavoritePlace place, RouteInfo info) {
        if (favoriteListener != null) {
            favoriteListener.onFavoriteRouteInfoSelected(place, info);
        }
    }

    @Override
    public void showFavoriteRoutes(FavoritePlace place, RouteInformation[] routes) {
        if (routes != null && routes.length > 0 && favoriteListener != null) {
            favoriteListener.onFavoriteRouteSelected(place, routes[0]);
        }
    }

    /**
     * The user starred or unstarred a place, whose card has already changed the favourite list
     * (a new super favourite is also unflagged): the map's favourites follow. A new one reaches
     * addFavoritePlace when the list reports it stored, with the row id by which a renamed
     * favourite keeps its route line.
     */
    @Override
    public void setFavoriteFlag(FavoritePlace place, boolean isSet) {
        if (place == null) {
            return;
        }
        if (isSet) {
            if (handler != null) {
                handler.showFavoriteAdded(new Card[] {new Card(place)});
            }
        } else {
            removingFavorite = true;
            try {
                removeFavoritePlace(place);
            } finally {
                removingFavorite = false;
            }
            if (handler != null) {
                handler.showFavoriteRemoved(new Card[] {new Card(place)});
            }
        }
    }

    @Override
    public FavoritePlace[] getFavoritePlaces() {
        return favorites;
    }

    @Override
    public void clearFavorites() {
        favorites = new FavoritePlace[0];
        if (routeInfoCache != null) {
            routeInfoCache.cache.clear();
        }
    }

    @Override
    public void refreshFavorites() {
        FavoriteList list = getContext() != null ? PlaceUtil.getFavoriteList(getContext()) : null;
        Object[] places = list != null ? list.toArray() : null;
        ArrayList found = new ArrayList();
        for (int i = 0; places != null && i < places.length; i++) {
            if (places[i] instanceof FavoritePlace) {
                found.add(places[i]);
            }
        }
        favorites = (FavoritePlace[]) found.toArray(new FavoritePlace[found.size()]);
    }

    @Override
    public boolean hasFavorites() {
        return favorites.length > 0;
    }

    @Override
    public void hideFavorites() {
        favoritesLayerShown = false;
        Iterator it = cardOverlays.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            if (((Card) entry.getKey()).getPlace() instanceof FavoritePlace) {
                Pin pin = ((MapOverlayListener) entry.getValue()).getSelectedPin();
                if (pin != null) {
                    pin.remove();
                }
                it.remove();
            }
        }
        if (activeOverlay != null) {
            Pin pin = activeOverlay.getSelectedPin();
            if (pin != null) {
                pin.remove();
            }
            activeOverlay = null;
        }
    }

    /** Starts a route request for the favourite, from the cache when it is recent. */
    @Override
    public void selectFavoritePlace(FavoritePlace place) {
        showFavoritePin(place, true);
        if (routeInfoCache != null) {
            routeInfoCache.requestLocation(place, true);
        }
        if (favoriteListener != null) {
            favoriteListener.onFavoritePlaceSelected(place);
        }
    }

    @Override
    public void unselectFavoritePlace(FavoritePlace place) {
        if (activeOverlay != null && activeOverlay.getCard() != null && place != null
                && place.equals(activeOverlay.getCard().getPlace())) {
            Pin pin = activeOverlay.getSelectedPin();
            if (pin != null) {
                pin.setSelected(false);
            }
        }
    }

    @Override
    public RouteInfo buildRouteInfo(Place place) {
        return routeInfoCache != null ? routeInfoCache.buildRouteInfo(place) : null;
    }

    @Override
    public RouteInformation buildRouteInformation(Place place) {
        return routeInfoCache != null ? routeInfoCache.getCachedRoute(place) : null;
    }

    // =====================================================================================
    // MapNavigationView: map and camera
    // =====================================================================================

    @Override
    public void showLocation(Location location) {
        if (location == null) {
            return;
        }
        if (mapController != null && mapController.getAvatar() != null) {
            mapController.getAvatar().setLocation(location);
        }
    }

    @Override
    public void showPlace(Place place) {
        runInState(new SinglePlaceCallback(this, place));
    }

    /** Runs an app2app or notification action once the current state has cleared the screen. */
    private void runInState(Callback callback) {
        if (currentState() != null && getStateType() != MapState.InitialState) {
            currentState().setCallback(callback);
        } else {
            callback.onDone();
        }
    }

    @Override
    public void setRouteOptions(RouteOptions options) {
        routeOptions = options;
    }

    @Override
    public void setGpsMode(GPSMode gps) {
        if (gps == null) {
            return;
        }
        gpsMode = gps;
        if (mapController != null) {
            mapController.setGpsMode(gps);
        }
    }

    @Override
    public GPSMode getGpsMode() {
        return mapController != null ? mapController.getGpsMode() : gpsMode;
    }

    @Override
    public void setAvatarClickListener(OnAvatarClickedListener listener) {
        avatarClickListener = listener;
        if (mapController != null) {
            mapController.setAvatarClickedListener(listener);
        }
    }

    @Override
    public void setMapLongClickListener(OnMapLongClickListener listener) {
        mapLongClickListener = listener;
        if (mapController != null) {
            mapController.setOnMapLongClickListener(listener);
        }
    }

    @Override
    public void setStaticPoiResolver(StaticPOIBubbleResolver resolver) {
        staticPoiResolver = resolver;
        if (mapController != null) {
            mapController.setStaticPOIBubbleResolver(resolver);
        }
    }

    @Override
    public void setTrafficResolver(TrafficIncidentBubbleResolver resolver) {
        trafficResolver = resolver;
        if (mapController != null) {
            mapController.setTrafficIncidentBubbleResolver(resolver);
        }
    }

    /** The map is created: hook up its listeners and resolvers, restore the camera, start tracking. */
    @Override
    public void attachMap(MapController controller, float avatarScale) {
        mapController = controller;
        mapReady = true;
        controller.setAvatarClickedListener(avatarClickListener);
        controller.setOnMapLongClickListener(mapLongClickListener);
        controller.setOnPinClickListener(new PinClickListener(this, controller));
        controller.setOnStaticPOIClickListener(new StaticPoiClickListener(this, controller));
        controller.setOnTrafficIncidentClickListener(new TrafficIncidentClickListener(this));
        controller.setOnOptionalLayersUpdatedListener(new OptionalLayersListener(this));
        controller.setStaticPOIBubbleResolver(staticPoiResolver);
        controller.setTrafficIncidentBubbleResolver(trafficResolver);
        if (controller.getAvatar() != null) {
            controller.getAvatar().setScale(avatarScale);
        }
        if (mapViewController != null) {
            mapViewController.setMapController(controller);
        }
        mapProvider = new MapProviderImpl();
        mapProvider.attachController(controller);
        // The map's locate-me button, showing the GPS mode.
        mapProvider.setScaleBarVisible(true);
        for (int i = 0; i < queryListeners.size(); i++) {
            mapProvider.setQueryListener((QueryListener) queryListeners.get(i));
        }
        favoritesLayer = null; // a new map gets its own favourites layer
        addFavoritesLayer();
        if (savedCamera != null) {
            controller.moveTo(savedCamera);
            needsInitialCamera = false;
        }
        controller.setGpsMode(gpsMode);
        showTrafficLayer(trafficLayerShown);
        startTracking();
        // With the map in place the main screen shows its search box and takes the start's intent.
        resumeStartup();
        taskExecutor.postDelayed(periodicRefresh, 60000L);
    }

    @Override
    public void setAvatarMode(AvatarMode avatarMode) {
        if (mapController != null && mapController.getAvatar() != null) {
            mapController.getAvatar().setMode(avatarMode);
        }
    }

    /** Shows a bubble by itself; it is closed again after bubbleHideDelay unless it moves. */
    @Override
    public void showBubble(Bubble bubble) {
        if (currentBubbleView != null && currentBubbleView.getBubble() == bubble) {
            taskExecutor.postDelayed(new BubbleHideTask(this), bubbleHideDelay);
        }
    }

    @Override
    public void setCamera(CameraParameters params) {
        if (params == null) {
            return;
        }
        savedCamera = params;
        if (mapController != null) {
            mapController.moveTo(params);
        }
    }

    @Override
    public void animateCamera(CameraParameters params, AnimationParameters animation) {
        if (params == null) {
            return;
        }
        savedCamera = params;
        if (mapController != null) {
            mapController.animateTo(params, animation);
        }
    }

    @Override
    public void showTrafficIncident(TrafficIncident trafficIncident) {
        if (trafficModel != null) {
            trafficModel.setIncident(trafficIncident);
            setState(MapState.TrafficDetailState);
        }
    }

    @Override
    public void hideTrafficIncident(TrafficIncident trafficIncident) {
        if (trafficModel != null && trafficModel.hasIncident()) {
            trafficModel.clearIncident();
        }
        if (trafficIncidentOverlay != null) { // the incident's bubble goes with its detail
            trafficIncidentOverlay.hideBubble();
            trafficIncidentOverlay = null;
        }
        if (getStateType() == MapState.TrafficDetailState) {
            stateMachine.reset();
        }
    }

    @Override
    public void setPreferences(Preferences pref) {
        if (pref == null) {
            return;
        }
        Preferences stored = resultSession.getPreferences();
        pref.setMeasurement(stored.getMeasurement());
        pref.setNavTrafficFor(stored.getNavTrafficFor());
        pref.setOffRouteIgnoreCount(stored.getOffRouteIgnoreCount());
        pref.setPositionUpdateRate(stored.getPositionUpdateRate());
        pref.setRecalcCriteria(stored.getRecalcCriteria());
        if (view != null) {
            view.applyPreferences(pref); // units, speed alerts and warning speed from the settings
        }
    }

    @Override
    public Preferences getPreferences() {
        return resultSession.getPreferences();
    }

    @Override
    public void clearPreferences() {
        Preferences fresh = new ResultSession().getPreferences();
        Preferences stored = resultSession.getPreferences();
        stored.setMeasurement(fresh.getMeasurement());
        stored.setNavTrafficFor(fresh.getNavTrafficFor());
        stored.setOffRouteIgnoreCount(fresh.getOffRouteIgnoreCount());
        stored.setRecalcCriteria(fresh.getRecalcCriteria());
    }

    @Override
    public void applyDefaults() {
        routeOptions = getDefaultRouteOptions();
        clearPreferences();
    }

    /** Syncs the notifications of the given kind and shows the first one. */
    @Override
    public void showNotification(MessageType type) {
        if (type == MessageType.TYPE_MULTIPLE_MESSAGE) {
            // several messages: the message list opens
            NotificationListUiController.getInstance().refresh();
        } else if (handler != null) {
            handler.syncNotifications(getContext(), new SyncNotificationHandler(this, type));
        }
    }

    @Override
    public void showSearchError(SearchException e) {
        loadingView.hide();
        searchIndicator.hide();
        if (handler != null) {
            handler.showSearchError(e);
        }
    }

    @Override
    public void showError(Exception error) {
        AppLog.warn(TAG, "error: " + error);
        if (handler != null) {
            handler.showToast(error != null && error.getMessage() != null ? error.getMessage() : String.valueOf(error));
        }
    }

    // =====================================================================================
    // MapNavigationView: cards and routes
    // =====================================================================================

    @Override
    public void showCard2(Card card) {
        showCard(card);
    }

    /** Route from the current position to the card. */
    @Override
    public void showCardRoute(Card card, RouteOptions options) {
        navigateTo(card, options);
    }

    /** Route between two cards; the destination card comes first, as in RouteSearchCallback. */
    @Override
    public void showRouteBetween(Card destination, Card start, RouteOptions options) {
        showRouteWithOptions(this, destination, start, options != null ? options : routeOptions(), null);
    }

    /**
     * Starts navigation from start to destination (the licence is checked by the action handler
     * before this runs). A running navigation asks first whether to replace its route.
     */
    @Override
    public void showRouteBetweenOptions(Card start, Card destination, RouteOptions options, Boolean trafficChoice,
                                        boolean skipEstimation) {
        if (navigationView == null) {
            return;
        }
        routeOptions = options != null ? options : routeOptions();
        routeRequested = true;
        if (navigationView.isNavigating()) {
            navigationView.confirmNewRoute(new NavigationStartCallback(start, destination, trafficChoice));
            return;
        }
        new NavigationStartCallback(start, destination, trafficChoice).onDone();
    }

    /** Hands the cards and options to the navigation view and switches to the navigation state. */
    final class NavigationStartCallback implements Callback {
        final Card start;
        final Card destination;
        final Boolean trafficChoice;

        NavigationStartCallback(Card start, Card destination, Boolean trafficChoice) {
            this.start = start;
            this.destination = destination;
            this.trafficChoice = trafficChoice;
        }

        @Override
        public void onDone() {
            if (navigationView.isNavigating()) {
                navigationView.endNavigation(true);
            }
            navigationView.setRouteOptions(routeOptions());
            navigationView.setCardsWithPlanTrip(start, destination, trafficChoice != null && trafficChoice.booleanValue());
            // entering NavState starts the navigation view; when already there, start it directly
            if (!stateMachine.setState(MapState.NavState)) {
                navigationView.enterNavigation();
            }
        }
    }

    @Override
    public void setCardList(CardListControl page) {
        searchController = page;
        if (page != null) {
            page.setSearchListener(searchListener);
        }
    }

    @Override
    public void showCards(Card[] items) {
        showCardsAt(items, 0);
    }

    @Override
    public void showCardsAt(Card[] items, int index) {
        if (items == null || items.length == 0) {
            return;
        }
        resultSession.setCardsForType(items, index, ResultSession.TYPE_MULTI);
        setState(MapState.ResultDetailState);
    }

    @Override
    public void showCardsDated(Card[] cards, int position, Date[] dates) {
        resultSession.setCardsWithDates(cards, position, dates);
        setState(MapState.ResultDetailState);
    }

    @Override
    public void showQuickSearches(QuickSearch[] suggestions) {
        quickSearches = suggestions;
        if (routeSelectionController != null) {
            routeSelectionController.refresh();
        }
    }

    @Override
    public void setRequestListener(QueryListener uiListener) {
        if (uiListener != null && !queryListeners.contains(uiListener)) {
            queryListeners.add(uiListener);
            if (mapProvider != null) {
                mapProvider.setQueryListener(uiListener);
            }
        }
    }

    @Override
    public void removeRequestListener(QueryListener uiListener) {
        queryListeners.remove(uiListener);
        if (mapProvider != null) {
            mapProvider.removeQueryListener(uiListener);
        }
    }

    /**
     * From the route options screen, with the options it saved: a running guidance takes the
     * changed cards or options (route options mode); otherwise the trip planned between the two
     * cards (NKUIWrapper's plan trip, as onRouteCardsChanged starts it).
     */
    @Override
    public void showRouteMode(RouteMode mode, Card start, Card end, boolean optionsChanged, boolean locationChanged) {
        getRouteOptions();
        if (mode == RouteMode.MODE_ROUTE_OPTIONS && currentState() != null) {
            currentState().updateCards(start, end, optionsChanged, locationChanged);
        } else {
            showRouteWithOptions(this, end, start, routeOptions(), Boolean.TRUE);
        }
    }

    /** The main screen is attached: it hosts this controller and runs its tasks. */
    @Override
    public void attachView(MapView2 view, ActionHandler handler) {
        this.view = view;
        this.handler = handler;
        if (handler != null) {
            handler.setController(this);
        }
    }

    @Override
    public void setListener(FavoritePlaceListener listener) {
        favoriteListener = listener;
    }

    @Override
    public void setMapViewState(MapViewState mapState) {
        mapViewState = mapState;
    }

    @Override
    public void setTrafficModel(TrafficIncidentModel model) {
        trafficModel = model;
    }

    @Override
    public void setNotificationPresenter(NotificationPresenter presenter) {
        notificationPresenter = presenter;
    }

    @Override
    public void setDialogBuilder(DialogBuilder dialogBuilder) {
        this.dialogBuilder = dialogBuilder;
    }

    @Override
    public void setCardViewState(CardViewState cardState) {
        cardViewState = cardState;
    }

    @Override
    public void setCardSelectionController(CardSelectionController selectionController) {
        cardSelectionController = selectionController;
    }

    @Override
    public void setItemCounter(ItemCounter itemCounter) {
        this.itemCounter = itemCounter;
    }

    @Override
    public void setRouteSelectionController(RouteSelectionController controller) {
        routeSelectionController = controller;
        routeView = controller;
        if (routeInfoCache != null) {
            routeInfoCache.setRouteView(controller);
        }
    }

    @Override
    public void setMapViewController(MapViewController controller) {
        mapViewController = controller;
        overlayFactory = controller;
        overlayManager = controller;
        pinFactory = controller;
        // A new map view brings its own map: attachMap hands that one on once it is created.
    }

    @Override
    public void setNavigationView(NavigationView navigationView) {
        this.navigationView = navigationView;
    }

    @Override
    public void setProgressPresenter(ProgressPresenter progressPresenter) {
        this.progressPresenter = progressPresenter;
    }

    @Override
    public void setRouteNavigationController(RouteNavigationController controller) {
        if (routeNavigationController == null || routeNavigationController == controller) {
            routeNavigationController = controller;
        } else {
            subDetailController = controller;
        }
    }

    @Override
    public void removeRouteNavigationController(RouteNavigationController controller) {
        if (subDetailController == controller) {
            subDetailController = null;
        } else if (routeNavigationController == controller) {
            routeNavigationController = subDetailController;
            subDetailController = null;
        }
    }

    @Override
    public void setCameraViewController(CameraViewController controller) {
        cameraViewController = controller;
    }

    @Override
    public void setSharePresenter(SharePresenter sharePresenter) {
        this.sharePresenter = sharePresenter;
    }

    @Override
    public void setLayerToggleManager(LayerToggleManager manager) {
        layerToggleManager = manager;
    }

    @Override
    public void postTask(Runnable runnable) {
        taskExecutor.post(runnable);
    }

    @Override
    public void postTaskDelayed(Runnable update, long delay) {
        taskExecutor.postDelayed(update, delay);
    }

    /** Opens a web page (place site, reviews) in the web dialog; callback runs when it closes. */
    @Override
    public void loadItem(String url, String title, int buttonText, VoidCallback callback) {
        if (notificationPresenter == null || url == null) {
            return;
        }
        notificationPresenter.runWithCallback(callback);
        notificationPresenter.showNotification(url, title, buttonText);
    }

    /** Reports a loaded setting to a VoidCallback. */
    static final class LoadedCallback implements CardCallback {
        final VoidCallback callback;

        LoadedCallback(VoidCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onCard(Card card) {
            if (callback != null) {
                callback.onComplete();
            }
        }
    }

    @Override
    public void setStringFlag(String timeIso8601, boolean hasAlts) {
        resultSession.setTitle(timeIso8601);
        routeRequested = hasAlts;
    }

    /**
     * Sends a feedback report of the given issue type for the screen, about the selected place or
     * else the current position.
     */
    @Override
    public void showMessage(short screenId, String issueType, String text) {
        Place place = getSelectedPlace();
        if (place == null) {
            Location here = NavigationApp.getInstance().getLocation();
            place = here != null ? new Place(here) : new Place();
        }
        new FeedBackReport(getContext(), issueType, screenId, text, place).startRequest();
    }

    @Override
    public void setBusy(boolean visible) {
        busy = visible;
    }

    @Override
    public void setRangeFlag(boolean isSelf, int first, int last) {
        resultSession.setIndexFor(first, ResultSession.FIELD_PRIMARY_INDEX);
        resultSession.setIndexFor(last, ResultSession.FIELD_SECONDARY_INDEX);
        resultSession.setDirty(isSelf);
    }

    // =====================================================================================
    // MapNavigationView: results from other apps and notifications
    // =====================================================================================

    /** Shows a place on the map, as a card (app2app map result, notification place). */
    @Override
    public void setPlaceFlag(boolean confirm, Place place) {
        if (place == null) {
            return;
        }
        if (confirm) {
            runInState(new SinglePlaceCallback(this, place));
        } else {
            runInState(new PlaceCardsSyncCallback(this, place));
        }
    }

    /** Shows a place as the single result (app2app Google-map result). */
    @Override
    public void setPlaceSelected(boolean confirm, Place place) {
        if (place == null) {
            return;
        }
        if (confirm) {
            runInState(new PlaceCardsSyncCallback(this, place));
        } else {
            runInState(new SinglePlaceCallback(this, place));
        }
    }

    /** A favourite from another app: its card with the category, in detail when confirmed. */
    @Override
    public void setCategoryPlace(boolean confirm, Place place, Category category) {
        if (place == null) {
            return;
        }
        if (confirm) {
            runInState(new CategoryCardShowCallback(this, place, category));
        } else {
            runInState(new CategoryCardSelectCallback(this, place, category));
        }
    }

    /** A recent place from another app: its card is selected and listed. */
    @Override
    public void setCategoryPlaceVisible(boolean confirm, Place place, Category category) {
        if (place == null) {
            return;
        }
        if (confirm) {
            runInState(new CategoryCardSelectCallback(this, place, category));
        } else {
            runInState(new CategoryCardShowCallback(this, place, category));
        }
    }

    /** A route request from another app (or the saved place): from origin to destination. */
    @Override
    public void showRouteFull(boolean confirm, Place origin, Place destination, int routeType,
                              int speedLimit, int busyHours, int avoids, short vehicle) {
        // the vehicle is the transport mode; the busy-hours bits carry the traffic choice
        runInState(new RouteSearchCallback(this, origin, destination, routeType, vehicle, avoids, confirm, busyHours));
    }

    /** A local search from another app: the query or the category around the place. */
    @Override
    public void showNamedPlace(boolean confirm, Place place, String query, String category) {
        if (place == null || place.getLocation() == null) {
            return;
        }
        runInState(new PlaceSearchTask(this, place, query, category));
    }

    /** Addresses from another app: one card per location, shown as results. */
    @Override
    public void showLocations(boolean confirm, MapLocation[] markers) {
        if (markers == null) {
            return;
        }
        runInState(new PlaceCardsCallback(this, markers));
    }

    @Override
    public void showProxMatches(ProxMatchContent[] contents) {
        resultSession.setProxContents(contents);
        showResults();
    }

    @Override
    public void showProxDates(ProxMatchContent[] contents, int position, Date[] dates) {
        resultSession.setProxWithDates(null, contents, position, dates);
        setState(MapState.ResultDetailState);
    }

    @Override
    public void showProxCards(ProxMatchContent[] contents, Card[] items) {
        resultSession.setProxWithDates(items, contents, 0, resultSession.getDates());
        setState(MapState.ResultDetailState);
    }

    /** Merges refreshed cards (snaps) into the shown ones, matched by place. */
    @Override
    public void mergeCards(Card[] cards, Card[] snaps, boolean keepOrder) {
        if (cards == null || snaps == null) {
            return;
        }
        for (int i = 0; i < cards.length; i++) {
            for (int k = 0; k < snaps.length; k++) {
                if (snaps[k] != null && cards[i] != null && cards[i].getPlace() != null
                        && cards[i].getPlace().equals(snaps[k].getPlace())) {
                    cards[i] = snaps[k];
                    break;
                }
            }
        }
        resultSession.addCards(cards);
    }

    // =====================================================================================
    // MapNavigationView: search box and result list
    // =====================================================================================

    @Override
    public void clearSearch() {
        searchText = "";
        clearResults();
        if (mapViewState != null) {
            mapViewState.refresh();
        }
    }

    @Override
    public void resetSearch() {
        clearSearch();
        stateMachine.reset();
    }

    @Override
    public void clearCards() {
        removePins();
        resultSession.setCardsForType(null, 0, ResultSession.TYPE_MULTI);
    }

    @Override
    public void hideCards() {
        Iterator it = bubbleViews.values().iterator();
        while (it.hasNext()) {
            Pin pin = ((MapOverlayListener) it.next()).getSelectedPin();
            if (pin != null) {
                pin.setVisible(false);
            }
        }
    }

    @Override
    public void refreshSearch() {
        if (searchController != null && searchText != null && searchText.length() > 0) {
            if (coordinates != null) {
                searchController.query(searchText, coordinates);
            } else {
                searchController.query(searchText);
            }
        }
    }

    @Override
    public SearchListener getSearchListener() {
        return searchListener;
    }

    @Override
    public boolean isSearchActive() {
        return currentRequest != null && loadingView.visible;
    }

    @Override
    public boolean hasSearchResults() {
        return resultSession.getResults()[0] != null;
    }

    @Override
    public RouteOptions getDefaultRouteOptions() {
        RouteOptions defaults = resultSession.getRouteOptions();
        return new RouteOptions(defaults.getRouteType(), defaults.getTransportationMode(), defaults.getAvoidFeatures());
    }

    @Override
    public RouteOptions getRouteOptionsCopy() {
        RouteOptions current = routeOptions();
        return new RouteOptions(current.getRouteType(), current.getTransportationMode(), current.getAvoidFeatures());
    }

    @Override
    public RouteOptions getCurrentRouteOptions() {
        return routeOptions;
    }

    /** Keeps the camera and tracking for a later restoreState (activity pause). */
    @Override
    public void saveState() {
        CameraParameters camera = getCameraParameters();
        if (camera != null) {
            savedCamera = camera;
        }
        gpsMode = getGpsMode();
    }

    /** The camera kept at the pause comes back, unless a route's summary or guidance has moved it since. */
    @Override
    public void restoreState() {
        if (mapController != null && savedCamera != null && !isRouting()) {
            mapController.moveTo(savedCamera);
        }
        setGpsMode(gpsMode);
    }

    @Override
    public float getZoomLevel2() {
        CameraParameters camera = getCameraParameters();
        return camera != null ? camera.getZoomLevel() : zoomLevel;
    }

    @Override
    public void dismissCards() {
        if (isDetailShown()) {
            stateMachine.setState(resultSession.getResults()[0] != null ? MapState.ResultListState : MapState.MainViewState);
        }
    }

    @Override
    public String getSearchText() {
        return searchText;
    }

    @Override
    public void setSearchText(String query) {
        searchText = query != null ? query : "";
        if (mapViewState != null) {
            mapViewState.setLabel(searchText);
        }
    }

    @Override
    public boolean isSearchEnabled() {
        return searchEnabled;
    }

    @Override
    public void setSearchEnabled(boolean enable) {
        searchEnabled = enable;
        topBar.setVisible(enable);
    }

    @Override
    public void startSearch() {
        if (!searchEnabled) {
            return;
        }
        searchPaused = false;
        refreshSearch();
    }

    @Override
    public void stopSearch() {
        cancelSearch();
        clearSearch();
    }

    @Override
    public void pauseSearch() {
        searchPaused = true;
    }

    @Override
    public void resumeSearch() {
        searchPaused = false;
    }

    @Override
    public void cancelSearch() {
        if (currentRequest != null) {
            currentRequest.cancelRequest();
            currentRequest = null;
        }
        loadingView.hide();
    }

    @Override
    public boolean isSearching() {
        return currentRequest != null && !searchPaused;
    }

    @Override
    public void toggleSearch() {
        if (isSearching()) {
            cancelSearch();
        } else {
            startSearch();
        }
    }

    @Override
    public String getLastAddress() {
        return lastAddress;
    }

    @Override
    public void clearLastAddress() {
        lastAddress = null;
    }

    /** Reverse geocodes the selected place, or the current position, into lastAddress. */
    @Override
    public void refreshAddress() {
        Place place = getSelectedPlace();
        if (place != null && place.getLocation() != null && handler != null) {
            lastAddress = handler.formatLocation(place.getLocation());
        }
    }

    @Override
    public void updateAddress() {
        Location location = NavigationApp.getInstance().getLocation();
        if (location == null) {
            return;
        }
        NavigationApp.getInstance().reverseGeocode(location.getLatitude(), location.getLongitude(),
                new AddressListener());
    }

    /** Stores the reverse geocoded address of the current position. */
    final class AddressListener extends EmptyReverseGeocodeListener {
        @Override
        public void onReverseGeocode(ReverseGeocodeInformation info,
                                     ReverseGeocodeRequest request) {
            if (info != null && info.getMapLocation() != null && handler != null) {
                lastAddress = handler.formatLocation(info.getMapLocation());
            }
        }
    }

    // =====================================================================================
    // MapNavigationView: map screen
    // =====================================================================================

    @Override
    public boolean isMapVisible() {
        return cardAttached;
    }

    @Override
    public void showMap() {
        mapShown = true;
        if (navigationView != null) {
            navigationView.onMapVisibilityChanged(true);
        }
        resumeMap();
    }

    @Override
    public void hideMap() {
        cardAttached = false;
        if (navigationView != null) {
            navigationView.onMapVisibilityChanged(false);
        }
    }

    @Override
    public boolean isFullscreen() {
        return fullscreen;
    }

    @Override
    public void enterFullscreen() {
        fullscreen = true;
        setControlsVisible(false, true);
    }

    @Override
    public void exitFullscreen() {
        fullscreen = false;
        setControlsVisible(true, true);
    }

    @Override
    public void startNavigation() {
        if (navigationView != null && !navigationView.isNavigating() && !stateMachine.setState(MapState.NavState)) {
            navigationView.enterNavigation();
        }
    }

    @Override
    public void stopNavigation() {
        if (navigationView != null && navigationView.isNavigating()) {
            navigationView.endNavigation(false);
        }
        routeRequested = false;
        if (getStateType() == MapState.NavState) {
            stateMachine.reset();
        }
    }

    @Override
    public void pauseNavigation() {
        if (isNavigating()) {
            navigationView.onMapVisibilityChanged(false);
        }
    }

    @Override
    public void resumeNavigation() {
        if (navigationView != null) {
            navigationView.onResume();
        }
    }

    @Override
    public boolean isNavigating() {
        return navigationView != null && navigationView.isNavigating();
    }

    @Override
    public boolean isRerouting() {
        return rerouting;
    }

    @Override
    public boolean isOffRoute() {
        return offRoute;
    }

    @Override
    public void startTraffic() {
        trafficPending = true;
        showTrafficLayer(true);
        taskExecutor.postDelayed(new DeferredSearchRunnable(this), SEARCH_TIMEOUT_MS);
    }

    @Override
    public void stopTraffic() {
        trafficPending = false;
        showTrafficLayer(false);
    }

    /** Removes the favourite marker's pin, and closes its bubble (as clearBubbleViews does), which would stay without it. */
    private void removeActiveOverlay() {
        if (activeOverlay != null && activeOverlay.getSelectedPin() != null) {
            activeOverlay.hideBubble();
            activeOverlay.getSelectedPin().remove();
        }
        activeOverlay = null;
    }

    @Override
    public void clearMapState() {
        dismissTransient();
        if (trafficIncidentOverlay != null) {
            trafficIncidentOverlay.release();
            trafficIncidentOverlay = null;
        }
        removeOverlayPins();
        if (pinOverlay != null) {
            pinOverlay.remove();
            pinOverlay = null;
        }
        activeBubble = null;
        currentDropPinBubbleView = null;
        selectedPlace = null;
    }

    /** Gallery item chosen: the image switcher opens at that position. */
    @Override
    public void setRouteIndex(int i) {
        routeIndex = i;
        if (currentState() != null && !currentState().selectCard(i) && cardSelectionController != null) {
            cardSelectionController.setSelectedIndex(i);
            cardSelectionController.show();
        }
    }

    /** Which incident severities are drawn (non-zero = hidden). */
    @Override
    public void setRgbOverlay(int ignoreLowEvents, int ignoreMediumEvents, int ignoreHighEvents) {
        ignoredSeverities = (ignoreLowEvents != 0 ? 1 : 0) | (ignoreMediumEvents != 0 ? 2 : 0) | (ignoreHighEvents != 0 ? 4 : 0);
        refreshOverlays();
    }

    @Override
    public void hideCard(Card card) {
        MapOverlayListener overlay = (MapOverlayListener) bubbleViews.get(card);
        if (overlay == null) {
            overlay = (MapOverlayListener) cardOverlays.get(card);
        }
        if (overlay != null) {
            overlay.hideBubble();
            Pin pin = overlay.getSelectedPin();
            if (pin != null) {
                pin.setSelected(false);
            }
        }
    }

    @Override
    public void hideCardRoute(Card card, RouteOptions routeOptions) {
        hideCard(card);
        clearRouteSelection();
    }

    @Override
    public void setShowing(boolean showing) {
        mapShown = showing;
        if (navigationView != null) {
            navigationView.onMapVisibilityChanged(showing);
        }
    }

    @Override
    public void removeCards(Card[] items) {
        removeCardsAt(items, 0);
    }

    @Override
    public void removeCardsAt(Card[] items, int index) {
        if (items == null) {
            return;
        }
        for (int i = Math.max(0, index); i < items.length; i++) {
            removeCard(items[i]);
        }
    }

    @Override
    public LTKContext getContext() {
        return NavigationApp.getInstance().getContext();
    }

    @Override
    public void setCardIndex(int index) {
        cardIndex = index;
        resultSession.setIndex(index);
    }

    @Override
    public void selectCard(Card card) {
        if (card == null) {
            return;
        }
        selectedCard = card;
        MapOverlayListener overlay = (MapOverlayListener) bubbleViews.get(card);
        if (overlay != null) {
            clearBubbleViews(bubbleViews, overlay);
            currentBubbleView = overlay;
            Pin pin = overlay.getSelectedPin();
            if (pin != null) {
                pin.setSelected(true);
                selectedPin = pin;
            }
        } else {
            showCard(card);
        }
    }

    @Override
    public void selectCardRoute(Card card, RouteOptions routeOptions) {
        selectCard(card);
        showCardRoute(card, routeOptions);
    }

    @Override
    public void selectCardAt(Card[] elements, int index) {
        if (elements != null && index >= 0 && index < elements.length) {
            resultSession.setIndex(index);
            selectCard(elements[index]);
        }
    }

    @Override
    public void unselectCard(Card card) {
        hideCard(card);
        if (selectedCard == card) {
            selectedCard = null;
        }
    }

    @Override
    public void unselectCardAt(Card[] items, int position) {
        if (items != null && position >= 0 && position < items.length) {
            unselectCard(items[position]);
        }
    }

    @Override
    public void setLabel(String text) {
        label = text;
        if (cameraViewController != null) {
            cameraViewController.setLabel(text);
        }
    }

    @Override
    public void setSubtitle(String destination) {
        subtitle = destination;
        if (mapViewState != null) {
            mapViewState.setSubtitle(destination);
        }
    }

    @Override
    public void setMessage(String text) {
        message = text;
        if (handler != null && text != null) {
            handler.showToast(text);
        }
    }

    @Override
    public void setMarkerShown(boolean shown) {
        markerShown = shown;
        if (pinOverlay != null) {
            pinOverlay.setVisible(shown);
        }
    }

    @Override
    public LocationProvider getLocationProvider() {
        return NavigationApp.getInstance().getLocationProvider();
    }

    @Override
    public void setTransportIndex(int i) {
        transportIndex = i;
        routeOptions().setTransportationMode(i);
    }

    @Override
    public void setRouteVisible(boolean visible) {
        if (routeSelectionController != null) {
            routeSelectionController.setRouteVisible(visible);
        }
    }

    @Override
    public void setStepIndex(int index) {
        stepIndex = index;
        if (currentState() != null) {
            currentState().setMode(index);
        }
    }

    @Override
    public void hideSelectedCard(Card card) {
        hideCard(card != null ? card : selectedCard);
    }

    @Override
    public void setTrafficVisible(boolean visible) {
        showTrafficLayer(visible);
    }

    /**
     * Back key on the main screen: the navigation view, then the current state, then a card opened from
     * the result list returns to it, then a return to the main view. False when nothing was left to close.
     */
    @Override
    public boolean isEnabled() {
        if (navigationView != null && navigationView.onBackPressed()) {
            return true;
        }
        BaseSearchState state = currentState();
        if (state != null && state.isShowing()) {
            return true;
        }
        if (state instanceof ResultDetailState && ((ResultDetailState) state).currentState == MapState.ResultListState) {
            stateMachine.setState(MapState.ResultListState);
            return true;
        }
        if (getStateType() != MapState.MainViewState && getStateType() != MapState.InitialState) {
            // the query that the box shows (a search left with Back empties only the box), or more pins than a
            // card's own, a search's (a quick search's has no query), under a card or an incident: the pins stay
            if (mapViewState.getLabel().length() > 0 || bubbleViews.size() > 1) {
                stateMachine.reset();
            } else {
                resetSearch(); // no query in the box, one pin at most (a Favorites row's or a link's card): its pin goes too
            }
            return true;
        }
        return false;
    }

    @Override
    public void refreshMarkers() {
        refreshBubbles();
        refreshOverlays();
    }

    @Override
    public void showCardDetails(Card card) {
        if (card == null) {
            return;
        }
        resultSession.setFocusedCard(card);
        setCardDetails(card);
    }

    @Override
    public void setMapCentered(boolean centered) {
        setGpsMode(centered ? GPSMode.GPS_MODE_FOLLOW_ME_ANY_HEADING : GPSMode.GPS_MODE_STAND_BY);
    }

    /** Deselects the selected card and its pin and closes the open bubble. */
    @Override
    public void clearSelection() {
        if (currentBubbleView != null) {
            Pin pin = currentBubbleView.getSelectedPin();
            if (pin != null) {
                pin.setSelected(false);
            }
        }
        if (selectedPin != null) {
            selectedPin.setSelected(false);
        }
        selectedCard = null;
        // the next cards are not the user's own favourites (the favourites' list marks those: setRangeFlag)
        resultSession.setDirty(false);
    }

    @Override
    public void setSelectedCard(Card card) {
        selectedCard = card;
        resultSession.setFocusedCard(card);
    }

    @Override
    public void setLoadingState(boolean loading) {
        if (loading) {
            loadingView.show();
        } else {
            loadingView.hide();
        }
    }

    @Override
    public void dismissDialog() {
        ProgressView progress = progressPresenter != null ? progressPresenter.getProgressView() : null;
        if (progress != null && progress.isShowing()) {
            progress.hide();
        }
    }

    @Override
    public void showCardInfo(Card card) {
        showCardDetails(card);
    }

    @Override
    public void setScrollable(boolean scroll) {
        scrollable = scroll;
    }

    @Override
    public void showProgress() {
        loadingView.show();
    }

    @Override
    public void hideProgress() {
        loadingView.hide();
    }

    @Override
    public void setCardDetails(Card card) {
        if (routeNavigationController != null) {
            routeNavigationController.setCard(card);
        }
    }

    @Override
    public void setInteractive(boolean b) {
        interactive = b;
        suppressUpdates = !b;
    }

    @Override
    public void updateCard(Card card) {
        MapOverlayListener overlay = (MapOverlayListener) bubbleViews.get(card);
        if (overlay != null) {
            overlay.onCardSelected(card, false);
        }
        if (routeNavigationController != null && card == selectedCard) {
            routeNavigationController.setCard(card);
        }
    }

    @Override
    public void setCompactMode(boolean compact) {
        compactMode = compact;
        if (routeSelectionController != null) {
            routeSelectionController.setCompact(compact);
        }
    }

    @Override
    public void updateView() {
        updateMapView();
        refreshUi();
    }

    @Override
    public void removeCard(Card card) {
        MapOverlayListener overlay = (MapOverlayListener) bubbleViews.remove(card);
        if (overlay == null) {
            overlay = (MapOverlayListener) cardOverlays.remove(card);
        }
        if (overlay != null) {
            Pin pin = overlay.getSelectedPin();
            if (pin != null) {
                pin.remove();
            }
            overlay.hideBubble();
        }
        if (selectedCard == card) {
            selectedCard = null;
        }
    }

    @Override
    public void setListEnabled(boolean enabled) {
        listEnabled = enabled;
    }

    /** Clears every mark of this controller from the map. */
    @Override
    public void clearAll() {
        removePins();
        clearMapState();
        cardOverlays.clear();
        if (mapController != null) {
            mapController.removeAllPins();
        }
    }

    @Override
    public boolean isSelectable(Card item) {
        return item != null && item.getLocation() != null && !item.isUnMappable();
    }

    @Override
    public void refreshRoute() {
        // the route state changed (detour, new route): earlier off-route reports are settled
        offRoute = false;
        rerouting = false;
        if (routeSelectionController != null) {
            routeSelectionController.refresh();
        }
    }

    @Override
    public void removeSelectedCard(Card selected) {
        removeCard(selected != null ? selected : selectedCard);
    }

    @Override
    public void setTrackingMode(boolean tracking) {
        if (tracking) {
            startTracking();
        } else {
            stopTracking();
        }
    }

    @Override
    public BaseSearchState getMapPresenter() {
        return currentState();
    }

    @Override
    public void setVoiceOn(boolean checked) {
        voiceOn = checked;
        routeOptions().setPronunStyle(checked ? getPronunciationStyle() : null);
    }

    @Override
    public void setFollowGps(boolean follow) {
        if (follow && mapController != null) {
            taskExecutor.post(new GpsModeResetTask(this, mapController));
        } else {
            setGpsMode(GPSMode.GPS_MODE_STAND_BY);
        }
    }

    @Override
    public void setRouteLocked(boolean locked) {
        routeLocked = locked;
        if (mapController != null) {
            mapController.lockCameraPosition(locked);
        }
    }

    @Override
    public boolean isRouting() {
        return getStateType() == MapState.NavState || isNavigating();
    }

    @Override
    public void pauseMap() {
        saveState();
        stopTracking();
        if (mapViewController != null) {
            mapViewController.pause();
        }
    }

    @Override
    public void resumeMap() {
        if (mapViewController != null) {
            mapViewController.resume();
        }
        if (mapController != null && !isNavigating()) {
            startTracking();
        }
    }

    /** Traffic layer shown. */
    @Override
    public boolean isVisible() {
        return trafficLayerShown;
    }

    /** Satellite layer shown. */
    @Override
    public boolean isActive() {
        return satelliteLayerShown;
    }

    @Override
    public boolean isLoading() {
        return loadingView.visible;
    }

    /** Doppler (weather radar) layer shown. */
    @Override
    public boolean isDirty() {
        return weatherLayerShown;
    }

    /** Favourites layer shown. */
    @Override
    public boolean isEmpty2() {
        return favoritesLayerShown;
    }

    @Override
    public int getState() {
        return getStateType().ordinal();
    }

    @Override
    public void clearRoutes() {
        routeRequested = false;
        if (routeSelectionController != null) {
            routeSelectionController.reset();
        }
    }

    @Override
    public void refreshRoutes() {
        if (routeSelectionController != null) {
            routeSelectionController.refresh();
            routeSelectionController.start();
        }
    }

    // =====================================================================================
    // Screen lifecycle
    // =====================================================================================

    /** Before the panels are set: the favourites and their route cache. */
    @Override
    public void initialize() {
        if (routeInfoCache == null) {
            routeInfoCache = new RouteInfoCache(this);
            routeInfoCache.setRouteView(routeView);
            RouteInfoCache.applyShortExpiry();
        }
        // a new main screen registers its own detail panels, and the old screen's states go with them
        routeNavigationController = null;
        subDetailController = null;
        stateMachine.restart();
        refreshFavorites();
        // the old screen's traffic bubble goes too, or clearMapState would show it again
        trafficIncidentOverlay = null;
    }

    /** Every panel is in place: build the states and leave the initial state for the main view. */
    @Override
    public void onLayoutReady() {
        buildStates();
        stateMachine.restart();
        if (currentState() != null) {
            currentState().toMainView();
        }
    }

    private void buildStates() {
        stateMachine.put(new MainViewState(this, itemCounter, routeSelectionController, mapViewState, navigationView,
                mapViewController, trafficModel, layerToggleManager));
        stateMachine.put(new ResultListState(this, cameraViewController, mapViewController, navigationView, mapViewState,
                routeSelectionController, layerToggleManager, itemCounter));
        stateMachine.put(new ResultDetailState(this, routeNavigationController, subDetailController, cameraViewController,
                navigationView, mapViewController, cardViewState, cardSelectionController, routeSelectionController,
                layerToggleManager));
        stateMachine.put(new BubbleDetailState(this, routeNavigationController, subDetailController, navigationView,
                cardViewState, cardSelectionController, mapViewController, layerToggleManager, routeSelectionController));
        stateMachine.put(new NavigationState(this, navigationView, layerToggleManager, dialogBuilder, mapViewController));
        stateMachine.put(new TrafficDetailState(this, layerToggleManager, trafficModel, mapViewController));
    }

    /** Keeps the compass clear of the panels in the new orientation; re-applies the nav viewport. */
    @Override
    public void onScreenLayoutChanged(boolean landscape, int width, int height) {
        if (mapController != null && handler != null) {
            float[] position = handler.getCompassPosition(landscape);
            mapController.setCompassPosition(position[0], position[1]);
        }
        this.landscape = landscape;
        // the search box's states lay it out for the orientation; the others take the full-screen flag
        if (currentState() != null) {
            MapState state = getStateType();
            currentState().setVisible(state == MapState.MainViewState || state == MapState.ResultListState ? landscape : fullscreen);
        }
    }

    /** Menu key: the navigation menu while navigating, else the side drawer. */
    @Override
    public void onMenuKey() {
        if (isNavigating()) {
            navigationView.onMenuPressed();
        } else if (layerToggleManager != null) {
            if (layerToggleManager.isDrawerVisible()) {
                layerToggleManager.closeDrawer();
            } else {
                layerToggleManager.openDrawer();
            }
        }
    }

    @Override
    public void onPause() {
        pauseMap();
    }

    @Override
    public void onRestart() {
        restoreState();
    }

    @Override
    public void onResume() {
        resumeMap();
        if (navigationView != null) {
            navigationView.onResume();
        }
    }

    /** Offline (no network) at stop: location tracking stops too. */
    @Override
    public void onStop(boolean offline) {
        saveState();
        if (offline) {
            stopTracking();
        }
    }

    /** While navigating the volume keys open the speaker volume control. */
    @Override
    public boolean handleVolumeKey() {
        if (isNavigating() && handler != null) {
            handler.showVolumeControl();
            return true;
        }
        return false;
    }

    @Override
    public MapViewState getSearchBox() {
        return mapViewState;
    }

    // =====================================================================================
    // Navigation hooks
    // =====================================================================================

    /** Map-only navigation hides the guidance panels: the nav state goes full screen. */
    @Override
    public void setMapOnlyMode(boolean mapOnly) {
        if (getStateType() == MapState.NavState && currentState() != null) {
            fullscreen = mapOnly;
            currentState().setVisible(fullscreen);
        }
    }

    @Override
    public boolean isOptionalLayerEnabled() {
        return mapController != null && mapController.getOptionalLayers() != null
                && !mapController.getOptionalLayers().isEmpty();
    }

    /** The voice style chosen in the settings. */
    @Override
    public String getPronunciationStyle() {
        return view != null ? view.getSearchText() : null;
    }

    /**
     * Clears the bubbles and result pins off the map before guidance starts; the search box and
     * the main panel's button give way to the route screen and guidance, whichever state is left.
     */
    @Override
    public void prepareForNavigation() {
        dismissTransient();
        clearMapState();
        hideCards();
        clearBubbleViews(bubbleViews, null); // the results' bubbles too, a shown one would stay over the route
        topBar.setVisible(false);
        mainView.setVisible(false);
        if (layerToggleManager != null) {
            layerToggleManager.closeDrawer();
        }
    }

    @Override
    public void setMapControlsEnabled(boolean enabled) {
        setControlsVisible(enabled, true);
        if (mapProvider != null) {
            mapProvider.setScaleBarVisible(enabled); // the map's locate-me button
        }
        boolean compass = compassEnabled;
        applyCompass(enabled && compass);
        compassEnabled = compass;
        setInteractive(enabled);
    }

    /** Guidance has the map: the widget tracks the position; counts a navigation start. */
    @Override
    public void onNavigationEntered() {
        stopTracking();
        if (view != null) {
            view.showNavigation();
        }
    }

    @Override
    public void refreshMapObjects(boolean all) {
        refreshMarkers();
        if (all) {
            Iterator it = bubbleViews.values().iterator();
            while (it.hasNext()) {
                Pin pin = ((MapOverlayListener) it.next()).getSelectedPin();
                if (pin != null) {
                    pin.setVisible(true);
                }
            }
        }
        notifyQueryListeners("", all);
    }

    /** The map is ours again after guidance: controls and search box back, camera follows the user. */
    @Override
    public void restoreMapView() {
        setInteractive(true);
        setControlsVisible(true, true);
        topBar.setVisible(true);
        refreshFavorites();
    }

    @Override
    public void onNavigationExited() {
        routeRequested = false;
        startTracking();
    }

    /** Share action of a place card. */
    @Override
    public void shareCard(Card card) {
        if (sharePresenter != null && card != null) {
            sharePresenter.shareCard(card);
        }
    }

    @Override
    public void handleCardAction(Card card, View view) {
        shareCard(card);
    }

    /** Autodim "always" dims the screen during guidance too; the map follows the setting. */
    @Override
    public void setAutodim(boolean always) {
        autodimAlways = always;
    }

    // =====================================================================================
    // Navigation session events
    // =====================================================================================

    /** A navigation menu or confirm action: 1 asks to stop, 2 opens the route options. */
    @Override
    public void handleNavigationAction(int action) {
        if (action == OFF_ROUTE || action == ROUTE_UNMATCHED) {
            offRoute = true;
        } else if (action == UPDATE_ROUTE_REASON) {
            rerouting = true;
        } else if (action == 2 && view != null && navigationView != null) {
            Card start = navigationView.getCurrentCard(); // null for a trip from My location
            view.showCardPair(RouteMode.MODE_ROUTE_OPTIONS, start != null ? start : myLocationCard(), navigationView.getDestinationCard());
        } else if (currentState() != null) {
            currentState().setIndex(action);
        }
    }

    /** Arrival: counted for the rate-app prompt. */
    @Override
    public void onNavigationArrival() {
        routeRequested = false;
        if (view != null) {
            view.hideNavigation();
        }
    }

    @Override
    public void onNavigationCanceled() {
        routeRequested = false;
        exitNavigation();
    }

    /**
     * The main view takes the map from the nav state (its entry from there hides the map's
     * controls), then guidance's exit gives the map its controls back.
     */
    private void exitNavigation() {
        fullscreen = false; // guidance's map-only mode ends with it
        if (getStateType() == MapState.NavState) {
            stateMachine.reset();
        }
        if (navigationView != null) {
            navigationView.exitNavigation();
        }
    }

    /** The session ended; unless a new route replaces it the map screen takes over again. */
    @Override
    public void onNavigationEnded(boolean newRoute) {
        offRoute = false;
        rerouting = newRoute;
        if (!newRoute) {
            routeRequested = false;
            exitNavigation();
        }
    }

    @Override
    public void onTurnByTurnStarted() {
        fullscreen = false;
        offRoute = false;
        rerouting = false;
        dismissTransient();
    }

    /** Guidance's session tracks on its own listeners; the map's flag stays with the map's tracking. */
    @Override
    public void onTrackingStarted() {
    }

    @Override
    public void onTrackingCancelled() {
    }

    @Override
    public void onNavigationMenuRequested() {
        dismissTransient();
        if (layerToggleManager != null) {
            layerToggleManager.closeDrawer();
        }
    }

    @Override
    public boolean isFavorite(Card card) {
        if (card == null || card.getPlace() == null) {
            return false;
        }
        for (int i = 0; i < favorites.length; i++) {
            if (PlaceUtil.equals(card.getPlace(), favorites[i])) {
                return true;
            }
        }
        return false;
    }

    // =====================================================================================
    // Map view events
    // =====================================================================================

    /** A drag ends GPS following; during guidance it reaches guidance's map, which unlocks. */
    @Override
    public boolean handleMapDrag() {
        if (mapController != null && mapController.getGpsMode() != GPSMode.GPS_MODE_STAND_BY) {
            setGpsMode(GPSMode.GPS_MODE_STAND_BY);
        }
        return false;
    }

    /** Moves the camera so that the map point under the screen position becomes the centre. */
    @Override
    public void centerMapAt(int x, int y) {
        if (mapController == null || mapController.getProjection() == null) {
            return;
        }
        Coordinates target = mapController.getProjection().fromScreenLocation(new Point(x, y));
        if (target != null) {
            setGpsMode(GPSMode.GPS_MODE_STAND_BY);
            moveCameraTo(target.getLatitude(), target.getLongitude());
        }
    }

    @Override
    public void toggleFollowMode() {
        // Back clears the attached card overlay (the map states' isAttached, then clearOverlays).
        hideMap();
    }

    /** Heading-up following, which Back ends (resetMap); the idle map's any-heading follow stays. */
    @Override
    public boolean isFollowing() {
        return getGpsMode() == GPSMode.GPS_MODE_FOLLOW_ME;
    }

    /** The map view goes away: keep the camera, drop the controller and stop tracking. */
    @Override
    public void releaseMap() {
        saveState();
        stopTracking();
        removePins();
        mapController = null;
        mapProvider = null;
        favoritesProvider = null;
        favoritesLayer = null;
        mapReady = false;
        needsInitialCamera = savedCamera == null;
    }

    @Override
    public void startAnimation() {
        if (currentBubbleView != null) {
            currentBubbleView.showAtCurrent();
        }
    }

    @Override
    public boolean isAnimating() {
        return currentBubbleView != null && currentBubbleView.isAnimating();
    }

    @Override
    public void onMapShown() {
        cardAttached = true;
        refreshMarkers();
    }

    @Override
    public boolean hasPendingUpdates() {
        // not resultSession.isDirty(): the detail views read that as their fullscreen flag
        return shouldRefresh();
    }

    /** Bubbles must stay below this screen offset (the panels above the map). */
    @Override
    public int getTopOffset() {
        return handler != null ? handler.getMapHeight() : 0;
    }

    @Override
    public boolean isBubbleEnabled() {
        return interactive && !busy;
    }

    @Override
    public void setDebugInfoEnabled(boolean enabled) {
        if (mapController != null) {
            mapController.enableDebugView(enabled);
        }
    }

    // =====================================================================================
    // Layers and traffic detail
    // =====================================================================================

    @Override
    public void setSatelliteEnabled(boolean enabled) {
        showSatelliteLayer(enabled);
    }

    @Override
    public void setDopplerEnabled(boolean enabled) {
        showWeatherLayer(enabled);
    }

    @Override
    public void setFavoritesEnabled(boolean enabled) {
        favoritesLayerShown = enabled;
        if (!enabled) {
            hideFavorites();
        } else {
            refreshFavorites();
        }
        if (favoritesLayer != null) {
            favoritesLayer.setVisible(enabled);
        } else if (enabled) {
            // no tile layer on this map: each favourite gets a pin of its own
            for (int i = 0; i < favorites.length; i++) {
                showFavoritePin(favorites[i], false);
            }
        }
    }

    @Override
    public boolean isWeatherEnabled() {
        return weatherLayerShown;
    }

    @Override
    public void closeTrafficDetail() {
        hideTrafficIncident(trafficModel != null ? trafficModel.getIncident() : null);
    }

    /** False while the traffic detail covers the map: bubbles and long presses stop until it closes. */
    @Override
    public void setTrafficMapVisible(boolean visible) {
        setInteractive(visible);
    }

    @Override
    public void setTrafficPanelVisible(boolean visible) {
        setControlsVisible(!visible, true);
    }

    // =====================================================================================
    // Place card actions
    // =====================================================================================

    /** Star button: adds the place to the favourites, or removes it when it is one. */
    @Override
    public void addFavorite(Card card) {
        if (card == null || card.getPlace() == null) {
            return;
        }
        setFavoriteFlag(new FavoritePlace(card.getPlace()), !isFavorite(card));
    }

    @Override
    public Card getEditingFavorite() {
        return editingFavorite;
    }

    /** Plan route: the route screen opens with the card as destination. */
    @Override
    public void performCardPrimaryAction(Card card, RouteOptions options) {
        if (options != null) {
            routeOptions = options;
        }
        if (view != null && card != null) {
            view.showCardPair(RouteMode.MODE_PLAN_ROUTE, null, card);
        }
    }

    /** Give feedback about the card's place. */
    @Override
    public void performCardSecondaryAction(Card card) {
        setSelectedCard(card);
        openFeedback();
    }

    /** Edit favourite: the edit screen reads the card back through getEditingFavorite. */
    @Override
    public void performCardTertiaryAction(Card card) {
        editingFavorite = card;
        if (handler != null) {
            handler.openEditFavorite();
        }
    }

    @Override
    public void showPhotoGallery(Card card) {
        if (card == null) {
            return;
        }
        if (currentState() == null || !currentState().hasCard(card)) {
            if (cardViewState != null) {
                cardViewState.setCard(card);
                cardViewState.clear();
            }
        }
    }

    /** The result list's detail is shown or closed. */
    @Override
    public void setDetailVisible(boolean visible) {
        if (visible) {
            if (!isDetailShown()) {
                setState(MapState.ResultDetailState);
            }
        } else if (isDetailShown()) {
            setState(hasSearchResults() ? MapState.ResultListState : MapState.MainViewState);
        }
    }

    @Override
    public void setControlsVisible(boolean visible) {
        setControlsVisible(visible, true);
    }

    @Override
    public void setToolbarVisible(boolean visible) {
        topBar.setVisible(visible);
    }

    @Override
    public void openFeedback() {
        if (handler != null) {
            handler.openFeedback(feedbackScreen());
        }
    }

    /** The feedback report's screen id for what the map screen shows. */
    private short feedbackScreen() {
        MapState state = getStateType();
        if (state == MapState.ResultDetailState || state == MapState.BubbleDetailState) {
            return FeedBackReport.SCREEN_POI_DETAILS;
        } else if (state == MapState.NavState) {
            return FeedBackReport.SCREEN_AUTO_NAV_3D;
        } else if (state == MapState.TrafficDetailState) {
            return FeedBackReport.SCREEN_AUTO_NAV_TRAFFIC_DETAILS;
        }
        return FeedBackReport.SCREEN_HOME;
    }

    // =====================================================================================
    // Search box and result list events
    // =====================================================================================

    @Override
    public void onSearchFocused() {
        dismissTransient();
        if (layerToggleManager != null) {
            layerToggleManager.closeDrawer();
        }
    }

    @Override
    public void onSearchUnfocused() {
        if (handler != null) {
            handler.hideKeyboard();
        }
    }

    /** A query goes out: the keyboard closes and marks of the last search are cleared. */
    @Override
    public void onQuerySubmitted() {
        if (handler != null) {
            handler.hideKeyboard();
        }
        resetMapState();
    }

    /**
     * A category was chosen on the category search: it is now a quick search of the main panel,
     * which the closing search screens uncover.
     */
    @Override
    public void onSearchInterestSelected() {
        if (handler != null) {
            handler.hideKeyboard();
            handler.openRoutes();
        }
    }

    /** The search text was cleared: results go and the main view returns; the box clears itself. */
    @Override
    public boolean onSearchCleared() {
        cancelSearch();
        resetSearch();
        return false;
    }

    @Override
    public void onResultListClosed() {
        if (getStateType() == MapState.ResultListState && !stateMachine.entering) {
            stateMachine.reset();
        }
    }

    @Override
    public void onResultDrawerOpened() {
        if (hasSearchResults() && getStateType() != MapState.ResultListState) {
            setState(MapState.ResultListState);
        }
    }

    @Override
    public void openSearchBox() {
        stateMachine.reset();
        if (handler != null) {
            handler.openFavorites();
        }
    }

    @Override
    public void onCategorySelectorBack() {
        stateMachine.reset();
    }

    /** The list rests: its first visible row becomes the secondary index and its pin is selected. */
    @Override
    public void onListIdle(int firstVisible, int visibleCount, int totalCount) {
        resultSession.setIndexFor(firstVisible, ResultSession.FIELD_SECONDARY_INDEX);
        Object[] results = resultSession.getResults();
        if (results[0] instanceof Card[] && firstVisible >= 0 && firstVisible < ((Card[]) results[0]).length
                && bubbleViews.containsKey(((Card[]) results[0])[firstVisible])) {
            clearSelection();
            selectCard(((Card[]) results[0])[firstVisible]);
        }
    }

    @Override
    public boolean isShareAvailable() {
        return selectedCard != null || isNavigating() && navigationView.getShareInformation() != null;
    }

    // =====================================================================================
    // Detail panel, tips and menu events
    // =====================================================================================

    /** The EULA or privacy page closed over the map screen: the screen comes back. */
    @Override
    public void resumeStartup() {
        if (handler != null) {
            handler.resetMainScreen();
        }
    }

    @Override
    public void logAction(String action) {
        Omniture.trackAction(action);
    }

    /** The detail list scrolled: its new top is kept, and the bubbles that show are refreshed (left in place). */
    @Override
    public void onDetailScrolled(int top) {
        detailTop = top;
        refreshBubbles();
    }

    /**
     * The card rests over the map, ending at cardBottom (0 for no card): its place goes below it, also when the
     * selection was cleared meanwhile (a suggestion answer that came after the search's: dismissTransient).
     */
    @Override
    public void onDetailShown(Card card, int cardBottom) {
        busy = false;
        if (cardBottom > 0 && card.getLocation() != null) {
            this.cardBottom = cardBottom;
            moveBelow(card.getLocation().getLatitude(), card.getLocation().getLongitude(), cardBottom);
        }
        if (getStateType() == MapState.ResultDetailState) {
            currentState().onShow(); // the card shows over the map: ResultDetailState closes the main panel
        }
        refreshUi();
    }

    @Override
    public void onDetailHidden() {
        refreshOverlays(); // a long press's kept pin shows its bubble again, as a result's does (SelectionUpdateTask)
        taskExecutor.post(new SelectionUpdateTask(this));
    }

    @Override
    public void onDetailReset() {
        resultSession.setFocusedCard(null);
    }

    @Override
    public void onDetailPanelCollapsed() {
        setControlsVisible(true, true);
    }

    @Override
    public void onDetailHeaderClicked() {
        if (fullscreen) {
            exitFullscreen();
        } else {
            enterFullscreen();
        }
    }

    /** A movie search is active (its results are movie matches). */
    @Override
    public boolean isMovieTipActive() {
        return resultSession.getRequestType() == ResultSession.SOURCE_PROX_MATCH;
    }

    @Override
    public boolean isMovieTipVisible() {
        return movieTipShown;
    }

    @Override
    public void showMovieTip() {
        movieTipShown = true;
    }

    @Override
    public void onMovieTabSelected() {
        movieTipShown = false;
        if (hasSearchResults() && getStateType() != MapState.ResultListState) {
            setState(MapState.ResultListState);
        }
    }

    @Override
    public void openInterestPicker() {
        if (handler != null) {
            handler.openSearch();
        }
    }

    /** The chosen interests changed: the main panel and the search box show the new ones. */
    @Override
    public void refreshInterests() {
        if (routeSelectionController != null) {
            routeSelectionController.refresh();
        }
    }

    @Override
    public void onMenuItemSelected(int offset) {
        toggleMenuLayer(offset);
        openMenuScreen(offset);
    }

    /** A screen item of the side menu (MenuPanel's codes) opens its screen or starts its flow. */
    private void openMenuScreen(int offset) {
        if (offset == 104 && view != null) {
            view.stopTrafficView(); // the notification list
        } else if (offset == 105 && view != null) {
            view.refreshMap(); // the settings screen
        } else if (offset == 108) {
            openFeedback();
        } else if (offset == 111 && sharePresenter != null) {
            if (isNavigating()) {
                sharePresenter.share(navigationView.getShareInformation());
            } else if (selectedCard != null) {
                sharePresenter.shareCard(selectedCard);
            }
        } else if (offset == 112 && view != null) {
            view.showCardPair(RouteMode.MODE_PLAN_ROUTE, null, selectedCard);
        } else if (handler == null) {
            return;
        } else if (offset == 106) {
            handler.openAbout();
        } else if (offset == 109) {
            handler.refreshMainScreen(); // the EULA over the map screen
        } else if (offset == 110) {
            handler.exitToMain(); // the privacy page over the map screen
        } else if (offset == 114) {
            handler.openRoadsideAssistance();
        } else if (offset == 115) {
            handler.openMyAccount();
        } else if (offset == 116) {
            handler.openWhatsNew();
        }
    }

    // =====================================================================================
    // Calls of the app controller
    // =====================================================================================

    /** The LTKContext is in place: favourites, their routes and the marks are read again. */
    @Override
    public void refreshMainScreen() {
        refreshFavorites();
        refreshMarkers();
    }

    /**
     * A setting changed (units and the like): the route is refreshed and the cached route infos dropped;
     * refreshBubbles leaves the bubbles that show as they are.
     */
    @Override
    public void refreshSettings() {
        refreshBubbles();
        refreshRoute();
        if (routeInfoCache != null) {
            routeInfoCache.cache.clear();
        }
    }

    /** Tracking is on again: the next fix centres the camera on the user. */
    @Override
    public void restartTracking() {
        needsInitialCamera = true;
        if (!locationTracking) {
            startTracking();
        }
    }

    /** Back key: an open drawer or a stacked panel is closed first. */
    @Override
    public boolean isPanelOpen() {
        if (layerToggleManager != null && layerToggleManager.isOpen()) {
            layerToggleManager.close();
            return true;
        }
        if (itemCounter != null && itemCounter.getCount() > 0) {
            itemCounter.reset();
            return true;
        }
        return false;
    }

    /** Drops the favourite of that name from the screen. */
    @Override
    public void removeFavoriteKey(String key) {
        for (int i = 0; key != null && i < favorites.length; i++) {
            if (key.equals(favorites[i].getName())) {
                removeFavoritePlace(favorites[i]);
                return;
            }
        }
    }
}
