package com.evridor.common.data;

import analytics.ApiHolder;

/**
 * FuelPOI class represents a POI and its Fuel information. <br>
 * <br>
 * Note: Fuel information is present only for fuel POIs.
 * 
 */
public class FuelPOI extends POI {

    private ApiHolder internalFuelPoi;

    /**
     * Constructs a new FuelPOI object.
     * 
     * @param object FuelPOI internal object
     */
    public FuelPOI(Object object) {
        // The same object feeds POI and this cast, so it must be an ApiHolder that POI also
        // accepts.
        super(object);
        this.internalFuelPoi = (ApiHolder)object;
    }

    /**
     * Get the {@link FuelPlace} prices.
     * 
     * @return FuelPlace object.
     */
    public FuelPlace getFuelPlace() {
        // getApi() must return a FuelPlaceInfo, because FuelPlace casts it.
        return new FuelPlace(internalFuelPoi.getApi());
    }

    /**
     * Returns the internal fuel POI.
     */
    public Object getInternalObject() {
        return this.internalFuelPoi;
    }
}
