package com.evridor.common.data;

import com.evridor.common.LTKObject;

import analytics.ProfileSettings;

/**
 * FuelProduct contains information of the fuel type, price and units.
 * <p/>
 * It contains:<br>
 * <ul>
 * <li>Object of the {@link FuelType}</li>
 * <li>Object of the {@link Price}</li>
 * <li>flag to indicate whether it is average or low</li>
 * <li>units</li>
 * </ul>
 */
public class FuelProduct implements LTKObject {

    /** Constant to indicate gallon fuel units. */
    public static final short UNIT_GALLON = 1;
    /** Constant to indicate litres fuel units. */
    public static final short UNIT_LITRES = 2;

    private ProfileSettings internalProduct;

    /**
     * Constructs a FuelProduct from its internal object.
     */
    public FuelProduct(Object object) {

        // Null is rejected here, so the getters below never run against a null internal object.
        if (object == null) {
            throw new NullPointerException();
        } else {
            this.internalProduct = (ProfileSettings)object;
        }
    }

    /**
     * Gets the fuel price.
     * 
     * @return <code>Price</code> object for the place.
     */
    public Price getFuelPrice() {
        // Builds a new Price from getRoute() on every call. getFuelType likewise wraps
        // getLocation().
        return new Price(internalProduct.getRoute());
    }

    /**
     * Gets the {@link FuelType}.
     * 
     * @return FuelType object.
     */
    public FuelType getFuelType() {

        return new FuelType(this.internalProduct.getLocation());
    }

    /**
     * Gets the fuel units.
     * 
     * @return the unit of measurement of the product.
     * 
     */
    public short getFuelUnit() {
        // Expected to be UNIT_GALLON or UNIT_LITRES, but the value is returned unchecked.
        return this.internalProduct.getUnits();
    }

    /**
     * Returns the internal product.
     */
    public Object getInternalObject() {
        return this.internalProduct;
    }

    /**
     * Gets the flag to indicate whether the price is average or not.
     * 
     * @return <code>true</code> if it is the average value; <code>false</code> otherwise.
     */
    public boolean isAverage() {

        // Average comes from flag A and low from flag B. Nothing here stops both from being true
        // at once.
        return this.internalProduct.isFlagA();
    }

    /**
     * Gets the flag to indicate whether the price is low or not.
     * 
     * @return <code>true</code> if it is the low value; <code>false</code> otherwise.
     */
    public boolean isLow() {
        return this.internalProduct.isFlagB();
    }
}
