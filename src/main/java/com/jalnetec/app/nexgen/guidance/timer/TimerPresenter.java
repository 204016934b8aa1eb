/*
 * Uses the place-list view contract as a timer: highlightPlace passes its value on to the
 * TimeListener, and clear asks the controller to refresh.
 */
package com.jalnetec.app.nexgen.guidance.timer;

import com.jalnetec.app.nexgen.placelist.PlaceListController;
import com.jalnetec.app.nexgen.placelist.PlaceListView;

public class TimerPresenter implements PlaceListView  {

    private TimeListener listener;
    private PlaceListController controller;

    @Override
    public void clear() {
        controller.refresh();
    }

    @Override
    public void highlightPlace(long time) {
        listener.onElapsed(time);
    }

    @Override
    public void attach(TimeListener l, PlaceListController c) {
        listener = l;
        controller = c;
        controller.attachView(this);
    }
}
