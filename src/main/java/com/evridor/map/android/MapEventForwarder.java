/*
 * Relays map engine callbacks, received as a MapViewHandler, to the listener fields of the outer
 * TileMapView, and passes the MapView as the first argument of each listener call. Listener fields
 * are read from outer on every call, so a listener set or cleared later takes effect at once, and
 * a null listener simply skips that step. Depending on the callback, the TileMapView's own hook
 * then always runs, runs only when the listener did not claim the event, or is never called.
 * getUserParameter and extractPois call listener objects handed in with the callback instead of
 * stored listeners.
 */
package com.evridor.map.android;

import android.graphics.Canvas;

import com.evridor.common.data.Coordinates;
import com.evridor.common.data.Rectangle;
import com.evridor.common.data.TrafficIncident;

import analytics.MapViewHandler;

class MapEventForwarder implements MapViewHandler {

    /**
     * Returns the listener's rectangle, or the view's rectangle when there is no listener or it
     * returns null.
     */
    @Override
    public Rectangle getPinBubbleRectangle(int pin, int x, int y) {

        Rectangle pinRect = null;
        if (outer.pinEventListener != null)
            pinRect =
                outer.pinEventListener.onPinBubbleGetRectangle(mapView,
                        pin, x, y);

        // TileMapView's own getPinBubbleRectangle returns null, so without a listener rectangle
        // the engine receives null.
        if (pinRect == null)
            pinRect = view.getPinBubbleRectangle(pin, x, y);

        return pinRect;
    }

    @Override
    public String getUserParameter(MapView.UserParameterCallbackListener userCallbackListener,
                                   CustomLayer customLayer,
                                   int x, int y, int zoom,
                                   String language, int flags,
                                   Object userObject) {
        // Stays null when the caller supplied no callback, and null is what the engine gets back.
        String param = null;
        if (userCallbackListener != null)
            param = userCallbackListener.userParameterCallback(
                    mapView, customLayer, x, y, zoom, language, flags, userObject);

        return param;
    }

    @Override
    public void setViewport(double latitude, double longitude, double zoomX,
            boolean animation, boolean lmm) {

        // A listener returning true has handled the change, and the view's default is skipped. A
        // listener returning false, or no listener at all, lets view.onMapCenterAndZoomChange run.
        boolean defaultHandler = true;
        if (outer.centerAndZoomListener != null) {
            defaultHandler = !outer.centerAndZoomListener.onMapCenterAndZoomChange(
                    mapView, latitude, longitude, zoomX, animation, lmm);
        }
        if (defaultHandler)
            view.onMapCenterAndZoomChange(latitude, longitude, zoomX, animation, lmm);
    }

    @Override
    public void drawLayer(Canvas canvas) {

        // Painting is left entirely to the paint listener; with none set, nothing extra is drawn
        // on the canvas.
        if (outer.mapPaintListener != null) {
            outer.mapPaintListener.onMapPaint(mapView, canvas);
        }
    }

    @Override
    public void drawLayerAt(Canvas canvas, int roundX, int roundY, int reason) {
        // The view's pin bubble hook runs after the listener even when the listener drew, so both
        // paint onto the same canvas in that order.
        if (outer.pinEventListener != null)
            outer.pinEventListener.onPinBubbleDraw(mapView, canvas, roundX, roundY, reason);
        view.drawPinBubble(canvas, roundX, roundY, reason);
    }

    @Override
    public void showIncident(TrafficIncident ti) {
        // The listener and then the view are both told about the touched incident; neither can
        // stop the other.
        if (outer.pinEventListener != null)
            outer.pinEventListener.onPinTrafficBubbleTouched(mapView, ti);
        view.onTrafficBubbleTouched(ti);
    }

    @Override
    public void extractPois(MapView.POIExtractionCallbackListener poiExtractionCallbackListener,
            POILayer layer, byte[] poiObjectArray) {
        if (poiExtractionCallbackListener != null)
            poiExtractionCallbackListener.poiExtractionCallback(mapView,
                    layer, poiObjectArray);
    }

    @Override
    public void setLayerEnabled(boolean paramBoolean1, boolean paramBoolean2){

        // The two flags go to the MapStateListener unchanged, and its boolean result is discarded.
        if(outer.mapStateListener != null) {
            outer.mapStateListener.onStateChanged(mapView, paramBoolean1, paramBoolean2);
        }
    }

    @Override
    public void onMapResize(int width, int height){

        if (outer.mapResizeListener != null) {
            outer.mapResizeListener.onMapResize(mapView, width, height);
        }

    }

    @Override
    public void setOverlayVisible(boolean paramBoolean1, boolean paramBoolean2){
        // Route visibility, and below it traffic incident and traffic visibility, all go to the
        // same layer listener; setOverlayVisible maps to onRouteVisibleChange and setLabelsVisible
        // to onTrafficIncidentsVisibleChange.
        if (outer.layerVisibleListener != null) {
            outer.layerVisibleListener.onRouteVisibleChange(mapView, paramBoolean1, paramBoolean2);
        }

    }

    @Override
    public void setLabelsVisible(boolean paramBoolean1, boolean paramBoolean2){

        if (outer.layerVisibleListener != null) {
            outer.layerVisibleListener.onTrafficIncidentsVisibleChange(
                    mapView, paramBoolean1, paramBoolean2);
        }
    }

    @Override
    public void setTrafficVisible(boolean paramBoolean1, boolean paramBoolean2){

        if (outer.layerVisibleListener != null) {
            outer.layerVisibleListener.onTrafficVisibleChange(
                    mapView, paramBoolean1, paramBoolean2);
        }
    }

    @Override
    public void onPinDropped(int pin){

        // Drop and selection notices reach the listener first and then the view hook, whatever the
        // listener does.
        if (outer.pinEventListener != null) {
            outer.pinEventListener.onPinDropped(mapView, pin);
        }
        view.onPinDropped(pin);
    }

    @Override
    public void onPinSelected(int pin){

        if (outer.pinEventListener != null) {
            outer.pinEventListener.onPinSelected(mapView, pin);
        }
        view.onPinSelected(pin);
    }

    @Override
    public boolean onPinDragEnd(int paramInt, Coordinates paramCoordinates){

        // The drag, drop and touch callbacks share one rule: a true listener result suppresses the
        // view hook and is returned to the engine. Otherwise the view hook runs and false is
        // returned, because the view hook's own result is discarded.
        boolean handled = false;

        if (outer.pinEventListener != null) {
            handled = outer.pinEventListener.onPinDragEnd(
                    mapView, paramInt, paramCoordinates);
        }

        if(!handled) {
            view.onPinDragEnd(paramInt, paramCoordinates);
        }

        return handled;
    }

    @Override
    public boolean onPinDragRequest(int paramInt){
        boolean handled = false;

        if (outer.pinEventListener != null) {
            handled = outer.pinEventListener.onPinDragRequest(mapView, paramInt);
        }

        if (!handled) {
            view.onPinDragRequest(paramInt);
        }

        return handled;

    }

    @Override
    public boolean onPinDropEvent(int paramInt1, int paramInt2){

        boolean handled = false;

        if (outer.pinEventListener != null) {
            handled = outer.pinEventListener.onPinDrop(mapView, paramInt1, paramInt2);
        }

        if (!handled) {
            view.onPinDropEvent(paramInt1, paramInt2);
        }

        return handled;
    }

    @Override
    public boolean onPinTouched(int paramInt, boolean paramBoolean){
        boolean handled = false;

        if (outer.pinEventListener != null) {
            handled = outer.pinEventListener.onPinTouched(mapView, paramInt, paramBoolean);
        }

        if (!handled) {
            view.onPinTouched(paramInt, paramBoolean);
        }

        return handled;
    }

    /**
     * outer supplies the listeners and view supplies the default hooks;
     * TileMapView.setConfiguration passes itself for both.
     */
    final TileMapView outer;
    private TileMapView view;
    private MapView mapView;

    MapEventForwarder(TileMapView inOuter, TileMapView v){
        outer = inOuter;
        view = v;
        // mapView is copied once here, so TileMapView.release setting its own field to null leaves
        // this copy unchanged.
        this.mapView = view.mapView;
    }

}
