package com.jalnetec.app.nexgen.core.map;

import com.evridor.common.data.FavoritePlace;
import com.evridor.map3d.MapController;

/**
 * Click adapter for favorite place markers.
 */
class MarkerClickAdapter implements MapController.OnCustomLayerMarkerClickListener {

    /** The owner. */
    final FavoritesTileProvider provider;

    /**
     * Instantiates a new marker click adapter.
     *
     * @param tileProvider the tile provider
     */
    MarkerClickAdapter(FavoritesTileProvider tileProvider) {
        provider = tileProvider;
    }

    /* (non-Javadoc)
     * @see com.evridor.map3d.MapController.OnCustomLayerMarkerClickListener#onMarkerClick(int)
     */
    @Override
    public void onMarkerClick(int id) {
        // A click before setClickListener, or one whose id is not in placesById, is ignored.
        if (provider.placesById != null && provider.clickListener != null) {
            FavoritePlace place = (FavoritePlace) provider.placesById.get(id);
            if (place != null) {
                provider.clickListener.onPlaceSelected(place);
            }
        }
    }
}
