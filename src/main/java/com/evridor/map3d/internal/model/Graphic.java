/*
 * Base class for native-backed geo graphics, holding the native id (subclasses set it to 0 on
 * detach or remove) and an optional selection listener. Changing the listener also tells the
 * native controller whether selection events are wanted for this id.
 */
package com.evridor.map3d.internal.model;

import com.evridor.map3d.internal.jni.NativeMapController;

public class Graphic {
    protected int id;
    protected final NativeMapController nativeMapController;
    protected OnSelectedListener onSelectedListener = null;

    public Graphic(int id, NativeMapController nativeMapController) {
        this.id = id;
        this.nativeMapController = nativeMapController;
    }

    public void detach() {
        id = 0;
    }

    public int getId() {
        return id;
    }

    public OnSelectedListener getOnSelectedListener() {
        return onSelectedListener;
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        // Identity comparison skips the native call when the same listener, or null again, is set.
        // Passing null disables the events for this id.
        if (listener != onSelectedListener) {
            onSelectedListener = listener;
            nativeMapController.enableGeoGraphicsSelectedListner(id, listener != null);
        }
    }

    public interface OnSelectedListener {
        public void onSelected(Graphic g, boolean selected);
    }
}
