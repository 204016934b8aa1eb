package com.evridor.navigation.widget.view.minimap.rts;

import com.evridor.navigation.widget.view.Widget;

/**
 * View interface for RTS mini map
 */
interface RTSMiniMapView extends Widget {

    /**
     * Sets the RTS MiniMap presenter.
     *
     * @param miniMapPresenter
     *            the RTS MiniMap presenter
     */
    public void setRTSMiniMapPresenter(RTSMiniMapPresenter miniMapPresenter);
}
