package com.evridor.common.data;

import com.evridor.common.LTKObject;

import analytics.NameTuple;

/**
 * The <code>FuelType</code> class represents the fuel type.
 * 
 */
public class FuelType implements LTKObject {
    private NameTuple internalType;

    /**
     * FuelType constructor.
     * 
     * @param object FuelType internal object
     */
    public FuelType(Object object) {
        // A null object is not rejected, and every getter then throws NullPointerException.
        internalType = (NameTuple)object;
    }

    /**
     * Gives the brand name type.
     * 
     * @return the brand name type.
     */
    public String getBrandName() {
        // Brand name is the tuple's key, type code its label, and type name its value.
        return internalType.getKey();
    }

    public Object getInternalObject() {
        return this.internalType;
    }

    /**
     * Gets the type code string representation to get the fuel price for a place.
     * 
     * @return the type code.
     */
    public String getTypeCode() {
        return internalType.getLabel();
    }

    /**
     * Gives the fuel type.
     * 
     * @return the fuel type.
     */
    public String getTypeName() {
        return internalType.getValue();
    }

}
