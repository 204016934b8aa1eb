/*
 * Implements the MapViewController calls on a MapFragment, mostly by forwarding each call to one
 * fragment method. Pin and marker creation, tiles, card selection, viewport padding and the map's
 * pause, resume, attach, detach and refresh calls go to the fragment. Traffic incidents and the
 * busy state go instead to the controller from MainActions. The three overlay getters build a new
 * presenter object on each call, give it a bubble view made by the fragment and return it.
 * setMapController measures the fragment's view and sets up the NavMapController with that area.
 */
package com.jalnetec.app.nexgen.widget;

import android.graphics.Rect;

import com.evridor.common.data.Coordinates;
import com.evridor.common.data.FavoritePlace;
import com.evridor.common.data.Rectangle;
import com.evridor.map3d.MapController;
import com.evridor.map3d.model.Bubble;
import com.evridor.map3d.model.Marker;
import com.evridor.map3d.model.Pin;
import com.evridor.map3d.model.Tile;
import com.evridor.map3d.model.TileFactory;
import com.evridor.map3d.model.TrafficIncident;
import com.evridor.search.ui.model.Card;
import com.jalnetec.app.nexgen.actions.MainActions;
import com.jalnetec.app.nexgen.cards.MapOverlayListener;
import com.jalnetec.app.nexgen.cards.MapOverlayView;
import com.jalnetec.app.nexgen.cards.MapViewController;
import com.jalnetec.app.nexgen.cards.PinOverlay;
import com.jalnetec.app.nexgen.map.MapFragment;
import com.jalnetec.app.nexgen.nav.NavMapController;

import java.util.ArrayList;

public class MapControllerWrapper extends MapViewController {

    private MapFragment mapController;

    public MapControllerWrapper(MapFragment fragment) {
        mapController = fragment;
    }

    /**
     * Each create method uses a different fragment call: createMarker makes a favorite marker,
     * createPin a local info pin, createCardPin a price bubble pin carrying the card,
     * createBubblePin a blank favorite pin and createDefaultPin a dropped pin.
     */
    @Override
    public Marker createMarker(FavoritePlace place) {
        return mapController.createFavoriteMarker(place);
    }

    @Override
    public Pin createPin(Coordinates geocode, Bubble bubble) {
        return mapController.addLocalInfoPin(geocode, bubble);
    }

    @Override
    public Pin createCardPin(Coordinates geocode, Card card, Bubble bubble) {
        return mapController.addPriceBubblePin(geocode, card, bubble);
    }

    @Override
    public MapOverlayListener getListener(int overlayMode) {
        // Nothing is cached, so each call gives a new MapPresenterWrapper holding this controller
        // and a new bubble view for the given overlay mode.
        MapPresenterWrapper overlay = new MapPresenterWrapper(this);
        overlay.setBubble(mapController.createBubbleView(overlayMode));
        return overlay;
    }

    @Override
    public Tile createTile(TileFactory factory, ArrayList tiles, int zoomLevel, int maxZoom, int reason) {
        return mapController.createTile(factory, tiles, zoomLevel, maxZoom, reason);
    }

    @Override
    public void stopAnimation() {
        mapController.releaseMap();
    }

    @Override
    public void setViewport(int left, int top, int width, int height) {
        // The four values go to setControlsPadding in the same order, with no conversion.
        mapController.setControlsPadding(left, top, width, height);
    }

    @Override
    public void setMapController(MapController map) {
        Rect frame = new Rect();
        mapController.getView().getGlobalVisibleRect(frame);
        // Width and height come from the Rect, not its right and bottom. For example, a visible
        // area from (0, 80) to (1080, 1920) gives Rectangle(0, 80, 1080, 1840).
        Rectangle rect = new Rectangle(frame.left, frame.top, frame.width(), frame.height());
        // The fragment must be attached to an activity here, since getActivity() supplies the
        // application context.
        NavMapController.getInstance(map, mapController.getActivity().getApplicationContext(), rect);
    }

    @Override
    public void showIncident(TrafficIncident incident) {
        // Incident display, like the busy state in setLoading, goes through the MainActions
        // singleton's controller, not the fragment.
        MainActions.getInstance().getController().showTrafficIncident(incident);
    }

    @Override
    public void showCard(Card card) {
        mapController.setSelectedCard(card);
    }

    @Override
    public void setInteractive(boolean enabled) {
        mapController.setLayerEnabled(enabled);
    }

    @Override
    public Pin createBubblePin(Coordinates geocode, Bubble bubble) {
        return mapController.addBlankFavoritePin(geocode, bubble);
    }

    @Override
    public void clearOverlays() {
        mapController.toggleFollowMode();
    }

    @Override
    public void hideIncident(TrafficIncident incident) {
        MainActions.getInstance().getController().hideTrafficIncident(incident);
    }

    @Override
    public void hideCard(Card card) {
        mapController.setHoveredCard(card);
    }

    @Override
    public void setLoading(boolean busy) {
        MainActions.getInstance().getController().setBusy(busy);
    }

    @Override
    public Pin createDefaultPin(Coordinates geocode, Bubble bubble) {
        return mapController.addDroppedPin(geocode, bubble);
    }

    @Override
    public void refreshView() {
        mapController.refreshMap();
    }

    @Override
    public void updateCard(Card card) {
        mapController.updateCard(card);
    }

    @Override
    public void detach() {
        mapController.hideMap();
    }

    @Override
    public boolean isViewReady() {
        return mapController.isFollowing();
    }

    @Override
    public int getZoomLevel() {
        return mapController.getScreenWidth();
    }

    @Override
    public int getMaxZoom() {
        return mapController.getVisibleHeight();
    }

    @Override
    public MapOverlayView getOverlayView() {
        TrafficIncidentBubbleController overlay = new TrafficIncidentBubbleController(this);
        // Same pattern as getListener: a new TrafficIncidentBubbleController with a new traffic
        // incident bubble view on every call.
        overlay.setBubbleView(mapController.createTrafficIncidentBubbleView());
        return overlay;
    }

    @Override
    public PinOverlay getPinOverlay() {
        BubbleController overlay = new BubbleController(this);
        overlay.setBubbleView(mapController.createCustomBubbleView());
        return overlay;
    }

    @Override
    public void pause() {
        mapController.pauseMap();
    }

    @Override
    public void resume() {
        mapController.resumeMap();
    }

    @Override
    public boolean isAttached() {
        return mapController.isMapVisible();
    }

    @Override
    public void startAnimation() {
        mapController.startAnimation();
    }

    @Override
    public boolean isInteractive() {
        return mapController.isAnimating();
    }

    @Override
    public void reset() {
        mapController.resetState();
    }

    @Override
    public void clearMarkers() {
        mapController.clearAll();
    }

    @Override
    public boolean isLoading() {
        return mapController.hasPendingUpdates();
    }

    @Override
    public void attach() {
        mapController.onMapShown();
    }
}
