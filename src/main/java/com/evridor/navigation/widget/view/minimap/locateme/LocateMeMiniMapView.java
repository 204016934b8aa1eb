/*
 * Widget contract letting the locate-me presenter register itself for tap forwarding.
 */
package com.evridor.navigation.widget.view.minimap.locateme;

import com.evridor.navigation.widget.view.Widget;

interface LocateMeMiniMapView extends Widget {
    void setLocateMeMiniMapPresenter(LocateMeMiniMapPresenter presenter);
}
