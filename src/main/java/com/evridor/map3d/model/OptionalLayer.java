package com.evridor.map3d.model;

/**
 * A layer the server offers for the current view (see MapController.getOptionalLayers).
 */
public interface OptionalLayer {
    String getName();

    boolean isEnabled();

    void setEnabled(boolean enabled);
}
