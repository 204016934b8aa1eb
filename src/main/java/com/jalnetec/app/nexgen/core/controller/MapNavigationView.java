/*
 * Declares the contract between the map screen and the code that drives it, with no state or
 * method bodies of its own. It defines integer codes for message kinds, place and event kinds, day
 * and night, and navigation errors. Its methods push search results, cards, favourites, routes and
 * traffic into the view, and setters inject the map controller, listeners and presenters. It also
 * has queries on map, search, route and navigation state, and hooks for the screen lifecycle,
 * navigation sessions, map gestures and the search and detail panels. None of its methods has a
 * default body, so adding or changing one forces every implementation to follow.
 */
package com.jalnetec.app.nexgen.core.controller;

import android.view.View;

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
import com.evridor.common.data.ProxMatchContent;
import com.evridor.common.data.RouteOptions;
import com.evridor.common.route.RouteInformation;
import com.evridor.map3d.MapController;
import com.evridor.map3d.MapController.GPSMode;
import com.evridor.map3d.MapController.OnAvatarClickedListener;
import com.evridor.map3d.MapController.OnMapLongClickListener;
import com.evridor.map3d.MapController.StaticPOIBubbleResolver;
import com.evridor.map3d.MapController.TrafficIncidentBubbleResolver;
import com.evridor.map3d.MapOptions;
import com.evridor.map3d.model.AnimationParameters;
import com.evridor.map3d.model.Avatar.AvatarMode;
import com.evridor.map3d.model.Bubble;
import com.evridor.map3d.model.CameraParameters;
import com.evridor.map3d.model.Pin;
import com.evridor.map3d.model.PinParameters;
import com.evridor.map3d.model.TrafficIncident;
import com.evridor.navigation.Preferences;
import com.evridor.notification.ui.NotificationController.MessageType;
import com.evridor.search.singlesearch.SingleSearchInformation;
import com.evridor.search.ui.common.LocationProvider;
import com.evridor.search.ui.common.SearchException;
import com.evridor.search.ui.common.SearchListener;
import com.evridor.search.ui.model.Card;
import com.evridor.search.ui.model.QuickSearch;
import com.evridor.search.ui.model.ResultDescription;
import com.evridor.search.ui.model.RouteInfo;
import com.evridor.search.ui.widget.cardlist.CardListControl;
import com.jalnetec.app.nexgen.cards.CardViewState;
import com.jalnetec.app.nexgen.cards.CameraViewController;
import com.jalnetec.app.nexgen.cards.DialogBuilder;
import com.jalnetec.app.nexgen.cards.LayerToggleManager;
import com.jalnetec.app.nexgen.cards.MapViewController;
import com.jalnetec.app.nexgen.cards.MapViewState;
import com.jalnetec.app.nexgen.cards.NavigationView;
import com.jalnetec.app.nexgen.cards.NotificationPresenter;
import com.jalnetec.app.nexgen.cards.ProgressPresenter;
import com.jalnetec.app.nexgen.cards.RouteNavigationController;
import com.jalnetec.app.nexgen.cards.RouteSelectionController;
import com.jalnetec.app.nexgen.cards.SharePresenter;
import com.jalnetec.app.nexgen.cards.TrafficIncidentModel;
import com.jalnetec.app.nexgen.cards.VoidCallback;
import com.jalnetec.app.nexgen.cards.CardSelectionController;
import com.jalnetec.app.nexgen.cards.ItemCounter;
import com.jalnetec.app.nexgen.core.controller.search.BaseSearchState;
import com.jalnetec.app.nexgen.core.controller.search.MapView2;
import com.jalnetec.app.nexgen.core.map.QueryListener;
import com.jalnetec.app.nexgen.core.nav.RouteMode;

import java.util.Date;

public interface MapNavigationView {

	/**
	 * Interface fields are public, static and final whether or not they say so. These three are
	 * char literals widened to int, so they equal 114, 115 and 116. That places them just above
	 * the error and cause codes, which run from 100 to 113 with no gaps or repeats.
	 */
	int ROUTES_RESOLVED = 'r';

	int TOAST_MESSAGE = 's';

	int ROUTE_INFO_UPDATED = 't';

	/**
	 * ROUTE_TYPE, ALERT_MESSAGE and ROUTE_OPTION_UNIT use 0 to 2, the same values as
	 * TRAFFIC_INCIDENT_BUBBLE, SPEED_CAMERA and GAS_STATION below, so a value alone cannot tell
	 * which of the two groups it came from.
	 */
	int ROUTE_TYPE = 0;

	int ALERT_MESSAGE = 1;

	int ROUTE_OPTION_UNIT = 2;

	/**
	 * The place and bubble codes take 0 to 5, and the event codes after them jump to 12 to 15; no
	 * constant in this interface uses 6 to 11.
	 */
	int TRAFFIC_INCIDENT_BUBBLE = 0;

	int SPEED_CAMERA = 1;

	int GAS_STATION = 2;

	int RESTAURANT = 3;

	int HOTEL = 4;

	int OTHER_PLACE = 5;

	int REAL_TIME_EVENTS = 12;

	int NATURAL_DISASTER = 13;

	int TERRORISM = 14;

	int ALL_EVENT_TYPES = 15;

	/**
	 * NIGHT_MODE and DAY_MODE are consecutive and lie far above every other code here, so neither
	 * can clash with an error or event code.
	 */
	int NIGHT_MODE = 100000;

	int DAY_MODE = 100001;

	/**
	 * Error codes start at 100, and the cause and reason constants below fill 107 to 113 out of
	 * declaration order: UPDATE_ROUTE_REASON, declared last of them, is 107, and OTHER_CAUSE (111)
	 * comes before SERVER_ERROR_CAUSE (109). Choose a new value by checking the numbers, not the
	 * position.
	 */
	int ERROR_INTERNAL = 100;

	int ERROR_NAV_CANCELLED = 101;

	int ERROR_NAV_FAILED = 102;

	int ERROR_SERVER = 103;

	int ERROR_ROAD_MATCH = 104;

	int ERROR_DESTINATION_UNREACHABLE = 105;

	int ERROR_INVALID_ACCESS_CODE = 106;

	int UNMATCH_CAUSE = 108;

	int OTHER_CAUSE = 111;

	int SERVER_ERROR_CAUSE = 109;

	int OFF_ROUTE_CAUSE = 110;

	int UPDATE_ROUTE_REASON = 107;

	int ROUTE_UNMATCHED = 112;

	int OFF_ROUTE = 113;

	/**
	 * Interface methods are public and abstract whether or not they say so, and each
	 * implementation must supply every one of them.
	 */
	public void showRouteSummary();

	public boolean isRouteShown();

	public void hideRouteSummary();

	public void clearRouteSelection();

	public void refreshRouteView();

	/**
	 * Returns the options, unlike getRouteOptions further down, which is void.
	 * getRouteOptionsCopy, getDefaultRouteOptions and getCurrentRouteOptions also return a
	 * RouteOptions, and only getCurrentRouteOptions is documented as possibly null.
	 */
	public RouteOptions getRouteOptions2();

	Place getSelectedPlace();

	boolean hasSelectedPlace();

	public Card getSelectedCard();

	public void showMapLoading();

	public void hideMapLoading();

	public boolean isMapReady();

	void zoomToFit();

	boolean isTrackingEnabled();

	public void startTracking();

	public void stopTracking();

	/**
	 * Yields the same CameraParameters type that setCamera takes, and that animateCamera takes as
	 * its end state together with AnimationParameters.
	 */
	CameraParameters getCameraParameters();

	void resetMap();

	void showTraffic();

	void hideTraffic();

	void enableCompass();

	void disableCompass();

	void showAvatar();

	void hideAvatar();

	boolean isAvatarVisible();

	public boolean isNightMode();

	public MapOptions createMapOptions(String mapProvider);

	public Pin addPin(PinParameters params);

	/**
	 * Void despite the getter name, so a caller that needs the options object uses
	 * getRouteOptions2 or one of the other RouteOptions getters.
	 */
	public void getRouteOptions();

	public void moveToCoordinates(double latitude, double longitude);

	/**
	 * Zoom is a float here, in attachMap and in getZoomLevel2, whereas
	 * RouteOptionsHost.getZoomLevel returns an int.
	 */
	void setZoomLevel(float zoom);

	void setMapMode(int alert);

	void setRange(int i, int iterativeStartX);

	void setRgbColor(int r, int g, int b);

	void setFlag(int mapZoomLevel, boolean isRouting);

	void setFlags(int cardOrFavorite, boolean longPressToFavorite, boolean panel);

	/**
	 * The four result callbacks all take the request and the search information and differ in what
	 * else they carry. onSearchResults has a result description, events, prox matches and cards;
	 * onEventResults has events and prox matches; onEventCardResults has events and cards;
	 * onCardResults has cards only.
	 */
	void onSearchResults(
			LTKRequest request,
			SingleSearchInformation results,
			ResultDescription res,
			EventSummary[] events,
			ProxMatchContent[] proxMatches,
			Card[] cards);

	void onEventResults(
			LTKRequest request,
			SingleSearchInformation results,
			EventSummary[] events,
			ProxMatchContent[] proxMatches);

	void onEventCardResults(
			LTKRequest request,
			SingleSearchInformation results,
			EventSummary[] event,
			Card[] cards);

	void onCardResults(
			LTKRequest request,
			SingleSearchInformation results,
			Card[] cards);

	void setCoordinates(Coordinates coords);

	void showEventCards(EventContent eventContent, Card[] cards, Date index);

	/**
	 * The favourite methods take the same FavoritePlace that FavoritePlaceListener hands out.
	 * showFavoriteRoute adds a Location that the listener's route callback lacks, and
	 * showFavoriteRoutes takes an array of routes where the listener gets one.
	 */
	void addFavoritePlace(FavoritePlace place);

	void showFavoriteRoute(FavoritePlace place,
			Location location,
			RouteInformation route);

	void showFavoriteRouteInfo(FavoritePlace place,
			RouteInfo info);

	void showFavoriteRoutes(
			FavoritePlace place,
			RouteInformation[] routes);

	void setFavoriteFlag(FavoritePlace place, boolean isSet);

	void showLocation(Location location);

	void showPlace(Place place);

	void setRouteOptions(RouteOptions options);

	void setGpsMode(GPSMode gps);

	void setAvatarClickListener(OnAvatarClickedListener listener);

	void setMapLongClickListener(OnMapLongClickListener floatingBubbleController);

	void setStaticPoiResolver(StaticPOIBubbleResolver resolver);

	void setTrafficResolver(TrafficIncidentBubbleResolver trafficResolver);

	void attachMap(MapController controller, float zoom);

	void setAvatarMode(AvatarMode avatarMode);

	void showBubble(Bubble bubble);

	void setCamera(CameraParameters startCP);

	void animateCamera(CameraParameters endCP, AnimationParameters aParams);

	void showTrafficIncident(TrafficIncident trafficIncident);

	void setPreferences(Preferences pref);

	void showNotification(MessageType type);

	void showSearchError(SearchException e);

	void showCard2(Card card);

	void showCardRoute(Card card, RouteOptions routeOptions);

	void showRouteBetween(Card startMarker, Card endMarker, RouteOptions routeOptions);

	/**
	 * Takes the same first three arguments as showRouteBetween, plus two flags. isThru is a boxed
	 * Boolean, so it may be null and an implementation must check it before unboxing;
	 * isCurrentLocation is primitive and is always true or false.
	 */
	void showRouteBetweenOptions(Card startMarker, Card endMarker, RouteOptions routeOptions, Boolean isThru, boolean isCurrentLocation);

	void showCardEvents(Card card, EventContent[] contents, Date date);

	void setCardList(CardListControl page);

	/**
	 * showCards, showCardsAt and showCardsDated show a card array alone, with an int position, or
	 * with a position and a Date array; nothing in the signatures ties the length of the Date
	 * array to the cards.
	 */
	void showCards(Card[] items);

	void showCardsAt(Card[] items, int id);

	void showCardsDated(Card[] cards, int position, Date[] dates);

	void showQuickSearches(QuickSearch[] suggestions);

	/**
	 * Pairs with removeRequestListener, which takes the same QueryListener type.
	 */
	void setRequestListener(QueryListener uiListener);

	/**
	 * Has the same shape as RouteOptionsHost.startRouteRequest: a RouteMode, start and end cards,
	 * then two boolean options.
	 */
	void showRouteMode(RouteMode mode, Card start, Card end, boolean transitOption, boolean balancedOption);

	/**
	 * ActionHandler is neither imported nor qualified, so it resolves to a type in this package.
	 */
	void attachView(MapView2 view, ActionHandler handler);

	void setListener(FavoritePlaceListener listener);

	/**
	 * From here to setLayerToggleManager, each setter hands the view one collaborator from the
	 * cards package, one type per setter.
	 */
	void setMapViewState(MapViewState mapState);

	void setTrafficModel(TrafficIncidentModel model);

	void setNotificationPresenter(NotificationPresenter presenter);

	void setDialogBuilder(DialogBuilder dialogBuilder);

	void setCardViewState(CardViewState cardState);

	void setCardSelectionController(CardSelectionController selectionController);

	void setItemCounter(ItemCounter itemCounter);

	void setRouteSelectionController(RouteSelectionController routeSelectionController);

	void setMapViewController(MapViewController mapViewController);

	void setNavigationView(NavigationView navigationView);

	void setProgressPresenter(ProgressPresenter progressPresenter);

	void setRouteNavigationController(RouteNavigationController routeNavigationController);

	void setCameraViewController(CameraViewController cameraViewController);

	void setSharePresenter(SharePresenter sharePresenter);

	void setLayerToggleManager(LayerToggleManager layerToggleManager);

	void showError(Exception error);

	void postTask(Runnable runnable);

	/**
	 * The delayed form of postTask; this interface does not fix the unit of delay.
	 */
	void postTaskDelayed(Runnable update, long delay);

	void loadItem(String key, String title, int last, VoidCallback callback);

	void setStringFlag(String timeIso8601, boolean hasAlts);

	/**
	 * flags is a short, as is isThruRoute in showRouteFull, so an int argument needs a cast and
	 * must fit in -32768 to 32767.
	 */
	void showMessage(short flags, String floorLevel, String trackingStialogLngAddr);

	void setBusy(boolean visible);

	void setRangeFlag(boolean isSelf, int maxx, int maxx2);

	void setPlaceFlag(boolean showing, Place place);

	void setCategoryPlace(boolean showing, Place userLocation, Category category);

	void showRouteFull(boolean isNavOn, Place dest, Place curr, int type,
			int alertLvl, int spokenNavigation, int routeRecalc, short isThruRoute);

	void showNamedPlace(boolean isNavOn, Place dest, String originName,
			String currentRouteRecalc);

	void showLocations(boolean inUmw, MapLocation[] markers);

	void showProxMatches(ProxMatchContent[] contents);

	void showProxDates(ProxMatchContent[] contents, int position, Date[] dates);

	void showProxCards(ProxMatchContent[] contents, Card[] items);

	void mergeCards(Card[] cards, Card[] snaps, boolean useScreenResolution);

	void clearSearch();

	void resetSearch();

	void clearCards();

	void hideCards();

	void refreshSearch();

	SearchListener getSearchListener();

	boolean isSearchActive();

	boolean hasSearchResults();

	RouteOptions getDefaultRouteOptions();

	void saveState();

	float getZoomLevel2();

	RouteOptions getRouteOptionsCopy();

	/**
	 * The options of the current trip, or null when none holds them (after guidance's exit).
	 */
	RouteOptions getCurrentRouteOptions();

	Preferences getPreferences();

	void clearPreferences();

	void applyDefaults();

	void restoreState();

	void dismissCards();

	public FavoritePlace[] getFavoritePlaces();

	void clearFavorites();

	void refreshFavorites();

	boolean hasFavorites();

	void hideFavorites();

	String getSearchText();

	boolean isSearchEnabled();

	void startSearch();

	void stopSearch();

	void pauseSearch();

	void resumeSearch();

	void cancelSearch();

	boolean isSearching();

	void toggleSearch();

	boolean isMapVisible();

	void showMap();

	void hideMap();

	boolean isFullscreen();

	void enterFullscreen();

	void exitFullscreen();

	void startNavigation();

	void stopNavigation();

	void pauseNavigation();

	void resumeNavigation();

	boolean isNavigating();

	boolean isRerouting();

	boolean isOffRoute();

	void startTraffic();

	void stopTraffic();

	String getLastAddress();

	void clearLastAddress();

	void refreshAddress();

	void updateAddress();

	/**
	 * Builds the RouteInformation type that showFavoriteRoute and onFavoriteRouteSelected carry.
	 * buildRouteInfo further down builds the RouteInfo type used by showFavoriteRouteInfo and
	 * onFavoriteRouteInfoSelected.
	 */
	RouteInformation buildRouteInformation(Place place);

	void clearMapState();

	void setRouteIndex(int i);

	void setRgbOverlay(int ignoreLowEvents, int ignoreMediumEvents, int ignoreHighEvents);

	/**
	 * Takes the same parameters as onCardResults.
	 */
	void updateCardResults(LTKRequest request, SingleSearchInformation results, Card[] cards);

	/** The result list's cards changed (its data set or a further page): they are the results, with their pins. */
	void updateCards(Card[] cards);

	/**
	 * Counterpart of addFavoritePlace with the same parameter; removeFavoriteKey removes by a
	 * string key instead.
	 */
	void removeFavoritePlace(FavoritePlace place);

	/** True while the screen itself removes a favourite, so the removal is not reported twice. */
	boolean isRemovingFavorite();

	/** Shares the card through the share presenter (a place card's share action). */
	void shareCard(Card card);

	/** The place card's title action (its share icon): shares the card; the view is not used. */
	void handleCardAction(Card card, View view);

	/** The autodim setting changed: true for "always", false for "on". */
	void setAutodim(boolean always);

	/** The LTKContext is in place (NexgenAppController.setContext): refresh the screen. */
	void refreshMainScreen();

	/** A setting changed (units and the like): redraw what depends on it. */
	void refreshSettings();

	/** Called after startTracking when location tracking is turned on again. */
	void restartTracking();

	/** Back on the feedback screen: true when a panel is open and the key closed it. */
	boolean isPanelOpen();

	/** Drops the favourite stored under the key from the screen. */
	void removeFavoriteKey(String key);

	/**
	 * Counterpart of showTrafficIncident. hideCardRoute below takes the same arguments as
	 * showCardRoute.
	 */
	void hideTrafficIncident(TrafficIncident trafficIncident);

	void hideCard(Card card);

	void hideCardRoute(Card card, RouteOptions routeOptions);

	void removeRequestListener(QueryListener uiListener);

	/**
	 * Counterpart of setRouteNavigationController, taking the same controller type.
	 */
	void removeRouteNavigationController(RouteNavigationController navigationController);

	void setSearchText(String query);

	void setShowing(boolean showing);

	void setPlaceSelected(boolean selected, Place place);

	void setCategoryPlaceVisible(boolean expanded1, Place place, Category category);

	void removeCards(Card[] items);

	void removeCardsAt(Card[] items, int index);

	LTKContext getContext();

	RouteInfo buildRouteInfo(Place place);

	void setCardIndex(int index);

	/**
	 * selectFavoritePlace, selectCard and selectCardAt match unselectFavoritePlace, unselectCard
	 * and unselectCardAt by name and parameters; selectCardRoute has no such partner.
	 */
	void selectFavoritePlace(FavoritePlace place);

	void selectCard(Card card);

	void selectCardRoute(Card card, RouteOptions routeOptions);

	void setLabel(String emphasis);

	void setMarkerShown(boolean selected);

	void selectCardAt(Card[] elements, int index);

	/**
	 * Returns the same LocationProvider type that RouteOptionsHost.getLocationProvider returns.
	 */
	LocationProvider getLocationProvider();

	void setTransportIndex(int i);

	void unselectFavoritePlace(FavoritePlace place);

	void unselectCard(Card card);

	void setSubtitle(String destination);

	void setRouteVisible(boolean isRouteOrigin);

	void unselectCardAt(Card[] items, int position);

	void setStepIndex(int index);

	void hideSelectedCard(Card card);

	void setMessage(String message);

	void setTrafficVisible(boolean visible);

	boolean isEnabled();

	void refreshMarkers();

	void showCardDetails(Card containerCard);

	void setMapCentered(boolean centered);

	void clearSelection();

	void setSelectedCard(Card card);

	void setLoadingState(boolean arrived);

	void dismissDialog();

	void showCardInfo(Card card);

	void setScrollable(boolean scroll);

	void showProgress();

	void setCardDetails(Card card);

	void setInteractive(boolean b);

	void hideProgress();

	void updateCard(Card card);

	void setCompactMode(boolean compact);

	void updateView();

	void removeCard(Card card);

	void setListEnabled(boolean extraLogic);

	void clearAll();

	void setSearchEnabled(boolean enable);

	boolean isSelectable(Card item);

	void refreshRoute();

	void removeSelectedCard(Card selected);

	void setTrackingMode(boolean isTouchDeep);

	/**
	 * Typed as BaseSearchState from the search package.
	 */
	BaseSearchState getMapPresenter();

	void setVoiceOn(boolean checked);

	GPSMode getGpsMode();

	void setFollowGps(boolean follow);

	void setRouteLocked(boolean locked);

	boolean isRouting();

	void pauseMap();

	void resumeMap();

	boolean isVisible();

	boolean isActive();

	boolean isLoading();

	boolean isDirty();

	boolean isEmpty2();

	int getState();

	void clearRoutes();

	void refreshRoutes();

	/**
	 * Screen lifecycle, called by MainActivity and BaseActivity: initialize before the panels are
	 * set, onLayoutReady once every panel is in place.
	 */
	void initialize();

	void onLayoutReady();

	void onScreenLayoutChanged(boolean landscape, int width, int height);

	void onMenuKey();

	void onPause();

	void onRestart();

	void onResume();

	void onStop(boolean offline);

	boolean handleVolumeKey();

	/**
	 * Returns a MapViewState, the type that setMapViewState accepts.
	 */
	MapViewState getSearchBox();

	/**
	 * Navigation hooks, called by the navigation widget wrapper around a navigation session.
	 */
	void setMapOnlyMode(boolean mapOnly);

	boolean isOptionalLayerEnabled();

	String getPronunciationStyle();

	void prepareForNavigation();

	void setMapControlsEnabled(boolean enabled);

	void onNavigationEntered();

	void refreshMapObjects(boolean all);

	void restoreMapView();

	void onNavigationExited();

	/**
	 * Navigation session events from the navigation widget.
	 */
	void handleNavigationAction(int action);

	void onNavigationArrival();

	void onNavigationCanceled();

	void onNavigationEnded(boolean newRoute);

	void onTurnByTurnStarted();

	void onTrackingStarted();

	void onTrackingCancelled();

	void onNavigationMenuRequested();

	boolean isFavorite(Card card);

	/**
	 * Map view events from the map fragment and its bubbles.
	 */
	boolean handleMapDrag();

	/**
	 * Takes integer x and y, unlike moveToCoordinates, which takes latitude and longitude as
	 * doubles.
	 */
	void centerMapAt(int x, int y);

	void toggleFollowMode();

	boolean isFollowing();

	void releaseMap();

	void startAnimation();

	boolean isAnimating();

	void onMapShown();

	boolean hasPendingUpdates();

	int getTopOffset();

	boolean isBubbleEnabled();

	void setDebugInfoEnabled(boolean enabled);

	/**
	 * Layers and the traffic detail.
	 */
	void setSatelliteEnabled(boolean enabled);

	void setDopplerEnabled(boolean enabled);

	void setFavoritesEnabled(boolean enabled);

	boolean isWeatherEnabled();

	void closeTrafficDetail();

	void setTrafficMapVisible(boolean visible);

	void setTrafficPanelVisible(boolean visible);

	/**
	 * Place card actions: favourite, plan route, feedback, edit favourite, gallery.
	 */
	void addFavorite(Card card);

	Card getEditingFavorite();

	/**
	 * Only the primary action takes RouteOptions; the secondary and tertiary actions get the card
	 * alone.
	 */
	void performCardPrimaryAction(Card card, RouteOptions options);

	void performCardSecondaryAction(Card card);

	void performCardTertiaryAction(Card card);

	void showPhotoGallery(Card card);

	void setDetailVisible(boolean visible);

	void setControlsVisible(boolean visible);

	void setToolbarVisible(boolean visible);

	void openFeedback();

	/**
	 * Search box and result list events.
	 */
	void onSearchFocused();

	void onSearchUnfocused();

	void onQuerySubmitted();

	void onSearchInterestSelected();

	boolean onSearchCleared();

	void onResultListClosed();

	void onResultDrawerOpened();

	void openSearchBox();

	void onCategorySelectorBack();

	void onListIdle(int firstVisible, int visibleCount, int totalCount);

	boolean isShareAvailable();

	/**
	 * Detail panel, tips and menu events.
	 */
	void resumeStartup();

	void logAction(String action);

	void onDetailScrolled(int top);

	void onDetailShown(Card card, int cardBottom);

	void onDetailHidden();

	void onDetailReset();

	void onDetailPanelCollapsed();

	void onDetailHeaderClicked();

	boolean isMovieTipActive();

	boolean isMovieTipVisible();

	void showMovieTip();

	void onMovieTabSelected();

	void openInterestPicker();

	void refreshInterests();

	void onMenuItemSelected(int offset);
}
