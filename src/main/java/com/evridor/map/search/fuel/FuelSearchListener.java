package com.evridor.map.search.fuel;

import com.evridor.common.LTKListener;

public interface FuelSearchListener extends LTKListener {

    /**
     * Delivers the fuel stations found together with the request that produced them.
     */
    public void onFuelSearch(FuelSearchInformation information, FuelSearchRequest request);
}
