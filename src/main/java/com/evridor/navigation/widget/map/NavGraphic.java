package com.evridor.navigation.widget.map;

import java.util.List;

/**
 * This interface represents a map object which can be selected or unselected.
 */

public interface NavGraphic {

    /**
     * Get the graphic ID of this graphic object.
     * @return the graphic Id.
     */
    int GetId();

    /** Set or reset the selection state of this graphic.
     * @param selected set the selection of the parameter, true or false depending on selection.
     */

    void setSelected(boolean selected);

    /**
     * Listener for clicks on polylines.
     *
     */
    interface PolylineClickListener {
        /**
         * Called when polylines are clicked.
         * @param navPolylines the polylines that were clicked.
         */
        void OnPolylinesClick(final List navPolylines);
    }
}
