/* Part of the stand-in for the Google Play in-app billing helper (see IabHelper): no store is reached. */
package com.evridor.billing.google.util;

/**
 * The store's details of one product (SKU).
 */
public class SkuDetails {
    private final String sku;

    public SkuDetails(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }
}
