/*
 * Contract between the current-road presenter and its widget: road-name updates and a presenter
 * back-reference.
 */
package com.evridor.navigation.widget.view.currentroad;

import com.evridor.navigation.widget.view.Widget;

interface CurrentRoadView extends Widget {

    void onCurrentRoadNameUpdated(String current, String safe);

    void setCurrentRoadPresenter(CurrentRoadPresenter currentRoadPresenter);
}
