package com.evridor.common.geocode;

import com.evridor.common.LTKListener;

/**
 * Listener of a {@link GeocodeRequest}.
 */
public interface GeocodeListener extends LTKListener {

    void onGeocode(GeocodeInformation information, GeocodeRequest request);
}
