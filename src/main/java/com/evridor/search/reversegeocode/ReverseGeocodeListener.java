package com.evridor.search.reversegeocode;

import com.evridor.common.LTKListener;

public interface ReverseGeocodeListener extends LTKListener {

    /**
     * Delivers the map location found together with the request that produced it.
     */
    public void onReverseGeocode(ReverseGeocodeInformation information, ReverseGeocodeRequest request);
}
