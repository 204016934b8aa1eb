/* Part of the stand-in for the Google Play in-app billing helper (see IabHelper): no store is reached. */
package com.evridor.billing.google.util;

import java.util.HashMap;
import java.util.Map;

/**
 * What a store query found: the details of the products asked for and the user's purchases, by
 * SKU.
 */
public class Inventory {
    private final Map<String, SkuDetails> skuDetails = new HashMap<String, SkuDetails>();
    private final Map<String, Purchase> purchases = new HashMap<String, Purchase>();

    public boolean hasDetails(String sku) {
        return skuDetails.containsKey(sku);
    }

    public SkuDetails getSkuDetails(String sku) {
        return skuDetails.get(sku);
    }

    public boolean hasPurchase(String sku) {
        return purchases.containsKey(sku);
    }

    public Purchase getPurchase(String sku) {
        return purchases.get(sku);
    }

    @Override
    public String toString() {
        return "Inventory: " + skuDetails.keySet() + " purchased " + purchases.keySet();
    }
}
