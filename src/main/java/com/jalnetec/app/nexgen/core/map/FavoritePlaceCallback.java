/*
 * Receives the favorite place picked by a click on its map marker.
 */
package com.jalnetec.app.nexgen.core.map;

import com.evridor.common.data.FavoritePlace;

public interface FavoritePlaceCallback {
    void onPlaceSelected(FavoritePlace place);
}
