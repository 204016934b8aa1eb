/*
 * Wraps a caller's TileProvider in a TileProviderImpl, registers a custom tile layer with the
 * native controller, and keeps the returned id in both the layer and the provider. While the id is
 * nonzero, visibility, collision detection and tile invalidation calls go to native. Once detach
 * sets the id to 0 those calls are ignored and isVisible reports false. Collision detection is
 * taken to be on at creation.
 */
package com.evridor.map3d.internal.model;

import com.evridor.map3d.internal.jni.NativeMapController;
import com.evridor.map3d.model.Layer;
import com.evridor.map3d.model.TileProvider;

public class LayerImpl implements Layer {
    private NativeMapController nativeMapController;
    private TileProviderImpl provider;
    private int minZoomLevel;
    private int maxZoomLevel;
    private boolean visible;
    private boolean collisionOn;
    private int id;

    private int mainOrder;
    private int subOrder;
    private int referenceZoomLevel;

    public LayerImpl(NativeMapController nativeMapController, TileProvider tileProvider, int mainOrder, int subOrder,
                     int referenceZoomLevel, int minZoomLevel, int maxZoomLevel, boolean visible) {
        this.nativeMapController = nativeMapController;
        this.provider = new TileProviderImpl(tileProvider);
        this.mainOrder = mainOrder;
        this.subOrder = subOrder;
        this.referenceZoomLevel = referenceZoomLevel;
        this.minZoomLevel = minZoomLevel;
        this.maxZoomLevel = maxZoomLevel;
        this.visible = visible;
        this.collisionOn = true;

        // The provider must exist before addLayer is called, and it receives the layer id only
        // afterwards, because the id is the value addLayer returns.
        id = nativeMapController.addLayer(provider, mainOrder, subOrder, referenceZoomLevel, minZoomLevel, maxZoomLevel, visible);
        provider.setLayerId(id);
    }

    public void detach() {
        // Clears the id in the provider as well as here, so neither keeps this layer's id; no
        // native call is made.
        provider.setLayerId(0);
        id = 0;
    }

    @Override
    public void enableCollisionDetection(boolean enable) {
        // Only a real change reaches native, and the stored flag is updated after that call. On a
        // detached layer the flag keeps its last value.
        if ((id != 0) && (enable != collisionOn)) {
            nativeMapController.enableCustomLayerCollisionDetection(id, enable);
            collisionOn = enable;
        }
    }

    public int getId() {
        return id;
    }

    @Override
    public void invalidate() {
        if (id != 0)
            nativeMapController.invalidateLayer(id);
    }

    @Override
    public void invalidate(int zoomLevel) {
        if (id != 0)
            nativeMapController.invalidateLayer(id, zoomLevel);
    }

    /**
     * Invalidates a single tile, addressed by column and row at the given zoom level. The other
     * overloads cover one zoom level or the whole layer.
     */
    @Override
    public void invalidate(int col, int row, int zoomLevel) {
        if (id != 0)
            nativeMapController.invalidateLayer(id, col, row, zoomLevel);
    }

    @Override
    public boolean isCollisionDetectionEnabled() {
        return collisionOn;
    }


    public boolean isDetatched() {
        return id == 0;
    }

    @Override
    public boolean isVisible() {
        return (id != 0) ? visible : false;
    }

    @Override
    public void setVisible(boolean b) {
        if (id != 0) {
            visible = b;
            nativeMapController.setLayerVisible(id, b);
        }
    }
}
