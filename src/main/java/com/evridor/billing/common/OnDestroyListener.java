package com.evridor.billing.common;

/**
 * Told when a purchase screen's view is destroyed.
 */
public interface OnDestroyListener {
    public void onDestroyView();
}
