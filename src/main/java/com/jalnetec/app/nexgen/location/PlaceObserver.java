/*
 * Observes changes to the place data set and only logs them. Every switch branch is empty, so each
 * notification just writes its state to the log and, when present, the place's location.
 */
package com.jalnetec.app.nexgen.location;

import com.evridor.common.data.Place;
import com.evridor.search.place.DataSetObserver;
import com.jalnetec.app.nexgen.core.util.AppLog;

class PlaceObserver implements DataSetObserver {
    final NexgenAppController controller;
    PlaceObserver(NexgenAppController controller) {
        this.controller = controller;
    }

    public void handlePlace(Place place, State state) {
        switch(state) {
            case ADDED:
            case REMOVED:
                break;
            case DATABASE_SYNCED:
                break;
            default:
                break;

        }
        AppLog.info("NexgenAppControllerImpl", "state : " + state);
        // Both the place and its location are checked, so a notification without a place logs only
        // its state.
        if(place != null && place.getLocation() != null) {
            AppLog.info("NexgenAppControllerImpl", "Place : " + place.getLocation().toString());
        }
    }

    @Override
    public void onNotify(Object aValue, State aState) {
        handlePlace((Place)aValue, aState);
    }

}
