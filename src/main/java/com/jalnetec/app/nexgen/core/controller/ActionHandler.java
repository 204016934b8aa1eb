package com.jalnetec.app.nexgen.core.controller;

import com.evridor.common.LTKContext;
import com.evridor.common.data.MapLocation;
import com.evridor.common.data.RouteOptions;
import com.evridor.notification.ui.SyncNotificationListener;
import com.evridor.search.ui.common.SearchException;
import com.evridor.search.ui.model.Card;

/**
 * What the map controller asks of the main screen: open other screens, show messages and dialogs,
 * start a route, and report the screen's layout.
 */
public interface ActionHandler {
    String formatLocation(MapLocation location);
    void showRequestError(int errorCode);
    void showNoResults();
    void showNoMessages();
    void openEditFavorite();
    void showNotification(long notificationID);
    void syncNotifications(LTKContext ltkContext, SyncNotificationListener listener);
    void showSearchError(SearchException exception);
    void openMenu();
    void startRoute(Card source, Card destination, RouteOptions routeOptions, Boolean trafficChoice, boolean isSkipEstimation);
    void setController(MapNavigationView controller);
    void showToast(String msg);
    void openFeedback(short logEventID);
    void setMainVisible(boolean visible);
    void showFavoriteRemoved(Card[] c);
    void makeCall(String number);
    void showFavoriteAdded(Card[] c);
    float[] getCompassPosition(boolean isLandscapeMode);
    void resetMainScreen();
    void setMapVisible(boolean visible);
    void openSearch();
    void openFavorites();
    void openRoutes();
    void openAbout();
    void openMyAccount();
    void openWhatsNew();
    void refreshMainScreen();
    void exitToMain();
    void openRoadsideAssistance();
    void finishToMain();
    void hideKeyboard();
    void closeMenu();
    boolean isLandscape();
    int getMapHeight();
    void showVolumeControl();
}
