/* Part of the stand-in for the Google Play in-app billing helper (see IabHelper): no store is reached. */
package com.evridor.billing.google.util;

/**
 * One purchase made in the store: its product (SKU), state (0 = purchased), token and the raw
 * JSON the store gave for it.
 */
public class Purchase {
    private final String sku;
    private final int purchaseState;
    private final String token;
    private final String originalJson;

    public Purchase(String sku, int purchaseState, String token, String originalJson) {
        this.sku = sku;
        this.purchaseState = purchaseState;
        this.token = token;
        this.originalJson = originalJson;
    }

    public String getSku() {
        return sku;
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public String getToken() {
        return token;
    }

    public String getOriginalJson() {
        return originalJson;
    }
}
