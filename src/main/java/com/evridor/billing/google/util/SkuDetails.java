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
