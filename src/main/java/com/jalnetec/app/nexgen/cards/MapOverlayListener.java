/*
 * Interface for a map overlay that reacts to the selection of cards, locations, pins, static POIs
 * and items, and that shows, hides or removes a bubble. POI mode and follow mode each pair a
 * setter with a boolean query. Attach, on-draw attach and redraw hooks sit beside queries for the
 * current card, bubble, selected pin, visibility and animation.
 */
package com.jalnetec.app.nexgen.cards;

import com.evridor.common.data.MapLocation;
import com.evridor.map3d.model.Bubble;
import com.evridor.map3d.model.Pin;
import com.evridor.map3d.model.StaticPOI;
import com.evridor.search.ui.model.Card;
import com.jalnetec.app.nexgen.callbacks.CardListener;

public interface MapOverlayListener {
    /**
     * Five consecutive codes, 1001 through 1005, listed alphabetically by name rather than by
     * value; as interface fields they would be public static final even without the modifiers.
     */
    public static final int EVENT_FIFTH = 1005;
    public static final int EVENT_FIRST = 1001;
    public static final int EVENT_FOURTH = 1004;
    public static final int EVENT_SECOND = 1002;
    public static final int EVENT_THIRD = 1003;

    void hideBubble();

    /**
     * Unlike the other selection callbacks, this one takes an extra boolean alongside the card.
     */
    void onCardSelected(Card card, boolean flag);

    void onLocationSelected(MapLocation mapLocationIn);

    void onPinSelected(Pin pinIn);

    void onPoiSelected(StaticPOI staticPOIIn);

    void setPoiMode(boolean poiMode);

    /**
     * Receives a CardListener rather than a map model object, unlike the location, pin and POI
     * callbacks.
     */
    void onItemSelected(CardListener cardListenerIn);

    void showIfOnScreen();

    void setFollowMode(boolean followMode);

    void showAtCurrent();

    Card getCard();

    Bubble getBubble();

    boolean isShowing();

    boolean isAnimating();

    Pin getSelectedPin();

    boolean isPoiMode();

    boolean isFollowMode();

    void removeBubble();

    void attachMainView();

    void attachMainViewOnDraw();

    void redraw();
}
