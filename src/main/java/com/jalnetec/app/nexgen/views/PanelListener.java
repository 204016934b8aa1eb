/*
 * Callback set for a sliding panel: slide offset, state changes, open, close, hide, show, and drag
 * start or end.
 */
package com.jalnetec.app.nexgen.views;

public interface PanelListener {
    public void onPanelSlide(float slideOffset);
    public void onPanelStateChanged(int state);
    public void onPanelOpen();
    public void onPanelClosed();
    public void onPanelHidden();
    public void onPanelShown();
    public void onDragStart();
    public void onDragEnd();
}
