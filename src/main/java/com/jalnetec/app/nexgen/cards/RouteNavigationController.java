/*
 * Abstract controller for route navigation: activate and deactivate bracket its use, cards and
 * route data come in through setters, and navigating, rerouting, step, fullscreen and date picker
 * state are pushed in. Only isNavigating and getSpeed read state back.
 */
package com.jalnetec.app.nexgen.cards;

import com.evridor.common.data.FavoritePlace;
import com.evridor.common.route.RouteInformation;
import com.evridor.search.ui.model.Card;
import com.evridor.search.ui.model.RouteInfo;

import java.util.Date;

abstract public class RouteNavigationController {
    public abstract void activate();

    public abstract void setCard(Card cardIn);

    /**
     * One of two ways to supply a route: this takes the search UI RouteInfo, while setRoute takes
     * RouteInformation, both alongside a FavoritePlace.
     */
    public abstract void setRouteInfo(FavoritePlace favoritePlaceIn, RouteInfo routeInfoIn);

    public abstract void setRoute(FavoritePlace favoritePlaceIn, RouteInformation routeInformationIn);

    /**
     * Source and target are plain Object, so the compiler checks no types for them here.
     */
    public abstract void bindData(Object source, Object target);

    /**
     * Count and index sit beside a Date array, and the signature does not bind either one to the
     * array's length.
     */
    public abstract void scheduleUpdate(Object source, Object target, int count, Date[] dates, int index);

    public abstract void setTitle(String title);

    public abstract void setNavigating(boolean navigating);

    public abstract void setStep(int step);

    public abstract void deactivate();

    public abstract void selectCard(Card cardIn);

    public abstract void setDatePickerVisible(boolean visible);

    public abstract void refreshDistances();

    public abstract void setFullscreen(boolean fullscreen);

    public abstract boolean isNavigating();

    public abstract void setRerouting(boolean rerouting);

    public abstract float getSpeed();

    public abstract void showPanel(boolean animate);

    public abstract void clearDetail();

    public abstract void hidePanel(boolean animate);

    public abstract void reset();
}
