package com.evridor.common.data;

import analytics.PlaceWithChildren;

/**
 * The fuel place contains the prices for different types of fuel.
 * <p/>
 * It contains the list of {@link FuelProduct}s <br>
 */
public class FuelPlace extends Place {

    private PlaceWithChildren internalFuelPlace;

    /**
     * Constructs a new FuelPlace object.
     */
    public FuelPlace(Object object) {
        // The same object feeds Place and this cast, so it must be a PlaceWithChildren that Place also
        // accepts.
        super(object);
        this.internalFuelPlace = (PlaceWithChildren)object;
    }

    /**
     * Gets the fuel product.
     * 
     * @param index the index of the object to be retrieved. Must be a value between 0 and
     * FuelProductCount - 1.
     * 
     * @return <code>FuelProduct</code> representing the fuel product present at specified index.
     * 
     * @see #getFuelProductCount()
     */
    public FuelProduct getFuelProduct(int index) {
        // If childAt returns null, FuelProduct throws NullPointerException.
        return new FuelProduct(internalFuelPlace.childAt(index));
    }

    /**
     * Gets the fuel product count.
     * 
     * @return The number of products in this place.
     * @see #getFuelProduct(int)
     */
    public int getFuelProductCount() {
        return internalFuelPlace.size();
    }

    /**
     * Returns internalFuelPlace
     */
    public Object getInternalObject() {
        return internalFuelPlace;
    }

}
