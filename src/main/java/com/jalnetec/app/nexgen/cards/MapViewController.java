/*
 * Abstract controller for the map view, grouping factory methods for markers, pins and tiles, show
 * and hide pairs for incidents and cards, lifecycle calls (attach, detach, pause, resume, reset)
 * and state queries. Interactive and loading each pair a setter with a query, and attach and
 * detach pair with isAttached, so callers can check state before acting. It also hands out
 * collaborators: a MapOverlayListener chosen by an int type, the MapOverlayView, the PinOverlay
 * and a MapController that is set from outside.
 */
package com.jalnetec.app.nexgen.cards;

import com.evridor.common.data.Coordinates;
import com.evridor.common.data.FavoritePlace;
import com.evridor.map3d.MapController;
import com.evridor.map3d.model.Bubble;
import com.evridor.map3d.model.Marker;
import com.evridor.map3d.model.Pin;
import com.evridor.map3d.model.Tile;
import com.evridor.map3d.model.TileFactory;
import com.evridor.map3d.model.TrafficIncident;
import com.evridor.search.ui.model.Card;

import java.util.ArrayList;

abstract public class MapViewController {
    public abstract Marker createMarker(FavoritePlace favoritePlaceIn);

    /**
     * Four pin factories share Coordinates and Bubble parameters; only createCardPin also takes a
     * Card.
     */
    public abstract Pin createPin(Coordinates coordinatesIn, Bubble bubbleIn);

    public abstract Pin createCardPin(Coordinates coordinatesIn, Card cardIn, Bubble bubbleIn);

    /**
     * The ArrayList parameter is a raw type, so its element type is unchecked at compile time; x,
     * y and zoom are plain ints with no range stated here.
     */
    public abstract Tile createTile(TileFactory tileFactoryIn, ArrayList arrayListIn, int x, int y, int zoom);

    /**
     * The int type is unconstrained by the signature; nothing in this type ties it to the EVENT
     * codes in MapOverlayListener.
     */
    public abstract MapOverlayListener getListener(int type);

    public abstract void attach();

    public abstract void setViewport(int left, int top, int right, int bottom);

    public abstract void setMapController(MapController mapControllerIn);

    /**
     * Paired with hideIncident, just as showCard pairs with hideCard and updateCard.
     */
    public abstract void showIncident(TrafficIncident trafficIncidentIn);

    public abstract void showCard(Card cardIn);

    public abstract void setInteractive(boolean interactive);

    public abstract Pin createBubblePin(Coordinates coordinatesIn, Bubble bubbleIn);

    public abstract void detach();

    public abstract void hideIncident(TrafficIncident trafficIncidentIn);

    public abstract void hideCard(Card cardIn);

    public abstract void setLoading(boolean loading);

    public abstract Pin createDefaultPin(Coordinates coordinatesIn, Bubble bubbleIn);

    public abstract void clearMarkers();

    public abstract void updateCard(Card cardIn);

    public abstract void reset();

    public abstract boolean isViewReady();

    public abstract int getZoomLevel();

    public abstract int getMaxZoom();

    public abstract MapOverlayView getOverlayView();

    public abstract PinOverlay getPinOverlay();

    public abstract void pause();

    public abstract void resume();

    public abstract boolean isAttached();

    public abstract void clearOverlays();

    public abstract boolean isLoading();

    public abstract void refreshView();

    public abstract boolean isInteractive();

    public abstract void startAnimation();

    public abstract void stopAnimation();
}
