package com.evridor.map.search.fuel;

import com.evridor.common.LTKObject;
import com.evridor.common.data.FuelPOI;
import com.evridor.common.data.FuelProduct;

/**
 * The fuel stations found by a fuel search, with the lowest and average prices.
 */
public interface FuelSearchInformation extends LTKObject {

    public FuelProduct getAverage();

    public FuelPOI getFuelPOI(int index);

    public FuelProduct getLow();

    public int getResultCount();

    public boolean hasMoreResults();
}
