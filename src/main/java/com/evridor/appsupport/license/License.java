package com.evridor.appsupport.license;

import analytics.RouteSettings;

/**
 * One license of a license request: the product, its key and the bundles to bind to it.
 */
public class License extends RouteSettings {

    /**
     * @param productId the licensed product
     * @param key the license key, empty when a new one is wanted
     * @param requestId the id of this license in the request
     */
    public License(String productId, String key, String requestId) {
        super(productId, key, requestId);
    }

    /**
     * @param name the bundle name (the store SKU)
     * @param endDate when the bundle ends, empty when unknown
     * @param type the price type of the bundle
     */
    public void addBundle(String name, String endDate, String type) {
        addEntry(name, endDate, type);
    }
}
