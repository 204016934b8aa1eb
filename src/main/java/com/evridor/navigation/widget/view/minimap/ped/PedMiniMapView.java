package com.evridor.navigation.widget.view.minimap.ped;

import com.evridor.navigation.widget.view.Widget;

/**
 * View interface for Ped Minimap 
 */
interface PedMiniMapView extends Widget {

    /**
     * Set the PedMiniMapPresenter that associated with this View.
     * 
     * @param miniMapPresenter to be set
     */
    public void setPedMiniMapPresenter(PedMiniMapPresenter miniMapPresenter);
}
