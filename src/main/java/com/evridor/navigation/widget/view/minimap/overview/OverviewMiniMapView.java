package com.evridor.navigation.widget.view.minimap.overview;

import com.evridor.navigation.widget.view.Widget;

/**
 * View interface for overview mini map
 */
interface OverviewMiniMapView extends Widget {

    /**
     * Sets the Overview MiniMap presenter.
     *
     * @param miniMapPresenter
     *            the Overview MiniMap presenter
     */
    public void setOverviewMiniMapPresenter(OverviewMiniMapPresenter miniMapPresenter);
}
