/*
 * Represents a named optional layer whose enabled flag is cached locally. When the flag changes,
 * setEnabled sends the name as UTF-8 bytes, together with the new state, to the native controller.
 */
package com.evridor.map3d.internal.model;

import com.evridor.map3d.internal.jni.NativeMapController;
import com.evridor.map3d.model.OptionalLayer;

import java.io.UnsupportedEncodingException;

public class OptionalLayerImpl implements OptionalLayer {
    private NativeMapController nativeMapController;
    private String layerName;
    private boolean isEnabled;

    public OptionalLayerImpl(NativeMapController nativeMapController, String name, boolean enabled) {
        this.nativeMapController = nativeMapController;
        layerName = name;
        isEnabled = enabled;
    }

    @Override
    public String getName() {
        return layerName;
    }

    @Override
    public boolean isEnabled() {
        return isEnabled;
    }

    @Override
    public void setEnabled(boolean newVal) {
        if (newVal != isEnabled) {
            isEnabled = newVal;

            // UTF-8 is a charset every Java platform must support, so this catch is not expected
            // to run. The local flag has already been updated before the encoding either way.
            try {
                nativeMapController.showOptionalLayer(layerName.getBytes("UTF-8"), isEnabled);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }
}
