package com.evridor.navigation.widget.view.minimap.unlocked;

import com.evridor.navigation.widget.view.Widget;

/**
 * View interface for UnlockedMiniMapWidget 
 */
interface UnlockedMiniMapView extends Widget {

    /**
     * Sets the UnLockedMiniMapPresenter.
     *
     * @param miniMapPresenter
     *            to be set
     */
    public void setUnlockedMiniMapPresenter(UnlockedMiniMapPresenter miniMapPresenter);

}
