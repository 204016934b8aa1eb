package com.evridor.billing.carrier.util;

/**
 * Store details of a product (SKU). The carrier flow has no store, so its bundles carry none
 * (always null).
 */
public class SkuDetails {
}
