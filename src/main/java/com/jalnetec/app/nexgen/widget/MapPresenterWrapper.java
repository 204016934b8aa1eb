/*
 * Serves the map overlay listener by passing nearly every call to a single MapBubble. Selection
 * events (card, pin, POI, location, listener) are stored on the bubble, and show, hide, redraw,
 * remove and the state queries are forwarded to it. The only state kept here is the follow-mode
 * flag, which never reaches the bubble. The bubble comes from setBubble, not from the constructor.
 */
package com.jalnetec.app.nexgen.widget;

import com.evridor.common.data.MapLocation;
import com.evridor.map3d.model.Bubble;
import com.evridor.map3d.model.Pin;
import com.evridor.map3d.model.StaticPOI;
import com.evridor.search.ui.model.Card;
import com.jalnetec.app.nexgen.map.MapBubble;
import com.jalnetec.app.nexgen.callbacks.CardListener;
import com.jalnetec.app.nexgen.cards.MapOverlayListener;

public class MapPresenterWrapper implements MapOverlayListener {

    /**
     * Read and written only by isFollowMode and setFollowMode, without the bubble, and false until
     * it is set.
     */
    private boolean followMode;
    /**
     * Every method except isFollowMode and setFollowMode dereferences this, so setBubble must run
     * before any overlay event arrives.
     */
    private MapBubble bubble;
    private MapControllerWrapper wrapper;

    public MapPresenterWrapper(MapControllerWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void showIfOnScreen() {
        this.bubble.showIfOnScreen();
    }

    @Override
    public Bubble getBubble() {
        // Returns the field as it is, so before setBubble this yields null instead of throwing.
        return this.bubble;
    }

    @Override
    public Card getCard() {
        // This reads back through getCard2, the counterpart of the setCard2 call that
        // onCardSelected makes.
        return this.bubble.getCard2();
    }

    @Override
    public Pin getSelectedPin() {
        return this.bubble.getPin();
    }

    @Override
    public boolean isFollowMode() {
        return this.followMode;
    }

    @Override
    public boolean isShowing() {
        return this.bubble.isShowing();
    }

    @Override
    public boolean isAnimating() {
        return this.bubble.isAnimating();
    }

    @Override
    public boolean isPoiMode() {
        return this.bubble.isPoiMode();
    }

    @Override
    public void onCardSelected(Card card, boolean isRouteLegCard) {
        // The route-leg flag goes to the bubble with the card; this wrapper keeps neither of them.
        this.bubble.setCard2(card, isRouteLegCard);
    }

    @Override
    public void attachMainViewOnDraw() {
        this.bubble.attachMainViewOnDraw();
    }

    @Override
    public void onItemSelected(CardListener listener) {
        this.bubble.setBubbleListener(listener);
    }

    @Override
    public void onLocationSelected(MapLocation location) {
        this.bubble.setLocation(location);
    }

    @Override
    public void hideBubble() {
        this.bubble.hide();
    }

    @Override
    public void attachMainView() {
        this.bubble.attachMainView();
    }

    @Override
    public void onPinSelected(Pin pin) {
        this.bubble.setPin(pin);
    }

    @Override
    public void onPoiSelected(StaticPOI poi) {
        this.bubble.setPoi(poi);
    }

    @Override
    public void showAtCurrent() {
        this.bubble.showAtCurrent();
    }

    @Override
    public void redraw() {
        this.bubble.redraw();
    }

    @Override
    public void removeBubble() {
        this.bubble.remove();
    }

    @Override
    public void setPoiMode(boolean poiMode) {
        this.bubble.setPoiMode(poiMode);
    }

    @Override
    public void setFollowMode(boolean enable) {
        this.followMode = enable;
    }

    /**
     * Calling this again swaps the bubble, and all later overlay calls go to the new one.
     */
    protected void setBubble(MapBubble bubble) {
        this.bubble = bubble;
    }
}
