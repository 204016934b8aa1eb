package com.evridor.appsupport.app2app;

import com.evridor.common.LTKContext;
import com.evridor.common.data.Category;
import com.evridor.common.data.Place;

import analytics.App2AppDispatcher;
import analytics.Place2;
import analytics.SearchResultListener;
import analytics.Url;

/**
 * Decodes an app-to-app message of the product schema and hands its command to an
 * App2appListener. The message is decoded on this device; no server is asked.
 */
public class App2appRequest {
    private final String appId;
    private final String message;
    private final App2appListener listener;

    /**
     * @param context not needed for decoding, may be null
     * @param appId the schema (protocol header) the message came with
     * @param message the message to decode
     */
    public App2appRequest(LTKContext context, String appId, String message, App2appListener listener) {
        if (listener == null) {
            throw new IllegalArgumentException("listener is null");
        }
        this.appId = appId;
        this.message = message;
        this.listener = listener;
    }

    public void startRequest() {
        new App2AppDispatcher(new ResultAdapter(), appId).onMessage(message);
    }

    private static Place place(Place2 place) {
        return place == null ? null : new Place(place);
    }

    private static Category category(Url category) {
        return category == null ? null : new Category(category);
    }

    /** Turns the decoder's results into the SDK's types. */
    private class ResultAdapter implements SearchResultListener {
        public void onSingleSearchPOIInNav(String title) {
            listener.onSingleSearchPOIInNav(title);
        }

        public void onLocalSearchResult(boolean launchMap, Place2 place, String title, String tabname) {
            listener.onLocalSearchResult(launchMap, place(place), title, tabname);
        }

        public void onFavoriteResult(boolean launchMap, Place2 place, Url category) {
            listener.onFavoriteResult(launchMap, place(place), category(category));
        }

        public void onRecentResult(boolean launchMap, Place2 place, Url category) {
            listener.onRecentResult(launchMap, place(place), category(category));
        }

        public void onPlaceMessageResult(boolean launchMap, Place2 place, String message) {
            listener.onPlaceMessageResult(launchMap, place(place), message);
        }

        public void onFacebookResult(boolean launchMap, Place2 place, String message) {
            listener.onFacebookResult(launchMap, place(place), message);
        }

        public void onAnnouncementResult(int actionNum) {
            listener.onAnnouncementResult(actionNum);
        }

        public void onMapResult(boolean showSearch, Place2 place) {
            listener.onMapResult(showSearch, place(place));
        }

        public void onDetourResult() {
            listener.onDetourResult();
        }

        public void onNavigationResult(boolean launch, Place2 origin, Place2 destination,
                int avoidType, int routeType, int routeMode, int show, short trafficFor) {
            listener.onNavigationResult(launch, place(origin), place(destination), avoidType,
                    routeType, routeMode, show, trafficFor);
        }

        public void onException(Exception e) {
            listener.onException(e);
        }

        public void onTrafficListResult() {
            listener.onTrafficListResult();
        }

        public void onTripSummaryResult() {
            listener.onTripSummaryResult();
        }

        public void onTripMapResult() {
            listener.onTripMapResult();
        }

        public void onNextTurnMapResult() {
            listener.onNextTurnMapResult();
        }

        public void onDestinationTurnMapResult() {
            listener.onDestinationTurnMapResult();
        }
    }
}
