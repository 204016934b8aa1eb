package com.jalnetec.app.nexgen.placelist;

import com.jalnetec.app.nexgen.core.place.list.impl.PlaceListActions;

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
    void attach(PlaceListActions actions, PlaceListController controller);
}
