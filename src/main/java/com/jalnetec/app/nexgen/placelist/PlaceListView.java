package com.jalnetec.app.nexgen.placelist;

import com.jalnetec.app.nexgen.guidance.timer.TimeListener;

/**
 * PlaceListView for placelist panel.
 */
public interface PlaceListView {
    /**
     * Clear the view.
     */
    void clear();

    /**
     * highlight place by ID.
     */
    void highlightPlace(long placeId);

    /**
     * Binds the list actions and the controller that drives this view.
     */
    void attach(TimeListener actions, PlaceListController controller);
}
