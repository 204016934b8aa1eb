package com.evridor.common.geocode;

import com.evridor.common.LTKListener;

/**
 * Listener of a {@link ReverseGeocodeRequest}.
 */
public interface ReverseGeocodeListener extends LTKListener {

    void onReverseGeocode(ReverseGeocodeInformation information, ReverseGeocodeRequest request);
}
