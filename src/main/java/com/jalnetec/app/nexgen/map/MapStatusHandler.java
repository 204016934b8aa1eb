/*
 * Listens for map status reports. On the first creation report it hands the controller the
 * MapController, with a scale read from resources, and then marks the fragment's map as created so
 * pause and resume take effect.
 */
package com.jalnetec.app.nexgen.map;

import com.evridor.map3d.MapController;
import com.evridor.map3d.MapStatusListener;
import com.jalnetec.app.nexgen.actions.MainActions;
import com.vznavigator.SCHI545.R;

class MapStatusHandler implements MapStatusListener {
    final MapFragment fragment;

    MapStatusHandler(MapFragment f) {
        fragment = f;
    }

    @Override
    public void onMapCreated(MapController mapController) {
        if (!fragment.mapCreated) {
            String scale = fragment.getActivity().getResources().getString(R.dimen.map_avater_scale);
            // The resource string is parsed as a float; a non-numeric value would throw
            // NumberFormatException.
            float fScale = Float.parseFloat(scale);
            MainActions.getInstance().getController().attachMap(mapController, fScale);
        }
        fragment.mapCreated = true;
    }

    @Override
    public void onMapReady() {
    }
}
