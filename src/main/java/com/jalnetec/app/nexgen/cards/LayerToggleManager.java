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

    // The drawer as the map states drive it (see DrawerController for what each one does).
    public abstract boolean isOpen();

    public abstract void close();

    public abstract void start();

    public abstract boolean stop();

    public abstract void pause();

    public abstract void resume();

    public abstract void show();

    public abstract void hide();

    public abstract void startOverlay();

    public abstract void stopOverlay();

    public abstract void clear();

    public abstract void refresh();

    public abstract boolean reset();

    public abstract boolean isEmpty();

    public abstract boolean isLocked();

    public abstract boolean isReady();
}
