package com.jalnetec.app.nexgen.cards;

/**
 * The side menu drawer with the map layer switches, and the content beside it.
 */
abstract public class LayerToggleManager {
    public abstract void toggleLayer(MapLayerType layerType);

    public abstract boolean isDrawerClosed();

    public abstract boolean isDrawerVisible();

    public abstract void openDrawer();

    public abstract void closeDrawer();

    public abstract void lockDrawer();

    public abstract void unlockDrawer();

    public abstract void hideContent();

    public abstract void showContent();

    public abstract void hideContentAndLock();

    public abstract void showContentAndUnlock();
}
