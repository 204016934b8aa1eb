package com.evridor.common.data;

/**
 * The FuelSummary class represents a summary of the average and low {@link FuelProduct} prices and thus
 * can have a maximum of two {@link FuelProduct}.
 * 
 */

public class FuelSummary {
    /**
     * Either product may be null, since neither the constructor nor the setters check. The setters
     * are package-private, so only this package can change the values after construction.
     */
    private FuelProduct average;
    private FuelProduct low;

    /**
     * Contructs the summary with a average fuel product and a low fuel product.
     * 
     * @param average The average fuel product.
     * @param low The low fuel product.
     */
    public FuelSummary(FuelProduct average, FuelProduct low) {
        this.average = average;
        this.low = low;
    }

    /**
     * Sets the average {@link FuelProduct}.
     * 
     * @param average The desired average.
     */
    void setAverage(FuelProduct average) {
        this.average = average;
    }

    /**
     * Sets the low fuel product.
     * 
     * @param low The desired low
     */

    void setLow(FuelProduct low) {
        this.low = low;
    }

    /**
     * Gets the average {@link FuelProduct}.
     * 
     * @return <code>FuelProduct</code> average prices.
     */
    public FuelProduct getAverage() {
        return this.average;
    }

    /**
     * Gets the low {@link FuelProduct}.
     * 
     * @return <code>FuelProduct</code> low prices.
     */
    public FuelProduct getLow() {
        return this.low;
    }

}
