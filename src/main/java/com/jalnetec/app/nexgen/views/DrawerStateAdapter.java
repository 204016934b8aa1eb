package com.jalnetec.app.nexgen.views;

/**
 * Turns the raw callbacks of SlidingDrawerLayout into drawer states: opened, anchored (down to
 * the handle) and dismissed (fully down), plus slide and drag state. Subclasses override only the
 * states they need; every method does nothing by default.
 */
public abstract class DrawerStateAdapter implements PanelListener {

    @Override
    public void onPanelSlide(float slideOffset) {
        onDrawerSlide(slideOffset);
    }

    @Override
    public void onPanelStateChanged(int state) {
        onDrawerStateChanged(state);
    }

    /** The layout reports the content at the top. */
    @Override
    public void onPanelOpen() {
        onDrawerOpened();
        onPanelExpanded();
    }

    /** The layout reports the content down to its handle. */
    @Override
    public void onDragEnd() {
        onDrawerAnchored();
        onDrawerClosed();
        onPanelCollapsed();
    }

    /** The layout reports the content fully down, out of sight. */
    @Override
    public void onDragStart() {
        onDrawerDismissed();
        onActionRequested();
    }

    /** An open animation starts. */
    @Override
    public void onPanelClosed() {
    }

    /** A collapse animation starts. */
    @Override
    public void onPanelHidden() {
    }

    /** A close animation starts. */
    @Override
    public void onPanelShown() {
    }

    public void onDrawerSlide(float offset) {
    }

    public void onDrawerStateChanged(int newState) {
    }

    public void onDrawerOpened() {
    }

    public void onDrawerAnchored() {
    }

    public void onDrawerClosed() {
    }

    public void onDrawerDismissed() {
    }

    public void onPanelExpanded() {
    }

    public void onPanelCollapsed() {
    }

    public void onActionRequested() {
    }
}
