package com.evridor.navigation.widget.view.map;

import com.evridor.navigation.widget.view.Widget;

import java.util.List;

/**
 * View that receives bubble selection and mark list updates from the presenter given through
 * setMapPresenter.
 */
interface BubbleLayerView extends Widget {
    void onBubbleSelected(int index);

    void onMarksPosition(List list);

    void onMarksUpdated(List list);

    void setMapPresenter(MapPresenter mapPresenter);
}
